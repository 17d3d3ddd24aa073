/*
 * Shows the preference screen from R.xml.preferences, with a Save button added as the list footer.
 * Save only finishes the activity, since the preference framework stores each value as it changes.
 */
package nornedor.Nitnem;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class Prefs extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        ListView v = getListView();
        Button s = new Button(this);
        s.setText("Save");
        s.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        s.setTextAppearance(this, R.style.TextAppearance_AppCompat_Medium);
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        v.addFooterView(s);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing in onPause means the screen is gone once anything covers it, so returning
        // never brings it back.
        finish();
    }

}

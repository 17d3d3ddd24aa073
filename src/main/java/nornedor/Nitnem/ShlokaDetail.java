/*
 * Reads one text row from the shared database, then styles the view from the default shared
 * preferences. The long-press listener reads the text back from the view, so what gets shared is
 * whatever onCreate put there. Every preference is stored as a string and parsed here, so a saved
 * size or colour that does not parse throws during onCreate.
 */
package nornedor.Nitnem;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the Shloka row for the ChapterNumber and ShlokaNumber that MainActivity passes, in the
 * Language's typeface, with the text size saved by Prefs and the colours saved by PrefsColor. A long
 * press on the text shares it through ShareVia.
 */
public class ShlokaDetail extends Activity implements View.OnLongClickListener {

    /**
     * Set in onCreate and read again by onLongClick when the text is shared.
     */
    TextView shlokaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shloka_detail);
        shlokaText = findViewById(R.id.shlokaText);

        // Assumes the intent carries extras; without any, getExtras returns null and the next line
        // throws.
        Bundle extras = getIntent().getExtras();
        int language = extras.getInt("Language");
        SQLiteDatabase database = openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
        // The numbers are bound as strings; when no row matches, the text stays as the layout left
        // it.
        Cursor cursor = database.rawQuery("SELECT * FROM Shloka WHERE ChapterNumber = ? AND ShlokaNumber = ?",
                new String[]{"" + extras.getInt("ChapterNumber"), "" + extras.getInt("ShlokaNumber")});
        // As in ChapterName: column 2 holds the text for languages 1 and 2, and column 3 for language 3.
        if (cursor.moveToFirst())
            shlokaText.setText(cursor.getString(language == 3 ? 3 : 2));
        cursor.close();
        database.close();

        // The same typeface per language as MainActivity's chapter buttons.
        String[] fonts = {"webakharslim.ttf", "gargi.ttf", "MANGAL.TTF"};
        // Indexed by language - 1, so language 2 picks gargi.ttf; any language outside 1 to 3,
        // including the 0 that getInt gives for a missing extra, throws here.
        shlokaText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[language - 1]));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of 22 applies only when nothing was saved; setTextSize(float) reads the
        // value as scaled pixels.
        shlokaText.setTextSize(Float.parseFloat(prefs.getString("textSize", "22")));
        // Color.parseColor takes forms like #RRGGBB and adds full alpha, so #800000 becomes
        // 0xFF800000.
        shlokaText.setTextColor(Color.parseColor(prefs.getString("textColor", "#000000")));
        findViewById(R.id.shlokaScreen).setBackgroundColor(Color.parseColor(prefs.getString("backgroundColor", "#FFFFFF")));
        shlokaText.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        Intent share = new Intent(this, ShareVia.class);
        share.putExtra("SMSData", shlokaText.getText().toString());
        startActivity(share);
        // Returning true consumes the long press, so no further long-click handling runs.
        return true;
    }
}

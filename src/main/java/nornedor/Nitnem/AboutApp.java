/*
 * Shows the about layout and nothing more; it keeps no state and reads nothing from the intent
 * that starts it.
 */
package nornedor.Nitnem;

import android.app.Activity;
import android.os.Bundle;

/**
 * Answers the "nornedor.Nitnem.ABOUTAPP" intent of MainActivity's about button.
 */
public class AboutApp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}

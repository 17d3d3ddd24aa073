// Stand-in for the support library's AppCompatActivity: a plain Activity. The real one (appcompat-v7) opens
// its options menu only from an action bar or the menu key, so MainActivity's menu button would show nothing.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike appcompat's, needs no AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}

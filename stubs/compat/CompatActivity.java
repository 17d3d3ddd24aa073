// Stand-in for the AppCompat-style base activity the app was written against: a plain Activity.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}

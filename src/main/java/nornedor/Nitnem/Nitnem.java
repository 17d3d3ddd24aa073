/*
 * Application subclass that adds nothing to the default application behaviour.
 */
package nornedor.Nitnem;

import android.app.Application;

public class Nitnem extends Application {
}

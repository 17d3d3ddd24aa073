/*
 * Runs on every launch: onCreate reads the database's user version and, only while it is 0, runs
 * the whole SQL asset, which leaves the version at 1 so later launches skip the fill.
 * chooseLanguage takes the tapped view, turns its string tag into the int Language extra and
 * starts MainActivity, which reads the same database file by name.
 */
package nornedor.Nitnem;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.util.Scanner;

/**
 * The launcher. Fills the "sukhmaniSahib" database from assets/nitnem.sql while it is still new, and
 * opens MainActivity with the Language of the tapped button (1 Gurmukhi, 2 Hindi, 3 English).
 */
public class SelectLanguage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_language);

        // Opened only to read the version, and closed again before createDbFromSqlStatements opens
        // the same file itself.
        SQLiteDatabase database = openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
        int version = database.getVersion();
        database.close();
        if (version == 0) {
            try (Scanner sql = new Scanner(getAssets().open("nitnem.sql"), "UTF-8")) {
                // The \A delimiter makes next() return the whole asset as one string, and
                // createDbFromSqlStatements runs each statement in it and then sets the version
                // given, here 1.
                DatabaseUtils.createDbFromSqlStatements(this, "sukhmaniSahib", 1, sql.useDelimiter("\\A").next());
            } catch (IOException e) {
                // A missing or unreadable asset ends onCreate with an unchecked exception, and the
                // language screen never shows.
                throw new RuntimeException(e);
            }
        }
    }

    public void chooseLanguage(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        // The tag must be a numeric string such as "3"; a view with no tag or a non-numeric one
        // makes parseInt throw.
        intent.putExtra("Language", Integer.parseInt((String) v.getTag()));
        startActivity(intent);
    }
}

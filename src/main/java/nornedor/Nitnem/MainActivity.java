/*
 * Shows the chapters of a local SQLite table as a column of buttons, and each button opens
 * ShlokaDetail for the chosen row. onCreate reads the "Language" extra, adds a banner ad, wires
 * the share, menu and about buttons and loads the typefaces. It then calls initViews,
 * openDatabase, loadChapters and adjustLayoutHeight in that order, because loadChapters needs the
 * open database and the shared detail intent and bundle that initViews creates. The language value
 * picks both the cursor column used for each label and the typeface. The database stays open until
 * onDestroy, and the ad view is paused and resumed with the activity.
 */
package nornedor.Nitnem;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Typeface mangalTypeface;
    Typeface titleTypeface;
    Typeface gargiTypeface;
    Typeface webaTypeface;
    TextView titleView;
    LinearLayout chapterList;
    /**
     * A single intent and a single extras bundle are shared by every chapter button; each click
     * overwrites the same keys and re-adds them before starting the detail screen.
     */
    Intent detailIntent;
    Bundle detailExtras;
    Bundle extras;
    int[] chapterIds;
    int[] chapterPositions;
    ImageButton shareButton;
    ImageButton menuButton;
    ImageButton aboutButton;
    Button chapterButtons[];
    SQLiteDatabase database;
    Cursor cursor;
    int chapterCount;
    /**
     * Values 1 to 3 pick a label column and a typeface in loadChapters; any other value, such as
     * the 0 that getInt returns for a missing key, leaves every label empty and the default
     * typeface in place.
     */
    int language;
    /**
     * Sets the size of the three arrays made in initViews; loadChapters makes one button per row
     * whatever this value is.
     */
    int buttonCount = 8;
    private AdView adView;

    private void initViews() {
        titleView = findViewById(R.id.heading);
        titleView.setTypeface(titleTypeface);
        chapterButtons = new Button[buttonCount];
        // FLAG_ACTIVITY_CLEAR_TOP makes a launch reuse a ShlokaDetail already in the task and
        // close the activities above it, rather than stack another copy.
        detailIntent = new Intent(this, ShlokaDetail.class);
        detailExtras = new Bundle();
        // Set once here, so every launch from any chapter button carries clearCache=true.
        detailIntent.putExtra("clearCache", true);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        chapterIds = new int[buttonCount];
        chapterPositions = new int[buttonCount];
    }

    private void openDatabase() {
        // loadChapters queries a ChapterName table in this private database file, so that table
        // must already exist when the query runs.
        database = this.openOrCreateDatabase("sukhmaniSahib", MODE_PRIVATE, null);
    }

    private void loadChapters() {
        // Clearing old buttons first keeps a repeat call from adding a second set.
        if (chapterList.getChildCount() > 0)
            chapterList.removeAllViews();

        cursor = database.rawQuery("SELECT * FROM ChapterName order by _id ASC", null);

        chapterCount = cursor.getCount();

        // An empty table shows an error dialog and returns with no buttons; the cursor is closed
        // on this path as well as after the loop.
        if (chapterCount == 0) {
            showMessage("Error", "No records found");
            cursor.close();
            return;
        }

        // Rows arrive in ascending _id order. Column 0 holds the id, column 1 the label for
        // languages 1 and 2, and column 2 the label for language 3.
        while (cursor.moveToNext()) {
            Button chapterButton = new Button(this);
            String dbChapterName = "";

            if (language == 1)
                dbChapterName = cursor.getString(1);

            if (language == 2)
                dbChapterName = cursor.getString(1);

            if (language == 3)
                dbChapterName = cursor.getString(2);

            chapterButton.setText(dbChapterName);
            chapterButton.setGravity(Gravity.CENTER_VERTICAL);
            chapterButton.setBackgroundResource(R.drawable.bordered_normal);
            chapterButton.setTextAppearance(this, R.style.TextAppearance_AppCompat_Medium);

            // Column 0 is read as a string and parsed, so a non-numeric value throws; a row with
            // _id 5 gives the button id 5, which the listener later sends as ShlokaNumber 5.
            chapterButton.setId(Integer.parseInt(cursor.getString(0)));
            //Storing chapter id instead of chapter name in Button id

            chapterButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    detailExtras.putInt("ShlokaNumber", id);
                    // ChapterNumber is always 1 here; only ShlokaNumber changes from button to
                    // button.
                    detailExtras.putInt("ChapterNumber", 1);
                    detailExtras.putInt("Language", language);
                    detailIntent.putExtras(detailExtras);
                    startActivity(detailIntent);
                }
            });
            // Turning off caps and the transformation method shows each label exactly as stored,
            // which the script fonts need.
            chapterButton.setAllCaps(false);

            chapterButton.setTransformationMethod(null);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, so a 2 px gap separates the full-width buttons
            // whatever the screen density.
            buttonParams.setMargins(0, 2, 0, 0);
            chapterButton.setPadding(10, 8, 5, 8);
            chapterButton.setLayoutParams(buttonParams);

            if (language == 1)
                chapterButton.setTypeface(webaTypeface);

            if (language == 2)
                chapterButton.setTypeface(gargiTypeface);

            if (language == 3)
                chapterButton.setTypeface(mangalTypeface);

            chapterList.addView(chapterButton);

        }
        cursor.close();


    }

    /**
     * Fixes the screen layout's height at the display height minus the status bar height; for
     * example, a display 1920 px tall with a 72 px status bar gives 1848 px. If the status bar
     * dimension is not found, the full display height is used.
     */
    public void adjustLayoutHeight() {

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenHeight = metrics.heightPixels;


        int statusBarHeight = 0;


        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout layout = findViewById(R.id.screen);

        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();

        layoutParams.height = screenHeight - statusBarHeight;

        layout.setLayoutParams(layoutParams);

    }

    /**
     * No buttons are added, so the dialog closes only by cancelling it, which setCancelable(true)
     * allows.
     */
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_button:
                // An implicit action string starts the about screen, so the manifest must declare
                // an activity with a matching intent filter.
                Intent i = new Intent("nornedor.Nitnem.ABOUTAPP");
                startActivity(i);
                break;

            case R.id.menu_button:
                // invalidateOptionsMenu rebuilds the menu from R.menu.main before openOptionsMenu
                // shows it.
                invalidateOptionsMenu();
                openOptionsMenu();
                break;

            case R.id.share_button:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Nitnem App!!! ");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Download Nitnem App including Jap Ji Sahib, Jaap Sahib, Tav Prasad Swaiye, Beynti Chaopai, Anand Sahib, Rehiras Sahib, Kirtan Sohila with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! " +
                                "https://play.google.com/store/apps/details?id=nornedor.Nitnem");
                // Wrapping the intent in a chooser asks the user to pick an app on every share.
                shareIntent = Intent.createChooser(shareIntent, "Share via");
                startActivity(shareIntent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two preference screens it handles, and gives every other item to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(this, Prefs.class));
                return true;

            case R.id.colours:
                startActivity(new Intent(this, PrefsColor.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        extras = getIntent().getExtras();

        // getExtras is read without a null check, so this activity expects to be launched with
        // extras.
        language = extras.getInt("Language");

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        LinearLayout layout = findViewById(R.id.progressBox);
        // The banner is put into the progressBox container and starts loading at once.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        chapterList = findViewById(R.id.chapterList);
        shareButton = findViewById(R.id.share_button);
        menuButton = findViewById(R.id.menu_button);
        aboutButton = findViewById(R.id.about_button);
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        // The typefaces must be loaded before initViews and loadChapters, which apply them to the
        // heading and to each button.
        mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        gargiTypeface = Typeface.createFromAsset(getAssets(), "gargi.ttf");
        titleTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        webaTypeface = Typeface.createFromAsset(getAssets(), "webakharslim.ttf");
        // initViews must run before loadChapters, because the button listeners use detailIntent
        // and detailExtras; adjustLayoutHeight runs last, once the buttons are in place.
        initViews();
        openDatabase();
        loadChapters();
        adjustLayoutHeight();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // This is the only place the database opened in onCreate gets closed.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the ad view with the activity stops its work while the screen is hidden;
            // onResume restarts it.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}

/*
 * Offers to share the text from the launching intent's SMSData extra, either through any app or
 * through one app's package, or to cancel. onCreate reads the text and wires three buttons to
 * onClick, which builds a plain-text ACTION_SEND intent and shows it in a chooser. onPause
 * finishes the activity, so it closes once the chooser covers it.
 */
package nornedor.Nitnem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ShareVia extends Activity implements View.OnClickListener {

    Typeface mangalTypeface;
    Button whatsAppButton, cancelButton, shareButton;
    Bundle extras;
    String shareText;

    @Override
    public void onClick(View v) {
        Intent i = null;
        String shareVia = "Share via";
        int clickedId = v.getId();
        String shareIn=shareVia;
        switch (clickedId) {
            case R.id.buttonShareVia:
            // Any id that is not matched, including the general share button, builds the
            // unrestricted share intent.
            default:
                i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // Joining with an empty string turns a missing extra into the text "null"; the
                // other share branch passes the value unchanged.
                i.putExtra(android.content.Intent.EXTRA_TEXT, "" + shareText);
                shareIn=shareVia;

                break;
            case R.id.buttonWhatsApp:
                i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // setPackage limits the matching activities to that single package, so the chooser
                // lists only its targets.
                i.setPackage("com.whatsapp");
                i.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                shareIn="Share with";

                break;

            case R.id.shareCancel:
                finish();

                break;
        }

        // The cancel branch leaves i null, so the chooser is built only for the two share buttons.
        if (clickedId != R.id.shareCancel) {
            Intent chooser = Intent.createChooser(i, shareIn);
            startActivity(chooser);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_via);

        mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

        whatsAppButton = findViewById(R.id.buttonWhatsApp);
        cancelButton = findViewById(R.id.shareCancel);
        shareButton = findViewById(R.id.buttonShareVia);

        whatsAppButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        extras = getIntent().getExtras();

        // SMSData is read without a null check on the extras, so callers must supply that bundle.
        shareText = extras.getString("SMSData");


        whatsAppButton.setTypeface(mangalTypeface);
        cancelButton.setTypeface(mangalTypeface);
        shareButton.setTypeface(mangalTypeface);

    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onStart() {
        // The activity is about to become visible.
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The activity is no longer visible (it is now "stopped")
        super.onStop();
    }
}

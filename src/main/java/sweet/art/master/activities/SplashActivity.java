/*
 * Shows a splash screen with the app name in a custom font, removes the temporary image file, and
 * after a fixed delay moves on. It registers itself as the application's current activity, and
 * that reference is checked when the delay ends. If a SafetyActivity is then in front, the main
 * screen is not started; instead the safety screen is flagged with isPendingMain and the splash
 * finishes. Back is ignored while the splash is shown.
 */
package sweet.art.master.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

import java.io.File;

import sweet.art.master.MainBaseApplication;
import sweet.art.master.R;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SingletonHelper;

/**
 * Show splash screen
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the splash moves on.
     */
    private static int SA_SPLASH_TIME = 2000; //This is 2 seconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared again in onPause, so a screen that comes in front during the delay can register
        // itself in its place.
        MainBaseApplication.getInstance().setCurrentActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        TextView tvAppName = findViewById(R.id.textViewAppName);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Kiona-Regular.ttf");
        tvAppName.setTypeface(myTypeface);

        // Same cleanup as the save screen: delete the temporary file, request a rescan, and ignore
        // any storage error.
        try {
            File imageFile =  FileManagerHelper.getTempFile();
            if (imageFile.exists()) {
                imageFile.delete();
            }
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ex) {

        }

        final SplashActivity activity = this;
        // The Handler is created on the main thread, so the runnable runs there after the delay
        // even if the splash has been paused meanwhile.
        new Handler().postDelayed(() -> {
            Activity currentActivity = MainBaseApplication.getInstance().getCurrentActivity();
            if(!(currentActivity instanceof SafetyActivity)) {
                Intent myIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(myIntent);
                activity.finish();
            } else {
                // Marks on the safety screen that the main screen still has to be opened.
                SingletonHelper.getInstance().activitySafety.isPendingMain = true;
                activity.finish();
            }

        }, SA_SPLASH_TIME);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    /**
     * Empty body without the super call, so Back cannot close the splash before its delay ends.
     */
    @Override
    public void onBackPressed() {
    }
}

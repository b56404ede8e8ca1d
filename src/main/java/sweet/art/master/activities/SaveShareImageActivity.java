/*
 * Displays a saved image whose file path arrives as the "imagePath" intent extra, and offers
 * buttons to share it through send intents, rate the app, go back, or return to the home screen.
 * On creation it may start loading one interstitial ad. The online config held by SingletonHelper
 * picks which ad library is tried first, and a failed load falls back to the other one. The image
 * is decoded on a background thread by the inner task, sized against the screen, and then set on
 * the image view. Every button click goes through one handler that switches on the view id. The
 * home path finishes the other screens that SingletonHelper references before leaving this one.
 */
package sweet.art.master.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.List;

import sweet.art.master.MainBaseApplication;
import sweet.art.master.R;
import sweet.art.master.bitmap.BitmapLoader;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.utils.Constants;

/**
 * Show saved image for user and share it
 */
public class SaveShareImageActivity extends AppCompatActivity {

    AdView adView;
    private Bundle bundle;
    /**
     * Read from the launching intent's extras. It is used both to load the preview and as the file
     * behind each share intent's stream.
     */
    private String imagePath;
    private ImageView shareImageview;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Set by loadAdMobInterstitialAds. When it has loaded, the home button shows it in preference
     * to the other interstitial.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set by loadFANInterstitialAds. The home button shows it only when the first interstitial is
     * absent or has not loaded.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share_image);

        // Interstitials are requested only when the config's editor-banner value is positive. A
        // library is used only if its unit id is longer than three characters.
        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner() > 0) {
            switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()) {
                // For FAN, the FAN unit is tried first and AdMob is the fallback. Default, AdMob
                // and any other type use the reverse order, and Banned requests nothing.
                case FAN:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    }
                    break;
                case Default:
                case AdMob:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                    break;
                case Banned:
                    break;
                default:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                    break;
            }
        }

        this.bundle = getIntent().getExtras();
        if (bundle != null) {
            this.imagePath = bundle.getString("imagePath");
        }
        this.shareImageview = findViewById(R.id.share_imageView);
        // Decoding runs off the main thread and onPostExecute writes into shareImageview, so the
        // view has to be looked up before execute is called.
        new BitmapWorkerTask().execute();
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.tab_title_stores));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Any exception while opening a warning is swallowed, so the screen still opens.
        try {
            if(!"https://raw.githubusercontent.com/sample-dev/sweetartmaster/master/sam.json".contains("sample-dev/sweetartmaster")){
                try {
                    MainBaseApplication.getInstance().openWarning(true);
                } catch (Exception ex) {}
            } else {
                // Opens a warning through the application object when the online config marks the
                // app banned or its unofficial value is positive.
                if(SingletonHelper.getInstance().getOnlineConfig().isBannedApp() || SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0) {
                    try {
                        MainBaseApplication.getInstance().openWarning(false);
                    } catch (Exception ex) {}
                }
            }
        } catch (Exception ex) {}

        // Deletes the temporary file from FileManagerHelper, then asks the media scanner to rescan
        // that path and the external storage root. Storage errors here are ignored.
        try {
            File imageFile =  FileManagerHelper.getTempFile();
            if (imageFile.exists()) {
                imageFile.delete();
            }
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ex) {

        }
    }

    /**
     * Builds an AdMob interstitial for the configured unit with the test device from Constants and
     * starts loading it. On a load failure it hands over to the FAN loader while the shared
     * counter allows. Setup exceptions are swallowed, so mInterstitialAd may stay unloaded.
     */
    void loadAdMobInterstitialAds() {
        try {
            this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            this.mInterstitialAd.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob());

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(Constants.AD_TEST_DEVICE)
                    .build();

            this.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The counter is incremented before the unit check, and both listeners share
                    // it. Across the two libraries at most four fallback loads happen: at a count
                    // of 3 the test passes and the count becomes 4, and from 4 on it fails.
                    if (reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                }
            });

            this.mInterstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
        }
    }

    int reloadCountBanner = 0;
    /**
     * Counts interstitial load failures from both libraries. It is not reset in this class, so the
     * fallback limit covers the whole life of the activity.
     */
    int reloadCountInterstitial = 0;

    /**
     * Creates a FAN interstitial for the configured unit and loads it. On error it falls back to
     * AdMob under the same shared counter. The other callbacks do nothing.
     */
    void loadFANInterstitialAds() {
        this.interstitialAd = new InterstitialAd(this, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN());
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                    loadAdMobInterstitialAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Clears the application's current-activity reference while this screen is not in front.
     * onResume sets it back.
     */
    @Override
    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The toolbar's Up arrow leaves the screen as Back does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Saves nothing and skips the super call, so no view state goes into the bundle. The lint
     * check for the missing super call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    // Load image into ImageView from given path
    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The display size in pixels, passed to the loader as a {width, height} pair.
         */
        DisplayMetrics metrics;
        BitmapLoader bitmapLoader;

        /**
         * Runs on the calling thread, so the display metrics are read before the background work
         * starts.
         */
        public BitmapWorkerTask() {
            new File(imagePath);
            this.metrics = getResources().getDisplayMetrics();
            this.bitmapLoader = new BitmapLoader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // For a 1080 by 1920 display, the loader receives {1080, 1920} with the path. Any
                // exception becomes a null result, which onPostExecute turns into an error toast.
                return this.bitmapLoader.load(getApplicationContext(), new int[]{this.metrics.widthPixels, this.metrics.heightPixels}, imagePath);
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so the image view can be updated here.
            if (bitmap != null) {
                shareImageview.setImageBitmap(bitmap);
            } else {
                Toast.makeText(SaveShareImageActivity.this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when at least one activity in the default category can handle the intent. An
     * empty query result gives false.
     */
    public boolean isAvailable(Intent intent) {
        PackageManager mgr = getPackageManager();
        List<ResolveInfo> list =
                mgr.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Opens this app through AppStoreHelper, identified by its own package name.
     */
    void rate() {
        AppStoreHelper.openApp(this, getPackageName());
    }

    /**
     * The checks are not one chain. The first share check and the back check each stand alone,
     * then an if-else chain covers like, home, the preview image and the remaining share targets.
     * A view id is tested against these in that order.
     */
    public void myClickHandler(View view) {
        Intent i;
        int id = view.getId();
        if (id == R.id.instagramShare) {
            // Sends the image as a file URI with a caption to one fixed app package. If nothing in
            // that package can take it, startActivity throws and the toast says the app is
            // missing.
            try {
                i = new Intent();
                File file = new File(this.imagePath);
                i.setType("image/*");
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                i.setPackage("com.instagram.android");
                i.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                i.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.button_back) {
            onBackPressed();
        }
        if (id == R.id.button_like) {
            rate();
        } else {
            if (id == R.id.button_home) {
                // Shows whichever interstitial has loaded, preferring the AdMob one, then leaves
                // immediately. If neither has loaded, no ad is shown.
                if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
                    this.mInterstitialAd.show();
                } else {
                    if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                        this.interstitialAd.show();
                    }
                }
                onHomePressed();
            } else {
                if (id == R.id.share_imageView) {
                    // Tapping the preview only shows the saved-image message.
                    Toast.makeText(this, getString(R.string.saved_image_message), Toast.LENGTH_SHORT).show();
                } else if (id == R.id.whatsup_share) {
                    try {
                        i = new Intent();
                        File file = new File(this.imagePath);
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        i.setPackage("com.whatsapp");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                        i.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                        startActivity(i);
                    } catch (Exception e2) {
                        Toast.makeText(this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (id == R.id.facebook_share) {

                        i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.setType("image/*");
                        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.imagePath)));

                        // This target checks that the package is installed instead of catching a
                        // failed start, and it adds no caption.
                        if (checkAppInstall("com.facebook.katana")) {
                            i.setPackage("com.facebook.katana");
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Facebook App", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (id == R.id.more) {
                            // No package is set, so the system chooser lists each app that accepts
                            // an image send.
                            i = new Intent(Intent.ACTION_SEND);
                            i.setType("image/*");
                            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.imagePath)));
                            i.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                            i.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                            startActivity(Intent.createChooser(i, "Share photo using.."));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the package manager finds the package name. NameNotFoundException yields
     * false.
     */
    private boolean checkAppInstall(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Finishes the editor and mirror screens held by SingletonHelper, calls backToHome on the main
     * activity, finishes the gallery screen, then leaves this screen. Each step has its own try
     * block, so a null or stale reference skips only that step.
     */
    private void onHomePressed(){
        try {
            SingletonHelper.getInstance().activityEditor.finish();
        } catch (Exception e){}

        try {
            SingletonHelper.getInstance().activityMirror.finish();
        } catch (Exception e){}

        try {
            ((MainActivity) SingletonHelper.getInstance().activityMain).backToHome();
            ((MainActivity) SingletonHelper.getInstance().activityMain).backToHome();
        } catch (Exception e){}

        try {
            SingletonHelper.getInstance().activityGallery.finish();
        } catch (Exception e){}

        onBackPressed();
    }

    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (!info.activityInfo.packageName.toLowerCase().contains(type)) {
                    if (!info.activityInfo.name.toLowerCase().contains(type)) {
                        continue;
                    }
                }
                share.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                share.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.imagePath)));
                share.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
            if (!found) {
                Toast.makeText(this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
            } else {
                startActivity(Intent.createChooser(share, "Select"));
            }
        }
    }
}

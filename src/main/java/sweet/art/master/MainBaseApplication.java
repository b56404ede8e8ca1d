/*
 * Application entry point that installs MultiDex, keeps a static handle to itself and a slot for
 * the current activity, and fetches a remote JSON config at startup. The fetched text is saved to
 * preferences and parsed into the shared SingletonHelper config. SafetyActivity is launched with
 * an "isDead" flag when the config URL lacks expected resource strings or when the parsed config
 * flags the app as banned or unofficial.
 */
package sweet.art.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import sweet.art.master.activities.SafetyActivity;
import sweet.art.master.helpers.PreferenceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.utils.Constants;

public class MainBaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, so getInstance must not be relied on earlier.
     */
    private static MainBaseApplication application;
    /**
     * Only setCurrentActivity fills this. While it is null, openWarning's transition call throws
     * and that exception is caught.
     */
    private Activity mCurrentActivity = null;

    public MainBaseApplication(){

    }

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;

        SingletonHelper.getInstance().context = getBaseContext();

        MainBaseApplication.getInstance().loadOnlineConfig();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // No penalty is added, so on API 24 and up the policy set here replaces the default
            // without throwing on a file URI exposure.
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }
        try {
            // Both resource strings must appear in the configured URL. A missing url_check or
            // xpart substring triggers openWarning(true), and any exception, such as a missing
            // resource, is ignored.
            if (!BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.url_check)))
                openWarning(true);
            else if (!BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.xpart)))
                openWarning(true);
        }catch (Exception e){

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static MainBaseApplication getInstance() {
        return application;
    }

    /**
     * Guards against a second request while one is in flight. It is cleared in both callbacks.
     */
    private boolean isLoading;

    public void loadOnlineConfig() {
        if (isLoading)
            return;
        try {
            isLoading = true;
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(BuildConfig.CONFIG_ONLINE_URL, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String result = new String(responseBody, "UTF-8");
                        PreferenceHelper.saveString(getApplicationContext(), Constants.TBA_ONLINE_SAVED, result);
                        SingletonHelper.getInstance().getOnlineConfig().loadDataFromJson(result, true);
                        // The request URI must contain the xxx resource string, otherwise the hard
                        // warning is shown. If it matches, a banned flag or a positive unofficial
                        // count shows the warning with isDead false.
                        if (!getRequestURI().toString().contains(getString(R.string.xxx)))
                            openWarning(true);
                        else{
                            if (SingletonHelper.getInstance().getOnlineConfig().isBannedApp()
                                    || SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0) {
                                openWarning(false);
                            }
                        }
                    } catch (NoClassDefFoundError | Exception e) {
                    }
                    // Sits outside the try, so the guard resets even when decoding or parsing
                    // fails; NoClassDefFoundError is caught there as well.
                    isLoading = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    /**
     * Any SafetyActivity already recorded in SingletonHelper is finished first, and a missing one
     * is ignored, so a repeated call does not stack warnings.
     */
    public void openWarning(boolean isDead) {
        try {
            SingletonHelper.getInstance().activitySafety.finish();
        } catch (Exception e) {
        }

        try {
            final Intent intent = new Intent(getBaseContext(), SafetyActivity.class);
            intent.putExtra("isDead", isDead);
            startActivity(intent);
            MainBaseApplication.getInstance().getCurrentActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
        }
    }

}

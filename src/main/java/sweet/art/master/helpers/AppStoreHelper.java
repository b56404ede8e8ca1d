/*
 * Opens Play Store pages for an app or a publisher, and arbitrary URLs, through ACTION_VIEW
 * intents. The store methods first try the market scheme handled by a store app, then fall back to
 * the web page when no activity accepts it. openUrl shows a toast instead of throwing.
 */
package sweet.art.master.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppStoreHelper {
    public static void openApp(Context context, String packageApp) {
        try {
            // Works only if a store app is installed; otherwise startActivity throws
            // ActivityNotFoundException and the browser URL is used.
            Uri uri = Uri.parse("market://details?id=" + packageApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    public static void openStore(Context context, String store) {
        try {
            Uri uri = Uri.parse("market://search?q=pub:" + store);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Spaces become '+' only in the web URL, e.g. "Sweet Art" becomes "Sweet+Art".
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + store.replace(' ', '+'));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    public static void openUrl(Context context, String url){
        try {
            Uri uri = Uri.parse(url).normalizeScheme();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        }catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application can handle this request. Please install a web browser!",  Toast.LENGTH_LONG).show();
        } catch (Exception e){
            // Any other failure is shown to the user with its message instead of propagating.
            Toast.makeText(context, "Something not right. Please contact us for more details!.. with code:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Home screen: it builds the promotion pager, a collection pager and a house ad from the online
 * config, then adds one action button per photo mode enabled in BuildConfig. Each photo mode goes
 * through pickPhotoFor, which keeps the target screen in pendingScreen and starts pickPhoto. The
 * answer comes back either to onActivityResult (system picker) or to onResume via
 * SingletonHelper.selectedUri (app gallery), and openPendingScreen starts the kept screen with the
 * photo as its data. stickerEditor, filterEditor and openFrames first set the singleton's shop
 * flags for the editor to read, and onResume clears those flags when a pick was cancelled.
 */
package sweet.art.master.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sweet.art.master.BuildConfig;
import sweet.art.master.MainBaseApplication;
import sweet.art.master.R;
import sweet.art.master.adapter.PromotionAdapter;
import sweet.art.master.databinding.ActivityMainBinding;
import sweet.art.master.fragments.EditorChoiceFragment;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.helpers.DataUtils;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.AppAdObject;
import sweet.art.master.objects.CollectionObject;
import sweet.art.master.objects.OnlineConfigObject;
import sweet.art.master.objects.ResFilterObject;
import sweet.art.master.utils.Constants;

/**
 * The home screen the app returns to: promotions, the collection, the house ad, the shop, the
 * gallery, the camera and one button per photo mode.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public because CollageActivity checks this code in its own onActivityResult after calling
     * pickPhoto.
     */
    public static final int REQUEST_PICK = 1;
    /**
     * The camera writes to FileManagerHelper's temp Uri, and the editor is then opened on that
     * same Uri.
     */
    private static final int REQUEST_CAMERA = 2;

    ActivityMainBinding binding;
    /**
     * The screen a photo is being picked for; it opens on the photo when the pick comes back.
     */
    private Intent pendingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        SingletonHelper.getInstance().activityMain = this;
        // Stored before the pages are built, because the collection loop below takes its page
        // count from this list.
        SingletonHelper.getInstance().listStickerDemo = DataUtils.loadStickersDemo(this);
        OnlineConfigObject config = SingletonHelper.getInstance().getOnlineConfig();

        // The top promotion area is hidden when the config lists no promotions.
        binding.viewContainerTopPromotion.setVisibility(config.getListPromotion().isEmpty() ? View.GONE : View.VISIBLE);
        binding.vpTopPromotion.setAdapter(new PromotionAdapter(getSupportFragmentManager()));
        binding.ipiTopPromotion.setViewPager(binding.vpTopPromotion);

        // Pages are ordered as ad collections (only when enabled), then filter packs, then sticker
        // demos; each fragment gets exactly one of collectionObject, resFilterObject or pos.
        List<EditorChoiceFragment> choices = new ArrayList<>();
        if (config.isAdsCollectionEnable()) {
            for (CollectionObject collectionObject : config.getAdsCollection()) {
                EditorChoiceFragment fragment = new EditorChoiceFragment();
                fragment.collectionObject = collectionObject;
                choices.add(fragment);
            }
        }
        for (ResFilterObject resFilterObject : config.getResFilterObjects()) {
            EditorChoiceFragment fragment = new EditorChoiceFragment();
            fragment.resFilterObject = resFilterObject;
            choices.add(fragment);
        }
        for (int i = 0; i < SingletonHelper.getInstance().listStickerDemo.size(); i++) {
            EditorChoiceFragment fragment = new EditorChoiceFragment();
            // pos is an index into listStickerDemo.
            fragment.pos = i;
            choices.add(fragment);
        }
        // The height is half the screen width, which matches ChoiceAdapter's half-width pages, so
        // a page is about square when the pager spans the screen.
        binding.vpStickers.getLayoutParams().height = AndroidHelper.getScreenWidth(this) / 2;
        binding.vpStickers.setAdapter(new ChoiceAdapter(getSupportFragmentManager(), choices));
        binding.ipi.setViewPager(binding.vpStickers);

        AppAdObject appAd = config.getHomePageAppAdObject();
        // The house ad is shown only when it has an app name and its type is not Banned; otherwise
        // viewMyAd keeps its layout visibility.
        if (!appAd.getAppName().isEmpty() && config.getHomePageAdType() != Constants.TBAOnlineConstants.AdType.Banned) {
            binding.viewMyAd.setVisibility(View.VISIBLE);
            binding.tvHeadline.setText(appAd.getAppName());
            binding.tvAdvertiser.setText(appAd.getDescription());
            binding.ivWatermarkTopLeft.setVisibility(config.isShowAdLabel() ? View.VISIBLE : View.GONE);
            Picasso.with(this).load(appAd.getIconUrl()).into(binding.ivLogo);
            Picasso.with(this).load(appAd.getFeatureUrl()).into(binding.ivPromotion);
            // An app id takes precedence; the link is used only when the id is empty.
            View.OnClickListener openAd = v -> {
                if (!appAd.getAppId().isEmpty()) {
                    AppStoreHelper.openApp(this, appAd.getAppId());
                } else {
                    AppStoreHelper.openUrl(this, appAd.getLink());
                }
            };
            binding.containerCustomAd.setOnClickListener(openAd);
            binding.tvActionCall.setOnClickListener(openAd);
        }
        binding.bannerRec.setAutoHideParent(binding.viewSponsored);

        binding.viewShop.setOnClickListener(v -> startActivity(new Intent(this, ShopActivity.class)));
        // This does not use pendingScreen: on RESULT_OK, onActivityResult always opens the editor
        // on the temp Uri.
        binding.cameraView.setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileManagerHelper.getUriTempFile()), REQUEST_CAMERA));
        // Buttons are added in this order, so Editor always comes first and Gallery last.
        addAction("Editor", v -> pickPhotoFor(new Intent(this, EditorActivity.class)));
        if (BuildConfig.ENABLE_MODE_MIRROR) {
            addAction("Mirror", v -> pickPhotoFor(new Intent(this, MirrorImageActivity.class)));
        }
        if (BuildConfig.ENABLE_MODE_COLLAGE) {
            addAction("Collage", v -> collage());
        }
        if (BuildConfig.ENABLE_MODE_CUT) {
            addAction("Cut", v -> pickPhotoFor(new Intent(this, PhotoCutActivity.class)));
        }
        addAction("Gallery", v -> startActivity(new Intent(this, GalleryActivity.class)));

        findViewById(R.id.llSetting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.llShare).setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName()), "Share the app")));
        findViewById(R.id.llFeedback).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME)));
        findViewById(R.id.llRate).setOnClickListener(v -> AppStoreHelper.openApp(this, getPackageName()));
    }

    private void addAction(String title, View.OnClickListener listener) {
        TextView action = new TextView(this, null, 0, R.style.ActionText);
        action.setText(title);
        action.setOnClickListener(listener);
        binding.viewContainerMainAction.addView(action);
    }

    public void openMenu(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Asks for a photo: from the app's own gallery when the setting says so, which hands it back in
     * SingletonHelper.selectedUri, else from the system picker, whose answer comes to
     * onActivityResult under REQUEST_PICK.
     */
    public static void pickPhoto(Activity activity) {
        // Cleared before every pick, so a leftover Uri is never taken as this pick's answer.
        SingletonHelper.getInstance().selectedUri = null;
        if (SettingHelper.isLoadFromGallery()) {
            activity.startActivity(new Intent(activity, GalleryActivity.class).putExtra(GalleryActivity.IS_LOAD_FOR_EDITOR, true));
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    private void pickPhotoFor(Intent screen) {
        // Only one screen can be pending at a time; a new pick replaces the old one.
        pendingScreen = screen;
        pickPhoto(this);
    }

    private void openPendingScreen(Uri photo) {
        // A pick that arrives with no pending screen, for example after backToHome, opens nothing.
        if (pendingScreen != null) {
            startActivity(pendingScreen.setData(photo));
            // Cleared so that a second result cannot reopen the same screen.
            pendingScreen = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and cleared again in onPause.
        MainBaseApplication.getInstance().setCurrentActivity(this);
        // The app-gallery route: the gallery leaves the chosen Uri here for the next resume.
        Uri picked = SingletonHelper.getInstance().selectedUri;
        if (picked != null) {
            SingletonHelper.getInstance().selectedUri = null;
            openPendingScreen(picked);
        } else if (pendingScreen != null) {
            // The pick was cancelled: a pack's USE that asked for it is dropped with it.
            pendingScreen = null;
            SingletonHelper.getInstance().isShopStickerAction = false;
            SingletonHelper.getInstance().isShopFilterAction = false;
            SingletonHelper.getInstance().isShopFrameAction = false;
        }
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancel, pendingScreen is kept here; onResume, which runs after this method, finds
        // no selectedUri and then drops the screen and its shop flags. On a successful pick,
        // openPendingScreen has already cleared pendingScreen, so the flags survive.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK && data != null) {
            openPendingScreen(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            startActivity(new Intent(this, EditorActivity.class).setData(FileManagerHelper.getUriTempFile()));
        }
    }

    /**
     * Opens the editor, on a photo picked first, with the sticker pack at path chosen.
     */
    public void stickerEditor(String path) {
        SingletonHelper.getInstance().isShopStickerAction = true;
        // Only the last path segment is kept, with a leading slash: for example,
        // ".../stickers/cats" becomes "/cats", which the editor looks up with findPosition.
        SingletonHelper.getInstance().stickerMode = "/" + new File(path).getName();
        pickPhotoFor(new Intent(this, EditorActivity.class));
    }

    /**
     * Opens the editor, on a photo picked first, in filter mode on the filter pack at path.
     */
    public void filterEditor(String path) {
        SingletonHelper.getInstance().isShopFilterAction = true;
        // Unlike stickerMode, the full path is kept.
        SingletonHelper.getInstance().filterMode = path;
        pickPhotoFor(new Intent(this, EditorActivity.class));
    }

    /**
     * Opens the editor on a photo picked first; the frame pack is already in frameMode.
     */
    public void openFrames() {
        pickPhotoFor(new Intent(this, EditorActivity.class));
    }

    public void collage() {
        startActivity(new Intent(this, CollageActivity.class));
    }

    public void backToHome() {
        // The drawer closes without animation, and dropping pendingScreen means that a pick still
        // in progress opens nothing.
        binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        binding.vpTopPromotion.setCurrentItem(0);
        binding.vpStickers.setCurrentItem(0);
        pendingScreen = null;
    }

    /**
     * The collection pages, two to a screen width.
     */
    private static class ChoiceAdapter extends FragmentPagerAdapter {
        private final List<EditorChoiceFragment> list;

        ChoiceAdapter(FragmentManager fm, List<EditorChoiceFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public float getPageWidth(int position) {
            // Half the pager width, so two pages show at once.
            return 0.5f;
        }
    }
}

package sweet.art.master.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.adapter.OverlayTypeAdapter;
import sweet.art.master.adapter.StickerPagerAdapter;
import sweet.art.master.async.DownloadBitmapAsyncTask;
import sweet.art.master.async.SaveBitmapAsyncTask;
import sweet.art.master.databinding.EditorActivityBinding;
import sweet.art.master.fragments.EffectEditorFragment;
import sweet.art.master.fragments.StickerFragment;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.AssetsHelper;
import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.interfaces.HandleResult;
import sweet.art.master.utils.Parameter;
import sweet.art.master.widget.ad.AdBanner;
import sweet.art.master.widget.ad.AdInterstitial;

/**
 * Edits the photo given as the Intent's data: stickers, a frame and texts go on it, and Save writes the
 * composed rlPhoto to a file and opens the share screen on it. Each tool's panel sits in the panel area
 * above the tool row, one shown at a time. Effects and filters are edited over the whole screen in an
 * EffectEditorFragment, always from the loaded photo.
 */
public class EditorActivity extends AppCompatActivity implements StickerFragment.OnFragmentInteractionListener,
        EffectEditorFragment.FullBitmapReady {
    static final int REQUEST_TEXT = 1;

    EditorActivityBinding binding;
    StickerPagerAdapter stickerPagerAdapter;
    /** null (no frame), then bundled overlay folders and downloaded frame files. */
    ArrayList<String> frames = new ArrayList<>();
    OverlayTypeAdapter frameAdapter;
    AdInterstitial adInterstitial;
    EffectEditorFragment effectEditorFragment;
    /** The photo as loaded, and the adjustments last applied to it. */
    Bitmap original;
    Parameter parameter;
    private float lastX, lastY;

    /** Drags a sticker or text over the photo. */
    private final View.OnTouchListener dragListener = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.editor_activity);
        SingletonHelper.getInstance().activityEditor = this;
        new DownloadBitmapAsyncTask(this, getIntent().getData(), new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                original = (Bitmap) result;
                binding.ivPhoto.setImageBitmap(original);
                openShopFilter();
            }

            @Override
            public void onFail(Object result) {
                Toast.makeText(EditorActivity.this, "Can't open this photo", Toast.LENGTH_SHORT).show();
            }
        }).execute();
        binding.llAds.addView(new AdBanner(this, true));
        adInterstitial = new AdInterstitial(this);

        stickerPagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), this);
        binding.vpSticker.setAdapter(stickerPagerAdapter);
        binding.tabSticker.setupWithViewPager(binding.vpSticker);

        frames.add(null);
        frames.addAll(AssetsHelper.getListFilesAndFolders(this, "overlays"));
        frameAdapter = new OverlayTypeAdapter(this, frames, (index, frame) -> binding.ivFrame.setImageBitmap(
                frame == null ? null : loadImage(frame.startsWith("/") ? frame : frame + "/overlay.png")));
        binding.rvFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFrames.setAdapter(frameAdapter);
    }

    /**
     * Back from the shop (or opened by the home screen for a pack), the chosen sticker pack, the
     * frames of the chosen frame pack or the filters of the chosen filter pack are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SingletonHelper singleton = SingletonHelper.getInstance();
        if (singleton.isShopStickerAction) {
            if (singleton.stickerMode != null) {
                stickerPagerAdapter.update(true, binding.vpSticker.getCurrentItem());
                binding.vpSticker.setCurrentItem(stickerPagerAdapter.findPosition(singleton.stickerMode));
                showTool(binding.llStickers);
            }
            singleton.isShopStickerAction = false;
            singleton.stickerMode = null;
        }
        if (singleton.isShopFrameAction) {
            for (File file : ResourceHelper.getResFiles(singleton.frameMode)) {
                frames.add(file.getPath());
            }
            frameAdapter.notifyDataSetChanged();
            showTool(binding.rvFrames);
            singleton.isShopFrameAction = false;
        }
        openShopFilter();
    }

    /** Opens the Filter tool on the filter pack in filterMode, once the photo has loaded. */
    private void openShopFilter() {
        SingletonHelper singleton = SingletonHelper.getInstance();
        if (singleton.isShopFilterAction && original != null) {
            if (singleton.filterMode != null) {
                if (effectEditorFragment == null || effectEditorFragment.isHidden()) {
                    openEffectEditor(true);
                }
                effectEditorFragment.updateFilterType();
            }
            singleton.isShopFilterAction = false;
            singleton.filterMode = null;
        }
    }

    /** Shows the effect editor over the screen on the loaded photo; added once, then shown and hidden. */
    private void openEffectEditor(boolean filterMode) {
        if (effectEditorFragment == null) {
            effectEditorFragment = new EffectEditorFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, effectEditorFragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(effectEditorFragment).commitNow();
        }
        effectEditorFragment.setFullBitmapReadyListener(this);
        effectEditorFragment.setBitmapWithParameter(original, parameter, 0);
        effectEditorFragment.setFilterMode(filterMode);
    }

    private void hideEffectEditor() {
        getSupportFragmentManager().beginTransaction().hide(effectEditorFragment).commitNow();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, Parameter parameter) {
        binding.ivPhoto.setImageBitmap(bitmap);
        this.parameter = parameter;
        hideEffectEditor();
    }

    @Override
    public void onCancel() {
        hideEffectEditor();
    }

    @Override
    public void onBackPressed() {
        if (effectEditorFragment != null && !effectEditorFragment.isHidden()) {
            effectEditorFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** The effect editor's XML clicks. */
    public void myClickHandler(View view) {
        effectEditorFragment.myClickHandler(view);
    }

    /** A file path (downloaded pack) or an asset path (bundled pack). */
    private Bitmap loadImage(String path) {
        return path.startsWith("/") ? BitmapHelper.getBitmapFromUri(this, Uri.fromFile(new File(path))) : AssetsHelper.getBitmapFromAsset(this, path);
    }

    /** Puts a sticker or text on the centre of the photo, where a finger can drag it. */
    private void addOnPhoto(View view, int size) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setOnTouchListener(dragListener);
        binding.rlPhoto.addView(view, params);
    }

    /** Shows the given panel of the panel area and hides its other panels. */
    private void showTool(View panel) {
        ViewGroup panels = (ViewGroup) panel.getParent();
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(panels.getChildAt(i) == panel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFragmentInteraction(String url) {
        ImageView sticker = new ImageView(this);
        sticker.setImageBitmap(loadImage(url));
        addOnPhoto(sticker, (int) AndroidHelper.convertDpToPixel(96, this));
    }

    public void onStickers(View view) {
        showTool(binding.llStickers);
    }

    public void onFrames(View view) {
        showTool(binding.rvFrames);
    }

    public void onEffect(View view) {
        openEffectEditor(false);
    }

    public void onFilter(View view) {
        openEffectEditor(true);
    }

    public void onText(View view) {
        startActivityForResult(new Intent(this, TextActivity.class), REQUEST_TEXT);
    }

    public void onStickerShop(View view) {
        SingletonHelper.getInstance().isShopStickerAction = true;
        startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.FOCUS_PAGE, ShopActivity.PAGE_STICKER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
            TextView text = new TextView(this);
            text.setText(data.getStringExtra(TextActivity.EXTRA_TEXT));
            text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + data.getStringExtra(TextActivity.EXTRA_FONT)));
            text.setTextSize(32);
            text.setTextColor(ContextCompat.getColor(this, R.color.colorTextLight));
            addOnPhoto(text, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onBack(View view) {
        finish();
    }

    /** Saves the composed photo; the share screen opens after the interstitial when one has loaded. */
    public void onSave(View view) {
        new SaveBitmapAsyncTask(this, binding.rlPhoto, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                String path = ((Uri) result).getPath();
                if (adInterstitial.isLoaded()) {
                    adInterstitial.show(() -> openShare(path));
                } else {
                    openShare(path);
                }
            }

            @Override
            public void onFail(Object result) {
                Toast.makeText(EditorActivity.this, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    private void openShare(String path) {
        startActivity(new Intent(this, SaveShareImageActivity.class).putExtra("imagePath", path));
    }
}

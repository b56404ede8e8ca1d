/*
 * Turns a source bitmap, a set of adjustments and filter overlays into a new bitmap on every
 * change. Buttons routed through myClickHandler choose which panel of the layout shows and which
 * value the shared seekValue bar edits. onProgressChanged writes the bar's position into
 * parameterGlobal, or into the open pack's FilterParamObject, and then calls render. render
 * redraws from the untouched source and passes the result to the listener. Until setBitmap or
 * setBitmapAndResetBlur supplies a source, render produces nothing.
 */
package sweet.art.master.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.activities.ShopActivity;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.FilterParamObject;
import sweet.art.master.utils.Parameter;

/**
 * The tools of the effect editor. Effect mode adjusts brightness, contrast, saturation and blur on a
 * seek bar; filter mode lays images of the downloaded filter packs over the photo. Every change renders
 * the source with them and hands the result to the BitmapReady listener.
 */
public class EffectFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /** How every filter image is blended onto the photo. */
    static final PorterDuff.Mode FILTER_MODE = PorterDuff.Mode.SCREEN;

    public boolean isFromEffectEditor;
    public EffectEditorFragment effectEditorFragment;
    /**
     * Holds at most one entry per pack as pickFilter adds them, matched by the pack's folder name;
     * render draws them in list order, so later entries land on top.
     */
    public ArrayList<FilterParamObject> listFilterParam = new ArrayList<>();
    public Parameter parameterGlobal = new Parameter();
    /**
     * True while no adjustment bar is open; it is cleared when a bar opens and set again by OK or
     * by a mode change.
     */
    public boolean isOut = true;
    /**
     * Works the same way for a pack's filter list, and is cleared in openPack.
     */
    public boolean isOutFilter = true;
    private BitmapReady bitmapReadyListener;
    /**
     * Only ever read, so every render starts from it and adjustments do not pile up on one
     * another.
     */
    private Bitmap source;
    /**
     * Remembered so that onViewCreated can apply a mode that was set before the view existed.
     */
    private boolean filterMode;
    /** The adjustment on the seek bar, 0 for none. */
    private int adjusting;
    /** The filter pack whose filters show. */
    private File pack;
    private TextView tvValue;
    private SeekBar seekValue, seekAlpha;
    private LinearLayout packWords, filterImages;

    public interface BitmapReady {
        void onBitmapReady(Bitmap bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        tvValue = view.findViewById(R.id.tvValue);
        seekValue = view.findViewById(R.id.seekValue);
        seekAlpha = view.findViewById(R.id.seekAlpha);
        packWords = view.findViewById(R.id.llPackWords);
        filterImages = view.findViewById(R.id.llFilterImages);
        // Both bars report to onProgressChanged, which tells them apart by identity.
        seekValue.setOnSeekBarChangeListener(this);
        seekAlpha.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFilterMode(filterMode);
    }

    public void setBitmapReadyListener(BitmapReady listener) {
        bitmapReadyListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        render();
    }

    public void setBitmapAndResetBlur(Bitmap bitmap) {
        source = bitmap;
        // Only blur is cleared; the other adjustments and the filters carry over to the new
        // bitmap.
        parameterGlobal.blur = 0;
        render();
    }

    public void setParameters(Parameter parameter) {
        parameterGlobal = new Parameter(parameter);
        render();
    }

    /** Shows the adjustments, or the filter packs; kept for the view when it doesn't exist yet. */
    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        if (getView() != null) {
            // Closing the adjustment means stray progress events from seekValue change nothing.
            adjusting = 0;
            isOut = isOutFilter = true;
            if (filterMode) {
                loadPacks();
            }
            showPanel(filterMode ? R.id.llPacks : R.id.llEffects);
        }
    }

    public void myClickHandler(int id) {
        if (id == R.id.buttonOk) {
            adjusting = 0;
            isOut = true;
            showPanel(R.id.llEffects);
        } else if (id == R.id.buttonBackOK) {
            isOutFilter = true;
            showPanel(R.id.llPacks);
        } else if (id == R.id.buttonFilterShop) {
            SingletonHelper.getInstance().isShopFilterAction = true;
            startActivity(new Intent(getActivity(), ShopActivity.class).putExtra(ShopActivity.FOCUS_PAGE, ShopActivity.PAGE_FILTER));
        } else if (id == R.id.buttonBrightness || id == R.id.buttonContrast || id == R.id.buttonSaturation || id == R.id.buttonBlur) {
            // Set to zero first because setMax and setProgress can fire onProgressChanged, which
            // returns early while no adjustment is selected, so parameterGlobal is not overwritten
            // mid-setup.
            adjusting = 0;
            // Blur maps 0..100 directly. The others shift by 100 so that -100..100 fits 0..200;
            // for example, contrast -30 puts the bar at 70.
            seekValue.setMax(id == R.id.buttonBlur ? 100 : 200);
            seekValue.setProgress(id == R.id.buttonBlur ? value(id) : value(id) + 100);
            adjusting = id;
            tvValue.setText(String.valueOf(value(id)));
            isOut = false;
            showPanel(R.id.llSeek);
        }
    }

    /** Values back to 0 for the next edit; the id stays. */
    public void resetParametersWithoutChange() {
        parameterGlobal.brightness = parameterGlobal.contrast = parameterGlobal.saturation = parameterGlobal.blur = 0;
    }

    /** Lists the filter packs again, and opens the one in SingletonHelper's filterMode if set. */
    public void updateFilterType() {
        loadPacks();
        String mode = SingletonHelper.getInstance().filterMode;
        if (mode != null) {
            openPack(new File(mode));
        }
    }

    private void showPanel(int id) {
        // Every direct child of the fragment's root counts as a panel: the child whose id matches
        // becomes visible and the rest go GONE. The view must exist, which myClickHandler does not
        // check.
        ViewGroup panels = (ViewGroup) getView();
        for (int i = 0; i < panels.getChildCount(); i++) {
            panels.getChildAt(i).setVisibility(panels.getChildAt(i).getId() == id ? View.VISIBLE : View.GONE);
        }
    }

    private void loadPacks() {
        packWords.removeAllViews();
        for (File folder : ResourceHelper.getResFiles(FileManagerHelper.getResourcePath(getContext(), "Filters").getPath())) {
            TextView word = new TextView(getContext(), null, 0, R.style.ActionText);
            // Each entry of the Filters resource folder becomes a pack word, with underscores
            // shown as spaces.
            word.setText(folder.getName().replace('_', ' '));
            word.setOnClickListener(v -> openPack(folder));
            packWords.addView(word);
        }
    }

    /** Shows the filters of a pack, each as a thumbnail that lays it over the photo. */
    private void openPack(File folder) {
        pack = folder;
        filterImages.removeAllViews();
        ArrayList<File> files = ResourceHelper.getResFiles(folder.getPath());
        // Thumbnails are 64 dp square, which is 128 px at density 2.
        int size = (int) AndroidHelper.convertDpToPixel(64, getContext());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Copied to an effectively final local so the click lambda can capture the index.
            int position = i;
            ImageView image = new ImageView(getContext());
            Picasso.with(getContext()).load(file).resize(size, size).centerCrop().into(image);
            image.setOnClickListener(v -> pickFilter(file, position));
            filterImages.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        FilterParamObject entry = packEntry();
        // A pack with no entry starts at full opacity, 255; otherwise the bar shows that pack's
        // saved alpha.
        seekAlpha.setProgress(entry == null ? 255 : entry.getValue());
        isOutFilter = false;
        showPanel(R.id.llFilters);
    }

    /** The open pack's entry of listFilterParam, or null. */
    private FilterParamObject packEntry() {
        for (FilterParamObject filter : listFilterParam) {
            // Compares only folder names and returns the first match.
            if (filter.getFilterName().equals(pack.getName())) {
                return filter;
            }
        }
        return null;
    }

    private void pickFilter(File file, int position) {
        FilterParamObject entry = packEntry();
        // If the open pack already has an entry, the new pick replaces its file, position and
        // alpha instead of adding a second entry.
        if (entry == null) {
            listFilterParam.add(new FilterParamObject(pack.getName(), file.getPath(), "", "", position, seekAlpha.getProgress(), FILTER_MODE));
        } else {
            entry.update(file.getPath(), "", "", position, seekAlpha.getProgress(), FILTER_MODE);
        }
        render();
    }

    private int value(int id) {
        if (id == R.id.buttonBrightness) {
            return parameterGlobal.brightness;
        } else if (id == R.id.buttonContrast) {
            return parameterGlobal.contrast;
        } else if (id == R.id.buttonSaturation) {
            return parameterGlobal.saturation;
        }
        // Blur is the fallback for any other id.
        return parameterGlobal.blur;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Alpha edits take effect only after a filter of the open pack has been picked; before
        // that there is no entry to write to.
        if (seekBar == seekAlpha) {
            FilterParamObject entry = packEntry();
            if (entry == null) {
                return;
            }
            entry.setValue(progress);
        } else if (adjusting == R.id.buttonBlur) {
            parameterGlobal.blur = progress;
        } else if (adjusting == R.id.buttonBrightness) {
            // Converts the bar's 0..200 back to -100..100; for example, progress 150 gives
            // brightness 50.
            parameterGlobal.brightness = progress - 100;
        } else if (adjusting == R.id.buttonContrast) {
            parameterGlobal.contrast = progress - 100;
        } else if (adjusting == R.id.buttonSaturation) {
            parameterGlobal.saturation = progress - 100;
        } else {
            // No adjustment is selected, so events fired while a bar is being set up are ignored.
            return;
        }
        if (seekBar == seekValue) {
            tvValue.setText(String.valueOf(value(adjusting)));
        }
        render();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The source with the adjustments (brightness an offset of up to 128, contrast a scale round 128,
     * saturation), blurred by drawing it 1 + blur / 5 times smaller and back, then each filter image
     * stretched over it with its alpha and blend mode.
     */
    private void render() {
        if (source == null) {
            return;
        }
        int width = source.getWidth(), height = source.getHeight();
        Rect all = new Rect(0, 0, width, height);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Worked example: contrast 50 gives scale 1.5 and offset 128 × -0.5 = -64. Brightness 20
        // adds 25.6, so the offset is -38.4 and a channel value of 128 becomes 153.6. At contrast
        // 0, brightness alone shifts by up to ±128.
        float scale = 1 + parameterGlobal.contrast / 100f;
        float offset = 128 * (1 - scale) + parameterGlobal.brightness * 1.28f;
        ColorMatrix matrix = new ColorMatrix();
        // Saturation runs from 0 at -100, which is grey, to 2 at 100. postConcat applies the
        // contrast matrix after it.
        matrix.setSaturation(1 + parameterGlobal.saturation / 100f);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0}));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        if (parameterGlobal.blur > 0) {
            // For example, blur 50 gives factor 11. A 1100×800 image shrinks to 100×72 and is
            // stretched back, and bitmap filtering smooths the result; Math.max keeps each side at
            // least 1 pixel.
            int factor = 1 + parameterGlobal.blur / 5;
            Bitmap small = Bitmap.createScaledBitmap(out, Math.max(1, width / factor), Math.max(1, height / factor), true);
            // Cleared first so that translucent pixels of the blurred copy don't let the sharp
            // image show through.
            out.eraseColor(Color.TRANSPARENT);
            canvas.drawBitmap(small, null, all, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        for (FilterParamObject filter : listFilterParam) {
            Paint blend = new Paint(Paint.FILTER_BITMAP_FLAG);
            blend.setAlpha(filter.getValue());
            blend.setXfermode(new PorterDuffXfermode(filter.getMode()));
            // Each filter image is decoded from its file on every render and stretched over the
            // photo's full bounds, whatever its own size.
            canvas.drawBitmap(BitmapFactory.decodeFile(filter.getFileName()), null, all, blend);
        }
        // Each call hands out a new bitmap; without a listener the render is dropped.
        if (bitmapReadyListener != null) {
            bitmapReadyListener.onBitmapReady(out);
        }
    }
}

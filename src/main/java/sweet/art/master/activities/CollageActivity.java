/*
 * Collects up to nine photos into a grid on llCollage, over a plain colour or a tiled pattern, and
 * saves the whole grid as one image. A photo comes in one of two ways: from the app's own gallery
 * through SingletonHelper.selectedUri, read in onResume, or from the system picker through
 * onActivityResult. Either way it goes through addPhoto into the photos list, and layoutPhotos
 * then rebuilds the grid. A pattern is set either from the thumbnail strip built by onPattern or,
 * back from the shop, from the first file of the pack named in SingletonHelper.patternMode. onSave
 * renders llCollage and hands the saved file's path to the share screen.
 */
package sweet.art.master.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sweet.art.master.R;
import sweet.art.master.async.SaveBitmapAsyncTask;
import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.interfaces.HandleResult;

/**
 * Up to nine picked photos in a grid over a plain colour or a tiled pattern from a downloaded
 * Patterns pack; saves the whole collage.
 */
public class CollageActivity extends AppCompatActivity {
    /**
     * Checked only in onAdd, before a pick starts.
     */
    private static final int MAX_PHOTOS = 9;

    /**
     * Decoded photos in pick order; a photo's index is its cell position in layoutPhotos.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    private LinearLayout llCollage;
    private View hsvPatterns;
    private LinearLayout llPatterns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        llCollage = findViewById(R.id.llCollage);
        hsvPatterns = findViewById(R.id.hsvPatterns);
        llPatterns = findViewById(R.id.llPatterns);
    }

    /**
     * Takes a photo picked from the app's gallery, and a pattern pack chosen in the shop or in the
     * pack dialog that opened this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SingletonHelper singleton = SingletonHelper.getInstance();
        if (singleton.selectedUri != null) {
            addPhoto(singleton.selectedUri);
            // Cleared once used, so a later resume does not add the same photo again.
            singleton.selectedUri = null;
        }
        if (singleton.isShopPatternAction && singleton.patternMode != null) {
            // The first image file of the pack chosen in the shop becomes the tiled background.
            List<File> files = ResourceHelper.getResFiles(singleton.patternMode);
            if (!files.isEmpty()) {
                setPattern(files.get(0));
            }
        }
        // These flags are reset on every resume, even when nothing was applied, so a shop visit
        // that chose nothing leaves no flag set for a later resume.
        singleton.isShopPatternAction = false;
        singleton.isShopPatternActionHome = false;
        singleton.patternMode = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system picker's answer; the gallery route arrives through onResume instead.
        if (requestCode == MainActivity.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            addPhoto(data.getData());
        }
    }

    public void onBack(View view) {
        finish();
    }

    public void onAdd(View view) {
        // With nine photos already placed, the picker is not opened.
        if (photos.size() < MAX_PHOTOS) {
            MainActivity.pickPhoto(this);
        } else {
            Toast.makeText(this, "A collage holds nine photos at most", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows or hides the strip of the downloaded patterns' images.
     */
    public void onPattern(View view) {
        if (hsvPatterns.getVisibility() == View.VISIBLE) {
            hsvPatterns.setVisibility(View.GONE);
            return;
        }
        // The first two children are the Shop and Plain words.
        llPatterns.removeViews(2, llPatterns.getChildCount() - 2);
        // Thumbnails are square, with the strip's height as their side, and are rebuilt on each
        // opening, so packs downloaded since the last opening also appear.
        int size = llPatterns.getLayoutParams().height;
        // Two levels: the Patterns folder holds one directory per pack, and every image file in
        // every pack becomes a thumbnail.
        for (File pack : ResourceHelper.getResFiles(FileManagerHelper.getResourcePath(this, "Patterns").getPath())) {
            for (File file : ResourceHelper.getResFiles(pack.getPath())) {
                ImageView thumb = new ImageView(this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setImageBitmap(BitmapHelper.getBitmapFromUri(this, Uri.fromFile(file)));
                thumb.setOnClickListener(v -> setPattern(file));
                llPatterns.addView(thumb, new LinearLayout.LayoutParams(size, size));
            }
        }
        hsvPatterns.setVisibility(View.VISIBLE);
    }

    public void onShop(View view) {
        // onResume reads this flag on return, together with patternMode.
        SingletonHelper.getInstance().isShopPatternAction = true;
        startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.FOCUS_PAGE, ShopActivity.PAGE_PATTERN));
    }

    public void onPlain(View view) {
        llCollage.setBackgroundResource(R.color.colorTextLight);
    }

    public void onSave(View view) {
        // The rendered image includes the background and the gaps between cells; on success this
        // screen finishes once the share screen has been started.
        new SaveBitmapAsyncTask(this, llCollage, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                startActivity(new Intent(CollageActivity.this, SaveShareImageActivity.class)
                        .putExtra("imagePath", ((Uri) result).getPath()));
                finish();
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(CollageActivity.this, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    /**
     * Tiles the image file over the collage's background.
     */
    private void setPattern(File file) {
        BitmapDrawable tile = new BitmapDrawable(getResources(), BitmapHelper.getBitmapFromUri(this, Uri.fromFile(file)));
        // REPEAT on both axes tiles the image at its own size instead of stretching it over the
        // collage.
        tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        llCollage.setBackground(tile);
    }

    private void addPhoto(Uri uri) {
        Bitmap photo = BitmapHelper.getBitmapFromUri(this, uri);
        // A photo that fails to decode is dropped, so it takes no cell and does not count toward
        // the limit.
        if (photo != null) {
            photos.add(photo);
            layoutPhotos();
        }
    }

    /**
     * Lays the photos in rows of ceil(sqrt(n)) equal cells, with gaps showing the background.
     */
    private void layoutPhotos() {
        // The whole grid is rebuilt on each added photo, so the column count can change.
        llCollage.removeAllViews();
        // Example: 5 photos give sqrt 2.24, so 3 columns; new rows start at i=0 and i=3, which
        // gives rows of 3 and 2 photos.
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        // 4dp in pixels; each cell has this margin on all sides, so two neighbouring cells sit 8dp
        // apart.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            // Row starts a new LinearLayout every `columns` cells; at i=0 a row is always created,
            // so row is never null below.
            if (i % columns == 0) {
                row = new LinearLayout(this);
                // With the weight sum fixed at the column count, a short last row keeps full-width
                // cells and leaves empty space; in the 5-photo example, 2 cells fill two thirds of
                // the row.
                row.setWeightSum(columns);
                // Rows have zero height and a weight of 1, so all rows share the collage's height
                // equally.
                llCollage.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            ImageView cell = new ImageView(this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setImageBitmap(photos.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, gap, gap, gap);
            row.addView(cell, params);
        }
    }
}

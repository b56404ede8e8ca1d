/*
 * Runs the cut screen in two tool rows: the crop row shows first only when SettingHelper says so,
 * and either of its buttons moves to the edit row for good. All buttons and the alpha seek bar act
 * on one image modifier view held in the binding. The photo is downloaded in the background from
 * the intent's data URI. Apply saves the modifier's result bitmap in the background and opens
 * SaveShareImageActivity with the new path on success.
 */
package sweet.art.master.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import sweet.art.master.R;
import sweet.art.master.async.DownloadBitmapAsyncTask;
import sweet.art.master.async.SaveBitmapAsyncTask;
import sweet.art.master.databinding.ActivityPhotoCutBinding;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.interfaces.HandleResult;
import sweet.art.master.widget.ad.AdBanner;

/**
 * Cuts a photo out: the user draws round the part to keep, first in the crop step when the setting
 * asks for it, then as often as needed in the edit step; apply saves it as a PNG with the part cut
 * away transparent.
 */
public class PhotoCutActivity extends AppCompatActivity {
    private ActivityPhotoCutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_cut);
        boolean crop = SettingHelper.isCropPhotoCut();
        // With the setting off, the crop row never appears and the screen starts in the same state
        // that showEditStep reaches.
        binding.llSubToolCrop.setVisibility(crop ? View.VISIBLE : View.GONE);
        binding.llSubToolCropEdit.setVisibility(crop ? View.GONE : View.VISIBLE);
        // Seeds the guide alpha from the bar's starting progress, since the listener below fires
        // only on later changes.
        binding.ivImageModifier.setGuideAlpha(binding.discreteSeekBarAlpha.getProgress());

        binding.btCropPhoto.setOnClickListener(v -> {
            // Calls keepDrawnPart before switching rows; btMoreCut in the edit row makes the same
            // call as often as wanted.
            binding.ivImageModifier.keepDrawnPart();
            showEditStep();
        });
        binding.checkBoxNoneCrop.setOnClickListener(v -> {
            // Skipping the crop resets the modifier instead of keeping anything, then lands on the
            // same edit row.
            binding.ivImageModifier.reset();
            showEditStep();
        });
        binding.btReset.setOnClickListener(v -> binding.ivImageModifier.reset());
        binding.btMoreCut.setOnClickListener(v -> binding.ivImageModifier.keepDrawnPart());
        binding.btReset2.setOnClickListener(v -> binding.ivImageModifier.reset());
        binding.discreteSeekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes straight through, so the alpha range is whatever range the bar is
                // set to.
                binding.ivImageModifier.setGuideAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.buttonApply.setOnClickListener(v -> save());
        binding.buttonCancel.setOnClickListener(v -> finish());
        binding.llAds.addView(new AdBanner(this, true));

        // Loads the photo named by the intent's data URI off the main thread; the modifier gets a
        // bitmap only on success, and a failure closes the screen.
        new DownloadBitmapAsyncTask(this, getIntent().getData(), new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                binding.ivImageModifier.setSourceBitmap((Bitmap) result);
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(PhotoCutActivity.this, "Can't open this photo", Toast.LENGTH_SHORT).show();
                finish();
            }
        }).execute();
    }

    private void showEditStep() {
        binding.llSubToolCrop.setVisibility(View.GONE);
        binding.llSubToolCropEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the cut photo in the cut folder, then opens the share screen on it.
     */
    private void save() {
        // The target path is fixed before the task starts, so the file written and the path sent
        // to the share screen are the same.
        String path = FileManagerHelper.getNextFileName(this).getPath();
        SaveBitmapAsyncTask task = new SaveBitmapAsyncTask(this, binding.ivImageModifier.getResultBitmap(), path, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                // The path goes under the imagePath key, and this screen closes only after the
                // write has succeeded.
                startActivity(new Intent(PhotoCutActivity.this, SaveShareImageActivity.class).putExtra("imagePath", path));
                finish();
            }

            @Override
            public void onFail(Object error) {
                // On failure the screen stays open, so apply can be tapped again.
                Toast.makeText(PhotoCutActivity.this, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        task.setMyLoadingDialog(binding.viewLoading);
        task.execute();
    }
}

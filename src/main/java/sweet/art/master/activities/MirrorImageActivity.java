package sweet.art.master.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import sweet.art.master.R;
import sweet.art.master.async.LoadImageAsyncTask;
import sweet.art.master.async.SaveBitmapAsyncTask;
import sweet.art.master.databinding.MirrorImageActivityBinding;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.interfaces.HandleResult;

/**
 * Shows the photo of the Intent's data Uri in two overlapping image views. A mirror mode flips the
 * upper one and clips it to one half, so that half of the photo shows mirrored over the other half.
 * Save writes the composed view and opens the share screen.
 */
public class MirrorImageActivity extends AppCompatActivity {

    MirrorImageActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mirror_image_activity);
        SingletonHelper.getInstance().activityMirror = this;
        Uri uri = getIntent().getData();
        new LoadImageAsyncTask(this, uri, binding.ivMirror1, binding.ivMirror2, ScaleType.FIT_CENTER, ScaleType.FIT_CENTER).execute();
    }

    public void onLeftToRight(View view) {
        mirror(true, true);
    }

    public void onRightToLeft(View view) {
        mirror(true, false);
    }

    public void onTopToBottom(View view) {
        mirror(false, true);
    }

    public void onBottomToTop(View view) {
        mirror(false, false);
    }

    /**
     * Flips the upper view across the centre line (vertical when horizontal, else horizontal) and
     * keeps only the first (left or top) or the second half of its own, unflipped bounds.
     */
    private void mirror(boolean horizontal, boolean firstHalf) {
        ImageView iv = binding.ivMirror2;
        int w = iv.getWidth();
        int h = iv.getHeight();
        iv.setScaleX(horizontal ? -1 : 1);
        iv.setScaleY(horizontal ? 1 : -1);
        if (horizontal) {
            iv.setClipBounds(firstHalf ? new Rect(0, 0, w / 2, h) : new Rect(w / 2, 0, w, h));
        } else {
            iv.setClipBounds(firstHalf ? new Rect(0, 0, w, h / 2) : new Rect(0, h / 2, w, h));
        }
    }

    public void onSave(View view) {
        new SaveBitmapAsyncTask(this, binding.flMirror, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                startActivity(new Intent(MirrorImageActivity.this, SaveShareImageActivity.class)
                        .putExtra("imagePath", ((Uri) result).getPath()));
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(MirrorImageActivity.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    public void onBack(View view) {
        finish();
    }
}

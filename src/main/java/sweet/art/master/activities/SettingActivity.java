/*
 * Shows three check boxes bound to SettingHelper preferences: loading from the gallery, cropping a
 * photo before a cut, and deleting from the gallery without confirmation. Each box starts from the
 * stored value and writes its state back on every change. The action icon closes the screen.
 */
package sweet.art.master.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import sweet.art.master.R;
import sweet.art.master.helpers.SettingHelper;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Setting");

        CheckBox cbLoadFromGallery = findViewById(R.id.cbLoadFromGallery);
        cbLoadFromGallery.setChecked(SettingHelper.isLoadFromGallery());
        // The listener reads the box itself rather than isChecked. Both hold the new state when
        // the callback runs.
        cbLoadFromGallery.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingHelper.setLoadFromGallery(cbLoadFromGallery.isChecked());
        });

        CheckBox cbCropBeforeCut = findViewById(R.id.cbCropBeforeCut);
        cbCropBeforeCut.setChecked(SettingHelper.isCropPhotoCut());
        cbCropBeforeCut.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingHelper.setCropPhotoCut(cbCropBeforeCut.isChecked());
        });

        CheckBox cbGalleryDeleteWithoutConfirm = findViewById(R.id.cbGalleryDeleteWithoutConfirm);
        cbGalleryDeleteWithoutConfirm.setChecked(SettingHelper.isGalleryDeleteWithoutConfirm());
        cbGalleryDeleteWithoutConfirm.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SettingHelper.setGalleryDeleteWithoutConfirm(cbGalleryDeleteWithoutConfirm.isChecked());
        });
    }

    /**
     * Click handler named in the layout. Only ivAction is handled, and it finishes the activity.
     */
    public void onAction(View v){
        int resId = v.getId();

        if(resId == R.id.ivAction){
            this.finish();
        }
    }
}

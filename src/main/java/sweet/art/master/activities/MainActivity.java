package sweet.art.master.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import sweet.art.master.R;
import sweet.art.master.databinding.ActivityMainBinding;
import sweet.art.master.helpers.SingletonHelper;

/**
 * The home screen the app returns to.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        SingletonHelper.getInstance().activityMain = this;
    }

    public void stickerEditor(String path) {
    }

    public void filterEditor(String path) {
    }

    public void openFrames() {
    }

    public void collage() {
    }

    public void backToHome() {
    }
}

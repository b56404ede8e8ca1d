package sweet.art.master.activities;

import android.support.v7.app.AppCompatActivity;

public class MirrorImageActivity extends AppCompatActivity {
}

/*
 * Shows the image files of one of two folders in a two-column grid, and lets the user open, pick
 * or delete them. The MY_GALLERY_TYPE extra picks the folder (1 for the cut-photo folder, any
 * other value for the frame folder), and the ivChange button switches between the two. onCreate
 * reads the extras, then loadPhotoGallery sets the title, refills list from the folder and
 * attaches a new GalleryAdapter. Adapter clicks come back through onItemClick with a position that
 * is used as an index into list. Deletes go through showDialogDelete and deleteFile, which remove
 * the entry from list and notify the adapter. Between onResume and onPause the activity is
 * registered as the application's current activity.
 */
package sweet.art.master.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sweet.art.master.MainBaseApplication;
import sweet.art.master.R;
import sweet.art.master.adapter.GalleryAdapter;
import sweet.art.master.databinding.ActivityGalleryBinding;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.widget.GridSpacingItemDecoration;

public class GalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private GalleryAdapter adapter;
    public static final String MY_GALLERY_TYPE = "MY_GALLERY_TYPE";
    public static final String IS_LOAD_FOR_EDITOR = "IS_LOAD_FOR_EDITOR";
    private ActivityGalleryBinding binding;
    /**
     * Files of the shown folder. fill() clears and refills it, and click positions index into it.
     */
    List<File> list = new ArrayList<>();
    int myGalleryType = 0;
    /**
     * When true, choosing an image hands it back and closes this screen instead of opening the
     * share screen.
     */
    boolean isLoadForEditor = false;
    ImageView ivAction;
    TextView tvTitle;

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        myGalleryType = getIntent().getIntExtra(MY_GALLERY_TYPE, 0);
        isLoadForEditor = getIntent().getBooleanExtra(IS_LOAD_FOR_EDITOR, false);
        tvTitle = findViewById(R.id.tvTitle);
        ivAction = findViewById(R.id.ivAction);
        findViewById(R.id.ivChange).setVisibility(View.VISIBLE);
        binding.rv.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .spacing(40)
                .includeEdge(true)
                .build());
        loadPhotoGallery();
        // Publishes this instance on the shared SingletonHelper.
        SingletonHelper.getInstance().activityGallery = this;
    }


    /**
     * Called again on every folder switch, so it resets the title, the folder contents, the layout
     * manager and the adapter each time.
     */
    private void loadPhotoGallery() {
        switch (myGalleryType) {
            case 0:
                tvTitle.setText("Gallery");
                break;
            case 1:
                tvTitle.setText("Cut Photo");
                break;
            default:
                tvTitle.setText("Gallery");
                break;
        }
        ivAction.setSelected(true);
        fill();
        binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GalleryAdapter(list, this, this);
        binding.rv.setAdapter(adapter);
    }

    /**
     * listFiles() gives null when the path is not a readable directory, so a missing folder leaves
     * the list empty and shows the empty view.
     */
    private void fill() {
        String path = "";
        if (myGalleryType == 1){
            path = FileManagerHelper.getPhotoPathCutPhoto().toString();
        } else {
            path = FileManagerHelper.getPhotoFramePath().toString();
        }
        File file = new File(path);
        list.clear();
        if (file.listFiles() != null) {
            Collections.addAll(list, file.listFiles());
        }
        update(list.size() > 0);
    }

    /**
     * INVISIBLE hides a view but keeps its layout space, so the grid and the empty view swap
     * without moving other views.
     */
    private void update(boolean isDisplay) {
        binding.rlEmpty.setVisibility(isDisplay ? View.INVISIBLE : View.VISIBLE);
        binding.rv.setVisibility(isDisplay ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * ivChange flips the type: 1 becomes 0, and 0 or any other value becomes 1. The grid is then
     * rebuilt for the other folder.
     */
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.ivAction:
                finish();
                break;
            case R.id.ivChange:
                if (myGalleryType == 1){
                    myGalleryType = 0;
                } else {
                    myGalleryType = 1;
                }
                loadPhotoGallery();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Switches on the id of the clicked child view, so a tap on the photo and a tap on the
        // share area act the same.
        switch (view.getId()) {

            case R.id.ivPhoto:
            case R.id.llShare:
                if (isLoadForEditor) {
                    // The Uri is parsed from the file's path string, so it carries the path
                    // without a file scheme.
                    SingletonHelper.getInstance().selectedUri = Uri.parse(list.get(pos).toString());
                    finish();
                } else {
                    File fl = list.get(pos);
                    Intent intent = new Intent(this, SaveShareImageActivity.class);
                    intent.putExtra("imagePath", fl.getAbsolutePath());
                    startActivity(intent);
                }
                break;
            case R.id.viewDelete:
                showDialogDelete(pos);
                break;
        }
    }

    /**
     * When the setting skips confirmation, the file is deleted at once and any exception is
     * swallowed. Otherwise a dialog that cannot be dismissed by back or an outside tap waits for
     * Delete or Cancel.
     */
    private void showDialogDelete(final int pos) {
        if (SettingHelper.isGalleryDeleteWithoutConfirm()) {
            try {
                deleteFile(list.get(pos), pos);
            } catch (Exception ignored) {
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.gallery_delete_image))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.gallery_delete), (dialog, id) -> deleteFile(list.get(pos), pos))
                    .setNegativeButton(getString(R.string.gallery_cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Returns true if the file was already gone or was a regular file that delete() removed. It
     * returns false for null, a directory or a failed delete. The list entry and adapter row are
     * removed whatever the result.
     */
    public boolean deleteFile(File file, int index) {
        boolean exist = false;
        if (file != null) {
            if (!file.exists()) {
                exist = true;
            } else {
                if (file.isFile()) {
                    exist = file.delete();
                }
            }
        }
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            // Reads list.get(index), so it must run before the entry is removed below. Scan errors
            // only show a toast and do not stop the removal.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(list.get(index).toURI()))));
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage() + " - ERROR_CODE_TBA181215", Toast.LENGTH_SHORT).show();
        }
        list.remove(index);
        // Only the removed row is notified, and update() shows the empty view once the last file
        // is gone.
        adapter.notifyItemRemoved(index);
        update(list.size() > 0);
        return exist;
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    public void onDelete(View view) {
        // Flips the adapter's delete mode and refreshes all rows so each one redraws in the new
        // mode.
        adapter.deleteMode = !adapter.deleteMode;
        adapter.notifyDataSetChanged();
    }
}

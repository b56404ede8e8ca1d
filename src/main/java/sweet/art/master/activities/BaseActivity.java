/*
 * Base screen that gives subclasses a toolbar whose up arrow acts as back, plus a storage
 * permission flow. A subclass sets its layout, calls init() to install the toolbar, then calls
 * checkAndRequestPermissions(). A true result means read and write storage are already granted and
 * it can go on at once. Otherwise the system dialog runs, and the answer comes back through
 * onRequestPermissionsResult, which calls the actionPermissionResult hook if the first requested
 * permission is now granted.
 */
package sweet.art.master.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import sweet.art.master.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    /**
     * Request code sent with the permission request, and the only code onRequestPermissionsResult
     * acts on.
     */
    int PERMISSION = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the layout is set, since the toolbar is looked up in it; setSupportActionBar
     * makes getSupportActionBar return that toolbar for the up-button settings.
     */
    protected void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up navigation was handled here.
        onBackPressed();
        return true;
    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it asks only for the
     * missing ones and returns false; for example, with read granted and write not, the request
     * holds just WRITE_EXTERNAL_STORAGE.
     */
    protected boolean checkAndRequestPermissions() {
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermission = new ArrayList<>();
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermission.toArray(new String[listPermission.size()]), PERMISSION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission of the request decides whether the hook runs. An interrupted
        // request delivers no permissions and does nothing.
        if (requestCode == PERMISSION && permissions.length > 0) {
            // Checks the live grant state of that permission instead of reading grantResults.
            if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                actionPermissionResult();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty by default; subclasses override it to run work that needs storage access.
     */
    protected void actionPermissionResult() {

    }

}

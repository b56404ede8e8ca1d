/*
 * Lists materials in a vertical RecyclerView, using the base class toolbar setup and storage
 * permission flow. The adapter receives the not-found view, and the storage hook runs once both
 * storage permissions are granted.
 */
package sweet.art.master.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import sweet.art.master.R;
import sweet.art.master.adapter.MaterialsAdapter;

public class MaterialsActivity extends BaseActivity {

    RecyclerView recyclerViewMaterials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        init();
        // Set after init(), which installs the toolbar as the action bar.
        toolbar.setTitle(getResources().getString(R.string.title_my_materials));
        recyclerViewMaterials = findViewById(R.id.recyclerViewMaterials);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMaterials.setLayoutManager(linearLayoutManager);
        MaterialsAdapter materialsAdapter = new MaterialsAdapter(this, findViewById(R.id.viewNotFound));
        recyclerViewMaterials.setAdapter(materialsAdapter);
        // If both permissions are already granted the hook runs at once. Otherwise the base class
        // calls it from the permission callback after a grant.
        if (checkAndRequestPermissions()) {
            actionPermissionResult();
        }
    }

    @Override
    protected void actionPermissionResult() {
        super.actionPermissionResult();
    }
}

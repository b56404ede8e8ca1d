/*
 * Shows saved image files in grid cells, each loaded by Picasso, fitted and center-cropped. The
 * three tappable parts of a cell share one click handler, which passes the tapped view, the cell's
 * adapter position and the view's id, so the listener tells photo, share and delete taps apart by
 * id. deleteMode is read only while binding, so after changing it the caller must rebind the cells
 * to show or hide the delete marks.
 */
package sweet.art.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sweet.art.master.R;

/**
 * Cells of the saved photos. Taps on the photo, its share bar or, in delete mode, its delete mark
 * go to the listener with the cell's position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    public boolean deleteMode = false;
    private final List<File> files;
    private final Context context;
    private final AdapterView.OnItemClickListener listener;

    public GalleryAdapter(List<File> files, Context context, AdapterView.OnItemClickListener listener) {
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.with(context).load(files.get(position)).fit().centerCrop().into(holder.ivPhoto);
        // Hidden marks use GONE, so they take no space outside delete mode.
        holder.viewDelete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        View viewDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            viewDelete = itemView.findViewById(R.id.viewDelete);
            // The parent argument is always null; getAdapterPosition can return NO_POSITION (-1)
            // while a cell is mid-update, and that value is passed on unchanged.
            View.OnClickListener onClick = v -> listener.onItemClick(null, v, getAdapterPosition(), v.getId());
            ivPhoto.setOnClickListener(onClick);
            itemView.findViewById(R.id.llShare).setOnClickListener(onClick);
            viewDelete.setOnClickListener(onClick);
        }
    }
}

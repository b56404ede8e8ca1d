/*
 * Gathers, once in the constructor, every pack folder that ResourceHelper finds in the resource
 * folder of four types: stickers, then patterns, frames and filters. packs and types are parallel
 * lists, with index i of each describing the same row, so every change must touch both at the same
 * index. A row shows the folder name, its type name and its size on disk. Its delete button
 * removes the folder and the row, then rechecks whether the not-found view should show.
 */
package sweet.art.master.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.objects.ResFilterObject;
import sweet.art.master.objects.ResFrameObject;
import sweet.art.master.objects.ResPatternObject;
import sweet.art.master.objects.ResStickerObject;

/**
 * One row per downloaded pack of every type, with a delete that removes its folder. The not-found
 * view shows while there is none.
 */
public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {
    private final Context context;
    private final View viewNotFound;
    private final ArrayList<File> packs = new ArrayList<>();
    private final ArrayList<String> types = new ArrayList<>();

    public MaterialsAdapter(Context context, View viewNotFound) {
        this.context = context;
        this.viewNotFound = viewNotFound;
        String[] typeNames = {ResStickerObject.getTypeNameStatic(), ResPatternObject.getTypeNameStatic(),
                ResFrameObject.getTypeNameStatic(), ResFilterObject.getTypeNameStatic()};
        for (String typeName : typeNames) {
            for (File pack : ResourceHelper.getResFiles(FileManagerHelper.getResourcePath(context, typeName).getPath())) {
                packs.add(pack);
                types.add(typeName);
            }
        }
        // Checked as soon as the lists are filled, so an empty result shows the not-found view
        // from the start.
        updateNotFound();
    }

    private void updateNotFound() {
        viewNotFound.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materials, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File pack = packs.get(position);
        // Underscores become spaces: a folder named Cute_Cats shows as Cute Cats.
        holder.tvName.setText(pack.getName().replace('_', ' '));
        holder.tvType.setText(types.get(position));
        // The byte count from getFileSize is shown in short units, such as 1.2 MB.
        holder.tvSize.setText(Formatter.formatShortFileSize(context, FileManagerHelper.getFileSize(pack)));
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvType = itemView.findViewById(R.id.tvType);
            tvSize = itemView.findViewById(R.id.tvSize);
            itemView.findViewById(R.id.tvDelete).setOnClickListener(v -> {
                // One position drives the folder delete, both list removals and the notify, so
                // they stay in step; removing from packs also hands that folder to
                // deleteRecursive.
                int position = getAdapterPosition();
                FileManagerHelper.deleteRecursive(packs.remove(position));
                types.remove(position);
                notifyItemRemoved(position);
                updateNotFound();
            });
        }
    }
}

package sweet.art.master.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import sweet.art.master.R;

/**
 * Each row shows one overlay folder from the app assets. A null entry stands for "no overlay" and
 * gets its own placeholder row. An absolute file path (a downloaded frame) is a row too.
 */
@SuppressLint("InflateParams")
public class OverlayTypeAdapter extends RecyclerView.Adapter<OverlayTypeAdapter.ViewHolder> {

    ArrayList<String> frameFiles;
    FrameShopObjectChangedListener frameShopObjectChangedListener;
    Context context;

    public OverlayTypeAdapter(Context context, ArrayList<String> overlaysName, FrameShopObjectChangedListener shopObjectChangedListener) {
        this.context = context;
        this.frameFiles = overlaysName;
        this.frameShopObjectChangedListener = shopObjectChangedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_shop, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return this.frameFiles.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView frameIcon;
        TextView frameName;
        View viewItemShopFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            viewItemShopFrame = itemView.findViewById(R.id.viewItemShopFrame);
            frameIcon = itemView.findViewById(R.id.frameIcon);
            frameName = itemView.findViewById(R.id.frameName);
        }

        public void render(final int index) {

            final String frameFile = frameFiles.get(index);
            // A downloaded frame (an absolute file path) is its own icon.
            String iconPath = frameFile != null && frameFile.startsWith("/") ? "file://" + frameFile : "file:///android_asset/" + frameFile + "/icon";
            // The icon path above is built even for a null entry, but it is only used in the
            // non-null branch.
            if (frameFile == null) {
                frameIcon.setImageResource(R.drawable.ic_none_photo);
                frameName.setText("Empty");
            } else {
                // The label is the last path part: "overlays/rain" shows as "rain", a downloaded
                // ".../Frames/gold/1.png" as "1.png".
                String frameNameShow = new File(frameFile).getName();
                Picasso.with(context).load(iconPath).into(frameIcon);
                frameName.setText(frameNameShow);
            }

            // The index and file are captured when the row is bound. A null entry still reports
            // its index, with a null file.
            viewItemShopFrame.setOnClickListener((v) -> frameShopObjectChangedListener.onIndexChanged(index, frameFile));
        }
    }

    public interface FrameShopObjectChangedListener {
        public void onIndexChanged(int newSelectedIndex, String frameFile);
    }
}

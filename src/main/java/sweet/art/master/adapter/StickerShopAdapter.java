/*
 * Lists sticker packs as cards in a RecyclerView, each showing the pack's cover and its display
 * name in a bundled font. Every card is sized to a 16:9 box of the screen width plus a 3dp margin.
 * A tap stores the sticker pack in the shared SingletonHelper slot and then opens
 * ResDialogActivity.
 */
package sweet.art.master.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.activities.ResDialogActivity;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResStickerObject;

@SuppressLint("InflateParams")
public class StickerShopAdapter extends RecyclerView.Adapter<StickerShopAdapter.ViewHolder> {

    ArrayList<ResStickerObject> resStickerObjects;
    Context context;
    int screenWidth;

    public StickerShopAdapter(Context context, ArrayList<ResStickerObject> objects) {
        this.context = context;
        this.resStickerObjects = objects;
        // The cast needs an Activity as the context; any other Context throws ClassCastException.
        // The width is read once, so cards keep the size computed at construction.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(this.resStickerObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return this.resStickerObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void render(final ResStickerObject sticker) {

            try {
                // The typeface is created again on each bind, and any load failure is ignored, so
                // the name falls back to the default font.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typeface);
            } catch (Exception ignored) {
            }

            name.setText(sticker.getDisplayName());
            Picasso.with(context).load(sticker.getCover()).into(icon);
            // For a 720 px screen, 720 * 9 / 16 = 405; if 3dp converts to 6 px the height is 411.
            container.getLayoutParams().height = (int) (screenWidth * 9f / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener((v) -> {
                // The selection is stored before startActivity, since the Intent carries no extras
                // and the dialog has nothing else to identify the pack.
                SingletonHelper.getInstance().selectedResObject = sticker;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}

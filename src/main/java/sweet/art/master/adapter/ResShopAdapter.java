/*
 * Binds a list of packs of one ResObject type to shop cards. Each bind sets the name in an asset
 * font, loads the cover with Picasso, and sizes the card from the screen width read once in the
 * constructor. A tap stores the pack in SingletonHelper's selectedResObject and then starts
 * ResDialogActivity.
 */
package sweet.art.master.adapter;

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
import sweet.art.master.objects.ResObject;

/**
 * A shop page's packs, each a card with its cover and name that opens the pack dialog.
 */
public class ResShopAdapter<T extends ResObject> extends RecyclerView.Adapter<ResShopAdapter<T>.ViewHolder> {

    ArrayList<T> resObjects;
    Context context;
    int screenWidth;

    public ResShopAdapter(Context context, ArrayList<T> objects) {
        this.context = context;
        this.resObjects = objects;
        // The context must be an Activity, since it is cast to one here; any other context fails
        // with ClassCastException.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(this.resObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return this.resObjects.size();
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

        public void render(final ResObject resObject) {
            try {
                // The font is loaded again on every bind; if loading throws, the name keeps its
                // default typeface.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typeface);
            } catch (Exception ignored) {
            }

            name.setText(resObject.getDisplayName());
            Picasso.with(context).load(resObject.getCover()).into(icon);
            // A 16:9 box of the screen width plus 3 dp: on a 1080 px wide screen, 1080 × 9 / 16 =
            // 607.5, and adding the pixel value for 3 dp and casting to int drops any fraction.
            container.getLayoutParams().height = (int) (screenWidth * 9f / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener((v) -> {
                SingletonHelper.getInstance().selectedResObject = resObject;
                // The intent carries no extras; the pack travels only through the singleton field
                // set just before.
                context.startActivity(new Intent(context, ResDialogActivity.class));
            });
        }
    }
}

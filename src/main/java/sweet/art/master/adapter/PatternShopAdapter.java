/*
 * Lists pattern packs as cards in a RecyclerView, each showing the pack's cover and its display
 * name in a bundled font. Every card is sized to a 16:9 box of the screen width plus a 3dp margin.
 * A tap stores the pattern in the shared SingletonHelper slot and then opens ResDialogActivity, so
 * the slot is already set when that activity starts.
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
import sweet.art.master.objects.ResPatternObject;

@SuppressLint("InflateParams")
public class PatternShopAdapter extends RecyclerView.Adapter<PatternShopAdapter.ViewHolder> {

    ArrayList<ResPatternObject> resPatternObjects;
    Context context;
    int screenWidth;

    public PatternShopAdapter(Context context, ArrayList<ResPatternObject> objects) {
        this.context = context;
        this.resPatternObjects = objects;
        // The cast needs an Activity as the context; any other Context throws ClassCastException.
        // The width is read once here, so a later rotation does not resize the cards.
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
        holder.render(this.resPatternObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return this.resPatternObjects.size();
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

        public void render(final ResPatternObject pattern) {

            try {
                // The font is loaded again on every bind, and a missing font file is swallowed, so
                // the name keeps the default typeface.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typeface);
            } catch (Exception ignored) {
            }

            name.setText(pattern.getDisplayName());
            Picasso.with(context).load(pattern.getCover()).into(icon);
            // On a 1080 px wide screen, 1080 * 9 / 16 = 607.5; if 3dp converts to 9 px the sum is
            // 616.5, which the int cast truncates to 616.
            container.getLayoutParams().height = (int) (screenWidth * 9f / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener((v) -> {
                // The selection must be written before startActivity, because the dialog is given
                // nothing else in the Intent.
                SingletonHelper.getInstance().selectedResObject = pattern;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}

/*
 * Renders one promotion card from a PromotionObject set before the view is built: a photo, a title
 * in a bundled font, a subtitle and an ad badge. Tapping the photo dispatches on the key. A key
 * containing http opens as a URL. Otherwise the key is matched by id against the filter or sticker
 * resources in the shared online config, and a match is stored in SingletonHelper before
 * ResDialogActivity starts. With no promotionObject the layout is returned unfilled and has no
 * click action.
 */
package sweet.art.master.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.activities.ResDialogActivity;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.PromotionObject;
import sweet.art.master.objects.ResFilterObject;
import sweet.art.master.objects.ResStickerObject;

public class PromotionFragment extends Fragment {
    public PromotionObject promotionObject;
    public int pos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion, container, false);
        ImageView ivPhoto = rootView.findViewById(R.id.ivPhoto);
        TextView tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        View viewAdWatermark = rootView.findViewById(R.id.viewAdWatermark);
        if (promotionObject != null) {
            Picasso.with(getContext()).load(promotionObject.getPhoto()).into(ivPhoto);
            tvTitle.setText(promotionObject.getTitle());
            try {
                // If the font fails to load, the exception is caught and the title keeps its
                // default typeface.
                tvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/aqua.ttf"));
            } catch (Exception ex) {

            }
            tvSubTitle.setText(promotionObject.getSubTitle());
            // The comparison ignores case, so Sponsored and SPONSORED also turn the subtitle red.
            // Any other subtitle keeps the layout's color.
            if (promotionObject.getSubTitle().toLowerCase().equals("sponsored")) {
                tvSubTitle.setTextColor(getResources().getColor(R.color.adRedColor));
            }
            // The badge needs both the config flag and a key containing http in any case. Filter
            // and sticker keys without http never show it.
            if (SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel() && promotionObject.getKey().toLowerCase().contains("http"))
                viewAdWatermark.setVisibility(View.VISIBLE);
            else
                viewAdWatermark.setVisibility(View.GONE);
            ivPhoto.setOnClickListener(view -> {
                // The checks run in order, in any case: "http", then "f", then "s". A key containing
                // both f and s is looked up only among filters. A key that matches no id opens nothing.
                if (promotionObject.getKey().toLowerCase().contains("http")) {
                    // The key is passed in its original case, not lowercased.
                    AppStoreHelper.openUrl(getContext(), promotionObject.getKey());
                } else if (promotionObject.getKey().toLowerCase().contains("f")) {
                    ArrayList<ResFilterObject> arrayList = SingletonHelper.getInstance().getOnlineConfig().getResFilterObjects();
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Ids are compared to the key exactly, including case, although the branch
                        // was chosen case-insensitively. For example, key F1 takes the filter
                        // branch but matches only an id F1.
                        if (arrayList.get(i).getId().equals(promotionObject.getKey())) {
                            SingletonHelper.getInstance().selectedResObject = arrayList.get(i);
                            startActivity(new Intent(getActivity(), ResDialogActivity.class));
                            // Returning at the first match means only one dialog opens, even if
                            // ids repeat.
                            return;
                        }
                    }
                } else if (promotionObject.getKey().toLowerCase().contains("s")) {
                    ArrayList<ResStickerObject> arrayList = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects();
                    for (int i = 0; i < arrayList.size(); i++) {
                        // The same exact, case-sensitive comparison as for filters. A sticker key
                        // reaches this branch only if it contains no f.
                        if (arrayList.get(i).getId().equals(promotionObject.getKey())) {
                            SingletonHelper.getInstance().selectedResObject = arrayList.get(i);
                            startActivity(new Intent(getActivity(), ResDialogActivity.class));
                            return;
                        }
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

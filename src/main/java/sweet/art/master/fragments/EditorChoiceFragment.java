/*
 * Shows one tile whose image, caption and click action come from whichever source the creator set
 * before the view was built. A CollectionObject comes first, then a ResFilterObject, and otherwise
 * the shared demo sticker list at index pos. Collection tiles open a link or an app entry and show
 * an ad badge when the online config asks for one. Filter tiles put the filter in SingletonHelper
 * and start ResDialogActivity. Demo tiles have an empty caption and no click action.
 */
package sweet.art.master.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import sweet.art.master.R;
import sweet.art.master.activities.ResDialogActivity;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.CollectionObject;
import sweet.art.master.objects.ResFilterObject;

public class EditorChoiceFragment extends Fragment {
    public CollectionObject collectionObject;
    public int pos;
    public ResFilterObject resFilterObject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editor_choice, container, false);
        View rlRootView = rootView.findViewById(R.id.rootView);
        ImageView ivStickerDemo = rootView.findViewById(R.id.ivStickerDemo);
        ImageView ivForeground = rootView.findViewById(R.id.ivForeground);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        View viewAdWatermark = rootView.findViewById(R.id.viewAdWatermark);
        // The width is half the screen width, for example 540 pixels on a screen 1080 pixels wide.
        // The height is then read from rootView's layout params.
        rlRootView.getLayoutParams().width = AndroidHelper.getScreenWidth(getActivity()) / 2;
        rlRootView.getLayoutParams().height = rootView.getLayoutParams().width;
        if (collectionObject != null) {
            Picasso.with(getContext()).load(collectionObject.getPhotoUrl()).into(ivStickerDemo);
            tvContent.setText(collectionObject.getText());
            // The badge is shown or hidden only for collection tiles, following the online config
            // flag each time the view is created.
            if (SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel())
                viewAdWatermark.setVisibility(View.VISIBLE);
            else
                viewAdWatermark.setVisibility(View.GONE);
            ivForeground.setOnClickListener(view -> {
                // A link value containing a slash is opened with openUrl, and any other value is
                // passed to openApp. The value is read at click time, not when the view is built.
                if (collectionObject.getLinkUrl().contains("/"))
                    AppStoreHelper.openUrl(getContext(), collectionObject.getLinkUrl());
                else
                    AppStoreHelper.openApp(getContext(), collectionObject.getLinkUrl());
            });
        } else if (resFilterObject != null) {
            Picasso.with(getContext()).load(resFilterObject.getCover()).into(ivStickerDemo);
            tvContent.setText(resFilterObject.getDisplayName());
            ivForeground.setOnClickListener(view -> {
                // The selection is handed to the activity through the shared singleton rather than
                // the Intent, so it must be set before startActivity.
                SingletonHelper.getInstance().selectedResObject = resFilterObject;
                startActivity(new Intent(getActivity(), ResDialogActivity.class));
            });
        } else {
            try {
                // pos indexes the shared demo list. An out-of-range pos throws, the exception is
                // caught, and the tile keeps no image and an unchanged caption.
                Picasso.with(getContext()).load(SingletonHelper.getInstance().listStickerDemo.get(pos)).into(ivStickerDemo);
                tvContent.setText("");
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

package sweet.art.master.fragments;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import sweet.art.master.R;
import sweet.art.master.helpers.AndroidHelper;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.objects.CollectionObject;
import sweet.art.master.objects.ResFilterObject;

/**
 * Square-ish tile filled from one of three sources, checked in order: a collection link, a filter
 * resource, or the demo sticker at pos. The fields must be set before the view is created.
 */
public class EditorChoiceFragment extends Fragment {
    public CollectionObject collectionObject;
    public int pos;
    public ResFilterObject resFilterObject;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_editor_choice, container, false);
        android.view.View rlRootView = rootView.findViewById(R.id.rootView);
        android.widget.ImageView ivStickerDemo = (android.widget.ImageView)rootView.findViewById(R.id.ivStickerDemo);
        android.widget.ImageView ivForeground = (android.widget.ImageView)rootView.findViewById(R.id.ivForeground);
        android.widget.TextView tvContent = (android.widget.TextView)rootView.findViewById(R.id.tvContent);
        android.view.View viewAdWatermark = rootView.findViewById(R.id.viewAdWatermark);
        // Width is half the screen width, e.g. a 1080 px screen gives 540 px.
        rlRootView.getLayoutParams().width = AndroidHelper.getScreenWith(getActivity()) / 2;
        rlRootView.getLayoutParams().height = rootView.getLayoutParams().width;
        if (collectionObject != null) {
            com.squareup.picasso.Picasso.with(getContext()).load(collectionObject.getPhotoUrl()).into(ivStickerDemo);
            tvContent.setText(collectionObject.getText());
            if (sweet.art.master.helpers.SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel())
                viewAdWatermark.setVisibility(android.view.View.VISIBLE);
            else
                viewAdWatermark.setVisibility(android.view.View.GONE);
            ivForeground.setOnClickListener(view -> {
                // A link containing "/" is opened as a URL; anything else is passed to openApp
                // unchanged.
                if (collectionObject.getLinkUrl().contains("/"))
                    AppStoreHelper.openUrl(getContext(), collectionObject.getLinkUrl());
                else
                    AppStoreHelper.openApp(getContext(), collectionObject.getLinkUrl());
            });
        } else if (resFilterObject != null) {
            com.squareup.picasso.Picasso.with(getContext()).load(resFilterObject.getCover()).into(ivStickerDemo);
            tvContent.setText(resFilterObject.getDisplayName());
            ivForeground.setOnClickListener(view -> {
                // The filter reaches ResDialogActivity through the shared singleton, not the
                // Intent, so it must be stored before startActivity.
                sweet.art.master.helpers.SingletonHelper.getInstance().selectedResObject = resFilterObject;
                startActivity(new android.content.Intent(getActivity(), sweet.art.master.activities.ResDialogActivity.class));
            });
        } else {
            // Any failure, such as pos outside listStickerDemo, leaves the tile without an image
            // instead of crashing.
            try {
                com.squareup.picasso.Picasso.with(getContext()).load(sweet.art.master.helpers.SingletonHelper.getInstance().listStickerDemo.get(pos)).into(ivStickerDemo);
                tvContent.setText("");
            } catch (Exception ex) {
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

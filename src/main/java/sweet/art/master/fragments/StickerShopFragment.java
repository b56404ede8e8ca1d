/*
 * Shows the sticker packs from the app's online configuration as a vertical list, each row bound
 * by StickerShopAdapter. newInstance creates the fragment with an empty argument bundle, and
 * onCreateView wires the list on every view creation.
 */
package sweet.art.master.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.adapter.StickerShopAdapter;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResStickerObject;

public class StickerShopFragment extends Fragment {
    private RecyclerView recyclerViewStickerShop;

    public static StickerShopFragment newInstance() {

        Bundle args = new Bundle();

        StickerShopFragment fragment = new StickerShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sticker_shop, container, false);

        recyclerViewStickerShop = view.findViewById(R.id.recyclerViewStickerShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewStickerShop.setLayoutManager(linearLayoutManager);

        // Reads the pack list from the shared online config held by SingletonHelper, so that
        // config must be loaded before this view is created.
        ArrayList<ResStickerObject> resStickerObjects = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects();
        StickerShopAdapter stickerShopAdapter = new StickerShopAdapter(getContext(), resStickerObjects);
        // The adapter receives the config's list object directly, not a filtered view of it.
        recyclerViewStickerShop.setAdapter(stickerShopAdapter);

        return view;
    }

}

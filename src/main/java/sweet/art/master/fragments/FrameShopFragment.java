/*
 * Lists the frame packs from the shared online config in a vertical RecyclerView, with
 * FrameShopAdapter building one row per ResFrameObject. newInstance attaches an empty argument
 * Bundle. The list is read from the config each time the view is created, so later config changes
 * show only after the view is rebuilt.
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
import sweet.art.master.adapter.FrameShopAdapter;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResFrameObject;

public class FrameShopFragment extends Fragment {
    private RecyclerView recyclerViewFrameShop;

    public FrameShopFragment() {
    }

    public static FrameShopFragment newInstance() {
        FrameShopFragment fragment = new FrameShopFragment();
        // An empty Bundle, so getArguments returns non-null without carrying values.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_shop, container, false);
        recyclerViewFrameShop = view.findViewById(R.id.recyclerViewFrameShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFrameShop.setLayoutManager(linearLayoutManager);
        // Read from the config singleton on every onCreateView and passed to the adapter.
        ArrayList<ResFrameObject> list = SingletonHelper.getInstance().getOnlineConfig().getResFrameObjects();
        FrameShopAdapter frameShopAdapter = new FrameShopAdapter(getContext(), list);
        recyclerViewFrameShop.setAdapter(frameShopAdapter);
        return view;
    }
}

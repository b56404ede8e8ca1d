/*
 * Lists the filter packs from the shared online config in a vertical RecyclerView, with
 * FilterShopAdapter building one row per ResFilterObject. newInstance attaches an empty argument
 * Bundle. The list is read from the config each time the view is created, so changes made to the
 * config later show only after the view is rebuilt.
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
import sweet.art.master.adapter.FilterShopAdapter;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResFilterObject;

public class FilterShopFragment extends Fragment {
    private RecyclerView recyclerViewFilterShop;

    public FilterShopFragment() {
    }

    public static FilterShopFragment newInstance() {
        FilterShopFragment fragment = new FilterShopFragment();
        // An empty Bundle, so getArguments is non-null but carries no values.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_shop, container, false);
        recyclerViewFilterShop = view.findViewById(R.id.recyclerViewFilterShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFilterShop.setLayoutManager(linearLayoutManager);
        // Read from the config singleton on every onCreateView and passed to the adapter.
        ArrayList<ResFilterObject> list = SingletonHelper.getInstance().getOnlineConfig().getResFilterObjects();
        FilterShopAdapter filterShopAdapter = new FilterShopAdapter(getContext(), list);
        recyclerViewFilterShop.setAdapter(filterShopAdapter);
        return view;
    }
}

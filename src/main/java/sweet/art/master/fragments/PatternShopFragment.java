/*
 * Lists the pattern packs from the shared online config in a vertical RecyclerView, with
 * PatternShopAdapter building one row per ResPatternObject. newInstance attaches an empty argument
 * Bundle. The list is read from the config each time the view is created, so config changes made
 * later show only once the view is rebuilt.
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
import sweet.art.master.adapter.PatternShopAdapter;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResPatternObject;

public class PatternShopFragment extends Fragment {
    private RecyclerView recyclerViewPatternShop;

    public PatternShopFragment() {
    }

    public static PatternShopFragment newInstance() {
        PatternShopFragment fragment = new PatternShopFragment();
        // An empty Bundle, so getArguments is non-null but holds nothing.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_shop, container, false);
        recyclerViewPatternShop = view.findViewById(R.id.recyclerViewPatternShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewPatternShop.setLayoutManager(linearLayoutManager);
        // Read from the config singleton on every onCreateView and passed to the adapter.
        ArrayList<ResPatternObject> list = SingletonHelper.getInstance().getOnlineConfig().getResPatternObjects();
        PatternShopAdapter patternShopAdapter = new PatternShopAdapter(getContext(), list);
        recyclerViewPatternShop.setAdapter(patternShopAdapter);
        return view;
    }
}

/*
 * Fixes the shop adapter to filter packs and adds nothing; cards, sizing and taps all come from
 * ResShopAdapter.
 */
package sweet.art.master.adapter;

import android.content.Context;

import java.util.ArrayList;

import sweet.art.master.objects.ResFilterObject;

public class FilterShopAdapter extends ResShopAdapter<ResFilterObject> {
    public FilterShopAdapter(Context context, ArrayList<ResFilterObject> objects) {
        super(context, objects);
    }
}

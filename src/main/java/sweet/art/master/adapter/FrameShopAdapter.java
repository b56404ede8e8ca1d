/*
 * Fixes the shop adapter to frame packs, with no behaviour of its own beyond ResShopAdapter.
 */
package sweet.art.master.adapter;

import android.content.Context;

import java.util.ArrayList;

import sweet.art.master.objects.ResFrameObject;

public class FrameShopAdapter extends ResShopAdapter<ResFrameObject> {
    public FrameShopAdapter(Context context, ArrayList<ResFrameObject> objects) {
        super(context, objects);
    }
}

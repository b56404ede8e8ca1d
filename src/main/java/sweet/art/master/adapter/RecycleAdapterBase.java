/*
 * Base adapter with empty defaults: zero items, no binding, and a null view holder. Subclasses
 * override what they use, and setSelectedPositionVoid does nothing here.
 */
package sweet.art.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class RecycleAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void setSelectedPositionVoid() {
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}

package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Exposes the id'd views of activity_gallery: the grid of photos and the view shown when it is empty.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RecyclerView rv;

    protected ActivityGalleryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlEmpty,
            RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlEmpty = rlEmpty;
        this.rv = rv;
    }
}

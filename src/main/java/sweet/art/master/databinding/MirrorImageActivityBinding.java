/*
 * Declares the typed view fields of the mirror screen's binding. A subclass finds the frame and
 * the two image views in the inflated layout and passes them to the constructor, which stores them
 * once so callers reach them without searching the view tree.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binding of mirror_image_activity: the composed view and its two overlapping image views.
 */
public abstract class MirrorImageActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flMirror;
    @NonNull
    public final ImageView ivMirror1;
    @NonNull
    public final ImageView ivMirror2;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the three views must already have
     * been found in _root.
     */
    protected MirrorImageActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flMirror,
            ImageView ivMirror1,
            ImageView ivMirror2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMirror = flMirror;
        this.ivMirror1 = ivMirror1;
        this.ivMirror2 = ivMirror2;
    }
}

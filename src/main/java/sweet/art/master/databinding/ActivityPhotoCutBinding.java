/*
 * Declares the photo-cut screen's binding type, with one public final field per view with an id in
 * activity_photo_cut, each filled once by the constructor. Callers get an instance from the static
 * inflate or bind methods, which hand the layout id to DataBindingUtil and cast the result. The
 * concrete subclass supplies the views, so code holding this type reaches views through the fields
 * instead of looking them up.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import sweet.art.master.R;
import sweet.art.master.widget.MergerImageView;

/**
 * Abstract because the views are looked up and passed in by a subclass constructor.
 */
public abstract class ActivityPhotoCutBinding extends ViewDataBinding {
    @NonNull
    public final Button btCropPhoto;
    @NonNull
    public final Button btMoreCut;
    @NonNull
    public final Button btReset;
    @NonNull
    public final Button btReset2;
    @NonNull
    public final TextView buttonApply;
    @NonNull
    public final ImageView buttonCancel;
    @NonNull
    public final CheckBox checkBoxNoneCrop;
    @NonNull
    public final RelativeLayout collageHeader;
    @NonNull
    public final SeekBar discreteSeekBarAlpha;
    /**
     * Typed as the app's own MergerImageView, so the view mapped to this field must be that class
     * or the subclass's cast fails.
     */
    @NonNull
    public final MergerImageView ivImageModifier;
    @NonNull
    public final LinearLayout llAds;
    @NonNull
    public final LinearLayout llRootCrop;
    @NonNull
    public final LinearLayout llSubToolCrop;
    @NonNull
    public final LinearLayout llSubToolCropEdit;
    @NonNull
    public final RelativeLayout rlMainScreen;
    @NonNull
    public final LinearLayout rlToolbox;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LinearLayout topTip;
    @NonNull
    public final RelativeLayout viewBottom;
    @NonNull
    public final RelativeLayout viewHeaderDone;
    @NonNull
    public final RelativeLayout viewLoading;

    /**
     * Argument order must match the subclass's call exactly, since several parameters share a type
     * (four Buttons, many LinearLayouts) and a swap would compile but bind the wrong view.
     */
    protected ActivityPhotoCutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            Button btCropPhoto, Button btMoreCut, Button btReset, Button btReset2,
            TextView buttonApply, ImageView buttonCancel, CheckBox checkBoxNoneCrop,
            RelativeLayout collageHeader, SeekBar discreteSeekBarAlpha,
            MergerImageView ivImageModifier, LinearLayout llAds, LinearLayout llRootCrop,
            LinearLayout llSubToolCrop, LinearLayout llSubToolCropEdit,
            RelativeLayout rlMainScreen, LinearLayout rlToolbox, TextView textView2,
            LinearLayout topTip, RelativeLayout viewBottom, RelativeLayout viewHeaderDone,
            RelativeLayout viewLoading) {
        // _localFieldCount sets how many observable fields the parent can track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btCropPhoto = btCropPhoto;
        this.btMoreCut = btMoreCut;
        this.btReset = btReset;
        this.btReset2 = btReset2;
        this.buttonApply = buttonApply;
        this.buttonCancel = buttonCancel;
        this.checkBoxNoneCrop = checkBoxNoneCrop;
        this.collageHeader = collageHeader;
        this.discreteSeekBarAlpha = discreteSeekBarAlpha;
        this.ivImageModifier = ivImageModifier;
        this.llAds = llAds;
        this.llRootCrop = llRootCrop;
        this.llSubToolCrop = llSubToolCrop;
        this.llSubToolCropEdit = llSubToolCropEdit;
        this.rlMainScreen = rlMainScreen;
        this.rlToolbox = rlToolbox;
        this.textView2 = textView2;
        this.topTip = topTip;
        this.viewBottom = viewBottom;
        this.viewHeaderDone = viewHeaderDone;
        this.viewLoading = viewLoading;
    }

    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil builds this type for activity_photo_cut;
        // attachToRoot decides whether the inflated tree is added to root.
        return (ActivityPhotoCutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photo_cut, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root is detached and gets no
        // layout params from a parent.
        return (ActivityPhotoCutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photo_cut, null, false, bindingComponent);
    }

    public static ActivityPhotoCutBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPhotoCutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Expects view to be the root of an already inflated activity_photo_cut layout.
        return (ActivityPhotoCutBinding)bind(bindingComponent, view, R.layout.activity_photo_cut);
    }
}

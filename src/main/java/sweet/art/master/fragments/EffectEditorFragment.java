/*
 * Hosts an EffectFragment child under the tag MY_FRAGMENT, shows its previews in its own
 * ImageView, and passes the final bitmap and parameters to a FullBitmapReady listener. The caller
 * supplies a source bitmap and sets the listener. It may also supply a photo index, whose filter
 * parameter list is kept in a nine-slot per-photo list. Apply, cancel and back presses are routed
 * to the child. The child's preview callback updates currentBitmap, which decides on apply whether
 * the listener gets a result or a cancel. Filter mode changes the title and, on cancel, puts the
 * photo's parameter snapshot back.
 */
package sweet.art.master.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.objects.FilterParamObject;
import sweet.art.master.utils.Parameter;

public class EffectEditorFragment extends Fragment {
    public boolean filterMode;
    Context context;

    EffectFragment effectFragment;
    Activity activity;
    /**
     * Receives the result or the cancel. It must be set before any apply or cancel, because those
     * call it without a null check.
     */
    FullBitmapReady bitmapReadyListener;
    Bitmap sourceBitmap;
    /**
     * The last preview the child reported, and null until the first one arrives.
     */
    Bitmap currentBitmap;
    ImageView imageView;
    int transparent;
    /**
     * One filter parameter list per photo index. There are nine slots that start null, and each is
     * created on first use, so an index of 9 or more throws.
     */
    ArrayList<ArrayList<FilterParamObject>> listsFilterParamByPhoto;
    /**
     * A snapshot of the current photo's list, taken before the list is handed to the child. Cancel
     * puts it back in filter mode.
     */
    ArrayList<FilterParamObject> clone;
    private static final String TAG = EffectEditorFragment.class.getName();
    private int index;

    public interface FullBitmapReady {
        void onBitmapReady(Bitmap bitmap, Parameter parameter);

        void onCancel();
    }

    public EffectEditorFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_effect_editor, container, false);

        //Set up user interaction for custom button
        rootView.findViewById(R.id.button_apply_filter).setOnClickListener(
                v -> onApply()
        );
        imageView = rootView.findViewById(R.id.imageView1);
        Log.e(TAG, "imageView is null " + (imageView == null));
        // The child must exist before the next lines mark it as hosted here and give it a
        // reference back to this fragment.
        addFragment();
        try {
            effectFragment.isFromEffectEditor = true;
            effectFragment.effectEditorFragment = this;
        } catch (Exception ex) {

        }
        listsFilterParamByPhoto = new ArrayList<>();
        // Nine null slots, so get and set work for indices 0 to 8 without growing the list.
        for (int i = 0; i < 9; i++) {
            listsFilterParamByPhoto.add(null);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getActivity();
        this.activity = this.getActivity();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows a bitmap passed in before the view existed, since setBitmapWithParameter updates
        // imageView only once it is non-null.
        imageView.setImageBitmap(sourceBitmap);
    }

    /**
     * Must run after onCreateView, because it reads listsFilterParamByPhoto and effectFragment
     * without null checks. The index is kept for a later cancel.
     */
    public void setBitmapWithParameter(Bitmap bitmap, Parameter parameter, int index) {
        this.index = index;
        ArrayList<FilterParamObject> arrayList = listsFilterParamByPhoto.get(index);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // The snapshot is taken before the live list is given to the child, so a filter-mode
        // cancel can restore the slot.
        clone = FilterParamObject.cloneList(arrayList);
        listsFilterParamByPhoto.set(index, arrayList);
        effectFragment.listFilterParam = arrayList;
        setBitmapWithParameter(bitmap, parameter);
    }

    public void setBitmapWithParameter(Bitmap bitmap, Parameter parameter) {
        sourceBitmap = bitmap;

        if (imageView != null) {
            imageView.setImageBitmap(sourceBitmap);
        }
        if (effectFragment != null) {
            // When the parameter id equals the child's global parameter id, the bitmap is swapped
            // without resetting blur. A null parameter, no global parameter or a different id
            // takes the reset path. For example, ids 3 and 3 keep the blur state, while 4 against
            // 3 resets it.
            if (parameter != null && effectFragment.parameterGlobal != null &&
                    parameter.getId() == effectFragment.parameterGlobal.id) {
                effectFragment.setBitmap(sourceBitmap);
            } else {
                effectFragment.setBitmapAndResetBlur(sourceBitmap);
            }
            if (parameter != null) {
                effectFragment.setParameters(parameter);
            }
        }
    }


    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        effectFragment.setFilterMode(filterMode);
        // getView is non-null only while the view exists, so this must be called between
        // onCreateView and onDestroyView.
        TextView textView2 = getView().findViewById(R.id.textView2);
        if (filterMode) {
            textView2.setText("Filter Editor");
        } else {
            textView2.setText("Effect Photo");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    void addFragment() {
        if (effectFragment == null) {
            // Reuses a child the child manager already holds under this tag before creating a new
            // one.
            effectFragment = (EffectFragment) getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
            if (effectFragment == null) {
                effectFragment = new EffectFragment();
                Log.e(TAG, "EffectFragment == null");
                // The child receives this fragment's own arguments.
                effectFragment.setArguments(getArguments());
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, effectFragment, "MY_FRAGMENT").commit();
            }
            // show is committed for a reused child as well, so a child that was hidden becomes
            // visible again.
            getChildFragmentManager().beginTransaction().show(effectFragment).commit();
            effectFragment.setBitmapReadyListener(
                    bitmap -> {
                        imageView.setImageBitmap(bitmap);
                        currentBitmap = bitmap;
                    }
            );
        }
    }

    public void setFullBitmapReadyListener(FullBitmapReady bitmapReadyListener) {
        this.bitmapReadyListener = bitmapReadyListener;
    }

    private void onApply() {
        try {
            // The child's OK handling runs before currentBitmap is read, and any exception from it
            // is ignored.
            effectFragment.myClickHandler(R.id.buttonOk);
        } catch (Exception ex) {

        }
        // If no preview ever arrived, the listener gets a cancel. Otherwise it gets the last
        // preview with its parameters.
        if (currentBitmap == null) {
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            // Built from the child's global parameter before the reset below.
            Parameter parameter = new Parameter(effectFragment.parameterGlobal);
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onBitmapReady(currentBitmap, parameter);
        }
    }

    public void myClickHandler(View view) {
        if (view.getId() == R.id.button_apply_filter) {
            onApply();
        } else if (view.getId() == R.id.button_cancel_filter) {
            // Only filter mode restores the snapshot into the current photo's slot.
            if (filterMode) {
                listsFilterParamByPhoto.set(index, clone);
            }
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            // Any other button id is forwarded to the child's handler.
            effectFragment.myClickHandler(view.getId());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager field by reflection after detach. If
            // the support library has no such field, detach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public void onBackPressed() {
        try {
            // In filter mode, a child reporting isOutFilter triggers this fragment's cancel
            // button, and otherwise the child's buttonBackOK is clicked. Effect mode works the
            // same way with isOut and the child's OK handler. Any exception, for example from a
            // missing view, is ignored.
            if (filterMode) {
                if (effectFragment.isOutFilter) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.getView().findViewById(R.id.buttonBackOK).performClick();
                }
            } else {
                if (effectFragment.isOut) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.myClickHandler(R.id.buttonOk);
                }
            }
        } catch (Exception ex) {

        }
    }

    public void updateFilterType() {
        effectFragment.updateFilterType();
    }

}

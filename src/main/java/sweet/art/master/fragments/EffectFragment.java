package sweet.art.master.fragments;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import sweet.art.master.objects.FilterParamObject;
import sweet.art.master.utils.Parameter;

/**
 * The tools of the effect editor.
 */
public class EffectFragment extends Fragment {
    public boolean isFromEffectEditor;
    public EffectEditorFragment effectEditorFragment;
    public ArrayList<FilterParamObject> listFilterParam;
    public Parameter parameterGlobal = new Parameter();
    public boolean isOut = true;
    public boolean isOutFilter = true;
    private BitmapReady bitmapReadyListener;

    public interface BitmapReady {
        void onBitmapReady(Bitmap bitmap);
    }

    public void setBitmapReadyListener(BitmapReady listener) {
        bitmapReadyListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setBitmapAndResetBlur(Bitmap bitmap) {
    }

    public void setParameters(Parameter parameter) {
    }

    public void setFilterMode(boolean filterMode) {
    }

    public void myClickHandler(int id) {
    }

    public void resetParametersWithoutChange() {
    }

    public void updateFilterType() {
    }
}

/*
 * Holds activity_text's text field and font spinner as final fields; a subclass finds the views
 * and passes them once to the protected constructor.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Exposes the id'd views of activity_text: the text field and the font spinner.
 */
public abstract class ActivityTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText etText;
    @NonNull
    public final Spinner spFont;

    /**
     * etText comes before spFont, in alphabetical order, and the subclass passes them that way.
     */
    protected ActivityTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            EditText etText,
            Spinner spFont) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.spFont = spFont;
    }
}

package sweet.art.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The photo of the cut screen.
 */
public class MergerImageView extends AppCompatImageView {
    public MergerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package sweet.art.master.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A coloured button of the pack dialog whose title tells what a tap does.
 */
public class ButtonColorView extends AppCompatTextView {
    public ButtonColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }
}

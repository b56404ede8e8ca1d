package sweet.art.master.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The photo of the cut screen. The user draws a closed line round the part to keep; the kept part
 * is drawn normally and the part cut away faintly, at the guide alpha, over it.
 */
public class MergerImageView extends AppCompatImageView {
    private Bitmap source;
    /** The photo with what was cut away made transparent; its alpha is the mask of what is kept. */
    private Bitmap kept;
    /** The line being drawn, in bitmap coordinates. */
    private final Path path = new Path();
    private final Path shownPath = new Path();
    private final Paint guidePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MergerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Shows the photo with all of it kept.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
        reset();
    }

    /**
     * Keeps all of the photo again and drops the line being drawn.
     */
    public void reset() {
        kept = source.copy(Bitmap.Config.ARGB_8888, true);
        path.reset();
        invalidate();
    }

    /**
     * Cuts away what lies outside the drawn line, on top of the earlier cuts. Without a line
     * nothing changes.
     */
    public void keepDrawnPart() {
        if (path.isEmpty()) {
            return;
        }
        // The inverse fill covers everything outside the line, which CLEAR makes transparent.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        new Canvas(kept).drawPath(path, clearPaint);
        path.setFillType(Path.FillType.WINDING);
        path.reset();
        invalidate();
    }

    /**
     * How strongly the part cut away still shows, 0 (not at all) to 255.
     */
    public void setGuideAlpha(int alpha) {
        guidePaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * A copy of the photo with what was cut away fully transparent.
     */
    public Bitmap getResultBitmap() {
        return kept.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(point[0], point[1]);
                path.close();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        canvas.drawBitmap(source, 0, 0, guidePaint);
        canvas.drawBitmap(kept, 0, 0, null);
        canvas.restore();
        // The line is mapped to the view so its width doesn't scale with the photo.
        path.transform(getImageMatrix(), shownPath);
        shownPath.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawPath(shownPath, linePaint);
    }
}

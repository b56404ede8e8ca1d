/* Stand-in for the InkPageIndicator library's view: a row of dots, one per pager page, with the current page's dot filled stronger. */
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class InkPageIndicator extends View {
    private static final int SELECTED_COLOUR = 0xFFFFFFFF;
    private static final int UNSELECTED_COLOUR = 0x8A9E9E9E;

    private final float dotRadius;
    private final float gap;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private PagerAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The library animates the change of page with its ink-like joining effect, while this
            // stub only redraws, so the filled dot jumps straight to the new page.
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, which reads dot size, gap and colours from XML attributes, this stub
        // ignores them and always uses a 4dp radius, an 8dp gap and fixed colours.
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        gap = 8 * density;
        selectedPaint.setColor(SELECTED_COLOUR);
        unselectedPaint.setColor(UNSELECTED_COLOUR);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            pager.addOnAdapterChangeListener(adapterChangeListener);
        }
        watchAdapter(pager == null ? null : pager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        refresh();
    }

    private void refresh() {
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float dotsWidth(int count) {
        return count == 0 ? 0 : count * 2 * dotRadius + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(dotsWidth(getPageCount())) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(4 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (contentWidth - dotsWidth(count)) / 2 + dotRadius;
        float y = getPaddingTop() + contentHeight / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, dotRadius, i == selected ? selectedPaint : unselectedPaint);
            x += 2 * dotRadius + gap;
        }
    }
}

/*
 * Spreads a fixed spacing over each grid cell's offsets so that all the gaps come out equal. The
 * Builder's two values are copied into final fields when build runs and cannot change afterwards.
 */
package sweet.art.master.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a GridLayoutManager, and round its edges when includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    private GridSpacingItemDecoration(Builder builder) {
        spacing = builder.spacing;
        includeEdge = builder.includeEdge;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a GridLayoutManager works here, and the column is worked out from the position
        // alone, so each item is assumed to take one span.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        if (includeEdge) {
            // Each column's left and right offsets add up to spacing. With spacing 30 over 3
            // columns, column 0 gets 30 and 10 and column 1 gets 20 and 20, so the gap between
            // them is 10 + 20 = 30 and both outer edges get a full 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap, while every row gets a bottom gap, so rows stay
            // spacing apart with spacing above and below the grid.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Outer columns get nothing at the sides. With spacing 30 over 3 columns, column 0
            // gets 0 and 20, column 1 gets 10 and 10, and column 2 gets 20 and 0, so each inner
            // gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a top gap and no cell gets a bottom one, so only the space
            // between rows is filled.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }

    public static final class Builder {
        private int spacing;
        private boolean includeEdge;

        public Builder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }
    }
}

/*
 * Reads the theme's listDivider drawable once, then reserves that drawable's intrinsic height
 * below each row and paints the divider into that gap. The left margin is converted from dp to
 * pixels once, in the constructor.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each row of a vertical list, inset from the left by the
 * given margin in dp.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int margin;

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        // Resolves the drawable from the current theme, then recycles the TypedArray once the
        // drawable has been taken out.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // dp to px, e.g. 16 dp at density 2.0 gives 32 px; with density 1.5, 15 dp is 22.5 and
        // rounds to 23.
        this.margin = Math.round(margin * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider is inset on the left by padding plus margin, but on the right only by
        // padding.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which places it inside the gap that
            // getItemOffsets reserves.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this bottom offset, the last one included, and onDraw paints into it.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}

/*
 * Draws a separator drawable between RecyclerView rows or columns. getItemOffsets reserves a gap
 * after each item equal to the drawable's intrinsic height (vertical) or width (horizontal), and
 * onDrawOver paints the drawable into those gaps after the children, through drawVertical or
 * drawHorizontal according to the orientation.
 */
package com.weldaza.fma.views.fragments.schedule.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.willowlondon.R;

public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor and given new bounds for each separator, so its intrinsic
     * size sets both the reserved gap and the painted strip.
     */
    private Drawable divider;
    private int orientation;


    public SeparatorItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.class_row_separator);
        setOrientation(LinearLayoutManager.VERTICAL);
    }

    public SeparatorItemDecoration(Context context, @DrawableRes int separator, int orientation) {
        divider = ContextCompat.getDrawable(context, separator);
        setOrientation(orientation);
    }

    /**
     * Spans the parent's padded height just right of each child's right margin; unlike
     * drawVertical it also draws after the last attached child.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // getChildCount counts only attached views, so the last child is the last one on screen,
        // not the adapter's last item; with 5 attached children, separators go under indices 0 to
        // 3.
        final int childCount = parent.getChildCount();
        // No separator below the last child or the empty footer
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            // A footer with this id gets no separator, though getItemOffsets still reserves its
            // gap.
            if (child.getId() != R.id.view_empty_footer) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Called per item; space is added only below or to the right, so the first item gets no
     * leading gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants throws before the field
        // changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

}

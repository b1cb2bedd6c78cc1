/*
 * Draws a colored overlay across this FrameLayout and, when enabled, cuts a transparent rounded
 * rectangle or oval around a target view, widened by per-side padding. A Builder collects the
 * settings, and the package-private constructor copies them. The overlay is painted into an
 * offscreen bitmap: each layout sets a dirty flag, dispatchDraw rebuilds the bitmap when it is
 * dirty or absent and then draws it, and refresh rebuilds it at once and invalidates.
 */
package sdk.pendo.io.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

@SuppressLint("ViewConstructor")
public class SpotlightView extends FrameLayout {

    private View targetView;
    private float paddingLeft = 0;
    private float paddingTop = 0;
    private float paddingRight = 0;
    private float paddingBottom = 0;
    /**
     * While true, the next dispatchDraw rebuilds the mask; onLayout sets it, and only a completed
     * updateMask clears it.
     */
    private boolean dirty = true;
    private Shape shape = Shape.RECTANGULAR;
    private int backgroundColor;
    private float cornerRadius;
    private boolean drawShape;
    /**
     * Owned by this view; the previous bitmap is recycled before a replacement is created.
     */
    private Bitmap maskBitmap;

    enum Shape {
        OVAL,
        RECTANGULAR
    }

    SpotlightView(Builder builder) {
        super(builder.context);
        this.targetView = builder.targetView;
        this.paddingLeft = builder.paddingLeft;
        this.paddingTop = builder.paddingTop;
        this.paddingRight = builder.paddingRight;
        this.paddingBottom = builder.paddingBottom;
        this.shape = builder.shape;
        this.backgroundColor = builder.backgroundColor;
        this.drawShape = builder.drawShape;
        this.cornerRadius = builder.cornerRadius;
    }

    static class Builder {
        Context context;
        View targetView;
        float paddingLeft;
        float paddingTop;
        float paddingRight;
        float paddingBottom;
        Shape shape = Shape.RECTANGULAR;
        int backgroundColor;
        boolean drawShape;
        float cornerRadius;

        Builder(@NonNull Context context, @NonNull View targetView) {
            this.context = context;
            this.targetView = targetView;
        }

        Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        Builder setPadding(float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            return this;
        }

        Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        Builder setDrawShape(boolean drawShape) {
            this.drawShape = drawShape;
            return this;
        }
    }

    /**
     * Window coordinates plus measured size let two views' bounds be subtracted whatever their
     * parents are. For example, a location of (40, 100) with a measured size of 200x50 gives (40,
     * 100, 240, 150).
     */
    public static RectF getViewBounds(View view) {
        final int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new RectF(loc[0], loc[1], loc[0] + view.getMeasuredWidth(), loc[1] + view.getMeasuredHeight());
    }

    private void updateMask() {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // Before measurement the size is zero, so nothing is built and dirty stays true, which
        // makes the next draw try again.
        if (width <= 0 || height <= 0) {
            return;
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(maskBitmap);
        final RectF rectF = new RectF(0, 0, width, height);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setAlpha(Color.alpha(backgroundColor));
        canvas.drawRect(rectF, paint);

        // SRC_OUT with a transparent paint cuts the target's shape out of the overlay
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        final RectF targetRect = getViewBounds(targetView);
        final RectF selfRect = getViewBounds(this);

        // Converts the target's window position into this view's coordinates. For example, a
        // target at (50, 300) and an overlay at (0, 80) give an offset of (50, 220).
        final float offsetX = targetRect.left - selfRect.left;
        final float offsetY = targetRect.top - selfRect.top;

        // Padding grows the hole outward on each side, so a paddingLeft of 8 moves the left edge
        // from 50 to 42.
        final RectF shapeRect = new RectF(offsetX - paddingLeft, offsetY - paddingTop, offsetX + targetView.getMeasuredWidth() + paddingRight, offsetY + targetView.getMeasuredHeight() + paddingBottom);

        // When drawShape is false, the bitmap stays a solid overlay with no cutout.
        if (drawShape) {
            switch (shape) {
                case RECTANGULAR: canvas.drawRoundRect(shapeRect, cornerRadius, cornerRadius, paint); break;
                case OVAL:        canvas.drawOval(shapeRect, paint); break;
            }
        }

        dirty = false;
    }

    /**
     * Rebuilds synchronously, which is useful when the target moves without this view being laid
     * out again.
     */
    public void refresh() {
        updateMask();
        invalidate();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Also rebuilds if the bitmap was never created or has been recycled, so drawing never
        // uses a stale or freed mask.
        if (dirty || maskBitmap == null || maskBitmap.isRecycled()) {
            updateMask();
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            // A null paint copies the bitmap as is; super.dispatchDraw is not called, so child
            // views are not drawn.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only marks the mask as stale, because a new size or position changes both the bitmap
        // dimensions and the hole offset; the rebuild is deferred to the next draw.
        dirty = true;
    }
}

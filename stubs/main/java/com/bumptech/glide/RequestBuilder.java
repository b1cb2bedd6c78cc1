// Stand-in for the Glide image library (com.bumptech.glide, not served): one image load, its size and crop.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Loads a drawable resource, sizes it and crops it to a circle when asked, and hands the result to a target on
 * the main thread.
 */
public class RequestBuilder<TranscodeType> {

    private static final String TAG = "Glide";

    private final Context context;
    @Nullable
    private final Integer resourceId;
    private boolean circleCrop;
    @Nullable
    private Drawable placeholder;
    private int overrideWidth;
    private int overrideHeight;

    RequestBuilder(@NonNull Context context, @Nullable Integer resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    /** Crops the image to the circle centred in it. */
    @NonNull
    public RequestBuilder<TranscodeType> circleCrop() {
        circleCrop = true;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> centerCrop() {
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> centerInside() {
        return this;
    }

    /** What the view shows until the image is loaded, or instead of it when the load fails. */
    @NonNull
    public RequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        return placeholder(ContextCompat.getDrawable(context, resourceId));
    }

    /** Shows the placeholder in the view, then the loaded image. */
    public void into(@NonNull android.widget.ImageView view) {
        view.setImageDrawable(placeholder);
        if (resourceId != null) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable != null) view.setImageDrawable(transform(drawable.mutate()));
        }
    }

    /** Loads the image at this width and height (in pixels) instead of its own size. */
    @NonNull
    public RequestBuilder<TranscodeType> override(int size) {
        overrideWidth = size;
        overrideHeight = size;
        return this;
    }

    /** Loads the image and delivers it to the target on the main thread; a failed load delivers nothing. */
    @NonNull
    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<TranscodeType>> Y into(@NonNull Y target) {
        Drawable drawable;
        try {
            drawable = resourceId == null ? null : ContextCompat.getDrawable(context, resourceId);
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Load failed for resource " + resourceId, e);
            drawable = null;
        }
        if (drawable == null) {
            Log.w(TAG, "Load failed for resource " + resourceId);
            return target;
        }
        final TranscodeType resource = (TranscodeType) transform(drawable.mutate());
        new Handler(Looper.getMainLooper()).post(() -> target.onResourceReady(resource, null));
        return target;
    }

    private Drawable transform(@NonNull Drawable drawable) {
        int width = overrideWidth > 0 ? overrideWidth : drawable.getIntrinsicWidth();
        int height = overrideHeight > 0 ? overrideHeight : drawable.getIntrinsicHeight();
        if ((!circleCrop && overrideWidth <= 0) || width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = circleCrop ? centerCrop(drawable, width, height) : draw(drawable, width, height);
        if (circleCrop) {
            bitmap = cropToCircle(bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Scales the drawable to fill width x height, keeping its proportions, and cuts off what overflows. */
    private static Bitmap centerCrop(Drawable drawable, int width, int height) {
        int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        float scale = Math.max(width / (float) intrinsicWidth, height / (float) intrinsicHeight);
        int scaledWidth = Math.round(intrinsicWidth * scale);
        int scaledHeight = Math.round(intrinsicHeight * scale);
        int left = (width - scaledWidth) / 2;
        int top = (height - scaledHeight) / 2;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The largest circle centred in the bitmap, transparent around it. */
    private static Bitmap cropToCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        float radius = size / 2f;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        paint.setShader(shader);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, radius, paint);
        return result;
    }
}

/*
 * Static helpers that start Glide requests from a URL or drawable resource, optionally with a
 * placeholder and rounded corners. They return the builder for the caller to finish with into.
 * Rounding goes through round, which chains CenterCrop with the private RoundTransformation only
 * for a positive dp radius.
 */
package com.daltelor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide 加载图片，返回的请求再调用 into(ImageView)
 */
public class GlideHelper {

    public static DrawableRequestBuilder<String> with(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * @param placeholderRes 加载中与加载失败时显示
     * @param radius         圆角 dp，0 为直角
     */
    public static DrawableRequestBuilder<String> with(Context context, String url, int placeholderRes, int radius) {
        // The same drawable shows while loading and after a failure.
        return round(context, Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes), radius);
    }

    public static DrawableRequestBuilder<Integer> with(Context context, int drawableRes, int radius) {
        return round(context, Glide.with(context).load(drawableRes), radius);
    }

    public static DrawableRequestBuilder<String> with(Context context, String url, int radius) {
        return round(context, Glide.with(context).load(url), radius);
    }

    private static <T> DrawableRequestBuilder<T> round(Context context, DrawableRequestBuilder<T> builder, int radius) {
        // A zero or negative radius returns the request unchanged.
        if (radius > 0) {
            // CenterCrop runs first so the corners are cut on a bitmap already cropped to the
            // target size; the radius is converted from dp to px.
            return builder.transform(new CenterCrop(context),
                    new RoundTransformation(context, ScreenUtil.dip2px(context, radius)));
        }
        return builder;
    }

    /**
     * 圆角
     */
    private static class RoundTransformation extends BitmapTransformation {

        private final float radius;

        RoundTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Reuses a pooled bitmap of the source's size when one is available.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels, so drawing a rounded rect over the full area
            // copies the image only inside the rounded outline.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so results with different radii are cached separately;
            // e.g. 8dp at density 2 yields a suffix of 16.0.
            return "GlideHelper.RoundTransformation" + radius;
        }
    }
}

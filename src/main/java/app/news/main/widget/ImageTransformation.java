/*
 * Glide transformation that rounds image corners, with a radius fixed at construction from 4 dp.
 * The radius is part of equality, the hash and the disk-cache key. Results made with one pixel
 * radius are therefore not reused for another.
 */
package app.news.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import app.news.common.base.utils.DensityUtils;

/**
 * Rounds the corners of a list image (4 dp).
 */
public class ImageTransformation extends BitmapTransformation {
    private static final String ID = "app.news.main.widget.ImageTransformation";
    public final int radius;

    public ImageTransformation(Context context) {
        // The radius is in pixels: at density 2 it is 8 px.
        radius = DensityUtils.dip2px(context, 4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the radius matches, so cache entries stay separate per pixel radius.
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is the constant inherited from Glide's Key interface.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}

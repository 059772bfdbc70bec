/*
 * Glide bitmap transformation that crops each image to a circle at the requested output size.
 * Equality, hashCode and the disk-cache key all come from the fixed ID. Glide's caches therefore
 * treat every instance as the same transformation.
 */
package app.main.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops a picture to a circle, e.g. for avatars.
 */
public class CircleTransform extends BitmapTransformation {
    public static final String ID = "app.main.ui.widget.CircleTransform";

    /**
     * The context is not used.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches a hashCode taken from the same ID.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID bytes are the cache key, so changing ID makes earlier cached results miss.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}

package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for multi-image-selector (not looked up in a registry): a picker whose user takes the images set with
 * setPickedImages (by a test or at start), else the origin list, at most count; they come back to
 * onActivityResult as the extra "select_result" (ArrayList of paths).
 */
public class MultiImageSelector {
    private static final String EXTRA_RESULT = "select_result";

    private static ArrayList<String> pickedImages;
    private int count = 9;
    private ArrayList<String> origin;

    /** Sets the paths the user picks next, or null to keep the origin list. */
    public static void setPickedImages(ArrayList<String> paths) {
        pickedImages = paths;
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** The stand-in has no camera. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several images may be picked (up to count). */
    public MultiImageSelector multi() {
        return this;
    }

    /** The images picked before, shown as picked. */
    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        ArrayList<String> chosen = new ArrayList<>();
        ArrayList<String> from = pickedImages != null ? pickedImages : origin;
        if (from != null) {
            chosen.addAll(from.subList(0, Math.min(count, from.size())));
        }
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putStringArrayListExtra(EXTRA_RESULT, chosen), requestCode);
    }
}

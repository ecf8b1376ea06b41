/*
 * Wraps Glide requests for one ImageView: each call starts a new request tied to the context's
 * lifecycle, shows a flat colour only on error, and rounds the corners with the radius cast down
 * to whole pixels, so 8.9 becomes 8.
 */
package image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a cover into an ImageView with Glide, its corners rounded by radius pixels.
 * Where the url is empty or fails, the view shows a plain light grey.
 */
public class ImageLoader {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    public static void load(Context context, String url, ImageView view, float radius) {
        Glide.with(context).load(url).error(new ColorDrawable(PLACEHOLDER_COLOR)).transform(new RoundedCorners((int) radius)).into(view);
    }

    /**
     * Like load, but the image is first cropped to fill the view.
     */
    public static void loadRounded(Context context, String url, ImageView view, float radius) {
        // CenterCrop runs before RoundedCorners so that the corners are cut on the cropped bitmap;
        // in the reverse order the crop would cut the rounded corners away.
        Glide.with(context).load(url).error(new ColorDrawable(PLACEHOLDER_COLOR)).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(view);
    }
}

package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a cover into an ImageView with Glide, its corners rounded by radius pixels.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view, float radius) {
        Glide.with(context).load(url).transform(new RoundedCorners((int) radius)).into(view);
    }

    /**
     * Like load, but the image is first cropped to fill the view.
     */
    public static void loadRounded(Context context, String url, ImageView view, float radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(view);
    }
}

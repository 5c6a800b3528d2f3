package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image helpers the screens call by this name.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Loads the image at url (a web address or a file path) into the view with Glide. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

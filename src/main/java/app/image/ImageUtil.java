package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Locale;

/**
 * Image loading and decoding: Glide for views (a URL or a local path), sampled decoding so large
 * photos fit in memory, and EXIF rotation.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Shows the image at the URL or local path in the view; nothing for an empty source. */
    public static void loadImage(Context context, String source, ImageView imageView) {
        loadImage(context, source, imageView, Boolean.FALSE);
    }

    /** As loadImage; with fitWhole the whole picture is shown (fitCenter) instead of the view's crop. */
    public static void loadImage(Context context, String source, ImageView imageView, Boolean fitWhole) {
        if (context == null || imageView == null || source == null || source.trim().isEmpty()) {
            return;
        }
        if (Boolean.TRUE.equals(fitWhole)) {
            Glide.with(context).load(source).fitCenter().into(imageView);
        } else {
            Glide.with(context).load(source).into(imageView);
        }
    }

    /** The clockwise rotation in degrees the photo's EXIF orientation asks for (0, 90, 180, 270). */
    public static int getImageRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int readExifRotation(String path) {
        return getImageRotation(path);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The file decoded at the largest power-of-two reduction that still covers width x height. */
    public static Bitmap decodeSampledFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        return decodeSampledFromFile(path, width, height);
    }

    public static Bitmap decodeSampledFromDescriptor(FileDescriptor fileDescriptor, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The MIME type of the content, from the resolver or else from the file extension. */
    public static String getMimeType(Uri uri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }
}

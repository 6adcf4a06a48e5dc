/*
 * Prepares bitmaps for display and upload, all in static methods. loadBitmap reads the file twice:
 * first only its bounds, to pick a subsampling factor from the screen size, then the pixels, which
 * it then turns upright using the EXIF orientation from getExifRotation and rotateBitmap.
 * compressToSize encodes an already loaded bitmap as JPEG at falling quality and returns the
 * decoded result. If that is still over 100 KB, it shrinks the result through scaleBitmap. The
 * methods share no state.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.loopeer.android.apps.gathertogether4android.GatherTogetherApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        // Sizes are whole kilobytes, because the integer division truncates before the widening to
        // double; for example, 102,900 bytes counts as 100 and stops the loop.
        double sizeOrg = bos.toByteArray().length / 1024;
        // Lower the JPEG quality in steps of 10, down to 30, until the data is at most 100 KB.
        while (sizeOrg > 100) {
            bos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            sizeOrg = bos.toByteArray().length / 1024;
            if (options == 30) break;
        }
        // The result is decoded from the last JPEG bytes, so it carries the quality loss even when
        // no scaling follows.
        Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, null);

        // Once the quality has reached 30, the remaining excess is removed by scaling. Byte size
        // grows roughly with area, so each side is divided by the square root of the ratio: 400 KB
        // gives scale 4, and width and height are halved.
        if (sizeOrg > 100) {
            double scale = sizeOrg / 100;
            double newWidth = bmp.getWidth() / Math.sqrt(scale);
            double newHeight = bmp.getHeight() / Math.sqrt(scale);
            bmp = scaleBitmap(bmp, newWidth, newHeight);
        }
        return bmp;
    }

    /**
     * Returns null when the file cannot be decoded, because rotateBitmap passes a null image
     * through.
     */
    public static Bitmap loadBitmap(Context context, String filePath) {

        int rotate = getExifRotation(filePath);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int MAX_WIDTH = DisplayUtils.getScreenWidth(GatherTogetherApp.getAppContext());
        int MAX_HEIGHT = DisplayUtils.getScreenHeight(GatherTogetherApp.getAppContext());
        // Only the longer side is checked against its screen limit, and the factor is integer
        // division. A 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3.
        opts.inSampleSize = 1;
        if (width > height) {
            if (width > MAX_WIDTH) {
                opts.inSampleSize = width / MAX_WIDTH;
            }
        } else {
            if (height > MAX_HEIGHT) {
                opts.inSampleSize = height / MAX_HEIGHT;
            }
        }
        // The second pass must clear inJustDecodeBounds or decodeFile would again return no
        // bitmap.
        opts.inJustDecodeBounds = false;
        final Bitmap image = BitmapFactory.decodeFile(filePath, opts);
        Bitmap newImage = rotateBitmap(image, rotate);
        return newImage;
    }

    /**
     * The two doubles are target width and height in pixels, not ratios; each is divided by the
     * current size to get the matrix scale factors.
     */
    private static Bitmap scaleBitmap(Bitmap origin, double ratioWidth, double ratioHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) ratioWidth / width, (float) ratioHeight / height);
        int widthInt = (int) width;
        int heightInt = (int) height;
        Bitmap newBM = origin;
        try {
            newBM = Bitmap.createBitmap(origin, 0, 0, widthInt, heightInt, matrix, true);
        } catch (OutOfMemoryError e) {
            // keep the original bitmap when there is not enough memory
        }
        return newBM;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Mirrored orientations, a missing tag and
     * an unreadable file all give 0.
     */
    private static int getExifRotation(String filepath) {
        int exifRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
                default:
                    exifRotation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;
    }

    /**
     * Builds a new rotated bitmap with filtering. With 90 or 270, the width and height of the
     * result are swapped.
     */
    private static Bitmap rotateBitmap(Bitmap bmp, int rotate) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(rotate);
        return Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

/**
 * Turns a board snapshot (white strokes on black) into the model's input: size x size grey values
 * from 0 to 1, one float per pixel, row by row.
 */
public class BitmapPreprocessor {

    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static void fillInputBuffer(Bitmap bitmap, ByteBuffer buffer) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        buffer.rewind();
        for (int pixel : pixels) {
            buffer.putFloat((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 765f);
        }
    }
}

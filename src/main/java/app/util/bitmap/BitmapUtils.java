/*
 * Loads a bitmap from a file path, and decodes and rotates a bitmap from encoded bytes.
 */
package app.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;

public class BitmapUtils {

    /**
     * 加载Bitmap
     */
    public static Bitmap loadBitmap(String srcPath) {
        Bitmap bitmap = null;
        // A missing file returns null without any decode attempt.
        if (!new File(srcPath).exists()) {
            return null;
        }
        try {
            // decodeFile returns null for undecodable data. Thrown exceptions are logged, and null
            // is returned in that case too.
            bitmap = BitmapFactory.decodeFile(srcPath);
        } catch (Exception e) {
            Log.e("BitmapUtils", "getBitmapFromFile: ", e);
        }
        return bitmap;
    }

    /**
     * Bitmap做旋转
     *
     * @param data 数据
     * @param orientation 角度
     * @return 返回旋转之后的Bitmap
     */
    public static Bitmap rotateBitmap(byte[] data, int orientation) {
        // Decodes the whole array. The angle is in degrees, as postRotate expects.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // 旋转Bitmap
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(orientation);
        Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, for example when the rotation is 0. The
        // source is recycled only when a new bitmap was made, so the returned bitmap stays usable.
        if (adjustedBitmap != bitmap) {
            bitmap.recycle();
        }
        System.gc();
        return adjustedBitmap;
    }
}

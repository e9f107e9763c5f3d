/*
 * Prepares photos by decoding a file at a reduced sample size to fit a height and width bound,
 * rotating it by the angle ImageUtil reads for the file, and re-encoding it as JPEG at falling
 * quality until it is about 100 KB, then writing it to a target path. compressImage feeds
 * rotateBitmap and then saveBitmap, and returns null when the image cannot be decoded.
 * encodeToBase64 separately turns any file's raw bytes into one Base64 string.
 */
package com.braveno.sdk.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtil {

    /** 在指定尺寸内，图片保存文件到原目录 **/
    public static File compressImage(File imageFile, int height, int width) throws Exception {
        if (imageFile == null || !imageFile.exists() || !imageFile.isFile()) {
            throw new FileNotFoundException("file not exists or file is not a file,maybe a folder");
        }

        return compressImage(imageFile.getPath(), imageFile.getPath(), height, width);
    }

    /** 在指定尺寸内，图片保存到指定的文件中 **/
    public static File compressImage(String filePath, String targetPath, int height, int width)
            throws Exception {
        Bitmap bitmap;
        int inSampleSize = 1;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int oriWidth = options.outWidth;
        int oriHeight = options.outHeight;

        // The smaller of the two rounded ratios wins. With height 600 and width 800, a 3200x1200
        // image gives 4 and 2, so the sample size is 2. If only the height is over and the width
        // is 300, the width ratio rounds 0.375 to 0, which the guard below turns back into 1.
        if (oriHeight > height || oriWidth > width) {
            int scaleQuotient = Math.round((float) oriWidth / (float) width);
            int scaleRemainder = Math.round((float) oriHeight / (float) height);

            inSampleSize = scaleQuotient < scaleRemainder ? scaleQuotient : scaleRemainder;

        }

        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);

        if (bitmap != null) {
            // BitmapFactory ignores the file's orientation, so the rotation is applied to the
            // pixels before saving.
            int digree = ImageUtil.readRotationDegree(filePath);
            bitmap = rotateBitmap(bitmap, digree);
            return saveBitmap(targetPath, bitmap);
        }

        return null;

    }

    /** 图片压缩至100k以下，保存图片 **/
    public static File saveBitmap(String filepath, Bitmap bitmap) throws Exception {
        ByteArrayOutputStream stream = null;
        FileOutputStream fstream = null;
        try {
            stream = new ByteArrayOutputStream();
            // First attempt at quality 80; when that is still too large, the loop restarts from
            // 90, so its first pass raises quality before lowering it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            int options = 100;
            // The integer division means only 101 KB or more triggers another pass: 103,000 bytes
            // / 1024 = 100, so the loop stops there. Each pass lowers quality by 10, starting from
            // 90. After the quality 0 pass the loop stops and keeps that data, even over 100 KB.
            while (stream.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                if (options < 10) {
                    break;
                }
                stream.reset(); // 清空stream
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream); // 这里压缩options%，把压缩后的数据存放到stream中
            }

            ShellUtils.chmod("777", filepath);
            File f = new File(filepath);
            if (f.getParentFile() != null && !f.getParentFile().exists()) {
                try {
                    if (!f.getParentFile().mkdirs()) {
                        Logger2.logDebug("bitmapUtil:", "Create file path failed "
                                + f.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!f.exists() && !f.createNewFile()) {
                Logger2.logDebug("bitmapUtil:", "Create file failed " + f.getPath());
            }
            byte[] bitmapdata = stream.toByteArray();
            fstream = new FileOutputStream(f);
            fstream.write(bitmapdata);
            fstream.flush();

            System.gc();

            return f;
        } catch (OutOfMemoryError e) {
            throw new Exception("out of memory");
        } finally {
            if (fstream != null) {
                fstream.flush();
                fstream.close();
            }
        }
    }

    /**
     * Rotates clockwise about the center into a new bitmap and recycles the input, so callers must
     * use only the returned bitmap. Zero and multiples of 360 return the input untouched. Only
     * exactly 90 and 270 swap width and height; 180, negative and larger angles keep the original
     * size.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Logger2.logDebug("BitmapUtil", "angle=" + degrees);
        if (degrees == 0 || degrees % 360 == 0) {
            return bitmap;
        }
        boolean swap = degrees == 90 || degrees == 270;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = swap ? height : width;
        int newHeight = swap ? width : height;
        Bitmap rotated = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());

        Canvas canvas = new Canvas(rotated);

        Matrix matrix = new Matrix();
        // Centers the source in the new canvas before rotating about its center: a 400x300 image
        // at 90 degrees gets a 300x400 canvas, an offset of -50, 50 and a pivot of 150, 200.
        matrix.preTranslate((newWidth - width) / 2f, (newHeight - height) / 2f);
        matrix.postRotate(degrees, rotated.getWidth() / 2f, rotated.getHeight() / 2);

        canvas.drawBitmap(bitmap, matrix, null);

        bitmap.recycle();

        return rotated;
    }

    /** 加载本地图片，转换成Base64 **/
    public static String encodeToBase64(String filePath) throws Exception {
        File imageFile = new File(filePath);
        FileInputStream fis = new FileInputStream(imageFile);

        byte[] buffer = new byte[(int) imageFile.length()];
        fis.read(buffer);
        fis.close();

        return Base64.encodeToString(buffer, Base64.NO_WRAP);

    }
}

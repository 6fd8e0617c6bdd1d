/*
 * Encodes a string as a QR code with ZXing and copies the resulting matrix into an ARGB_8888
 * bitmap, turning each cell into one black or white pixel.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 生成二维码工具类
 */
public class QrCodeUtil {

    /**
     * Both sides are requested as 250dp converted to pixels, so the code is square and scales with
     * screen density; encoding failures come out as WriterException.
     */
    public static Bitmap createQrCodeBitmap(Context context, String url) throws WriterException {
        // 生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(url,
                BarcodeFormat.QR_CODE, DensityUtil2.dpToPx(context, 250.0F), DensityUtil2.dpToPx(context, 250.0F));
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The array is row-major, so cell (x, y) lands at index y * width + x; with a width of
        // 500, cell (3, 2) goes to index 1003.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set cells become opaque black and the rest opaque white, with the alpha held
                    // in the top byte.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        // 通过像素数组生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

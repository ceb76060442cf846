package com.cyvatro.ydg.logic;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps (ZXing encodes the modules).
 */
public class CreateDCode {

    /**
     * content as a QR code of size {width, height} px in colors {dark, light}, with a quiet zone of
     * margin (a fraction of the size) on each side, at error correction level L, M, Q or H (0..3).
     */
    public static Bitmap CreateQRCodeDotPlus(String content, float margin, int[] size, int[] colors, int level) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[level]);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints);
        int width = size[0];
        int height = size[1];
        float left = width * margin;
        float top = height * margin;
        float moduleWidth = (width - 2 * left) / matrix.getWidth();
        float moduleHeight = (height - 2 * top) / matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (int) Math.floor((y - top) / moduleHeight);
            for (int x = 0; x < width; x++) {
                int column = (int) Math.floor((x - left) / moduleWidth);
                boolean dark = row >= 0 && column >= 0 && row < matrix.getHeight() && column < matrix.getWidth() && matrix.get(column, row);
                pixels[y * width + x] = dark ? colors[0] : colors[1];
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

package com.BelraTor.BirdsPhotoFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The editor's filters. Each returns a new bitmap of the source's size and leaves the source as it
 * is. Colour filters go through a ColorMatrix; sharpen, emboss and smooth through ConvolutionKernel.
 */
public class ImageFilters {

    /** Brightness: value is added to each colour channel. */
    public static Bitmap applyEffect2(Bitmap src, int value) {
        // For example, value 30 turns a channel of 100 into 130. ColorMatrix results are clamped
        // to 0 to 255.
        return applyColorMatrix(src, new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
    }

    /** Greyscale: all three channels get the pixel's luminance. */
    public static Bitmap applyEffect3(Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return applyColorMatrix(src, matrix.getArray());
    }

    /** Invert: each channel becomes 255 less itself. */
    public static Bitmap applyEffect4(Bitmap src) {
        // For example, red 40 becomes 215. Alpha keeps its value.
        return applyColorMatrix(src, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Sepia: the usual brown-toned mix of the three channels. */
    public static Bitmap applyEffect5(Bitmap src) {
        // The red and green rows sum to more than 1 (1.351 and 1.203), so bright pixels clip at
        // 255.
        return applyColorMatrix(src, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Contrast: value percent more spread around the middle grey 128. */
    public static Bitmap applyEffect6(Bitmap src, int value) {
        // For example, value 50 gives scale 1.5 and shift -64, so 128 stays 128 and 200 becomes
        // 236. Value -100 makes every channel 128.
        float scale = (100f + value) / 100f;
        float shift = 128f * (1 - scale);
        return applyColorMatrix(src, new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0});
    }

    public static Bitmap applyEffect7(Bitmap src) {
        // The weights sum to 3 and the divisor is 3, so flat areas keep their colour while
        // differences from neighbours grow.
        return convolve(src, new double[][]{{0, -2, 0}, {-2, 11, -2}, {0, -2, 0}}, 3, 0);
    }

    public static Bitmap applyEffect8(Bitmap src) {
        // The weights sum to 0, so flat areas land on the offset 127 and only differences along
        // the diagonals show.
        return convolve(src, new double[][]{{-1, 0, -1}, {0, 4, 0}, {-1, 0, -1}}, 1, 127);
    }

    /** Tint: each channel is scaled by the same channel of color. */
    public static Bitmap applyEffect9(Bitmap src, int color) {
        // For example, a color of red 255, green 128 and blue 0 keeps red, about halves green and
        // removes blue.
        return applyColorMatrix(src, new float[]{
                Color.red(color) / 255f, 0, 0, 0, 0,
                0, Color.green(color) / 255f, 0, 0, 0,
                0, 0, Color.blue(color) / 255f, 0, 0,
                0, 0, 0, 1, 0});
    }

    public static Bitmap applyEffect10(Bitmap src) {
        // Each pixel becomes the mean of its 3 by 3 neighbourhood: nine weights of 1 divided by 9.
        return convolve(src, new double[][]{{1, 1, 1}, {1, 1, 1}, {1, 1, 1}}, 9, 0);
    }

    private static Bitmap applyColorMatrix(Bitmap src, float[] matrix) {
        // src is drawn into a new ARGB_8888 bitmap, so src itself is never written to and alpha is
        // kept.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }

    private static Bitmap convolve(Bitmap src, double[][] weights, double divisor, double offset) {
        // Size 3 matches the 3 by 3 weights that every caller passes.
        ConvolutionKernel kernel = new ConvolutionKernel(3);
        kernel.setKernel(weights);
        kernel.divisor = divisor;
        kernel.offset = offset;
        return ConvolutionKernel.applyConvolution(src, kernel);
    }
}

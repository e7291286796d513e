/*
 * Holds a square grid of weights with a divisor and offset, and applies a 3x3 grid to a bitmap
 * through the static applyConvolution. A caller builds an instance, fills the weights with
 * setKernel and may change divisor and offset before passing it in. The result is a new bitmap
 * with the source's size and config.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionKernel {
    // applies a 3x3 kernel; the outermost pixel rows and columns are left blank
    public static Bitmap applyConvolution(Bitmap originalImage, ConvolutionKernel kernel) {

        int imageWidth  = originalImage.getWidth();
        int imageHeight = originalImage.getHeight();

        final int size = 3;

        Bitmap convolvedImage = Bitmap.createBitmap(imageWidth, imageHeight, originalImage.getConfig());

        int[][] sample = new int[size][size];

        // Each (x, y) is the top-left corner of a 3x3 window, and the sum lands on the window's
        // centre at (x+1, y+1), so a 5x5 image gets results only for its inner 3x3 pixels.
        for(int y = 0; y < imageHeight - 2; ++y) {

            for(int x = 0; x < imageWidth - 2; ++x) {

                for(int i = 0; i < size; ++i) {

                    for (int j = 0; j < size; ++j) {

                        sample[i][j] = originalImage.getPixel(x + i, y + j);
                    }
                }

                // Alpha comes unchanged from the window's centre pixel; only red, green and blue
                // are weighted.
                int a = Color.alpha(sample[1][1]);

                int r = 0;
                int g = 0;
                int b = 0;

                for (int i = 0; i < size; i++) {

                    for (int j = 0; j < size; j++) {

                        r += Color.red(sample[i][j]) * kernel.kernel[i][j];
                        g += Color.green(sample[i][j]) * kernel.kernel[i][j];
                        b += Color.blue(sample[i][j]) * kernel.kernel[i][j];
                    }
                }

                // Each channel sum is divided, shifted by the offset and clamped to 0..255; a sum
                // of 300 with divisor 1 and offset 1 gives 301, stored as 255.
                r = (int)(r / kernel.divisor + kernel.offset);
                if(r < 0) {
                    r = 0;
                } else if(r > 255) {
                    r = 255;
                }


                g = (int)(g / kernel.divisor + kernel.offset);
                if(g < 0) {
                    g = 0;
                } else if(g > 255) {
                    g = 255;
                }

                b = (int)(b / kernel.divisor + kernel.offset);
                if(b < 0) {
                    b = 0;
                } else if(b > 255) {
                    b = 255;
                }

                convolvedImage.setPixel(x + 1, y + 1, Color.argb(a, r ,g, b));
            }
        }
        return convolvedImage;
    }

    public ConvolutionKernel(int kernelSize) {
        kernel = new double[kernelSize][kernelSize];
    }

    /**
     * Copies the top-left 3x3 entries of the given grid into the existing array, so both grids
     * need at least 3 rows and columns.
     */
    public void setKernel(double[][] kernel) {
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 3; ++j) {
                this.kernel[i][j] = kernel[i][j];
            }
        }
    }

    public double[][] kernel;
    public double     offset  = 1.0;
    public double     divisor = 1.0;
}

/*
 * Decodes run-length coded 2-bit palette indices into an int pixel array, with helpers for
 * bounds-tolerant lookup and 4-bit alpha expansion. decodePixels fills even rows when z is true
 * and odd rows otherwise.
 */
package u3;

import androidx.media3.common.util.ParsableBitArray;

import android.graphics.Rect;

import java.util.Arrays;

public final class PixelDecoder {
    public Rect clipRect;
    public final int[] palette = new int[4];
    public int[] pixels;
    public int lastColor;
    public int lastIndex;
    public boolean transparent;
    public boolean interlaced;
    public int rowOffset = -1;
    public int columnOffset = -1;

    /**
     * Any out-of-range index, negative ones included, falls back to element 0, and an empty array
     * still throws.
     */
    public static int valueAt(int[] iArr, int i2) {
        if (i2 < 0 || i2 >= iArr.length) {
            i2 = 0;
        }
        return iArr[i2];
    }

    public static int withAlpha(int i2, int i3) {
        // Expands a 4-bit alpha to 8 bits by multiplying by 17 (15 gives 255, 8 gives 136) and
        // places it above the low 24 colour bits.
        return i2 & 0xffffff | i3 * 17 << 24;
    }

    // Run-length decodes 2-bit palette indices, filling every second row.
    public final void decodePixels(ParsableBitArray bits, boolean z, Rect rect, int[] result) {
        int width = rect.width();
        int height = rect.height();
        int row = !z ? 1 : 0;
        int offset = row * width;
        while (true) {
            int column = 0;
            while (true) {
                int depth = 1;
                int colorCode = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    // Nibbles accumulate until the code reaches the current depth (4, 16, 64) or
                    // four have been read. For example, nibble 0x5 gives code 5 (index 1, run 1),
                    // and nibbles 0x1,0x6 give 22 (index 2, run 5).
                    if (colorCode >= depth || depth > 64) {
                        colorIndex = colorCode & 3;
                        // A code below 4 occurs only after four nibbles and fills the rest of the
                        // row, since runs are clamped at the row end.
                        runLength = colorCode < 4 ? width : colorCode >> 2;
                        break;
                    }
                    if (bits.bitsLeft() < 4) {
                        colorIndex = -1;
                        runLength = 0;
                        break;
                    }
                    colorCode = colorCode << 4 | bits.readBits(4);
                    depth <<= 2;
                }
                int iMin = Math.min(runLength, width - column);
                if (iMin > 0) {
                    int end = offset + iMin;
                    Arrays.fill(result, offset, end, this.palette[colorIndex]);
                    column += iMin;
                    offset = end;
                }
                if (column >= width) {
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    offset = row * width;
                    // Each row's data starts on a byte boundary.
                    bits.byteAlign();
                    break;
                }
            }
        }
    }
}

/*
 * Scores a QR symbol matrix with four penalty rules and tells which modules each data mask pattern
 * selects. The scoring methods only read the matrix's byte array, indexed row first, with 1 as
 * dark and 0 as light. Each returns one rule's penalty, so they can run in any order.
 */
package com.google.zxing.qrcode.a;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

final class d {
    // Penalty for runs of five or more same-colored modules in a row (z) or column (!z).
    private static int a(ByteMatrix byteMatrix, boolean z) {
        int width;
        int height;
        if (z) {
            width = byteMatrix.getHeight();
        } else {
            width = byteMatrix.getWidth();
        }
        if (z) {
            height = byteMatrix.getWidth();
        } else {
            height = byteMatrix.getHeight();
        }
        byte[][] array = byteMatrix.getArray();
        byte b = -1;
        int i2 = 0;
        for (int i3 = 0; i3 < width; i3++) {
            // The count restarts for each line. b is not reset, but the first module of a line
            // still ends with a count of 1 either way.
            int i4 = 0;
            for (int i5 = 0; i5 < height; i5++) {
                byte b2 = z ? array[i3][i5] : array[i5][i3];
                if (b2 == b) {
                    i4++;
                    if (i4 == 5) {
                        i2 += 3;
                    } else if (i4 > 5) {
                        i2++;
                    }
                } else {
                    b = b2;
                    i4 = 1;
                }
            }
        }
        return i2;
    }

    static int a(ByteMatrix byteMatrix) {
        return a(byteMatrix, true) + a(byteMatrix, false);
    }

    // Penalty for 2x2 blocks of the same color.
    static int b(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int i3 = 0;
        // Stopping one short of each edge keeps the +1 indexes in range. Overlapping blocks each
        // count, so a solid 3x3 area adds 12.
        for (int i4 = 0; i4 < height - 1; i4++) {
            for (int i5 = 0; i5 < width - 1; i5++) {
                byte b = array[i4][i5];
                if (b == array[i4][i5 + 1] && b == array[i4 + 1][i5] && b == array[i4 + 1][i5 + 1]) {
                    i3 += 3;
                }
            }
        }
        return i3;
    }

    // Penalty for finder-like 1:1:3:1:1 patterns with four light modules on either side.
    static int c(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int i = 0;
        for (int i2 = 0; i2 < height; i2++) {
            for (int i3 = 0; i3 < width; i3++) {
                int i4 = i3 + 6;
                // i4 < width is tested first, so no index past the row end is read. Four light
                // modules after the pattern (needs i3 + 10 < width) or before it (needs i3 ≥ 4)
                // qualify, and a match with both still adds 40 only once.
                if (i4 < width && array[i2][i3] == 1 && array[i2][i3 + 1] == 0 && array[i2][i3 + 2] == 1 && array[i2][i3 + 3] == 1 && array[i2][i3 + 4] == 1 && array[i2][i3 + 5] == 0 && array[i2][i4] == 1 && ((i3 + 10 < width && array[i2][i3 + 7] == 0 && array[i2][i3 + 8] == 0 && array[i2][i3 + 9] == 0 && array[i2][i3 + 10] == 0) || (i3 - 4 >= 0 && array[i2][i3 - 1] == 0 && array[i2][i3 - 2] == 0 && array[i2][i3 - 3] == 0 && array[i2][i3 - 4] == 0))) {
                    i += 40;
                }
                int i5 = i2 + 6;
                // The same test runs down column i3, so one cell can add 80 when both directions
                // match.
                if (i5 < height && array[i2][i3] == 1 && array[i2 + 1][i3] == 0 && array[i2 + 2][i3] == 1 && array[i2 + 3][i3] == 1 && array[i2 + 4][i3] == 1 && array[i2 + 5][i3] == 0 && array[i5][i3] == 1 && ((i2 + 10 < height && array[i2 + 7][i3] == 0 && array[i2 + 8][i3] == 0 && array[i2 + 9][i3] == 0 && array[i2 + 10][i3] == 0) || (i2 - 4 >= 0 && array[i2 - 1][i3] == 0 && array[i2 - 2][i3] == 0 && array[i2 - 3][i3] == 0 && array[i2 - 4][i3] == 0))) {
                    i += 40;
                }
            }
        }
        return i;
    }

    // Penalty for deviation of the dark-module ratio from 50%.
    static int d(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int i = 0;
        for (int i2 = 0; i2 < height; i2++) {
            for (int i3 = 0; i3 < width; i3++) {
                if (array[i2][i3] == 1) {
                    i++;
                }
            }
        }
        // Example: 250 dark modules of 441 is 56.69%, a deviation truncated to 6, and 6 / 5 = 1
        // step, so the penalty is 10. An empty matrix gives NaN, which casts to 0.
        return (Math.abs((int) ((((double) i) / ((double) (byteMatrix.getHeight() * byteMatrix.getWidth()))) * 100.0d - 50.0d)) / 5) * 10;
    }

    /**
     * True where pattern i's expression is 0 at i2, i3. Pattern 2 is true at i2 = 3 and false at
     * i2 = 4.
     */
    static boolean a(int i, int i2, int i3) {
        if (QRCode.isValidMaskPattern(i)) {
            int i4;
            switch (i) {
                case 0:
                    i4 = (i3 + i2) & 1;
                    break;
                case 1:
                    i4 = i3 & 1;
                    break;
                case 2:
                    i4 = i2 % 3;
                    break;
                case 3:
                    i4 = (i3 + i2) % 3;
                    break;
                case 4:
                    i4 = (((i3 >>> 1) + (i2 / 3)) & 1);
                    break;
                case 5:
                    i4 = (i3 * i2) & 1;
                    i4 += (i3 * i2) % 3;
                    break;
                case 6:
                    i4 = (((i3 * i2) & 1) + ((i3 * i2) % 3)) & 1;
                    break;
                case 7:
                    i4 = (((i3 * i2) % 3) + ((i3 + i2) & 1)) & 1;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid mask pattern: " + i);
            }
            return i4 == 0;
        } else {
            throw new IllegalArgumentException("Invalid mask pattern");
        }
    }
}

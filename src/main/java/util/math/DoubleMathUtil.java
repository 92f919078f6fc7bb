/*
 * Double helpers that work on IEEE 754 bits: an integer test, a power-of-two test, and a base-2
 * logarithm rounded up. All three go through getSignificand to get the 53-bit significand. log2
 * uses isPowerOfTwo to decide whether to round up, and it recurses once for subnormal input.
 */
package util.math;

import java.math.RoundingMode;

import com.google.common.base.Preconditions;

public abstract class DoubleMathUtil {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    // significand bits with the implicit leading bit set (subnormals have none and are shifted up)
    private static long getSignificand(double value) {
        // The mask keeps only the 52 stored fraction bits and drops the sign and exponent.
        long bits = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;
        // An exponent of -1023 marks zero or a subnormal, which has no implicit bit. For example,
        // 1.5 gives 0x8000000000000 | 0x10000000000000 = 0x18000000000000.
        return Math.getExponent(value) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }

    public static boolean isMathematicalInteger(double value) {
        if (!Double.isFinite(value)) {
            return false;
        } else if (value == 0.0) {
            return true;
        } else {
            long significand = getSignificand(value);
            // The lowest set bit has weight 2^(exponent - (52 - trailingZeros)), so the value is
            // whole when that power is at least 0. For 6.0: exponent 2, trailing zeros 51, 1 <= 2
            // gives true. For 2.5: exponent 1, trailing zeros 50, 2 > 1 gives false.
            return 52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(value);
        }
    }

    public static boolean isPowerOfTwo(double value) {
        if (!(value > 0.0) || !Double.isFinite(value)) {
            return false;
        }
        long significand = getSignificand(value);
        // A power of two has exactly one significand bit set; for example, 8.0 gives
        // 0x10000000000000, and clearing its lowest bit leaves 0.
        return (significand & significand - 1) == 0;
    }

    // base-2 logarithm, rounded toward positive infinity
    public static int log2(double value) {
        RoundingMode mode = RoundingMode.CEILING;

        // Zero, negative values, NaN and infinities throw IllegalArgumentException before any bits
        // are read.
        Preconditions.checkArgument(value > 0.0 && Double.isFinite(value), "x must be positive and finite");
        int exponent = Math.getExponent(value);
        // -1022 is the smallest normal exponent; below it, getExponent does not give the true
        // power, so the other branch rescales first.
        if (Math.getExponent(value) >= -1022) {
            boolean increment;
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(value)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    increment = false;
                    break;

                case FLOOR:
                    increment = false;
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double x2 = Double.longBitsToDouble(Double.doubleToRawLongBits(value) & 0xfffffffffffffL | 0x3ff0000000000000L);

                    increment = x2 * x2 > 2.0;
                    break;
                case CEILING:
                    // Rounds up unless the value is an exact power: 5.0 (exponent 2) gives 3, 4.0
                    // gives 2, and 0.3 (exponent -2) gives -1.
                    increment = !isPowerOfTwo(value);
                    break;
                case DOWN:
                    increment = exponent < 0;
                    increment &= !isPowerOfTwo(value);
                    break;
                case UP:
                    increment = exponent >= 0;
                    increment &= !isPowerOfTwo(value);
                    break;
                default:
                    throw new AssertionError();
            }
            return increment ? exponent + 1 : exponent;
        } else {
            // subnormal input: scale up by 2^52 and compensate
            return log2(value * 4.503599627370496E15) - 52;
        }
    }
}

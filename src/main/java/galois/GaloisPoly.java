/*
 * Polynomial over a GaloisField with coefficients stored highest degree first and kept without
 * leading zeros, so the zero polynomial is the single coefficient 0. add combines two polynomials
 * of the same field by XOR, and toString writes each coefficient as a power of a using the field's
 * log table.
 */
package galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * Rejects an empty array; a single value or a nonzero leading value keeps the given array
     * itself, not a copy, while leading zeros are stripped, e.g. {0, 0, 5, 1} becomes {5, 1} and
     * all zeros become {0}.
     */
    public GaloisPoly(GaloisField field, int[] values) {
        int i = 1;
        if (values.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = values.length;
        if (length <= 1 || values[0] != 0) {
            this.coefficients = values;
            return;
        }
        // Strip leading zero coefficients.
        while (i < length && values[i] == 0) {
            i++;
        }
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[(length - i)];
        this.coefficients = trimmed;
        System.arraycopy(values, i, trimmed, 0, trimmed.length);
    }

    /**
     * Both operands must share one field by equals; a zero operand returns the other unchanged.
     */
    public final GaloisPoly add(GaloisPoly other) {
        GaloisPoly otherPoly = other;
        GaloisField otherField = otherPoly.field;
        GaloisField thisField = this.field;
        if (!thisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return otherPoly;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] larger = this.coefficients;
            int[] smaller = otherPoly.coefficients;
            if (larger.length <= smaller.length) {
                int[] swap = larger;
                larger = smaller;
                smaller = swap;
            }
            int[] sum = new int[larger.length];
            // The shorter array lines up with the low-order end; e.g. {3, 1} plus {1, 2, 4} gives
            // {1, 1, 5}, and the constructor trims leading zeros left when top terms cancel.
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = smaller[i - lengthDiff] ^ larger[i];
            }
            return new GaloisPoly(thisField, sum);
        }
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * Relies on the constructor's trimming: only the zero polynomial has a leading 0.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        int degree = getDegree();
        while (true) {
            if (degree < 0) {
                return sb.toString();
            }
            int[] coefs = this.coefficients;
            // Degree d sits at index length - 1 - d because coefficients run from highest degree
            // down.
            int coefficient = coefs[(coefs.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left implicit except on the constant term; e.g. {1, 0, 2}
                // in the 256 field prints x^2 + a, since log 2 is 1.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient != 0) {
                        int exponent = galoisField.logTable[coefficient];
                        if (exponent != 0) {
                            if (exponent != 1) {
                                sb.append("a^");
                                sb.append(exponent);
                            } else {
                                sb.append('a');
                            }
                        } else {
                            sb.append('1');
                        }
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                if (degree != 0) {
                    if (degree != 1) {
                        sb.append("x^");
                        sb.append(degree);
                    } else {
                        sb.append('x');
                    }
                }
            }
            degree--;
        }
    }
}

/*
 * Builds power and log tables for a binary field from a primitive polynomial, so multiply can work
 * by adding logarithms; GaloisPoly holds a field to reach those tables and its zero polynomial.
 */
package galois;

import util.StringUtils;

public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final int generatorBase;
    public final int primitive;
    public final int size;

    static {
        // Only the 256-element field with primitive 0x11D is kept; the others are built and discarded.
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // Each step doubles x and, once it reaches size, XORs in the primitive; e.g. size 16,
        // primitive 19: 8 doubles to 16, 16 ^ 19 = 3, so expTable[4] = 3.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before size - 1 because that power wraps back to 1 and would overwrite logTable[1]
        // = 0.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // Exponents add modulo size - 1; in the 256 field, logs 200 and 100 give index 45.
        return this.expTable[(logs[b] + logs[a]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GF(0x");
        builder.append(Integer.toHexString(this.primitive));
        builder.append(',');
        return StringUtils.appendToString(builder, this.size, ')');
    }
}

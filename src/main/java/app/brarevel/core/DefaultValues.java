/*
 * Shared keys wrapping default values: a count of 4, the default size, true, and a scale of 1.0.
 */
package app.brarevel.core;

public abstract class DefaultValues {
    public static final KeyWrapper defaultCount = new KeyWrapper(4);
    public static final KeyWrapper defaultSize = new KeyWrapper(R5.SizeDefaults.DEFAULT);
    public static final KeyWrapper defaultFlag = new KeyWrapper(Boolean.TRUE);
    public static final KeyWrapper defaultScale = new KeyWrapper(Double.valueOf(1.0d));
}

/*
 * Holds two shared B_2 instances, each built from a DefaultValueProvider created with 26.
 */
package R;

import app.brarevel.async.DefaultValueProvider;

import d0.B_2;

public abstract class CompositionLocals {

    public static final B_2 primaryProvider = new B_2(new DefaultValueProvider(26));
    public static final B_2 secondaryProvider = new B_2(new DefaultValueProvider(26));
}

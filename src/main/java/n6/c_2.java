package n6;

import dagger.Lazy;

/**
 * A provider that always returns the instance it was created with.
 */
public final class c_2 implements b_2, Lazy {

    /**
     * Stored once at construction. get returns this same reference on every call.
     */
    public final Object a;

    public c_2(Object a) {
        this.a = a;
    }

    @Override
    public final Object get() {
        return a;
    }
}

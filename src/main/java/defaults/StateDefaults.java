/*
 * Static O5.i instances created once at class load: one from v_2.m, one from firstCache and
 * secondCache, each made with 4096, and one each for false and true.
 */
package defaults;

import N7.v_2;

public abstract class StateDefaults {
    public static final O5.i defaultFlow = new O5.i(v_2.m);
    public static final O5.i cacheFlow;
    public static final O5.i falseFlow;
    public static final O5.i trueFlow;

    static {
        a.a_2.a(4096);
        d6.a_2 firstCache = new d6.a_2(4096);
        a.a_2.a(4096);
        d6.a_2 secondCache = new d6.a_2(4096);
        cacheFlow = new O5.i(new d6.h_2(firstCache, secondCache));
        falseFlow = new O5.i(false);
        trueFlow = new O5.i(true);
    }
}

/*
 * Java BiFunction that calls g on a held two-argument function and casts the result by mode: 0 to
 * CombinedState and 1 to MergedState through StateCombiner, 2 through AsyncCombiner, and any other
 * mode through AsyncMerger, the last two to ProviderHealth.
 */
package app.brarevel.sync;

import app.brarevel.async.AsyncCombiner;
import app.brarevel.async.AsyncMerger;
import app.brarevel.sync2.ProviderHealth;

import java.util.function.BiFunction;

public final class TypedBiFunction implements BiFunction {
    public final int $mode;
    public final b8.e_2 $tmp0;

    /**
     * The function must be the class the mode casts to, or apply throws ClassCastException.
     */
    public TypedBiFunction(int i, b8.e_2 function2) {
        this.$mode = i;
        this.$tmp0 = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0:
                return (CombinedState) ((StateCombiner) this.$tmp0).g(obj, obj2);
            case 1:
                return (MergedState) ((StateCombiner) this.$tmp0).g(obj, obj2);
            case 2:
                return (ProviderHealth) ((AsyncCombiner) this.$tmp0).g(obj, obj2);
            default:
                return (ProviderHealth) ((AsyncMerger) this.$tmp0).g(obj, obj2);
        }
    }
}

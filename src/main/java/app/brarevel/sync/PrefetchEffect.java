/*
 * invoke allocates a new array of length $flows.length on every call, with every slot null; only
 * the element type depends on caseIndex. The indexes share nine element types: Pair, Triple,
 * CombinedM3uProfile, CombinedState, Integer, List, FavoriteSectionUiModel, Set and Object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.CombinedM3uProfile;
import saved.FavoriteSectionUiModel;
import app.brarevel.state.CombinedState;

import java.util.List;
import java.util.Set;

// Creates the value array for combining the given flows; caseIndex picks the element type.
public final class PrefetchEffect implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the array element type. Values above 19 fall to the default branch, which gives
     * kotlin.Pair.
     */
    public final int caseIndex;
    /**
     * Only its length is read; the flows themselves are not touched here, and a null array makes
     * invoke throw NullPointerException.
     */
    public final kotlinx.coroutines.flow.Flow[] $flows;

    /**
     * Flows come first and the index second, the reverse of the field declaration order.
     */
    public PrefetchEffect(kotlinx.coroutines.flow.Flow[] flows, int i) {
        this.caseIndex = i;
        this.$flows = flows;
    }

    /**
     * The returned array is new on each call, so callers can fill it without affecting other
     * calls; for example three flows with caseIndex 6 give an Integer array of three nulls.
     */
    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Cases 0, 3, 4 and the default all give kotlin.Pair arrays, so these indexes differ only
            // in who constructs them.
            case 0: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new kotlin.Pair[flows.length];
            }
            // Case 1 is the only Triple array and case 2 the only CombinedM3uProfile array.
            case 1: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new kotlin.Triple[flows.length];
            }
            case 2: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new CombinedM3uProfile[flows.length];
            }
            case 3: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new kotlin.Pair[flows.length];
            }
            case 4: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new kotlin.Pair[flows.length];
            }
            // Case 5 is the one CombinedState array and case 6 the one Integer array.
            case 5: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new CombinedState[flows.length];
            }
            case 6: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Integer[flows.length];
            }
            // Cases 7, 8, 12, 13, 16 and 17 all give List arrays, so these indexes differ only in
            // who uses them.
            case 7: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            case 8: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            // Case 9 gives a FavoriteSectionUiModel array and case 10 a Set array.
            case 9: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new FavoriteSectionUiModel[flows.length];
            }
            case 10: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Set[flows.length];
            }
            // Cases 11, 14, 15, 18 and 19 give plain Object arrays, which accept any element.
            case 11: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Object[flows.length];
            }
            case 12: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            case 13: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            case 14: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Object[flows.length];
            }
            case 15: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Object[flows.length];
            }
            case 16: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            case 17: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new List[flows.length];
            }
            case 18: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Object[flows.length];
            }
            case 19: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new Object[flows.length];
            }
            // Negative indexes also land here and get a Pair array.
            default: {
                kotlinx.coroutines.flow.Flow[] flows = this.$flows;
                return new kotlin.Pair[flows.length];
            }
        }
    }
}

/*
 * Forwarder with two targets that share three captured values: kind 0 calls
 * SearchScreenKt.SearchFooter with d0.r_2.K(385), and any other kind calls
 * RecordingScreenKt.DetailRow with d0.r_2.K(1).
 */
package app.brarevel.search;

import app.brarevel.ui4.RecordingScreenKt;
import M7.Unit;

public final class SearchEffectRunner implements b8.Function2 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    public final String $hasMore;
    public final String $id;
    public final r0.p_2 visibleState;

    public SearchEffectRunner(String str, String str2, r0.p_2 modifier2, int i, int i2) {
        this.kind = i2;
        this.$hasMore = str;
        this.$id = str2;
        // Holds an r0.p_2 that goes in third position to either target.
        this.visibleState = modifier2;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to d0.q_2 before the switch, so both branches need that type.
        d0.q_2 otherComposer = (d0.q_2) obj;
        switch (this.kind) {
            case 0: {
                int i = d0.r_2.K(385);
                SearchScreenKt.SearchFooter(this.$hasMore, this.$id, this.visibleState, otherComposer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = d0.r_2.K(1);
                RecordingScreenKt.DetailRow(this.$hasMore, this.$id, this.visibleState, otherComposer, i);
                return Unit.INSTANCE;
            }
        }
    }
}

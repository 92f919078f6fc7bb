/*
 * Computes one of three values on demand, picked by variant: an episode's clamped watch fraction,
 * a shader from a brush, or the program airing at a given time.
 */
package browse2;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.Program;

import java.util.Iterator;
import java.util.List;

public final class ProgressSupplier implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object source;
    public final long value;

    public ProgressSupplier(Object obj, long j, int i) {
        this.variant = i;
        this.source = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Watch progress is divided by value and clamped to 0..1. For example, 45 over 90
                // gives 0.5, and 120 over 90 is held at 1.
                return kotlin.ranges.RangesKt.coerceIn((float) ((Episode) this.source).getWatchProgress() / this.value, 0.0F, 1.0F);
            case 1:
                return app.brarevel.compose.ComposerCallsKt.shaderOf((androidx.compose.ui.graphics.ShaderBrush) this.source, this.value);
            default:
                Iterator it = ((List) this.source).iterator();
                Object next = null;
                // First program airing at the given time.
                while (it.hasNext()) {
                    Object next2 = it.next();
                    Program program = (Program) next2;
                    long startTime = program.getStartTime();
                    long endTime = program.getEndTime();
                    long j = this.value;
                    // The start is inclusive and the end exclusive. At time 1000, a program ending
                    // at 1000 is passed over, and one starting at 1000 matches.
                    if (j < endTime && startTime <= j) {
                        next = next2;
                        break;
                    }
                }
                // Returns null when the list is empty or no program covers the time.
                return (Program) next;
        }
    }
}

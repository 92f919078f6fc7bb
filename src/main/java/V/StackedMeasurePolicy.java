/*
 * Measures every child with the same constraints and reports the largest width and largest height.
 * For example, children of 40x10 and 20x30 give 40x30, and placement goes to MultiCaseFunction
 * case 29 with the measured list.
 */
package V;

import A5.MultiCaseFunction;

import java.util.ArrayList;
import java.util.List;

public final class StackedMeasurePolicy implements P0.Q_2 {
    public static final StackedMeasurePolicy INSTANCE = new StackedMeasurePolicy();

    @Override
    public final P0.S_2 b(P0.T_2 scope, List list, long constraints) {
        ArrayList placeables = new ArrayList<>(list.size());
        int count = list.size();
        // Both start at 0, so an empty list reports a size of 0x0.
        int width = 0;
        int height = 0;
        for (int index = 0; index < count; index++) {
            P0.f0_2 placeable = ((P0.P_2) list.get(index)).b(constraints);
            width = Math.max(width, placeable.m);
            height = Math.max(height, placeable.n);
            placeables.add(placeable);
        }
        return scope.H(width, height, N7.w_2.m, new MultiCaseFunction(29, placeables));
    }
}

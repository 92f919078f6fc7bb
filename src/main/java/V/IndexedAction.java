/*
 * A zero-argument action whose kind selects one of two behaviours. Kind 0 returns the result of
 * d(index) on the paragraphs of the receiver's layout result. Any other kind passes index to
 * HomeViewModel.h and returns Unit.
 */
package V;

import M7.Unit;

import b8.Function0;

import app.brarevel.multiview.HomeViewModel;

public final class IndexedAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final int index;

    public IndexedAction(Object receiver, int index, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int variant = this.kind;
        // Any non-zero kind requires receiver to be a HomeViewModel and kind 0 requires a w_2;
        // otherwise the cast throws.
        if (variant != 0) {
            Object object = this.receiver;
            HomeViewModel viewModel = (HomeViewModel) object;
            int screenCount = index;
            viewModel.h(screenCount);
            return Unit.INSTANCE;
        }
        c1.M_2 layoutResult = (c1.M_2) ((w_2) this.receiver).e;
        return layoutResult.b.d(index);
    }
}

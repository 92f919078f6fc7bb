/*
 * Two actions over one u.m_2 state, chosen by kind. A non-zero kind clears its r flag and returns
 * Unit; kind 0 reads the packed value held in state.n.
 */
package V;

import M7.Unit;

import b8.Function0;

public final class SelectionStateAction implements Function0 {
    public final int kind;
    public final u.m_2 state;

    public SelectionStateAction(int kind, u.m_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int mode = this.kind;
        if (mode != 0) {
            u.m_2 state = this.state;
            state.r = false;
            return Unit.INSTANCE;
        }
        long packedOffset = ((x0.b_2) state.n.getValue()).a;
        // The packed long is returned in a new x0.b_2 rather than the object held by the state.
        return new x0.b_2(packedOffset);
    }
}

package app.scroll;

import r0.q_2;

import app.playback.p0_2;

/**
 * Context element whose d0 is always 0; the other overrides only delegate to p0_2 helpers.
 */
public final class ZeroScrollDelta implements q_2 {
    public static final ZeroScrollDelta INSTANCE = new ZeroScrollDelta();

    @Override
    public final Object T(b8.Function2 function2, Object obj) {
        // Fold step: combines this element into the accumulated value.
        return function2.g(obj, this);
    }

    @Override
    public final Q7.h_2 b0(Q7.g_2 key) {
        return p0_2.R(this, key);
    }

    @Override
    public final float d0() {
        return 0.0f;
    }

    @Override
    public final Q7.h_2 h0(Q7.h_2 context) {
        return p0_2.X(this, context);
    }

    @Override
    public final Q7.f_2 m(Q7.g_2 key) {
        return p0_2.z(this, key);
    }
}

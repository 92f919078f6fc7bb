/*
 * Lays out an overlay by calling a composer object directly instead of through the usual
 * composable functions. First it derives a ProgramVisibilityLambda2 from keyAction and combines it
 * with C.v0_2.c through J0.c_2.e. It then runs a fixed series of composer and d0.r_2 calls. Next
 * it renders OverlayHeader and OverlayPanel, and finally calls p(true). Title, subtitle and
 * headerAction go to the header. The panel receives title, subtitle and every remaining property,
 * in declaration order, except keyAction and headerAction.
 */
package app.brarevel.ui3

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingStatus
import app.playback.I1
import app.playback.f3_2
import app.playback.k3_2

class ProgramVisibilityLambda(
    val keyAction: b8.a_2<M7.A_2>,
    val title: String,
    val subtitle: String,
    val headerAction: b8.a_2<M7.A_2>,
    val panelFlag1: Boolean,
    val panelFlag2: Boolean,
    val program: Program,
    val channel: Channel,
    val panelText1: String,
    val panelNumber1: Int,
    val panelTime1: Long,
    val panelTime2: Long,
    val panelText2: String,
    val panelNumber2: Int,
    val panelFlag3: Boolean,
    val panelNumber3: Int,
    val panelNumber4: Int,
    val recordingStatus: RecordingStatus,
    val panelFlag4: Boolean,
    val panelValue: Float,
    val panelText3: String,
    val panelData: k3_2,
    val panelInfo: I1,
    val panelFocus1: w0.y_2,
    val panelFocus2: w0.y_2,
    val panelAction1: b8.a_2<M7.A_2>,
    val panelAction2: b8.a_2<M7.A_2>,
    val panelAction3: b8.a_2<M7.A_2>,
    val panelAction4: b8.a_2<M7.A_2>,
    val panelAction5: b8.a_2<M7.A_2>,
    val panelAction6: b8.a_2<M7.A_2>,
    val panelAction7: b8.a_2<M7.A_2>,
    val panelAction8: b8.a_2<M7.A_2>,
    val panelAction9: b8.a_2<M7.A_2>,
    val panelAction10: b8.a_2<M7.A_2>,
    val panelAction11: b8.a_2<M7.A_2>,
    val panelAction12: b8.a_2<M7.A_2>,
    val panelAction13: b8.a_2<M7.A_2>,
    val panelAction14: b8.a_2<M7.A_2>,
    val panelAction15: b8.a_2<M7.A_2>,
    val panelFlag5: Boolean,
    val panelFlag6: Boolean,
    val panelAction16: b8.a_2<M7.A_2>,
    val panelAction17: b8.a_2<M7.A_2>,
    val panelAction18: b8.a_2<M7.A_2>,
    val panelAction19: b8.a_2<M7.A_2>,
    val panelFlag7: Boolean,
    val panelAction20: b8.a_2<M7.A_2>,
    val panelAction21: b8.a_2<M7.A_2>,
    val panelAction22: b8.a_2<M7.A_2>,
    val panelAction23: b8.a_2<M7.A_2>,
    val panelAction24: b8.a_2<M7.A_2>,
    val panelAction25: b8.a_2<M7.A_2>,
    val panelCallback1: b8.c_2<*, *>,
    val panelCallback2: b8.c_2<*, *>,
    val overlayState: f3_2,
    val panelCallback3: b8.c_2<*, *>,
    val panelAction26: b8.a_2<M7.A_2>
) : b8.f_2<Any?, Any?, Any?, Any?> {

    // p1 must be a t.v_2 and p2 a d0.q_2, or the casts throw. p3 is not read. The result is always
    // M7.A_2.a.
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as t.v_2
        val composer = p2 as d0.q_2
        val modifier = r0.m_2.b
        val fillModifier = C.v0_2.c
        val rememberedAction = keyAction
        val changed = composer.f(rememberedAction)
        var next = composer.P()
        // A new ProgramVisibilityLambda2(1, keyAction) is built and passed to composer.m0 only
        // when composer.f(keyAction) returns true or composer.P() returned d0.l.a. Otherwise the
        // object from P() is reused, and the cast on the next line requires it to be a b8.c_2.
        if (changed || next == d0.l.a) {
            next = ProgramVisibilityLambda2(1, rememberedAction)
            composer.m0(next)
        }
        val offset = J0.c_2.e(fillModifier, next as b8.c_2<*, *>)
        val layout = C.q_2.d(r0.c_2.m, false)
        // Long.hashCode folds the 64-bit T value into an Int by XOR-ing its high and low 32 bits.
        // That Int is what d0.r_2.y receives.
        val hashCode = java.lang.Long.hashCode(composer.T)
        val locals = composer.l()
        val boxModifier = r0.a_2.c(composer, offset)
        val setter = R0.g_2.b
        composer.f0()
        // Only one of k(setter) or p0() runs, chosen by composer.S. After either path the same H,
        // y, D and H calls follow, in this order.
        if (composer.S) {
            composer.k(setter)
        } else {
            composer.p0()
        }
        d0.r_2.H(R0.g_2.f, composer, layout)
        d0.r_2.H(R0.g_2.e, composer, locals)
        d0.r_2.y(composer, hashCode, R0.g_2.g)
        d0.r_2.D(composer, R0.g_2.h)
        d0.r_2.H(R0.g_2.d, composer, boxModifier)
        val boxScope = C.u_2.a
        // The header and the panel start from the same base modifier r0.m_2.b. They differ only in
        // the r0.c_2 value combined with it: n for the header and t for the panel.
        val headerModifier = boxScope.a(modifier, r0.c_2.n)
        ProgramOverlayKt.OverlayHeader(title, subtitle, headerAction, headerModifier, composer, 0)
        val panelModifier = boxScope.a(modifier, r0.c_2.t)
        ProgramOverlayKt.OverlayPanel(
            title, subtitle, panelFlag1, panelFlag2, program, channel, panelText1, panelNumber1, panelTime1,
            panelTime2, panelText2, panelNumber2, panelFlag3, panelNumber3, panelNumber4, recordingStatus,
            panelFlag4, panelValue, panelText3, panelData, panelInfo, panelFocus1, panelFocus2, panelAction1,
            panelAction2, panelAction3, panelAction4, panelAction5, panelAction6, panelAction7, panelAction8,
            panelAction9, panelAction10, panelAction11, panelAction12, panelAction13, panelAction14,
            panelAction15, panelFlag5, panelFlag6, panelAction16, panelAction17, panelAction18, panelAction19,
            panelFlag7, panelAction20, panelAction21, panelAction22, panelAction23, panelAction24, panelAction25,
            panelCallback1, panelCallback2, overlayState, panelCallback3, panelAction26, panelModifier, composer, 0
        )
        // Runs after OverlayPanel returns, so both children are emitted before this call.
        composer.p(true)
        return M7.A_2.a
    }
}

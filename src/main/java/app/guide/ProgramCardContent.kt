package app.guide

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.brarevel.domain.model.Program

internal class ProgramCardContent(
    private val width: Float,
    private val height: Float,
    private val program: Program,
    private val isLive: Boolean,
    private val titleStyle: TextStyle,
    private val subtitleHidden: Boolean,
    private val channelName: String,
    private val channelSubtitle: String,
    private val subtitleStyle: TextStyle,
    private val isFocused: MutableState<Boolean>,
) : (BoxScope, d0.q_2, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: d0.q_2, changed: Int) {
        // When the changed bits show no change and skipping is allowed, the content is skipped.
        if (composer.S(changed and 1, (changed and 17) != 16)) {
            // Inlined column layout node holding the title and the optional subtitle.
            val safeModifier = C.c_2.w(r0.m_2.b, width, height).d(C.v0_2.c)
            val measurePolicy = C.w_2.a(C.i.d, r0.c_2.y, composer, 6)
            val keyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materializedModifier = r0.a_2.c(composer, safeModifier)
            val nodeFactory = R0.g_2.b

            composer.f0()
            // A new layout node is created on first composition; later passes reuse the existing
            // node.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }

            // Measure policy, locals, key hash and modifier are set on the node before its
            // children are emitted.
            d0.r_2.H(R0.g_2.f, composer, measurePolicy)
            d0.r_2.H(R0.g_2.e, composer, localMap)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materializedModifier)

            d4.e0_2.b(
                program.title,
                null,
                if (isFocused.value) AppColors.textOnFocus else if (isLive) AppColors.accent else AppColors.textPrimary,
                0L,
                null,
                0L,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                titleStyle,
                composer,
                0,
                3120,
                55290,
            )

            // Each branch opens a distinct group key so the slot table stays stable when the
            // subtitle is toggled.
            if (!subtitleHidden) {
                composer.b0(-1346050196)
                d4.e0_2.b(
                    "${channelName} - ${channelSubtitle}",
                    null,
                    if (isFocused.value) AppColors.textOnFocusSecondary else AppColors.textSecondary,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    subtitleStyle,
                    composer,
                    0,
                    3120,
                    55290,
                )
            } else {
                composer.b0(-1373039137)
            }

            // Closes the node, then the group, opened above; the order must mirror the opening
            // order.
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
    }
}

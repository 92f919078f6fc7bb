package app.brarevel.ui4

import app.brarevel.components.TvButtons
import app.brarevel.theme.AppPalette
import app.brarevel.widgets.ToggleContentLambda
import app.playback.StringResources

/**
 * Surface content of the confirm dialog: a heading with a status line, a busy indicator or hint,
 * the title and email lines and a row of three buttons.
 */
class ConfirmDialogContent(
    val title: String,
    val email: String,
    val loading: Boolean,
    val subtitle: String,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val showSecondary: Boolean,
    val onDismiss: () -> Unit,
) : (C.t_2, d0.q_2, Int) -> Unit {

    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        // Skips all emission when the changed bits say nothing relevant changed and the composer
        // allows skipping; the else branch then only skips the group.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val modifier = r0.m_2.b
            val paddedModifier = C.c_2.v(modifier, 16f)
            val columnArrangement = C.i.g(12f)
            val startAlignment = r0.c_2.y
            val columnPolicy = C.w_2.a(columnArrangement, startAlignment, composer, 6)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = r0.a_2.c(composer, paddedModifier)
            val nodeFactory = R0.g_2.b
            // Each layout node follows the same order: start the node, create it on first
            // composition or reuse it otherwise, then apply policy, locals, key hash and modifier.
            composer.f0()
            // Inserting is true only on first composition, so the node factory runs once per node.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, composer, columnLocals)
            val setKeyHash = R0.g_2.g
            d0.r_2.y(composer, columnKeyHash, setKeyHash)
            val nodeCallback = R0.g_2.h
            d0.r_2.D(composer, nodeCallback)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, columnModifier)

            // Header row: heading texts on the left, status on the right
            val rowModifier = C.v0_2.e(modifier, 1.0f)
            // Row spreads the heading column and the status slot across the full width set on the
            // row modifier.
            val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = r0.a_2.c(composer, rowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
            d0.r_2.H(setLocals, composer, rowLocals)
            x.g_2.e(rowKeyHash, composer, setKeyHash, composer, nodeCallback)
            d0.r_2.H(setModifier, composer, rowMaterialized)

            val textColumnPolicy = C.w_2.a(C.i.g(4f), startAlignment, composer, 6)
            val textColumnKeyHash = composer.T.hashCode()
            val textColumnLocals = composer.l()
            val textColumnModifier = r0.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, textColumnPolicy)
            d0.r_2.H(setLocals, composer, textColumnLocals)
            x.g_2.e(textColumnKeyHash, composer, setKeyHash, composer, nodeCallback)
            d0.r_2.H(setModifier, composer, textColumnModifier)
            val heading = StringResources.stringResource(2131756694, composer)
            val typographyLocal = d4.g0_2.a
            val headingStyle = (composer.j(typographyLocal) as d4.f0_2).j
            d4.e0_2.b(heading, null, AppPalette.labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 384, 0, 65530)
            val subtitleStyle = (composer.j(typographyLocal) as d4.f0_2).i
            val accentColor = AppPalette.accentColor
            val semiBold = g1.t_2.s
            d4.e0_2.b(subtitle, null, accentColor, 0L, semiBold, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 196992, 0, 65498)
            // Closes the heading text column; the status slot below sits in the header row, not in
            // that column.
            composer.p(true)
            // Each branch opens its own group with a distinct key so switching between spinner and
            // hint replaces the slot instead of reusing it.
            if (loading) {
                composer.b0(676848514)
                // Busy indicator is sized to 20 and drawn in the accent color with a stroke of 2.
                a0.y0_2.a(2f, 0, 438, 24, accentColor, 0L, composer, C.v0_2.m(modifier, 20f))
                composer.p(false)
            } else {
                composer.b0(677082719)
                d4.e0_2.b(StringResources.stringResource(2131756689, composer), null, accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer.j(typographyLocal) as d4.f0_2).m, composer, 384, 0, 65530)
                composer.p(false)
            }
            // Closes the header row before the title and email lines are added to the outer
            // column.
            composer.p(true)

            val titleStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
            val titleColor = AppPalette.titleColor
            d4.e0_2.b(title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
            // Email is passed as the single format argument of the string resource.
            val emailLine = StringResources.stringResourceFormatted(2131756688, arrayOf<Any>(email), composer)
            val emailStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
            d4.e0_2.b(emailLine, null, AppPalette.captionColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, emailStyle, composer, 384, 0, 65530)

            // Button row
            val buttonRowPolicy = C.p0_2.a(C.i.g(10f), r0.c_2.v, composer, 6)
            val buttonRowKeyHash = composer.T.hashCode()
            val buttonRowLocals = composer.l()
            val buttonRowModifier = r0.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, buttonRowPolicy)
            d0.r_2.H(setLocals, composer, buttonRowLocals)
            x.g_2.e(buttonRowKeyHash, composer, setKeyHash, composer, nodeCallback)
            d0.r_2.H(setModifier, composer, buttonRowModifier)
            val cornerRadius = 8f
            val confirmCorner = J.f_2.a(cornerRadius)
            val confirmShape = d4.s_2(confirmCorner, confirmCorner, confirmCorner, confirmCorner, confirmCorner)
            // Confirm uses the accent color at 18% alpha, rising to 32% for the second color slot.
            val confirmColors = d4.p_2.b(y0.q_2.b(0.18f, accentColor), 0L, y0.q_2.b(0.32f, accentColor), 0L, 0L, 0L, composer, 390, 250)
            val confirmContent = l0.h_2.d(-2129163636, ToggleContentLambda(8, loading), composer)
            // Confirm is disabled while loading so a second submit cannot start mid-request.
            TvButtons.button(onConfirm, null, !loading, confirmShape, confirmColors, null, null, null, null, confirmContent, composer, 0, 994)
            // Cancel and dismiss are enabled only when the secondary actions are shown and nothing
            // is loading.
            val cancelEnabled = showSecondary && !loading
            val cancelCorner = J.f_2.a(cornerRadius)
            val cancelShape = d4.s_2(cancelCorner, cancelCorner, cancelCorner, cancelCorner, cancelCorner)
            val neutralColor = AppPalette.neutralColor
            // Neutral buttons use 16% and 28% alpha, a little fainter than the confirm button.
            val cancelColors = d4.p_2.b(y0.q_2.b(0.16f, neutralColor), 0L, y0.q_2.b(0.28f, neutralColor), 0L, 0L, 0L, composer, 390, 250)
            val cancelContent = ConfirmDialogLambdas.cancelContent
            TvButtons.button(onCancel, null, cancelEnabled, cancelShape, cancelColors, null, null, null, null, cancelContent, composer, 0, 994)
            val dismissEnabled = showSecondary && !loading
            val dismissCorner = J.f_2.a(cornerRadius)
            val dismissShape = d4.s_2(dismissCorner, dismissCorner, dismissCorner, dismissCorner, dismissCorner)
            val dismissColors = d4.p_2.b(y0.q_2.b(0.16f, neutralColor), 0L, y0.q_2.b(0.28f, neutralColor), 0L, 0L, 0L, composer, 390, 250)
            val dismissContent = ConfirmDialogLambdas.dismissContent
            TvButtons.button(onDismiss, null, dismissEnabled, dismissShape, dismissColors, null, null, null, null, dismissContent, composer, 0, 994)
            // Closes the button row and then the outer column, in reverse order of opening.
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
    }
}

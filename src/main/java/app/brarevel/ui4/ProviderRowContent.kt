package app.brarevel.ui4

import app.brarevel.domain.model.Provider
import app.brarevel.theme.Palette

/**
 * Composable row body selected by variant: 0 draws the inclusion row with a checkbox, any other
 * value draws the name, type and optional badge row.
 */
class ProviderRowContent(
    private val combined: Boolean,
    private val provider: Provider,
    private val variant: Int,
) : Function3<C.t_2, d0.q_2, Int, Unit> {

    override fun invoke(row: C.t_2, composer: d0.q_2, changed: Int) {
        when (variant) {
            0 -> {
                // Bit 0 of changed forces the body to run; when bits 0x11 equal 16 the inputs are
                // unchanged and the composer may skip the whole row.
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // Full-width row: the info column takes the remaining width,
                    // the inclusion checkbox sits at the end.
                    val rowModifier = C.c_2.w(C.v0_2.e(r0.m_2.b, 1.0f), 14f, 12f)
                    val boxScope = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val modifier = r0.a_2.c(composer, rowModifier)
                    R0.h_2.h.javaClass
                    val colorValue = R0.g_2.b
                    composer.f0()
                    val setMeasurePolicy = R0.g_2.f
                    // When the composer is inserting, the node is created fresh; otherwise the
                    // existing node is reused, and the setters below update it in place.
                    if (composer.S) {
                        composer.k(colorValue)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, boxScope)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, compositionLocalMap)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setKeyHash)
                    val updater = R0.g_2.h
                    d0.r_2.D(composer, updater)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, modifier)
                    // Weight must be positive; 1.0 always passes, so this check only matters if
                    // the constant is edited.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill set to true makes the text column take all width left
                    // after the checkbox.
                    val weightModifier = C.d0_2(1.0f, true)
                    val columnPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocalMap = composer.l()
                    val columnModifier = r0.a_2.c(composer, weightModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(colorValue)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocalMap)
                    // Applies the column key hash the same way the outer row does before setting
                    // its modifier, keeping node updates in one order.
                    x.g_2.e(columnKeyHash, composer, setKeyHash, composer, updater)
                    d0.r_2.H(setModifier, composer, columnModifier)
                    val name = provider.name
                    val localAppTheme = d4.g0_2.a
                    d4.e0_2.b(
                        name, null, Palette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(localAppTheme) as d4.f0_2).k, composer, 384, 0, 65530
                    )
                    // The subtitle mirrors the checkbox state, so both text and checkbox follow
                    // the same combined flag.
                    var s = if (combined) "Included in this combined source" else "Press to include this playlist"
                    d4.e0_2.b(
                        s, null, Palette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(localAppTheme) as d4.f0_2).l_2, composer, 384, 0, 65530
                    )
                    // Closes the column node; the checkbox is then emitted as a sibling inside the
                    // row.
                    composer.p(true)
                    a0.F_2.a(combined, null, null, false, null, composer, 48)
                    // Closes the outer row node opened for this variant.
                    composer.p(true)
                } else {
                    // Skipping keeps the previously composed row unchanged.
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // Row: provider name and type, with an optional badge when the flag is set.
                    val modifierCompanion = r0.m_2.b
                    val spacing = 10f
                    val rowModifier = C.c_2.w(modifierCompanion, 16f, spacing)
                    val boxScope = C.p0_2.a(C.i.g(spacing), r0.c_2.w, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val compositionLocalMap = composer.l()
                    val modifier = r0.a_2.c(composer, rowModifier)
                    R0.h_2.h.javaClass
                    val colorValue = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(colorValue)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, boxScope)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, compositionLocalMap)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setKeyHash)
                    val updater = R0.g_2.h
                    d0.r_2.D(composer, updater)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, modifier)
                    val columnPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocalMap = composer.l()
                    val columnModifier = r0.a_2.c(composer, modifierCompanion)
                    composer.f0()
                    if (composer.S) {
                        composer.k(colorValue)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocalMap)
                    x.g_2.e(columnKeyHash, composer, setKeyHash, composer, updater)
                    d0.r_2.H(setModifier, composer, columnModifier)
                    val name = provider.name
                    val localAppTheme = d4.g0_2.a
                    val titleStyle = (composer.j(localAppTheme) as d4.f0_2).m
                    val titleColor = Palette.textStrong
                    // Bold weight is shared by the title and the badge so both read with the same
                    // emphasis.
                    val boldWeight = g1.t_2.t
                    d4.e0_2.b(
                        name, null, titleColor, 0L, boldWeight, 0L, null, 0L, 0, false, 1, 0, null,
                        titleStyle, composer, 196992, 3072, 57306
                    )
                    val typeName = provider.type.name
                    d4.e0_2.b(
                        typeName, null, Palette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(localAppTheme) as d4.f0_2).o, composer, 384, 0, 65530
                    )
                    composer.p(true)
                    if (combined) {
                        // Distinct group keys for each branch let the composer tell the badge and
                        // no-badge layouts apart when combined flips.
                        composer.b0(-656087138)
                        val badge = app.playback.H1_2.G(2131756185, composer)
                        d4.e0_2.b(
                            badge, null, Palette.accent, 0L, boldWeight, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer.j(localAppTheme) as d4.f0_2).o, composer, 196992, 0, 65498
                        )
                    } else {
                        composer.b0(-659760111)
                    }
                    // Ends the conditional group before closing the column and then the row.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}

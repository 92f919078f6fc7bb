package app.guide

import app.brarevel.R
import app.brarevel.domain.model.Category
import theme.ColorTokens

/**
 * Card for one category: name, then a loading note or channel count, then an all-channels label
 * when selected.
 */
class CategoryCard(
    val category: Category,
    val isSelected: Boolean,
    val isLoading: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val `$composer` = p1 as d0.q_2
        val `$changed` = (p2 as Number).toInt()

        if (`$composer`.S(
                `$changed` and 1,
                `$changed` and 0x11 != 16,
            )
        ) {
            val modifier = r0.m_2.b
            // The row fills the width with 16 horizontal and 14 vertical padding; the inner column
            // uses the bare modifier.
            val rowModifier = C.c_2.w(C.v0_2.e(modifier, 1.0f), 16f, 14f)
            val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, `$composer`, 54)
            val rowKeyHash = `$composer`.T.hashCode()
            val rowLocals = `$composer`.l()
            val rowMaterialized = r0.a_2.c(`$composer`, rowModifier)
            val constructor = R0.g_2.b

            `$composer`.f0()
            if (`$composer`.S) {
                `$composer`.k(constructor)
            } else {
                `$composer`.p0()
            }

            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, `$composer`, rowPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, `$composer`, rowLocals)
            val setKeyHash = R0.g_2.g
            d0.r_2.y(`$composer`, rowKeyHash, setKeyHash)
            val keyHashHook = R0.g_2.h
            d0.r_2.D(`$composer`, keyHashHook)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, `$composer`, rowMaterialized)

            // The column nests inside the row and holds the name and status lines, with 4 of
            // spacing.
            val columnPolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, `$composer`, 6)
            val columnKeyHash = `$composer`.T.hashCode()
            val columnLocals = `$composer`.l()
            val columnMaterialized = r0.a_2.c(`$composer`, modifier)

            `$composer`.f0()
            if (`$composer`.S) {
                `$composer`.k(constructor)
            } else {
                `$composer`.p0()
            }

            d0.r_2.H(setMeasurePolicy, `$composer`, columnPolicy)
            d0.r_2.H(setLocals, `$composer`, columnLocals)
            d0.r_2.y(`$composer`, columnKeyHash, setKeyHash)
            d0.r_2.D(`$composer`, keyHashHook)
            d0.r_2.H(setModifier, `$composer`, columnMaterialized)

            val name = category.name
            val typography = d4.g0_2.a

            // The selected card shows its name in the accent colour.
            d4.e0_2.b(
                name,
                null,
                if (isSelected) ColorTokens.accent else ColorTokens.textPrimary,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (`$composer`.j(typography) as d4.f0_2).h,
                `$composer`,
                0,
                0,
                65530,
            )

            // While loading, the loading text replaces the count even when a count is known.
            if (isLoading) {
                `$composer`.b0(-79376615)

                val loadingText = app.playback.H1_2.G(R.string.category_loading_detail, `$composer`)

                d4.e0_2.b(
                    loadingText,
                    null,
                    ColorTokens.textSecondary,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (`$composer`.j(typography) as d4.f0_2).l_2,
                    `$composer`,
                    384,
                    0,
                    65530,
                )

                // This closes the loading group only; the column closes at the p(true) further
                // down.
                `$composer`.p(false)
            } else {
                val channelCount = category.count

                // A count of zero or below shows no line, but b0 still opens an empty group so the
                // structure stays balanced.
                if (channelCount > 0) {
                    `$composer`.b0(-78967601)

                    // Uses the plural form even when the count is 1, for example "1 channels".
                    val channelLabel = "${category.count} channels"

                    d4.e0_2.b(
                        channelLabel,
                        null,
                        ColorTokens.textSecondary,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (`$composer`.j(typography) as d4.f0_2).l_2,
                        `$composer`,
                        384,
                        0,
                        65530,
                    )
                } else {
                    `$composer`.b0(-116135144)
                }

                // One p(false) closes whichever b0 branch ran above.
                `$composer`.p(false)
            }

            // Closes the column, so the all-channels label sits in the row beside it rather than
            // beneath the name.
            `$composer`.p(true)

            // The label sits under its own group key, so selecting a card does not disturb the
            // column's groups.
            if (isSelected) {
                `$composer`.b0(1043579992)

                val allChannelsLabel = app.playback.H1_2.G(R.string.all_channels, `$composer`)

                d4.e0_2.b(
                    allChannelsLabel,
                    null,
                    ColorTokens.accent,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (`$composer`.j(typography) as d4.f0_2).m,
                    `$composer`,
                    384,
                    0,
                    65530,
                )
            } else {
                `$composer`.b0(1005972590)
            }

            `$composer`.p(false)

            // Closes the outer row; the opening and closing calls must stay balanced or
            // composition state corrupts.
            `$composer`.p(true)
        } else {
            `$composer`.V()
        }

        return Unit
    }
}

package app.brarevel.series

import app.brarevel.domain.model.Season
import app.brarevel.ui.theme.AppColors as TokensCopy
import app.playback.StringResources

/**
 * Renders a season either as a single name label (kind 0) or as an episode count over its name
 * (any other kind).
 */
class SeasonItem(
    val season: Season,
    val kind: Int
) : (Any, d0.q_2, Int) -> Unit {
    override fun invoke(scope: Any, composer: d0.q_2, changed: Int) {
        // Any kind other than 0 falls into the two-line layout.
        when (kind) {
            0 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(
                        this.season.name,
                        C.c_2.w(r0.m_2.b, 18f, 10f),
                        0L,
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
                        (composer.j(d4.g0_2.a) as d4.f0_2).m,
                        composer,
                        48,
                        0,
                        65532
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = C.i.g(6f)
                    val modifier = r0.m_2.b
                    val columnPolicy = C.w_2.a(spacing, r0.c_2.y, composer, 6)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val columnModifier = r0.a_2.c(composer, modifier)
                    val constructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, columnModifier)
                    val season = this.season
                    // The count comes from the season's episode list size, so an empty season
                    // shows zero.
                    val formatArgs = arrayOf<Any>(season.episodes.size)
                    val countText = StringResources.formatString(2131756156, formatArgs, composer)
                    val typography = d4.g0_2.a
                    val countStyle = (composer.j(typography) as d4.f0_2).g
                    d4.e0_2.b(countText, null, TokensCopy.Heading, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, countStyle, composer, 384, 0, 65530)
                    val name = season.name
                    val nameStyle = (composer.j(typography) as d4.f0_2).k
                    d4.e0_2.b(name, null, TokensCopy.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 384, 0, 65530)
                    // Closes the column node opened above; leaving it open would unbalance the
                    // composer's groups.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}

package app.brarevel.ui3

import app.brarevel.ui.theme.AppColors as ColorTokens
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.seasons.SeasonListContent
import app.brarevel.ui.theme.AppColors
import app.playback.StringResources

class SeriesHeaderSurface(
    @JvmField val seasonTitle: String,
    @JvmField val seasons: List<Season>,
    @JvmField val episodeCount: Int,
    @JvmField val episode: Episode?,
    @JvmField val season: Season,
    @JvmField val leftModifier: w0.y_2,
    @JvmField val rightModifier: w0.y_2,
    @JvmField val locals: d0.X,
    @JvmField val seasonId: Long,
    @JvmField val onEpisodeClick: (Int) -> Unit,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    /**
     * The surface builds nested layout nodes by hand. Every f0 must have a matching p(true) in
     * reverse order, or the node tree and slot table fall out of step.
     */
    override fun invoke(surface: C.t_2, composer: d0.q_2, flags: Int) {
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            val base = r0.m_2.b
            val fullWidth = C.v0_2.e(base, 1.0f)
            val accentTint = y0.q_2.b(0.1f, AppColors.Accent)
            val surfaceColor = AppColors.Surface
            val backgroundColor = AppColors.Background
            val gradientColors = listOf(y0.q_2(accentTint), y0.q_2(surfaceColor), y0.q_2(backgroundColor))
            val padded = C.c_2.v(w.v_2.f(fullWidth, t7.g_2.x(gradientColors), null, 6), 18f)
            val wideSpacing = 14f
            val outerArrangement = C.i.g(wideSpacing)
            val start = r0.c_2.y
            val outerPolicy = C.w_2.a(outerArrangement, start, composer, 6)
            val outerKeyHash = composer.T.hashCode()
            val outerLocals = composer.l()
            val outerModifier = r0.a_2.c(composer, padded)
            val nodeFactory = R0.g_2.b
            // A node is created only on first composition (composer.S true); later passes reuse
            // the existing node via p0 and only update its properties.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            // Measure policy, locals, key hash and modifier are applied in the same order for
            // every node; the key hash is set before the modifier is applied.
            d0.r_2.H(setMeasurePolicy, composer, outerPolicy)
            val setLocalMap = R0.g_2.e
            d0.r_2.H(setLocalMap, composer, outerLocals)
            val setKeyHash = R0.g_2.g
            d0.r_2.y(composer, outerKeyHash, setKeyHash)
            val applyKeyHash = R0.g_2.h
            d0.r_2.D(composer, applyKeyHash)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, outerModifier)

            // Title block
            val narrowSpacing = 6f
            val infoPolicy = C.w_2.a(C.i.g(narrowSpacing), start, composer, 6)
            val infoKeyHash = composer.T.hashCode()
            val infoLocals = composer.l()
            val infoModifier = r0.a_2.c(composer, base)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, infoPolicy)
            d0.r_2.H(setLocalMap, composer, infoLocals)
            x.g_2.e(infoKeyHash, composer, setKeyHash, composer, applyKeyHash)
            d0.r_2.H(setModifier, composer, infoModifier)
            val label = StringResources.getString(2131755979, composer)
            val typography = d4.g0_2.a
            val labelStyle = (composer.j(typography) as d4.f0_2).f
            d4.e0_2.b(label, null, y0.q_2.c, 0L, g1.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196992, 0, 65498)
            val titleStyle = (composer.j(typography) as d4.f0_2).j
            val titleColor = ColorTokens.TextSecondary
            d4.e0_2.b(seasonTitle, null, titleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 384, 3120, 55290)

            // Count labels
            val chipArrangement = C.i.g(narrowSpacing)
            val centerVertically = r0.c_2.v
            val chipPolicy = C.p0_2.a(chipArrangement, centerVertically, composer, 6)
            val chipKeyHash = composer.T.hashCode()
            val chipLocals = composer.l()
            val chipModifier = r0.a_2.c(composer, base)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, chipPolicy)
            d0.r_2.H(setLocalMap, composer, chipLocals)
            x.g_2.e(chipKeyHash, composer, setKeyHash, composer, applyKeyHash)
            d0.r_2.H(setModifier, composer, chipModifier)
            SeasonsCountLabel("${seasons.size} seasons", false, composer, 0, 2)
            SeasonsCountLabel("$episodeCount episodes", false, composer, 0, 2)
            // With no current episode, the season name is shown instead, e.g. "Now on S2E5" when
            // episode has seasonNumber 2 and episodeNumber 5.
            val progressLabel = episode?.let { "Now on S${it.seasonNumber}E${it.episodeNumber}" } ?: season.name
            SeasonsCountLabel(progressLabel, true, composer, 48, 0)
            // These two closes end the chip row and then the title column, which returns to the
            // outer column before the cards row begins.
            composer.p(true)
            composer.p(true)

            // Seasons and episodes cards
            val cardsModifier = C.v0_2.e(base, 1.0f)
            val cardsPolicy = C.p0_2.a(C.i.g(wideSpacing), centerVertically, composer, 6)
            val cardsKeyHash = composer.T.hashCode()
            val cardsLocals = composer.l()
            val cardsMaterialized = r0.a_2.c(composer, cardsModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, cardsPolicy)
            d0.r_2.H(setLocalMap, composer, cardsLocals)
            x.g_2.e(cardsKeyHash, composer, setKeyHash, composer, applyKeyHash)
            d0.r_2.H(setModifier, composer, cardsMaterialized)
            // The seasons card has a fixed width of 190 and fills the full height; the episodes
            // card takes the remaining width by weight.
            val seasonsCardModifier = C.v0_2.b(C.v0_2.p(base, 190f), 1.0f)
            val cornerRadius = 16f
            val seasonsCardShape = J.f_2.a(cornerRadius)
            val cardColor = AppColors.Card
            // Card background alpha is 0.78 for seasons and 0.7 for episodes, so the two cards are
            // told apart by translucency alone.
            val seasonsCardColors = d4.K_2.a(6, 2, y0.q_2.b(0.78f, cardColor), composer)
            d4.M_2.f(
                seasonsCardModifier,
                seasonsCardShape,
                seasonsCardColors,
                null,
                l0.h_2.d(1001715716, SeasonListContent(seasons, season, leftModifier, rightModifier, locals), composer),
                composer,
                50,
            )
            // The weight is the constant 1.0, so this check never fires; it guards the
            // weight-greater-than-zero rule if the constant is changed.
            if (!(1.0f > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            val episodesCardModifier = C.d0_2(1.0f, true)
            val episodesCardShape = J.f_2.a(cornerRadius)
            val episodesCardColors = d4.K_2.a(6, 2, y0.q_2.b(0.7f, cardColor), composer)
            d4.M_2.f(
                episodesCardModifier,
                episodesCardShape,
                episodesCardColors,
                null,
                l0.h_2.d(1672875963, SeriesHeaderContent(season, seasonId, episode, rightModifier, leftModifier, onEpisodeClick), composer),
                composer,
                50,
            )
            // Closes the cards row, then the outer column.
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
    }
}

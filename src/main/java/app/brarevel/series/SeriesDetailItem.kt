package app.brarevel.series

import app.chip.ContentSection
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.ui.theme.AppColors as TokensCopy
import app.brarevel.util2.ValueUtils as AppUtils
import app.playback.CountryCodeNormalizer
import app.playback.StringResources

/**
 * Composable body for a series detail header; the TV and non-TV branches build the same poster,
 * chips, title, metadata, plot and action sections with different spacing.
 */
class SeriesDetailItem(
    val isTv: Boolean,
    val weight: Float,
    val series: Series,
    val season: Season?,
    val externalRatings: ExternalRatings?,
    val showFavorite: Boolean,
    val onVariantSelected: (Long) -> Unit,
    val episode: Episode?,
    val onPlay: () -> Unit,
    val episodeCount: Int,
    val isInWatchlist: Boolean,
    val onSeasonSelected: (Long) -> Unit,
    val onBackClick: () -> Unit
) : (E.c_2, d0.q_2, Int) -> Unit {
    override fun invoke(scope: E.c_2, composer: d0.q_2, changed: Int) {
        // Skips recomposition when the changed flags report nothing new; the else branch tells the
        // composer to skip this group.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val rowAlignment = r0.c_2.v
            val boxAlignment = r0.c_2.m
            val columnAlignment = r0.c_2.y
            val onSeasonSelected = this.onSeasonSelected
            val backgroundShape = y0.x_2.b
            val modifier = r0.m_2.b
            val isTv = this.isTv
            val weight = this.weight
            val series = this.series
            val season = this.season
            val externalRatings = this.externalRatings
            val showFavorite = this.showFavorite
            val onVariantSelected = this.onVariantSelected
            val episode = this.episode
            val onPlay = this.onPlay
            val episodeCount = this.episodeCount
            val isInWatchlist = this.isInWatchlist
            val onBackClick = this.onBackClick
            // The two branches differ only in group keys, the outer layout (column on TV, row
            // otherwise) and the gaps: TV uses 18 between blocks and 16 inside the info column,
            // non-TV uses 24 and 18.
            if (isTv) {
                composer.b0(1403228506)
                val columnPolicy = C.w_2.a(C.i.g(18f), columnAlignment, composer, 6)
                val hashCode = composer.T.hashCode()
                val localMap = composer.l()
                val columnModifier = r0.a_2.c(composer, modifier)
                val constructor = R0.g_2.b
                // Every layout node below repeats this sequence: start the node, create it on
                // first composition or reuse it, then set measure policy, locals, key hash and
                // modifier in that order.
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = R0.g_2.e
                d0.r_2.H(setLocalMap, composer, localMap)
                val setKeyHash = R0.g_2.g
                d0.r_2.y(composer, hashCode, setKeyHash)
                val applyKeyHash = R0.g_2.h
                d0.r_2.D(composer, applyKeyHash)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, columnModifier)
                val posterModifier = w.v_2.g(
                    v0.f_2.a(C.c_2.i(C.v0_2.p(modifier, weight), 0.6666667f), J.f_2.a(24f)),
                    TokensCopy.Card,
                    backgroundShape
                )
                val boxPolicy = C.q_2.d(boxAlignment, false)
                val boxHashCode = composer.T.hashCode()
                val boxLocalMap = composer.l()
                val boxModifier = r0.a_2.c(composer, posterModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                d0.r_2.H(setLocalMap, composer, boxLocalMap)
                x.g_2.e(boxHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, boxModifier)
                val posterUrl = series.posterUrl
                P5.l.a(
                    ContentSection.rememberImage(posterUrl ?: series.backdropUrl, composer),
                    series.name,
                    C.v0_2.c,
                    composer,
                    1573248
                )
                composer.p(true)
                val infoModifier = C.v0_2.e(modifier, 1.0f)
                val infoPolicy = C.w_2.a(C.i.g(16f), columnAlignment, composer, 6)
                val infoHashCode = composer.T.hashCode()
                val infoLocalMap = composer.l()
                val infoNodeModifier = r0.a_2.c(composer, infoModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, infoPolicy)
                d0.r_2.H(setLocalMap, composer, infoLocalMap)
                x.g_2.e(infoHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, infoNodeModifier)
                val chipsPolicy = C.p0_2.a(C.i.g(8f), rowAlignment, composer, 6)
                val chipsHashCode = composer.T.hashCode()
                val chipsLocalMap = composer.l()
                val chipsModifier = r0.a_2.c(composer, modifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, chipsPolicy)
                d0.r_2.H(setLocalMap, composer, chipsLocalMap)
                x.g_2.e(chipsHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, chipsModifier)
                g5.q_2.j(StringResources.getString(2131755869, composer), null, TokensCopy.Card, 0L, 0.0f, 0.0f, 0.0f, composer, 384, 122)
                val rating = series.rating
                // A rating of zero or below is treated as absent, so no rating chip is shown.
                val number: Float? = if (rating > 0.0f) rating else null
                if (number == null) {
                    // The two group keys differ by one so the composer can tell the chip-present
                    // and chip-absent layouts apart.
                    composer.b0(-699350210)
                } else {
                    composer.b0(-699350209)
                    g5.q_2.j(AppUtils.formatRating(number), null, TokensCopy.Highlight, y0.q_2.b, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
                }
                composer.p(false)
                // The episode count chip is shown only for a positive count; zero leaves the row
                // with just the label and rating chips.
                if (episodeCount > 0) {
                    composer.b0(-698948015)
                    g5.q_2.j(
                        StringResources.formatString(2131756180, arrayOf<Any>(episodeCount), composer),
                        null,
                        TokensCopy.Card,
                        0L,
                        0.0f,
                        0.0f,
                        0.0f,
                        composer,
                        384,
                        122
                    )
                } else {
                    composer.b0(-709637931)
                }
                // The first close ends the conditional group; the second closes the chips row.
                composer.p(false)
                composer.p(true)
                val name = series.name
                val typography = d4.g0_2.a
                val titleStyle = (composer.j(typography) as d4.f0_2).b
                // The title is limited to two lines.
                d4.e0_2.b(name, null, TokensCopy.Heading, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 384, 3120, 55290)
                // Missing release date, genre or season name become empty strings so the metadata
                // list always receives three entries.
                val releaseDate = series.releaseDate ?: ""
                val genre = series.genre ?: ""
                val seasonName = season?.name
                g5.q_2.f(CountryCodeNormalizer.toList(arrayOf(releaseDate, genre, seasonName ?: "")), null, composer, 0)
                CountryCodeNormalizer.RatingsRow(externalRatings, showFavorite, null, composer, 0)
                val variants: List<VodSeriesVariant> = series.variants
                val selectedVariantId = series.selectedVariantId
                // When no variant is selected, the series id itself marks the selected entry.
                ItemRow(variants, selectedVariantId ?: series.id, onVariantSelected, composer, 0)
                val seriesPlot = series.plot
                val plot: String
                // A null plot is replaced by a string resource placeholder.
                if (seriesPlot == null) {
                    plot = A.f_2.h(composer, -478184074, 2131756171, composer, false)
                } else {
                    composer.b0(-478184539)
                    composer.p(false)
                    plot = seriesPlot
                }
                val plotStyle = (composer.j(typography) as d4.f0_2).j
                // The plot is limited to five lines.
                d4.e0_2.b(plot, null, TokensCopy.TextSecondary, 0L, null, 0L, null, 0L, 2, false, 5, 0, null, plotStyle, composer, 384, 3120, 55290)
                if (episode == null) {
                    composer.b0(-1938416781)
                    composer.p(false)
                } else {
                    composer.b0(-1938416780)
                    SeriesDetailsSection(
                        series,
                        episode,
                        episode.watchProgress > 5000L,
                        isInWatchlist,
                        onSeasonSelected,
                        onBackClick,
                        onPlay,
                        composer,
                        0
                    )
                    composer.p(false)
                }
                // The favorite toggle appears only when no episode is known, so exactly one of it
                // and the details section is shown.
                if (episode == null) {
                    composer.b0(-1937736919)
                    FavoriteToggle(series, onPlay, composer, 0)
                } else {
                    composer.b0(-1951147271)
                }
                composer.p(false)
                // Closes the info column and the outer layout node.
                c5.s_2.v(composer, true, true, false)
            } else {
                composer.b0(1407878351)
                val gap = 24f
                // The row centers its children vertically through a different alignment from the
                // TV column.
                val rowPolicy = C.p0_2.a(C.i.g(gap), r0.c_2.x, composer, 54)
                val hashCode = composer.T.hashCode()
                val localMap = composer.l()
                val rowModifier = r0.a_2.c(composer, modifier)
                val constructor = R0.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = R0.g_2.e
                d0.r_2.H(setLocalMap, composer, localMap)
                val setKeyHash = R0.g_2.g
                d0.r_2.y(composer, hashCode, setKeyHash)
                val applyKeyHash = R0.g_2.h
                d0.r_2.D(composer, applyKeyHash)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, rowModifier)
                val posterModifier = w.v_2.g(
                    v0.f_2.a(C.c_2.i(C.v0_2.p(modifier, weight), 0.6666667f), J.f_2.a(gap)),
                    TokensCopy.Card,
                    backgroundShape
                )
                val boxPolicy = C.q_2.d(boxAlignment, false)
                val boxHashCode = composer.T.hashCode()
                val boxLocalMap = composer.l()
                val boxModifier = r0.a_2.c(composer, posterModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                d0.r_2.H(setLocalMap, composer, boxLocalMap)
                x.g_2.e(boxHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, boxModifier)
                val posterUrl = series.posterUrl
                P5.l.a(
                    ContentSection.rememberImage(posterUrl ?: series.backdropUrl, composer),
                    series.name,
                    C.v0_2.c,
                    composer,
                    1573248
                )
                composer.p(true)
                val infoModifier = C.v0_2.e(modifier, 1.0f)
                val infoPolicy = C.w_2.a(C.i.g(18f), columnAlignment, composer, 6)
                val infoHashCode = composer.T.hashCode()
                val infoLocalMap = composer.l()
                val infoNodeModifier = r0.a_2.c(composer, infoModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, infoPolicy)
                d0.r_2.H(setLocalMap, composer, infoLocalMap)
                x.g_2.e(infoHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, infoNodeModifier)
                val chipsPolicy = C.p0_2.a(C.i.g(8f), rowAlignment, composer, 6)
                val chipsHashCode = composer.T.hashCode()
                val chipsLocalMap = composer.l()
                val chipsModifier = r0.a_2.c(composer, modifier)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, chipsPolicy)
                d0.r_2.H(setLocalMap, composer, chipsLocalMap)
                x.g_2.e(chipsHashCode, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, chipsModifier)
                g5.q_2.j(StringResources.getString(2131755869, composer), null, TokensCopy.Card, 0L, 0.0f, 0.0f, 0.0f, composer, 384, 122)
                val rating = series.rating
                val number: Float? = if (rating > 0.0f) rating else null
                if (number == null) {
                    composer.b0(705597543)
                } else {
                    composer.b0(705597544)
                    g5.q_2.j(AppUtils.formatRating(number), null, TokensCopy.Highlight, y0.q_2.b, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
                }
                composer.p(false)
                if (episodeCount > 0) {
                    composer.b0(705999738)
                    g5.q_2.j(
                        StringResources.formatString(2131756180, arrayOf<Any>(episodeCount), composer),
                        null,
                        TokensCopy.Card,
                        0L,
                        0.0f,
                        0.0f,
                        0.0f,
                        composer,
                        384,
                        122
                    )
                } else {
                    composer.b0(690557150)
                }
                composer.p(false)
                composer.p(true)
                val name = series.name
                val typography = d4.g0_2.a
                val titleStyle = (composer.j(typography) as d4.f0_2).b
                d4.e0_2.b(name, null, TokensCopy.Heading, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 384, 3120, 55290)
                val releaseDate = series.releaseDate ?: ""
                val genre = series.genre ?: ""
                val seasonName = season?.name
                g5.q_2.f(CountryCodeNormalizer.toList(arrayOf(releaseDate, genre, seasonName ?: "")), null, composer, 0)
                CountryCodeNormalizer.RatingsRow(externalRatings, showFavorite, null, composer, 0)
                val variants: List<VodSeriesVariant> = series.variants
                val selectedVariantId = series.selectedVariantId
                ItemRow(variants, selectedVariantId ?: series.id, onVariantSelected, composer, 0)
                val seriesPlot = series.plot
                val plot: String
                if (seriesPlot == null) {
                    plot = A.f_2.h(composer, -284867795, 2131756171, composer, false)
                } else {
                    composer.b0(-284868260)
                    composer.p(false)
                    plot = seriesPlot
                }
                val plotStyle = (composer.j(typography) as d4.f0_2).j
                d4.e0_2.b(plot, null, TokensCopy.TextSecondary, 0L, null, 0L, null, 0L, 2, false, 5, 0, null, plotStyle, composer, 384, 3120, 55290)
                if (episode == null) {
                    composer.b0(-240579428)
                    composer.p(false)
                } else {
                    composer.b0(-240579427)
                    SeriesDetailsSection(
                        series,
                        episode,
                        episode.watchProgress > 5000L,
                        isInWatchlist,
                        onSeasonSelected,
                        onBackClick,
                        onPlay,
                        composer,
                        0
                    )
                    composer.p(false)
                }
                if (episode == null) {
                    composer.b0(-239899566)
                    FavoriteToggle(series, onPlay, composer, 0)
                } else {
                    composer.b0(-258062590)
                }
                composer.p(false)
                c5.s_2.v(composer, true, true, false)
            }
        } else {
            composer.V()
        }
    }
}

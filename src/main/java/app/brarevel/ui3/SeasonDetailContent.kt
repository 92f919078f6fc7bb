package app.brarevel.ui3

import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.ui.theme.AppColors as ThemeColors

class SeasonDetailContent(
    private val season: Season,
    private val episodeId: Long,
    private val episode: Episode?,
    private val focusRequester: FocusRequester,
    private val focusRequester2: FocusRequester,
    private val onSelect: (Episode) -> Unit
) : (C.t_2, d0.q_2, Int) -> Unit {

    override fun invoke(o: C.t_2, composer: d0.q_2, i: Int) {
        // Bit 0 and the 0x11 mask decide whether this group must recompose; otherwise its previous
        // output is skipped.
        if (composer.S(i and 1, (i and 0x11) != 16)) {
            val modifier = r0.m_2.b

            // Outer column
            val columnModifier = C.c_2.v(C.v0_2.e(modifier, 1.0f), 14)
            val columnArrangement = C.i.g(12)
            val horizontalAlignment = r0.c_2.y
            val columnPolicy = C.w_2.a(columnArrangement, horizontalAlignment, composer, 6)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = r0.a_2.c(composer, columnModifier)
            val nodeFactory = R0.g_2.b
            // Each layout node follows the same order: create or reuse the node, then set measure
            // policy, locals, key hash and modifier.
            composer.f0()
            // A new node is created while inserting; otherwise the existing node is reused.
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
            val applyKeyHash = R0.g_2.h
            d0.r_2.D(composer, applyKeyHash)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, columnMaterialized)

            // Header row
            val rowModifier = C.v0_2.e(modifier, 1.0f)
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
            x.g_2.e(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            d0.r_2.H(setModifier, composer, rowMaterialized)

            // Title column
            val titlePolicy = C.w_2.a(C.i.g(4), horizontalAlignment, composer, 6)
            val titleKeyHash = composer.T.hashCode()
            val titleLocals = composer.l()
            val titleMaterialized = r0.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, titlePolicy)
            d0.r_2.H(setLocals, composer, titleLocals)
            x.g_2.e(titleKeyHash, composer, setKeyHash, composer, applyKeyHash)
            d0.r_2.H(setModifier, composer, titleMaterialized)
            val season = this.season
            val name = season.name
            val typography = d4.g0_2.a
            val titleStyle = (composer.j(typography) as d4.f0_2).h
            d4.e0_2.b(name, null, y0.q_2.c, 0L, g1.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992, 0, 65498)
            // For a season with 8 episodes this reads "8 episodes ready to play".
            val s = "${season.episodes.size} episodes ready to play"
            val subtitleStyle = (composer.j(typography) as d4.f0_2).l_2
            d4.e0_2.b(s, null, ThemeColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0, 65530)
            // Closes the title column; the next call closes the header row after the status label.
            composer.p(true)

            val episode = this.episode
            // Both branches open and close a group with adjacent keys, keeping slot-table
            // structure identical whether or not a label is shown.
            if (episode == null) {
                composer.b0(-1362754496)
                composer.p(false)
            } else {
                composer.b0(-1362754495)
                // Builds labels like "S2E5" from the playing episode's numbers.
                PlayerOverlays.StatusLabel("S" + episode.seasonNumber + "E" + episode.episodeNumber, true, composer, 48, 0)
                composer.p(false)
            }
            composer.p(true)

            // Episode list
            val listModifier = C.v0_2.i(C.v0_2.e(modifier, 1.0f), 0.0f, 440, 1)
            val listArrangement = C.i.g(8)
            // Any changed input forces a new list body, so stale captured values are never reused.
            val changed = composer.h(season) or composer.e(episodeId) or composer.h(episode) or
                composer.f(focusRequester) or composer.f(focusRequester2) or composer.f(onSelect)
            var listContent = composer.P()
            // The cached body is reused only when nothing changed and a value was already
            // remembered.
            if (changed || listContent == d0.l.a) {
                val content = EpisodeListContent2(season, episodeId, episode, focusRequester, focusRequester2, onSelect)
                composer.m0(content)
                listContent = content
            }
            C6.e_2.b(listModifier, null, null, listArrangement, null, null, false, null, listContent as (E.i) -> Unit, composer, 24582, 494)
            composer.p(true)
        } else {
            composer.V()
        }
    }
}

/*
 * Draws one row of a lazy list for the chosen branch: a category protection entry, an EPG override
 * candidate card, a plugin row, a season tab, or a recording row. Each branch reads the element of
 * list at the given index. owner and callback carry that branch's context, such as a state holder,
 * the current selection or a click handler, and are cast per branch, so the constructor arguments
 * must match the branch. Every branch first folds p4 into dirty bits, then either draws the row or
 * calls composer.V(), and returns Unit.
 */
package app.brarevel.async

import androidx.compose.runtime.MutableState
import app.chip.CallbackAction
import app.brarevel.components.ArrowIcons
import app.brarevel.compose.ComposeHelpers
import app.brarevel.domain.model.ChannelEpgMapping
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.Season
import app.brarevel.epg.SelectCandidateAction
import app.guide.EpgOverrideUiState
import app.guide.TvCardContent
import app.brarevel.multiview.LambdaAdapter
import app.plugin.PluginInfo
import app.brarevel.plugin.viewmodel.PluginUiState
import app.plugin.viewmodel.PluginViewModel
import app.brarevel.plugin.viewmodel.ViewProvider
import app.brarevel.recording.RecordingScreens
import app.brarevel.series.SeriesScreens
import app.brarevel.theme.AppColors

// Lazy list item content; the composer bookkeeping follows the compiled form of a composable lambda.
class ComposeItemContent(
    val list: List<Any?>,
    val owner: Any?,
    val callback: Any?,
    val branch: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Branches 0 to 3 have their own cases, and any other value, including a negative one, takes
     * the recording-row path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (branch) {
            0 -> {
                val ls = p1 as E.c_2
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as d0.q_2
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                // When changed has neither bit of 0x6 set, dirty gains 0x4 or 0x2 depending on
                // composer.f(ls). The 0x30 step below does the same for index with 0x20 or 0x10,
                // so after both steps each field holds at least one bit.
                if ((changed and 0x6) == 0) {
                    dirty = dirty or (if (composer.f(ls)) 0x4 else (0x2))
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 0x20 else (0x10))
                }
                // The second argument is false only when dirty masked with 0x93 is exactly 0x92.
                // For example, changed 0 with both checks false gives dirty 0x12, which masks to
                // 0x12, so the argument is true; changed 0x80 with the same checks gives 0x92, so
                // it is false.
                if (composer.S(dirty and 0x1, (dirty and 0x93) != (0x92))) {
                    // In this branch list must be a java.util.ArrayList, while the other branches
                    // index it as any List; another list type throws ClassCastException here.
                    var opt = (list as java.util.ArrayList<*>)[index] as LanguageOption

                    composer.b0(22339795)
                    // The row kind comes from the LockType ordinal held in callback, so callback
                    // must be a MutableState whose value is a LockType. Ordinal 0 draws an
                    // adult-content item and ordinal 1 draws a channel item.
                    val ordinal = ((callback as MutableState<*>).value as LockType).ordinal
                    val empty = d0.l.a
                    val that = owner as EpgListContent
                    when (ordinal) {
                        0 -> {
                            composer.b0(1663290950)
                            // The toggle is rebuilt only when composer.h reports true for that or
                            // opt, or when the value from composer.P() equals d0.l.a; a rebuilt
                            // toggle is passed to composer.m0. Its last argument, 0 here and 1
                            // below, matches the LockType ordinal.
                            val matchingArgs =
                                composer.h(that) or
                                    composer.h(opt)

                            var rememberedValue = composer.P()
                            if (matchingArgs || rememberedValue == empty) {
                                rememberedValue = CategoryProtectionToggle(that, opt, 0)
                                composer.m0(rememberedValue)
                            }
                            SettingsScreens.AdultContentItem(opt, rememberedValue as () -> Unit, composer, 0x0)
                            composer.p(false)
                        }
                        1 -> {
                            composer.b0(1663299231)
                            val matchingArgs =
                                composer.h(that) or
                                    composer.h(opt)

                            var rememberedValue = composer.P()
                            if (matchingArgs || rememberedValue == empty) {
                                rememberedValue = CategoryProtectionToggle(that, opt, 1)
                                composer.m0(rememberedValue)
                            }
                            SettingsScreens.ChannelItem(opt, rememberedValue as () -> Unit, composer, 0x0)
                            composer.p(false)
                        }
                        else -> {
                            // Any LockType ordinal above 1 ends this row by throwing whatever
                            // ComposeHelpers.writeIntAndBool returns.
                            throw ComposeHelpers.writeIntAndBool(composer, 1663288624, false)
                        }
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                var ls = p1 as E.c_2
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as d0.q_2
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                if ((changed and 0x6) == 0) {
                    dirty = dirty or if (composer.f(ls)) 4 else (2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.d(index)) 32 else (16)
                }
                if (composer.S(dirty and 1, (dirty and 0x93) != (146))) {
                    var candidate = list[index] as EpgOverrideCandidate

                    composer.b0(-489323896)
                    val state = owner as EpgOverrideUiState
                    // isMap is true only when the state has a current mapping whose epgSourceId
                    // and xmltvChannelId both equal the candidate's. A null mapping, or a match on
                    // just one of the two ids, leaves it false.
                    var isMap =
                        run {
                            val map: ChannelEpgMapping? = state.currentMapping
                            map != null &&
                                map.epgSourceId ==
                                candidate.epgSourceId &&
                                state.currentMapping?.xmltvChannelId ==
                                candidate.xmltvChannelId
                        }

                    val modifier = C.v0_2.e(r0.m_2.b, 1.0f)
                    val scale = d4.p_2.d(29, 1.0f)
                    // A mapped candidate is filled with DarkBorder and any other candidate with
                    // DarkSurface. The same isMap value is also passed to TvCardContent, so the
                    // fill and the card body agree.
                    val containerColor = if (isMap) AppColors.DarkBorder else AppColors.DarkSurface
                    val colors =
                        d4.p_2.b(
                            containerColor,
                            AppColors.DarkCard,
                            AppColors.DarkBorder,
                            AppColors.DarkCard,
                            0L,
                            0L,
                            composer,
                            3504,
                            240,
                        )
                    // The same 14f radius sets all corners of shape and the shape of the border,
                    // so the outline follows the card's rounding.
                    val radius: Float = 14f
                    val corner = J.f_2.a(radius)
                    val shape = d4.s_2(corner, corner, corner, corner, corner)
                    val border =
                        d4.p_2.a(
                            null,
                            d4.c_2(w.v_2.a(2, AppColors.DarkOutline), J.f_2.a(radius), 2),
                            null,
                            composer,
                            29,
                        )
                    // callback must be a one-argument function here. It is wrapped with state and
                    // candidate in SelectCandidateAction, which is rebuilt when any of the three
                    // checks reports true or the value read equals d0.l.a.
                    val onSelect = callback as (Any?) -> Unit
                    val invalid = composer.h(state) or composer.f(onSelect) or composer.h(candidate)
                    var rememberedValue = composer.P()
                    if (invalid || rememberedValue == d0.l.a) {
                        rememberedValue = SelectCandidateAction(state, onSelect, candidate)
                        composer.m0(rememberedValue)
                    }

                    ArrowIcons.Button(
                        rememberedValue as () -> Unit,
                        modifier,
                        false,
                        shape,
                        colors,
                        border,
                        scale,
                        null,
                        null,
                        l0.h_2.d(238170100, TvCardContent(candidate, isMap, 0), composer),
                        composer,
                        48,
                        900,
                    )
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                val ls = p1 as E.c_2
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as d0.q_2
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                if ((changed and 0x6) == 0) {
                    dirty = dirty or (if (composer.f(ls)) 0x4 else (0x2))
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 0x20 else (0x10))
                }
                if (composer.S(dirty and 0x1, (dirty and 0x93) != (0x92))) {
                    var plugin = list[index] as PluginInfo

                    composer.b0(-680428454)
                    // callback must hold a PluginUiState and owner a PluginViewModel; the row
                    // counts as current when the state's currentPluginId equals this plugin's
                    // descriptor id.
                    val isCurrent =
                        ((callback as MutableState<*>).value as PluginUiState).currentPluginId ==
                            plugin.descriptor.id
                    val viewModel = owner as PluginViewModel
                    // Both handlers are checked against the same pair, viewModel and plugin, so a
                    // change in either rebuilds both. The toggle is a LambdaAdapter with selector
                    // 9, and removal is a CallbackAction with selector 8.
                    val toggleArgs = composer.h(viewModel) or composer.h(plugin)
                    var onToggle = composer.P()
                    val empty = d0.l.a
                    if (toggleArgs || onToggle == empty) {
                        onToggle = LambdaAdapter(9, viewModel, plugin)
                        composer.m0(onToggle)
                    }
                    val removeArgs = composer.h(viewModel) or composer.h(plugin)
                    var onRemove = composer.P()
                    if (removeArgs || onRemove == empty) {
                        onRemove = CallbackAction(8, viewModel, plugin)
                        composer.m0(onRemove)
                    }
                    ViewProvider.PluginItem(
                        plugin,
                        isCurrent,
                        onToggle as (Any?) -> Unit,
                        onRemove as () -> Unit,
                        composer,
                        0,
                    )
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
            3 -> {
                var ls = p1 as E.c_2
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as d0.q_2
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                if ((changed and 0x6) == 0) {
                    dirty = dirty or if (composer.f(ls)) (0x4) else (0x2)
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.d(index)) 0x20 else 0x10
                }
                if (composer.S(dirty and 0x1, (dirty and 0x93) != 0x92)) {
                    var season = list[index] as Season

                    composer.b0(-520202937)
                    // owner may be null, and then no tab is selected. The comparison uses ==, so
                    // Season's own equals decides whether a tab is selected.
                    val isSelected = season == owner as Season?
                    val onSelect = callback as (Any?) -> Unit
                    val invalid = composer.f(onSelect) or composer.h(season)
                    var rememberedValue = composer.P()
                    if (invalid || rememberedValue == d0.l.a) {
                        // CallbackAction with selector 10 carries onSelect and this season, and is
                        // rebuilt when composer.f(onSelect) or composer.h(season) reports true.
                        rememberedValue = CallbackAction(10, onSelect, season)
                        composer.m0(rememberedValue)
                    }

                    SeriesScreens.SeasonTab(season, isSelected, rememberedValue as () -> Unit, composer, 0)
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                var ls = p1 as E.c_2
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as d0.q_2
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                if (changed and 0x6 == 0) {
                    dirty = dirty or (if (composer.f(ls)) (0x4) else (0x2))
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or if (composer.d(index)) 0x20 else 0x10
                }
                if (composer.S(dirty and 0x1, (dirty and 0x93) != 0x92)) {
                    var item = list[index] as RecordingItem

                    composer.b0(-1598885852)
                    // Unlike the season branch, selection here matches by id, and owner must be a
                    // non-null RecordingItem; a null owner throws at this cast.
                    val isSelected = item.id == (owner as RecordingItem).id
                    val onSelect = callback as (Any?) -> Unit
                    val invalid = composer.f(onSelect) or composer.h(item)
                    var rememberedValue = composer.P()
                    if (invalid || rememberedValue == d0.l.a) {
                        // CallbackAction with selector 13 pairs onSelect with this recording, so a
                        // click passes the row's own item rather than the selected one.
                        rememberedValue = CallbackAction(13, onSelect, item)
                        composer.m0(rememberedValue)
                    }

                    RecordingScreens.RecordingRow(item, isSelected, rememberedValue as () -> Unit, composer, 0)
                    composer.p(false)
                } else {
                    composer.V()
                }
                Unit
            }
        }
}

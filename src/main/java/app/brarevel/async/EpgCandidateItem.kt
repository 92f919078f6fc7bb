package app.brarevel.async

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ChannelEpgMapping
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.playback2.shouldExecute
import app.brarevel.theme.AppColors
import app.channel.ui.ChannelActionCallback as SelectCandidateAction
import app.guide.EpgOverrideUiState
import app.guide.TvCardContent

/**
 * Branch 1 of the first commit's [ComposeItemContent], moved here unchanged: the EPG override's guide channel [index]
 * of [list] as a clickable TV surface (its Compose calls by their names) around the first commit's TvCardContent 0,
 * marked while it is [owner]'s current mapping; a click hands it to [callback] unless a choice is saving
 * (SelectCandidateAction is the first commit's ChannelActionCallback 2, the same lambda class under another name).
 */
class EpgCandidateItem(
    val list: List<Any?>,
    val owner: Any?,
    val callback: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
                var ls = p1 as LazyItemScope
                var index: Int = (p2 as Number).toInt()
                var composer = p3 as Composer
                var changed: Int = (p4 as Number).toInt()
                var dirty: Int = changed

                if ((changed and 0x6) == 0) {
                    dirty = dirty or if (composer.changed(ls)) 4 else (2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else (16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != (146))) {
                    var candidate = list[index] as EpgOverrideCandidate

                    composer.startReplaceGroup(-489323896)
                    val state = owner as EpgOverrideUiState
                    var isMap =
                        run {
                            val map: ChannelEpgMapping? = state.currentMapping
                            // The candidate counts as mapped only when both the source id and the
                            // channel id match; a null mapping is never mapped.
                            map != null &&
                                map.epgSourceId ==
                                candidate.epgSourceId &&
                                state.currentMapping?.xmltvChannelId ==
                                candidate.xmltvChannelId
                        }

                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val scale = composer.invokeComposable(0) { ClickableSurfaceDefaults.scale(focusedScale = 1.0f) }
                    val containerColor = if (isMap) AppColors.DarkBorder else AppColors.DarkSurface
                    val colors =
                        composer.invokeComposable(0) { ClickableSurfaceDefaults.colors(
                            containerColor,
                            AppColors.DarkCard,
                            AppColors.DarkBorder,
                            AppColors.DarkCard,
                        ) }
                    val radius: Float = 14f
                    val corner = RoundedCornerShape(radius.dp)
                    val shape = ClickableSurfaceShape(corner, corner, corner, corner, corner)
                    val border =
                        composer.invokeComposable(0) { ClickableSurfaceDefaults.border(
                            focusedBorder = Border(BorderStroke(2.dp, AppColors.DarkOutline), shape = RoundedCornerShape(radius.dp)),
                        ) }
                    val onSelect = callback as (Any?) -> Unit
                    // The action is rebuilt if the state, the callback or the candidate changed.
                    val invalid = composer.changedInstance(state) or composer.changed(onSelect) or composer.changedInstance(candidate)
                    var rememberedValue = composer.rememberedValue()
                    if (invalid || rememberedValue == Composer.Empty) {
                        rememberedValue = SelectCandidateAction(state, onSelect, candidate)
                        composer.updateRememberedValue(rememberedValue)
                    }

                    composer.invokeComposable(0) { Surface(
                        rememberedValue as () -> Unit,
                        modifier,
                        shape = shape,
                        colors = colors,
                        border = border,
                        scale = scale,
                    ) { TvCardContent(candidate, isMap, 0).invoke(this, currentComposer, 0) } }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}

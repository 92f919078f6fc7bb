/*
 * Draws one item of a lazy list of episodes: invoke takes the item scope, the index, the composer
 * and the change bits, picks the episode at that index and renders it as a
 * PlayerOverlays.EpisodeCardSurface card. A row is styled as current when its id equals episodeId,
 * while focus follows the episode field instead. The matching row, or row 0 when that field is
 * null, also gets the highlight focus requester. Each drawn row gets focus properties built from
 * its index and itemModifier. That focus callback and the click action sit in the composer's
 * remembered slots and are rebuilt only when their inputs change.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Episode;
import app.guide.TvCardContent;

import java.util.List;

public final class EpisodeListItemContent implements kotlin.jvm.functions.Function4 {
    /**
     * Indexed by the item index given to invoke; each entry is cast to Episode, so the list must
     * hold only Episode values.
     */
    public final List episodes;
    /**
     * Compared with each row's id to compute isCurrent, independently of the episode field.
     */
    public final long episodeId;
    /**
     * May be null; then the row at index 0 takes the highlight requester instead of a matched row.
     */
    public final Episode episode;
    /**
     * A FocusRequester despite the name, attached only to the highlighted row.
     */
    public final androidx.compose.ui.focus.FocusRequester highlightModifier;
    public final androidx.compose.ui.focus.FocusRequester itemModifier;
    public final kotlin.jvm.functions.Function1 onClick;

    public EpisodeListItemContent(List episodes, long episodeId, Episode episode, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.ui.focus.FocusRequester focusRequester2, kotlin.jvm.functions.Function1 function1) {
        this.episodes = episodes;
        this.episodeId = episodeId;
        this.episode = episode;
        this.highlightModifier = focusRequester;
        this.itemModifier = focusRequester2;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        androidx.compose.foundation.lazy.LazyItemScope LazyRow = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int $changed = ((Number) obj4).intValue();
        // Bits 1-2 of $changed describe the scope argument; when they are 0 the composer is asked,
        // giving 4 for changed and 2 for unchanged.
        if (($changed & 6) == 0) {
            i = (composer.changedInstance(LazyRow) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // Bits 4-5 do the same for index: 32 for changed, 16 for unchanged.
        if (($changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146 (scope 2 plus index 16 plus
        // caller bit 128) and the composer is skipping.
        if (((i & 147) != 146 || !composer.getSkipping())) {
            Episode model = (Episode) this.episodes.get(index);
            composer.startReplaceGroup(1269007788);
            // Uses episodeId and not the episode field, so the row styled as current and the row
            // holding the highlight requester can differ.
            boolean isCurrent = model.getId() == this.episodeId;
            // The shape, colours and borders of the card are PlayerOverlays.EpisodeCardSurface's, by isCurrent.
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier modifierWeight = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0F);
            Episode episode = this.episode;
            // The current episode (or the first item when none is set) receives the highlight focus requester
            androidx.compose.ui.Modifier modifierThen = modifierWeight.then((episode == null && index == 0) || (episode != null && model.getId() == episode.getId()) ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(companion, this.highlightModifier) : companion);
            // Index slot 32 passes the second test; slot 16 gives 16 ^ 48 = 32, which is not above
            // 32, so the result is false; an empty slot gives 48 and falls back to
            // composer.changed(index).
            boolean indexChanged = ((i & 112) ^ 48) > 32 && composer.changed(index) || (i & 48) == 32;
            androidx.compose.ui.focus.FocusRequester focusRequester2 = this.itemModifier;
            boolean focusInvalid = indexChanged | composer.changedInstance(focusRequester2);
            Object focusCallback = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Reuses the focus callback from the previous composition unless index or itemModifier
            // changed or nothing is stored yet.
            if (focusInvalid || focusCallback == empty) {
                focusCallback = new FocusPropertiesBinder2(index, 1, focusRequester2);
                composer.updateRememberedValue(focusCallback);
            }
            // Focus properties are added after the optional focus requester, on top of the
            // full-width modifier.
            androidx.compose.ui.Modifier modifierTvFocusAnchor = androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(modifierThen, (kotlin.jvm.functions.Function1) focusCallback);
            kotlin.jvm.functions.Function1 onClick = this.onClick;
            boolean zChanged = composer.changedInstance(onClick) | composer.changed(model);
            Object objRememberedValue = composer.rememberedValue();
            // Rebuilt only when onClick or this row's episode changes, so the card keeps a stable
            // click action across recompositions.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new EpisodeClickAction(onClick, model, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            PlayerOverlays.EpisodeCardSurface((kotlin.jvm.functions.Function0) objRememberedValue, modifierTvFocusAnchor, isCurrent, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1600396795, true, new TvCardContent(model, isCurrent, 2), composer, 54), composer, 0);
            // Closes the group opened before the card was built; both calls must run on every pass
            // that is not skipped.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

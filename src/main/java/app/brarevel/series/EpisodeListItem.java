/*
 * Draws one row of a lazy episode list. Compose calls invoke with the item scope, the row index,
 * the composer and change flags. The row looks up the episode at that index, builds remembered
 * click and long-click actions for it, and hands them to SeriesScreensKt.EpisodeItem. When the
 * flags show no change and the composer is skipping, the earlier output is kept.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Episode;
import app.brarevel.ui3.EpisodeClickAction;

import java.util.List;

public final class EpisodeListItem implements kotlin.jvm.functions.Function4 {
    public final List $episodes;
    public final String $seasonTitle;
    public final kotlin.jvm.functions.Function1 $onEpisodeClick;
    public final kotlin.jvm.functions.Function1 $onEpisodeLongClick;
    public final boolean $isCompact;

    public EpisodeListItem(List list, String str, kotlin.jvm.functions.Function1 lVar, kotlin.jvm.functions.Function1 lVar2, boolean z8) {
        this.$episodes = list;
        this.$seasonTitle = str;
        this.$onEpisodeClick = lVar;
        this.$onEpisodeLongClick = lVar2;
        this.$isCompact = z8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i10;
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the incoming flags leave both low bits clear, the composer is asked whether the
        // scope changed, adding 4 if it did and 2 if not.
        if ((intValue2 & 6) == 0) {
            i10 = (pVar.changedInstance(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i10 = intValue2;
        }
        // The index is checked the same way, adding 32 if it changed and 16 if not.
        if ((intValue2 & 48) == 0) {
            i10 |= pVar.changed(intValue) ? 32 : 16;
        }
        // Example: with incoming flags 0 and neither input changed, i10 is 2 | 16 = 18, and 18 &
        // 147 is 18, not 146, so the row is composed again.
        if ((i10 & 147) != 146 || !pVar.getSkipping()) {
            // The index must lie within $episodes, or get throws IndexOutOfBoundsException.
            Episode episode = (Episode) this.$episodes.get(intValue);
            // The group started here must be closed by endReplaceGroup below.
            pVar.startReplaceGroup(-615001526);
            kotlin.jvm.functions.Function1 lVar2 = this.$onEpisodeClick;
            // Plain | runs both checks on every pass, so the composer sees the same sequence of
            // comparisons each time.
            boolean f10 = pVar.changedInstance(lVar2) | pVar.changed(episode);
            Object d02 = pVar.rememberedValue();
            Object k0Var = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Reuse the remembered click action unless its inputs changed
            if (f10 || d02 == k0Var) {
                // The click action is built with code 1 around the click callback; the long-click
                // action below uses code 2 around its own callback.
                d02 = new EpisodeClickAction(lVar2, episode, 1);
                pVar.updateRememberedValue(d02);
            }
            kotlin.jvm.functions.Function0 aVar = (kotlin.jvm.functions.Function0) d02;
            kotlin.jvm.functions.Function1 lVar3 = this.$onEpisodeLongClick;
            boolean f11 = pVar.changedInstance(lVar3) | pVar.changed(episode);
            Object d03 = pVar.rememberedValue();
            if (f11 || d03 == k0Var) {
                d03 = new EpisodeClickAction(lVar3, episode, 2);
                pVar.updateRememberedValue(d03);
            }
            kotlin.jvm.functions.Function0 aVar2 = (kotlin.jvm.functions.Function0) d03;
            boolean isCompact = this.$isCompact;
            SeriesScreensKt.EpisodeItem(episode, this.$seasonTitle, aVar, aVar2, isCompact, pVar, 0);
            pVar.endReplaceGroup();
        } else {
            pVar.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

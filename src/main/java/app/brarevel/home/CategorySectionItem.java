package app.brarevel.home;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import app.chip.ContentSection;
import app.brarevel.domain.model.Category;
import app.brarevel.series.SeriesMappingFunction;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import java.util.List;
import java.util.Map;

/**
 * A library's category row: labels 0 (movies) and 1 (series) of the first commit's R8-merged DashboardShelfContent,
 * moved unchanged (its default label is DashboardShelfItem). The list draws it for each entry of [items], a category's
 * name and its titles: the titles under the name, each the first commit's poster (MultiViewViewModel), and a header
 * action that asks for the category when [categoryFilter] holds for it (the locked category's prompt), else opens it by
 * its name. The constructor is lost; its order is the one movieLibraryContent and series/HomeContent call the row with.
 */
public final class CategorySectionItem implements Function4 {
    public final int label;
    public final List items;
    public final Object categoryMap;
    public final Function1 categoryFilter;
    public final Function1 onCategoryClick;
    public final Function1 onViewAllClick;
    public final Object stateHolder;
    public final Function callback;
    public final Object selection;
    public final Object focusTarget;
    public final Function1 onMovieClick;
    public final Function1 onSeriesClick;

    public CategorySectionItem(List items, Map categoryMap, Function1 categoryFilter, Function1 onCategoryClick, Function1 onViewAllClick, Function1 onMovieClick, Long selection, FocusRequester focusTarget, Function1 onSeriesClick, Function1 stateHolder, Function1 callback, int label) {
        this.label = label;
        this.items = items;
        this.categoryMap = categoryMap;
        this.categoryFilter = categoryFilter;
        this.onCategoryClick = onCategoryClick;
        this.onViewAllClick = onViewAllClick;
        this.onMovieClick = onMovieClick;
        this.selection = selection;
        this.focusTarget = focusTarget;
        this.onSeriesClick = onSeriesClick;
        this.stateHolder = stateHolder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.label) {
            case 0:
                {
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Bits 1 and 2 of changed report whether the item scope is known to be
                    // unchanged; when neither is set, the composer is asked, giving 4 for changed
                    // or 2 for same.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 16 and 32 do the same for the index: 32 means the index differs from
                    // the last composition.
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // The mask 147 is 128, 16, 2 and 1; a result of 146 means scope and index are
                    // unchanged, so the body may be skipped when the composer allows it.
                    if ((dirty & 147) != 146 || !composer.getSkipping()) {
                        // Items here are map entries whose key is the section title and whose
                        // value is the list of entries shown in that section.
                        Map.Entry entry = (Map.Entry) this.items.get(index);
                        composer.startReplaceGroup(-1411720537);
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        Category category = (Category) ((Map) this.categoryMap).get(key);
                        // A key with no Category in categoryMap never calls the filter and counts
                        // as not matching.
                        boolean matches = category != null ? ((Boolean) this.categoryFilter.invoke(category)).booleanValue() : false;
                        // The header action is rebuilt whenever the match result, the category,
                        // either click callback or the key changes; otherwise the remembered one
                        // is reused.
                        boolean invalid = composer.changed(matches) | composer.changedInstance(category) | composer.changed(this.onCategoryClick) | composer.changed(this.onViewAllClick) | composer.changed(key);
                        Object cachedAction = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // The empty sentinel means nothing was remembered in this slot yet, as on
                        // the first composition.
                        if (invalid || cachedAction == empty) {
                            Function1 onCategoryClick = this.onCategoryClick;
                            Function1 onViewAllClick = this.onViewAllClick;
                            // The final argument 0 chooses this task's first behaviour; the
                            // category branch labelled 1 passes 1.
                            CategoryChannelTask task = new CategoryChannelTask(matches, category, onCategoryClick, onViewAllClick, key, 0);
                            composer.updateRememberedValue(task);
                            cachedAction = task;
                        }
                        Function0 onHeaderClick = (Function0) cachedAction;
                        Object cachedKey = composer.rememberedValue();
                        // The key selector is a stateless singleton, so it is stored once and
                        // never rebuilt.
                        if (cachedKey == empty) {
                            cachedKey = ChannelListUiState.INSTANCE;
                            composer.updateRememberedValue(cachedKey);
                        }
                        Function1 itemKey = (Function1) cachedKey;
                        Function1 stateHolder = (Function1) this.stateHolder;
                        Function1 callback = (Function1) this.callback;
                        Function1 onMovieClick = this.onMovieClick;
                        Long selection = (Long) this.selection;
                        FocusRequester focusTarget = (FocusRequester) this.focusTarget;
                        Function1 onSeriesClick = this.onSeriesClick;
                        // The group key for the item content lambda must stay the same across
                        // compositions, or Compose treats the content as new and drops its
                        // remembered state.
                        ContentSection.INSTANCE.show(key, value, null, onHeaderClick, itemKey, (Function3) ComposableLambdaKt.rememberComposableLambda(-282843546, true, new MultiViewViewModel(onMovieClick, selection, focusTarget, onSeriesClick, stateHolder, callback, 0), composer, 54), composer, 0, 4);
                        // This closes the group opened by b0 above; skipping it would unbalance
                        // the composer's group stack.
                        composer.endReplaceGroup();
                    } else {
                        // The skip path leaves this item's previously composed output as it is.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Same skip test as the first category branch; only the group keys, the task
                    // and renderer labels and the key selector differ.
                    if ((dirty & 147) != 146 || !composer.getSkipping()) {
                        Map.Entry entry = (Map.Entry) this.items.get(index);
                        composer.startReplaceGroup(-37376749);
                        String key = (String) entry.getKey();
                        List value = (List) entry.getValue();
                        Category category = (Category) ((Map) this.categoryMap).get(key);
                        boolean matches = category != null ? ((Boolean) this.categoryFilter.invoke(category)).booleanValue() : false;
                        boolean invalid = composer.changed(matches) | composer.changedInstance(category) | composer.changed(this.onCategoryClick) | composer.changed(this.onViewAllClick) | composer.changed(key);
                        Object cachedAction = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (invalid || cachedAction == empty) {
                            Function1 onCategoryClick = this.onCategoryClick;
                            Function1 onViewAllClick = this.onViewAllClick;
                            CategoryChannelTask task = new CategoryChannelTask(matches, category, onCategoryClick, onViewAllClick, key, 1);
                            composer.updateRememberedValue(task);
                            cachedAction = task;
                        }
                        Function0 onHeaderClick = (Function0) cachedAction;
                        Object cachedKey = composer.rememberedValue();
                        if (cachedKey == empty) {
                            // Unlike label 0, this branch keys items with SeriesMappingFunction.
                            cachedKey = SeriesMappingFunction.Companion.getSeriesIdMapper();
                            composer.updateRememberedValue(cachedKey);
                        }
                        Function1 itemKey = (Function1) cachedKey;
                        Function1 stateHolder = (Function1) this.stateHolder;
                        Function1 callback = (Function1) this.callback;
                        Function1 onMovieClick = this.onMovieClick;
                        Long selection = (Long) this.selection;
                        FocusRequester focusTarget = (FocusRequester) this.focusTarget;
                        Function1 onSeriesClick = this.onSeriesClick;
                        ContentSection.INSTANCE.show(key, value, null, onHeaderClick, itemKey, (Function3) ComposableLambdaKt.rememberComposableLambda(1261153601, true, new MultiViewViewModel(onMovieClick, selection, focusTarget, onSeriesClick, stateHolder, callback, 1), composer, 54), composer, 0, 4);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                return Unit.INSTANCE;
        }
    }
}

/*
 * Action that fills six states from values captured at construction. $loading becomes FALSE,
 * $error takes the Long $id, $filter takes the ContentType $results, $favorite takes the
 * $isFavorite flag, and $page and $query both become TRUE.
 */
package app.brarevel.search;

import app.brarevel.domain.model.ContentType;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SearchStateInit implements kotlin.jvm.functions.Function0 {
    public final MutableState $error;
    public final MutableState $favorite;
    public final MutableState $filter;
    /**
     * May be null, in which case $error is set to null.
     */
    public final Long $id;
    public final boolean $isFavorite;
    public final MutableState $loading;
    public final MutableState $page;
    public final MutableState $query;
    public final ContentType $results;

    public SearchStateInit(Long l, ContentType contentType, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.$id = l;
        this.$results = contentType;
        this.$isFavorite = z;
        this.$loading = mutableState;
        this.$error = mutableState2;
        this.$filter = mutableState3;
        this.$favorite = mutableState4;
        this.$page = mutableState5;
        this.$query = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$loading.setValue(Boolean.FALSE);
        this.$error.setValue(this.$id);
        this.$filter.setValue(this.$results);
        this.$favorite.setValue(Boolean.valueOf(this.$isFavorite));
        this.$page.setValue(Boolean.TRUE);
        this.$query.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

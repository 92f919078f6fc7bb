package app.brarevel.multiview

import H4.SearchFieldLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors
import app.chip.ChannelListContent

/**
 * The slot picker's body: the first commit's SearchContent variant 0 (the merged class; the file stays out for its
 * variant 1, the search screen's surface), moved, its hand-passed Composer calls pointed at the Compose API: the
 * search field (its placeholder the lost SearchFieldLabel 8), then a spinner while the categories load, else the
 * categories the filter keeps (the first commit's CategoryListContent) or, inside [categoryOrOnSubmit], its channels
 * (ChannelListContent 4), each list 320 dp high. [SearchState] is the picker's state.
 */
class ChannelPickerContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val query: String
    @JvmField val onQueryChange: (String) -> Unit
    @JvmField val stateOrFocusRequester: Any?
    @JvmField val categoryOrOnSubmit: Any?
    @JvmField val indexOrCount: Int
    @JvmField val onSelect: Function1<*, *>
    @JvmField val onItemClick: Function1<*, *>
    @JvmField val filterOrSection: Any?
    @JvmField val stateOrSelection: Any?
    @JvmField val stateOrItems: Any?
    @JvmField val stateOrOnClear: Any?

    constructor(
        query: String,
        onQueryChange: (String) -> Unit,
        state: SearchState,
        selectedCategory: Category?,
        selectedIndex: Int,
        onCategoryClick: Function1<*, *>,
        onChannelClick: Function1<*, *>,
        categoryFilter: State<String>,
        queryState: MutableState<*>,
        selectedState: MutableState<*>,
        focusedState: MutableState<*>,
    ) {
        // Only the first eleven-argument constructor sets variant 0. The branches in e() cast the
        // shared fields on that assumption.
        variant = 0
        this.query = query
        this.onQueryChange = onQueryChange
        this.stateOrFocusRequester = state
        categoryOrOnSubmit = selectedCategory
        this.indexOrCount = selectedIndex
        this.onSelect = onCategoryClick
        this.onItemClick = onChannelClick
        this.filterOrSection = categoryFilter
        this.stateOrSelection = queryState
        this.stateOrItems = selectedState
        this.stateOrOnClear = focusedState
    }

    /**
     * o is the layout scope, o1 the composer, and o2 the changed bitmask. Content is emitted only
     * when the composer does not skip, and Unit is returned in every case.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ColumnScope
                val composer = o1 as Composer
                val changed = o2 as Int
                // Bit 1 of changed marks forced recomposition. If the 0x11 bits equal exactly 16,
                // the inputs are known to be stable, and the composer may skip this body.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0F)
                    val white = Color.White
                    // The field gets a white background at 7% alpha with a 12 corner radius, then
                    // padding of 16 horizontal and 10 vertical.
                    val fieldModifier = fillWidth.background(white.copy(alpha = 0.07F), RoundedCornerShape(12.dp)).padding(16.dp, 10.dp)
                    // Recolors the body text style white and keeps everything else from it, as the
                    // 16777214 default mask shows.
                    val fieldStyle = composer.invokeComposable(0) { MaterialTheme.typography.bodyMedium }.copy(color = white)
                    val accent = AppColors.Accent
                    val cursorBrush = SolidColor(accent)
                    val query = this.query
                    val selectedCategory = categoryOrOnSubmit as Category?
                    val label = SearchFieldLabel(8, query, selectedCategory)
                    composer.invokeComposable(0) {
                        BasicTextField(query, this.onQueryChange, fieldModifier, textStyle = fieldStyle, singleLine = true, cursorBrush = cursorBrush,
                            decorationBox = { field -> label(field, currentComposer, 0) })
                    }
                    val state = stateOrFocusRequester as SearchState
                    val isLoading = state.isLoading
                    // While loading, a 240-tall box with a spinner replaces the list, so neither
                    // empty-state message can appear during a load.
                    if (isLoading) {
                        composer.startReplaceGroup(-280414433)
                        val boxModifier = modifier.fillMaxWidth(1.0F).height(240.dp)
                        composer.invokeComposable(0) {
                            Box(boxModifier, contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(modifier.size(32.dp), color = accent)
                            }
                        }
                        composer.endReplaceGroup()
                    } else {
                        // The composer returns this sentinel from P() when nothing has been
                        // remembered yet in this slot.
                        val emptyMarker = Composer.Empty
                        // A null selectedCategory means the category picker is showing. A non-null
                        // one means that category's channels are showing.
                        if (selectedCategory == null) {
                            composer.startReplaceGroup(-279926710)
                            val filterState = filterOrSection as State<*>
                            // A blank filter keeps all categories. Otherwise only those whose name
                            // contains the filter, ignoring case, are kept.
                            val isFilterBlank = (filterState.value as String).isBlank()
                            var categories: List<*> = state.categories
                            if (!isFilterBlank) {
                                val filtered = ArrayList<Any?>()
                                val iterator = categories.iterator()
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if ((item as Category).name.contains(filterState.value as String, true)) {
                                        filtered.add(item)
                                    }
                                }
                                categories = filtered
                            }
                            if (categories.isEmpty()) {
                                composer.startReplaceGroup(-279732991)
                                composer.invokeComposable(0) { Text("No categories found", color = white.copy(alpha = 0.5F), style = MaterialTheme.typography.bodyMedium) }
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-279425626)
                                val listModifier = modifier.height(320.dp)
                                val itemSpacing = Arrangement.spacedBy(6.dp)
                                // The remembered list content is rebuilt only when the category
                                // list, the selected index or the click callback changes.
                                val listChanged = composer.changedInstance(categories)
                                val selectedIndex = this.indexOrCount
                                val indexChanged = listChanged or composer.changed(selectedIndex)
                                val onCategoryClick = this.onSelect
                                val invalid = indexChanged or composer.changed(onCategoryClick)
                                var listContent: Any? = composer.rememberedValue()
                                if (invalid || listContent === emptyMarker) {
                                    val selectedState = stateOrItems as MutableState<*>
                                    val focusedState = stateOrOnClear as MutableState<*>
                                    val queryState = stateOrSelection as MutableState<*>
                                    listContent = CategoryListContent(categories, onCategoryClick, selectedIndex, queryState, selectedState, focusedState)
                                    composer.updateRememberedValue(listContent)
                                }
                                // A 320-tall list with 6 spacing between items.
                                composer.invokeComposable(0) { LazyColumn(listModifier, verticalArrangement = itemSpacing) { (listContent as CategoryListContent)(this) } }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-278259871)
                            val channels = state.channels
                            // isLoading is always false here because of the outer check, so only
                            // emptiness decides which view appears.
                            if (channels.isEmpty() && !isLoading) {
                                composer.startReplaceGroup(-278147837)
                                composer.invokeComposable(0) { Text("No channels found", color = white.copy(alpha = 0.5F), style = MaterialTheme.typography.bodyMedium) }
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-277859692)
                                val listModifier = modifier.height(320.dp)
                                val itemSpacing = Arrangement.spacedBy(6.dp)
                                // Channels get their list content rebuilt only when the list or
                                // the click callback changes.
                                val listChanged = composer.changedInstance(channels)
                                val onChannelClick = this.onItemClick
                                val invalid = listChanged or composer.changed(onChannelClick)
                                var listContent: Any? = composer.rememberedValue()
                                if (invalid || listContent === emptyMarker) {
                                    listContent = ChannelListContent(4, onChannelClick, channels)
                                    composer.updateRememberedValue(listContent)
                                }
                                composer.invokeComposable(0) { LazyColumn(listModifier, verticalArrangement = itemSpacing) { (listContent as ChannelListContent)(this) } }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}

/** The picker's state, as the first commit's picker body names it. */
typealias SearchState = MultiViewPickerState

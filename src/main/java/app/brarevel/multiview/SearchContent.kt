/*
 * Draws one of two Compose layouts from a single callable object: the constructor used sets
 * variant and stores its eleven arguments in the remaining fields, and e() later casts those
 * fields back according to variant. e() takes the scope, the composer and the change bits in that
 * order; when composer.S returns false it only calls composer.V(), otherwise it emits the layout,
 * and both paths return M7.A_2.a. Variant 0 draws a text field, then a loading box, an empty
 * message or a lazy list of categories or channels. Variant 1 draws a padded column with a header
 * row, search field, section tabs and an optional history row. Content blocks for lists, tabs,
 * chips and the heading come from composer.P() and are replaced only when an input check is set or
 * the empty marker d0.l.a comes back.
 */
package app.brarevel.multiview

import C.p0_2
import C.r0_2
import C.s0_2
import C.v0_2
import D5.PremiumColors
import E3.SectionTabsContent
import F.HistoryChipsContent
import H4.SearchFieldLabel
import a0.O1_2
import a0.y0_2
import app.brarevel.domain.model.Category
import d0.d1_2
import d0.e1_2
import app.chip.ChannelListContent
import app.chip.SearchFieldKt
import app.playback.H1_2
import app.brarevel.sync4.HeadingSemantics
import app.brarevel.search.SearchComponentsKt
import app.brarevel.search.SearchSection

/**
 * Composable content shared by two screens: variant 0 is the premium dialog body that lists
 * categories or channels, variant 1 is the search surface with field, sections and history.
 */
class SearchContent : b8.f_2 {
    /**
     * Set to 0 by the dialog constructor and 1 by the search constructor; e() sends any value
     * other than 0 down the variant 1 branch.
     */
    @JvmField val variant: Int
    @JvmField val query: String
    @JvmField val onQueryChange: b8.c_2
    /**
     * This and the following shared fields hold different types per variant, and e() casts them
     * without checks, so a field read under the wrong variant throws ClassCastException.
     */
    @JvmField val stateOrFocusRequester: Any?
    @JvmField val categoryOrOnSubmit: Any?
    @JvmField val indexOrCount: Int
    @JvmField val onSelect: b8.c_2
    @JvmField val onItemClick: b8.c_2
    @JvmField val filterOrSection: Any?
    @JvmField val stateOrSelection: Any?
    @JvmField val stateOrItems: Any?
    @JvmField val stateOrOnClear: Any?

    constructor(
        query: String,
        onQueryChange: b8.c_2,
        state: SearchState,
        selectedCategory: Category?,
        selectedIndex: Int,
        onCategoryClick: b8.c_2,
        onChannelClick: b8.c_2,
        categoryFilter: d0.X,
        queryState: d0.X,
        selectedState: d0.X,
        focusedState: d0.X,
    ) {
        // The three d0.X states are never read in e() itself; they are only handed on to
        // CategoryListContent.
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
     * The composer is also what every nested block receives, so the call must come from within a
     * composition that supplies a C.z or C.t_2 scope matching the variant.
     */
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as C.z
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                // When this returns false, nothing below is drawn and the else branch only calls
                // composer.V().
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fillWidth = v0_2.e(modifier, 1.0F)
                    val white = y0.q_2.c
                    val fieldModifier = C.c_2.w(w.v_2.g(fillWidth, y0.q_2.b(0.07F, white), J.f_2.a(12f)), 16f, 10f)
                    val typographyLocal: e1_2 = d4.g0_2.a
                    val fieldStyle = c1.P_2.a((composer.j(typographyLocal) as d4.f0_2).k, white, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val accent = PremiumColors.Accent
                    val cursorBrush = y0.O_2(accent)
                    val query = this.query
                    val selectedCategory = categoryOrOnSubmit as Category?
                    val label = l0.h_2.d(496603631, SearchFieldLabel(8, query, selectedCategory), composer)
                    // The field shows this.query and sends edits only to onQueryChange; query is a
                    // val, so new text appears only when the caller builds a new SearchContent
                    // with it.
                    K.g_2.b(query, this.onQueryChange, fieldModifier, false, false, fieldStyle, null, null, true, 0, 0, null, null, null, cursorBrush, label, composer,
                            100663296, 221184, 16088)
                    val state = stateOrFocusRequester as SearchState
                    val isLoading = state.isLoading
                    // Loading takes priority over everything else: only a full-width box of height
                    // 240 holding the accent-colored y0_2.a is drawn, and neither list nor empty
                    // message appears.
                    if (isLoading) {
                        composer.b0(-280414433)
                        val boxModifier = v0_2.g(v0_2.e(modifier, 1.0F), 240f)
                        val boxPolicy = C.q_2.d(r0.c_2.q, false)
                        val boxHash = java.lang.Long.hashCode(composer.T)
                        val boxLocals = composer.l()
                        val boxMaterialized = r0.a_2.c(composer, boxModifier)
                        val nodeFactory = R0.g_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        d0.r_2.H(R0.g_2.f, composer, boxPolicy)
                        d0.r_2.H(R0.g_2.e, composer, boxLocals)
                        d0.r_2.y(composer, boxHash, R0.g_2.g)
                        d0.r_2.D(composer, R0.g_2.h)
                        d0.r_2.H(R0.g_2.d, composer, boxMaterialized)
                        y0_2.a(0.0F, 0, 54, 28, accent, 0L, composer, v0_2.m(modifier, 32f))
                        composer.p(true)
                        composer.p(false)
                    } else {
                        val emptyMarker = d0.l.a
                        // With no selected category the categories of state are listed; once a
                        // category is selected, state.channels are listed instead and the filter
                        // is ignored.
                        if (selectedCategory == null) {
                            composer.b0(-279926710)
                            val filterState: d1_2 = filterOrSection as d0.X
                            // The filter text lives in filterOrSection; when X0 returns true for
                            // it, all of state.categories are listed unchanged.
                            val isFilterBlank = j8.k_2.X0(filterState.value as String)
                            var categories: List<*> = state.categories
                            if (!isFilterBlank) {
                                val filtered = ArrayList<Any?>()
                                val iterator = categories.iterator()
                                // Keeps, in their original order, only the categories whose name
                                // M0 accepts against the filter text with true as third argument.
                                // Example: three categories of which M0 accepts only the second
                                // give a one-item list holding that category.
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (j8.k_2.M0((item as Category).name, filterState.value as String, true)) {
                                        filtered.add(item)
                                    }
                                }
                                categories = filtered
                            }
                            // Reached both when state.categories is empty and when the filter
                            // keeps no category; either way the same text is shown.
                            if (categories.isEmpty()) {
                                composer.b0(-279732991)
                                O1_2.a("No categories found", null, y0.q_2.b(0.5F, y0.q_2.c), 0L, null, 0L, null,
                                        0L, 0, false, 0, 0, (composer.j(d4.g0_2.a) as d4.f0_2).k, composer, 390, 0, 65530)
                                composer.p(false)
                            } else {
                                composer.b0(-279425626)
                                val listModifier = v0_2.g(modifier, 320f)
                                val itemSpacing = C.i.g(6f)
                                // invalid is the or of the checks on the filtered list,
                                // selectedIndex and onCategoryClick, so any one of them differing
                                // leads to a new CategoryListContent. The three state objects are
                                // not among these checks, so a new state object alone keeps the
                                // earlier block.
                                val listChanged = composer.h(categories)
                                val selectedIndex = this.indexOrCount
                                val indexChanged = listChanged or composer.d(selectedIndex)
                                val onCategoryClick = this.onSelect
                                val invalid = indexChanged or composer.f(onCategoryClick)
                                var listContent: Any? = composer.P()
                                // A block is created on the first pass, when composer.P() returns
                                // the empty marker, and again whenever invalid is set; otherwise
                                // the stored block is passed on unchanged.
                                if (invalid || listContent === emptyMarker) {
                                    val selectedState = stateOrItems as d0.X
                                    val focusedState = stateOrOnClear as d0.X
                                    val queryState = stateOrSelection as d0.X
                                    listContent = CategoryListContent(categories, onCategoryClick, selectedIndex, queryState, selectedState, focusedState)
                                    composer.m0(listContent)
                                }
                                // The list is bounded to height 320 with 6 spacing between items,
                                // and its items come entirely from the stored block.
                                C6.e_2.b(listModifier, null, null, itemSpacing, null, null, false, null, listContent as b8.c_2, composer, 24582, 494)
                                composer.p(false)
                            }
                            composer.p(false)
                        } else {
                            // Only channels and onChannelClick are checked for this block; the
                            // selected index and the three states play no part in the channel
                            // list.
                            composer.b0(-278259871)
                            val channels = state.channels
                            if (channels.isEmpty() && !isLoading) {
                                composer.b0(-278147837)
                                O1_2.a("No channels found", null, y0.q_2.b(0.5F, white), 0L, null, 0L, null, 0L, 0,
                                        false, 0, 0, (composer.j(typographyLocal) as d4.f0_2).k, composer, 390, 0, 65530)
                                composer.p(false)
                            } else {
                                composer.b0(-277859692)
                                val listModifier = v0_2.g(modifier, 320f)
                                val itemSpacing = C.i.g(6f)
                                val listChanged = composer.h(channels)
                                val onChannelClick = this.onItemClick
                                val invalid = listChanged or composer.f(onChannelClick)
                                var listContent: Any? = composer.P()
                                if (invalid || listContent === emptyMarker) {
                                    // The first argument is fixed, so only the callback and the
                                    // channel list vary between rebuilt blocks.
                                    listContent = ChannelListContent(4, onChannelClick, channels)
                                    composer.m0(listContent)
                                }
                                C6.e_2.b(listModifier, null, null, itemSpacing, null, null, false, null, listContent as b8.c_2, composer, 24582, 494)
                                composer.p(false)
                            }
                            composer.p(false)
                        }
                    }
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            else -> {
                // The search layout nests a column, a header row and an inner text column, each
                // set up the same way from nodeFactory and the five setters captured just below.
                val scope = o as C.t_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val columnModifier = C.c_2.w(v0_2.e(modifier, 1.0F), 20f, 18f)
                    val sectionSpacing = 14f
                    val columnArrangement: C.g_2 = C.i.g(sectionSpacing)
                    val horizontalAlignment: r0.f_2 = r0.c_2.y
                    val columnPolicy: C.y_2 = C.w_2.a(columnArrangement, horizontalAlignment, composer, 6)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnMaterialized = r0.a_2.c(composer, columnModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The setters are kept in locals because the header row, text column and
                    // history row below all reuse them together with nodeFactory.
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, columnLocals)
                    val setCompositeHash = R0.g_2.g
                    d0.r_2.y(composer, columnHash, setCompositeHash)
                    val applyReuse = R0.g_2.h
                    d0.r_2.D(composer, applyReuse)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, columnMaterialized)
                    // Header row: title texts on the left, result hint on the right
                    val rowModifier = v0_2.e(modifier, 1.0F)
                    val rowPolicy: r0_2 = p0_2.a(C.i.g(16f), r0.c_2.v, composer, 54)
                    val rowHash = java.lang.Long.hashCode(composer.T)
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
                    x.g_2.e(rowHash, composer, setCompositeHash, composer, applyReuse)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    val textColumnModifier = s0_2.a(1.0F)
                    val smallSpacing = 8f
                    val textColumnPolicy: C.y_2 = C.w_2.a(C.i.g(smallSpacing), horizontalAlignment, composer, 6)
                    val textColumnHash = java.lang.Long.hashCode(composer.T)
                    val textColumnLocals = composer.l()
                    val textColumnMaterialized = r0.a_2.c(composer, textColumnModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, textColumnPolicy)
                    d0.r_2.H(setLocals, composer, textColumnLocals)
                    x.g_2.e(textColumnHash, composer, setCompositeHash, composer, applyReuse)
                    d0.r_2.H(setModifier, composer, textColumnMaterialized)
                    val title = H1_2.G(2131756147, composer)
                    val typographyLocal: e1_2 = d4.g0_2.a
                    val titleStyle: c1.P_2 = (composer.j(typographyLocal) as d4.f0_2).e
                    val titleColor = PremiumColors.TextPrimary
                    // HeadingSemantics(14) takes no input, so it is built once when composer.P()
                    // returns the empty marker and reused on every later pass.
                    var headingSemantics: Any? = composer.P()
                    val emptyMarker = d0.l.a
                    if (headingSemantics === emptyMarker) {
                        headingSemantics = HeadingSemantics(14)
                        composer.m0(headingSemantics)
                    }
                    d4.e0_2.b(title, Z0.n_2.a(modifier, false, headingSemantics as b8.c_2), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 384, 0, 65528)
                    val subtitle = H1_2.G(2131756126, composer)
                    val subtitleStyle: c1.P_2 = (composer.j(typographyLocal) as d4.f0_2).l_2
                    val secondaryColor = PremiumColors.TextSecondary
                    d4.e0_2.b(subtitle, v0_2.r(modifier, 0.0F, 640f, 1), secondaryColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, subtitleStyle, composer,
                            432, 3120, 55288)
                    composer.p(true)
                    val query = this.query
                    val hintTitle: String
                    // The hint switches at two characters: for query "ab" the title is string
                    // 2131756144 formatted with indexOrCount, while for "a" or an empty query the
                    // fixed string 2131756141 is used.
                    if (query.length >= 2) {
                        composer.b0(-342837481)
                        hintTitle = H1_2.H(2131756144, arrayOf<Any>(this.indexOrCount), composer)
                        composer.p(false)
                    } else {
                        hintTitle = A.f_2.h(composer, -342725881, 2131756141, composer, false)
                    }
                    val hintGroupKey: Int
                    val hintBodyRes: Int
                    // Same threshold as the title, so title and body always come from the same
                    // case.
                    if (query.length >= 2) {
                        hintGroupKey = -342583901
                        hintBodyRes = 2131756145
                    } else {
                        hintGroupKey = -342483740
                        hintBodyRes = 2131756148
                    }
                    SearchComponentsKt.SearchSuggestion(hintTitle, A.f_2.h(composer, hintGroupKey, hintBodyRes, composer, false), v0_2.q(modifier, 220f, 360f), composer, 384)
                    composer.p(true)
                    val searchHint = H1_2.G(2131756130, composer)
                    val fieldModifier = v0_2.g(v0_2.e(modifier, 1.0F), 52f)
                    // In this variant categoryOrOnSubmit holds the submit callback and
                    // stateOrFocusRequester holds a w0.y_2, both passed straight to SearchField.
                    val onSubmit = categoryOrOnSubmit as b8.a_2
                    SearchFieldKt.SearchField(query, this.onQueryChange, searchHint, fieldModifier, stateOrFocusRequester as w0.y_2, 0, onSubmit, false, composer, 3072, 160)
                    val tabSpacing: C.g_2 = C.i.g(smallSpacing)
                    val section = filterOrSection as SearchSection
                    // Tabs are rebuilt when the section ordinal, onSectionSelect or selection
                    // differs; two sections with the same ordinal count as unchanged.
                    val sectionChanged = composer.d(section.ordinal)
                    val onSectionSelect = this.onSelect
                    val callbackChanged = sectionChanged or composer.f(onSectionSelect)
                    val selection = stateOrSelection as String
                    val tabsInvalid = callbackChanged or composer.f(selection)
                    var tabsContent: Any? = composer.P()
                    if (tabsInvalid || tabsContent === emptyMarker) {
                        tabsContent = SectionTabsContent(section, onSectionSelect, selection, 23)
                        composer.m0(tabsContent)
                    }
                    C6.e_2.c(null, null, null, tabSpacing, null, null, false, null, tabsContent as b8.c_2, composer, 24576, 495)
                    val history = stateOrItems as List<*>
                    // With empty history nothing follows the tabs: no label, no chips and no clear
                    // button are drawn.
                    if (!history.isEmpty()) {
                        composer.b0(815486170)
                        val historyRowModifier = v0_2.e(modifier, 1.0F)
                        val historyRowPolicy: r0_2 = p0_2.a(C.i.g(sectionSpacing), r0.c_2.w, composer, 54)
                        val historyRowHash = java.lang.Long.hashCode(composer.T)
                        val historyRowLocals = composer.l()
                        val historyRowMaterialized = r0.a_2.c(composer, historyRowModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        d0.r_2.H(setMeasurePolicy, composer, historyRowPolicy)
                        d0.r_2.H(setLocals, composer, historyRowLocals)
                        x.g_2.e(historyRowHash, composer, setCompositeHash, composer, applyReuse)
                        d0.r_2.H(setModifier, composer, historyRowMaterialized)
                        d4.e0_2.b(H1_2.G(2131756142, composer), null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                (composer.j(typographyLocal) as d4.f0_2).m, composer, 384, 0, 65530)
                        val chipsModifier = s0_2.a(1.0F)
                        val chipSpacing: C.g_2 = C.i.g(smallSpacing)
                        // Chips depend on history, query, onHistoryClick and selection, so typing
                        // alone is enough to rebuild the chip block even when history stays the
                        // same.
                        val historyChanged = composer.h(history) or composer.f(query)
                        val onHistoryClick = this.onItemClick
                        val chipsInvalid = historyChanged or composer.f(onHistoryClick) or composer.f(selection)
                        var chipsContent: Any? = composer.P()
                        if (chipsInvalid || chipsContent === emptyMarker) {
                            val created = HistoryChipsContent(history, query, onHistoryClick, selection, 11)
                            composer.m0(created)
                            chipsContent = created
                        }
                        C6.e_2.c(chipsModifier, null, null, chipSpacing, null, null, false, null, chipsContent as b8.c_2, composer, 24576, 494)
                        val clearLabel = H1_2.G(2131756125, composer)
                        // stateOrOnClear holds onClearHistory here and is cast to b8.a_2, the same
                        // callback type as onSubmit.
                        SearchComponentsKt.ActionButton(24624, 8, stateOrOnClear as b8.a_2, composer, clearLabel, null, false, true)
                        composer.p(true)
                    } else {
                        composer.b0(776781926)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }

    /**
     * Mirrors the dialog constructor but fills the fields with search-screen values; every field
     * is assigned, so no field keeps a default.
     */
    constructor(
        query: String,
        onQueryChange: b8.c_2,
        focusRequester: w0.y_2,
        onSubmit: b8.a_2,
        section: SearchSection,
        onSectionSelect: b8.c_2,
        selection: String,
        history: List<*>,
        resultCount: Int,
        onHistoryClick: b8.c_2,
        onClearHistory: b8.a_2,
    ) {
        variant = 1
        this.query = query
        this.onQueryChange = onQueryChange
        this.stateOrFocusRequester = focusRequester
        categoryOrOnSubmit = onSubmit
        this.filterOrSection = section
        this.onSelect = onSectionSelect
        this.stateOrSelection = selection
        this.stateOrItems = history
        // resultCount is only read when query has at least two characters; shorter queries never
        // show it.
        this.indexOrCount = resultCount
        this.onItemClick = onHistoryClick
        this.stateOrOnClear = onClearHistory
    }
}

package app.guide

import app.brarevel.domain.model.Category
import common.ActionReference
import common.StateContentLambda
import handlers.StateSetterAction
import theme.AppColors

/**
 * Content of the channel screen scaffold. Depending on the screen state it shows a loading
 * message, an error message, the channel list or an empty-result message.
 */
class ProviderScreen(
    @JvmField val viewModel: LiveChannelsViewModel,
    @JvmField val searchQueryState: d0.X,
    @JvmField val filterState: d0.X,
    @JvmField val sortState: d0.X,
    @JvmField val showAdsState: d0.X,
    @JvmField val uiState: d0.X,
    @JvmField val focusedItemState: d0.X,
    @JvmField val scrollState: d0.X,
    @JvmField val itemsById: Map<*, *>,
    @JvmField val selectedIdState: d0.X,
    @JvmField val sourceState: d0.X,
    @JvmField val title: String,
    @JvmField val onPlay: b8.h_2,
    @JvmField val startTime: Long,
    @JvmField val isGrid: Boolean,
    @JvmField val gridState: m8.x_2,
    @JvmField val clockState: d0.X,
    @JvmField val onBack: d0.X
) : b8.f_2 {

    override fun e(columnScope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as d0.q_2
        val flags = flagsArg as Int
        // The body runs only when this check passes. Otherwise the else branch calls composer.V()
        // and emits nothing new.
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            val modifier = r0.m_2.b
            val backgroundModifier = w.v_2.g(
                C.v0_2.c,
                ((composer.j(d4.v_2.a) as d4.t_2).n.getValue() as y0.q_2).a,
                y0.x_2.b
            )
            val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
            val compoundKey = composer.T.hashCode()
            val locals = composer.l()
            val columnModifier = r0.a_2.c(composer, backgroundModifier)
            val nodeFactory = R0.g_2.b
            // A new layout node is created through nodeFactory only when composer.S is set.
            // Otherwise the existing node is reused, and the setters below update its policy,
            // locals, key and modifier.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, composer, locals)
            val setCompoundKey = R0.g_2.g
            d0.r_2.y(composer, compoundKey, setCompoundKey)
            val nodeUpdate = R0.g_2.h
            d0.r_2.D(composer, nodeUpdate)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, columnModifier)
            // The loading message needs both a loading flag and no channels. A reload over a
            // non-empty list falls through to the list branch and shows the thin progress bar
            // there.
            if ((uiState.getValue() as ChannelScreenState).isLoading &&
                (uiState.getValue() as ChannelScreenState).channels.isEmpty()
            ) {
                // First load without any channels yet: centered loading message
                composer.b0(237840817)
                val boxModifier = C.z.b(C.v0_2.e(modifier, 1.0f))
                val boxPolicy = C.q_2.d(r0.c_2.q, false)
                val boxKey = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxContentModifier = r0.a_2.c(composer, boxModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                d0.r_2.H(setLocals, composer, boxLocals)
                x.g_2.e(boxKey, composer, setCompoundKey, composer, nodeUpdate)
                d0.r_2.H(setModifier, composer, boxContentModifier)
                d4.e0_2.b(
                    app.playback.H1_2.G(2131755337, composer), null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composer, 384, 0, 131066
                )
                // p(true) closes the box node opened above, and p(false) closes the group started
                // by b0.
                composer.p(true)
                composer.p(false)
            } else {
                val error = (uiState.getValue() as ChannelScreenState).error
                val empty = d0.l.a
                if (error != null) {
                    composer.b0(238264339)
                    val messageModifier = C.z.b(modifier)
                    val titleKey: Int
                    val titleRes: Int
                    // Only this exact error string gets the no-provider title, with no subtitle
                    // and no action. Any other non-null error gets the generic title, a subtitle
                    // and a refresh action.
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        titleKey = 700428649
                        titleRes = 2131755351
                    } else {
                        titleKey = 700431107
                        titleRes = 2131755316
                    }
                    val title = A.f_2.h(composer, titleKey, titleRes, composer, false)
                    val subtitle: String?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        // These empty b0/p pairs keep the group structure balanced with the branch
                        // that reads a string resource.
                        composer.b0(238708444)
                        composer.p(false)
                        subtitle = null
                    } else {
                        subtitle = A.f_2.h(composer, 700438280, 2131755408, composer, false)
                    }
                    val actionText: String?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        composer.b0(238906844)
                        composer.p(false)
                        actionText = null
                    } else {
                        actionText = A.f_2.h(composer, 700443683, 2131755407, composer, false)
                    }
                    val action: h8.c_2?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        composer.b0(239040764)
                        composer.p(false)
                        action = null
                    } else {
                        composer.b0(239051119)
                        // The refresh reference is cached in the composer slot. It is rebuilt only
                        // when viewModel changed or the slot is still empty, so recompositions
                        // reuse the same action object.
                        val viewModelChanged = composer.h(viewModel)
                        var refreshAction = composer.P()
                        if (viewModelChanged || refreshAction === empty) {
                            refreshAction = ActionReference(
                                0, viewModel, LiveChannelsViewModel::class.java, "refresh", "refresh()V", 0, 29
                            )
                            composer.m0(refreshAction)
                        }
                        action = refreshAction as h8.c_2
                        composer.p(false)
                    }
                    GuideComponents.statusMessage(messageModifier, title, subtitle, actionText, action as b8.a_2?, composer, 0)
                    composer.p(false)
                } else if (!(uiState.getValue() as ChannelScreenState).channels.isEmpty()) {
                    composer.b0(241316227)
                    GuideScrollHost.host(
                        l0.h_2.d(-611031302, StateContentLambda(uiState, focusedItemState, scrollState, 13), composer),
                        composer,
                        6
                    )
                    // This is a linear search for the category whose id equals selectedCategoryId.
                    // found ends as null when nothing matches, including when the list is empty.
                    val iterator = (uiState.getValue() as ChannelScreenState).categories.iterator()
                    var found: Any?
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as Category).id != (uiState.getValue() as ChannelScreenState).selectedCategoryId)
                    val category = found as Category?
                    var name: String?
                    if (category != null) {
                        name = category.name
                    } else {
                        name = null
                    }
                    // When no category matches, a default string resource is used for the toolbar
                    // name.
                    if (name == null) {
                        name = A.f_2.h(composer, 700540938, 2131755326, composer, false)
                    } else {
                        composer.b0(700535792)
                        composer.p(false)
                    }
                    // Each toolbar callback is cached like the refresh action, keyed on the state
                    // it writes. It is recreated only when that state object changes.
                    val searchChanged = composer.f(searchQueryState)
                    var searchAction = composer.P()
                    if (searchChanged || searchAction === empty) {
                        searchAction = StateSetterAction(searchQueryState, 17)
                        composer.m0(searchAction)
                    }
                    val onSearch = searchAction as b8.a_2
                    val viewModelChanged = composer.h(viewModel)
                    var viewModelAction = composer.P()
                    if (viewModelChanged || viewModelAction === empty) {
                        viewModelAction = ViewModelLambda(viewModel, 1)
                        composer.m0(viewModelAction)
                    }
                    val onViewModelAction = viewModelAction as b8.a_2
                    val filterChanged = composer.f(filterState)
                    var filterAction = composer.P()
                    if (filterChanged || filterAction === empty) {
                        filterAction = StateSetterAction(filterState, 18)
                        composer.m0(filterAction)
                    }
                    val onFilter = filterAction as b8.a_2
                    val sortChanged = composer.f(sortState)
                    var sortAction = composer.P()
                    if (sortChanged || sortAction === empty) {
                        sortAction = StateSetterAction(sortState, 19)
                        composer.m0(sortAction)
                    }
                    val onSort = sortAction as b8.a_2
                    val showAdsChanged = composer.f(showAdsState)
                    var showAdsAction = composer.P()
                    if (showAdsChanged || showAdsAction === empty) {
                        showAdsAction = StateSetterAction(showAdsState, 20)
                        composer.m0(showAdsAction)
                    }
                    val onShowAds = showAdsAction as b8.a_2
                    val fullWidth = C.v0_2.e(modifier, 1.0f)
                    val horizontalPadding = 14f
                    GuideComponents.categoryToolbar(
                        name, onSearch, onViewModelAction, onFilter, onSort, onShowAds,
                        C.c_2.x(fullWidth, horizontalPadding, 0.0f, 2), composer, 1572864
                    )
                    // Both branches open a group with different keys, so the single p(false) after
                    // them closes whichever one ran.
                    if ((uiState.getValue() as ChannelScreenState).isRefreshing) {
                        // Thin progress bar while the list refreshes in the background
                        composer.b0(242750907)
                        val progressModifier = C.v0_2.g(C.c_2.w(C.v0_2.e(modifier, 1.0f), horizontalPadding, 4), 3f)
                        a0.y0_2.c(0.0f, 0, 438, 24, AppColors.accent, AppColors.track, composer, progressModifier)
                    } else {
                        composer.b0(222528801)
                    }
                    composer.p(false)
                    GuideScrollHost.host(
                        l0.h_2.d(
                            -673983439,
                            ChannelListBody(
                                itemsById, uiState, selectedIdState, sourceState, title, viewModel, onPlay, startTime,
                                isGrid, showAdsState, gridState, clockState, onBack, focusedItemState, scrollState
                            ),
                            composer
                        ),
                        composer,
                        6
                    )
                    composer.p(false)
                } else {
                    composer.b0(239215946)
                    val messageModifier = C.z.b(modifier)
                    val titleKey: Int
                    val titleRes: Int
                    // A non-blank search query takes priority over the channel counts. Only
                    // without a query do totalChannels, the -1000000 category and
                    // hasHiddenChannels decide the message.
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        titleKey = 700459055
                        titleRes = 2131755355
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0 &&
                        (uiState.getValue() as ChannelScreenState).selectedCategoryId != -1000000L
                    ) {
                        titleKey = 700465717
                        titleRes = 2131755348
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0) {
                        titleKey = 700470405
                        titleRes = 2131755349
                    } else {
                        titleKey = 700473779
                        titleRes = 2131755354
                    }
                    val title = A.f_2.h(composer, titleKey, titleRes, composer, false)
                    val subtitleKey: Int
                    val subtitleRes: Int
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        subtitleKey = 700480911
                        subtitleRes = 2131755416
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0) {
                        subtitleKey = 700485417
                        subtitleRes = 2131755324
                    } else if ((uiState.getValue() as ChannelScreenState).hasHiddenChannels) {
                        subtitleKey = 700489585
                        subtitleRes = 2131755414
                    } else {
                        subtitleKey = 700493323
                        subtitleRes = 2131755424
                    }
                    val subtitle = A.f_2.h(composer, subtitleKey, subtitleRes, composer, false)
                    val actionText = if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        A.f_2.h(composer, 240610016, 2131755302, composer, false)
                    } else {
                        A.f_2.h(composer, 240711975, 2131755407, composer, false)
                    }
                    val action: h8.c_2
                    // With a query, the action clears the search. Without one, it refreshes. The
                    // action text above follows the same test.
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        composer.b0(240882444)
                        val viewModelChanged = composer.h(viewModel)
                        var clearAction = composer.P()
                        if (viewModelChanged || clearAction === empty) {
                            clearAction = ViewModelActionRef(
                                0, viewModel, LiveChannelsViewModel::class.java, "clearProgramSearch",
                                "clearProgramSearch()V", 0, 0
                            )
                            composer.m0(clearAction)
                        }
                        action = clearAction as h8.c_2
                        composer.p(false)
                    } else {
                        composer.b0(240972375)
                        val viewModelChanged = composer.h(viewModel)
                        var refreshAction = composer.P()
                        if (viewModelChanged || refreshAction === empty) {
                            refreshAction = ViewModelActionRef(
                                0, viewModel, LiveChannelsViewModel::class.java, "refresh", "refresh()V", 0, 1
                            )
                            composer.m0(refreshAction)
                        }
                        action = refreshAction as h8.c_2
                        composer.p(false)
                    }
                    GuideComponents.statusMessage(messageModifier, title, subtitle, actionText, action as b8.a_2, composer, 0)
                    composer.p(false)
                }
            }
            // This closes the outer column node opened before the state branches.
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}

/*
 * Renders one list item as a four-argument Compose function that takes an item scope, an index, a
 * composer and change bits. The kind field chooses among five renderers: category rows (0),
 * download cards (1), search-history suggestions (2), query suggestions (3) and provider rows (any
 * other kind). The four stored fields hold different types for each kind, and each branch casts
 * them before reading the element at index from its list. All branches have the same shape: fill
 * in unknown change bits, test them, build or reuse per-item callbacks from objects held by the
 * composer, then call the row composable.
 */
package app.channel.ui;

import C.r0_2;
import C.v0_2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.DownloadItem;
import app.brarevel.domain.model.Provider;
import app.chip.CallbackAction;
import app.downloads.ui.DownloadItemAction;
import app.downloads.ui.DownloadScreenKt;
import app.brarevel.search.SearchClickAction;
import app.brarevel.search.SearchHistoryRequest;
import app.brarevel.search.SearchScreenKt;
import app.brarevel.ui2.ShortcutKeyHandler;
import app.brarevel.ui3.PlayerKeyHandler;
import app.brarevel.ui4.FloatFormatter;
import app.brarevel.ui4.PremiumUiState;
import app.brarevel.theme.ColorTokens;
import app.playback.StringResources;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CategoryListItemContent implements Function4 {
    // Selects which kind of list item this instance renders.
    public final int kind;
    /**
     * Holds the category ArrayList for kind 0, the third Function1 callback for kind 1, the
     * current SearchHistoryRequest for kind 2, the current query String for kind 3 and the current
     * Provider otherwise.
     */
    public final Object categories;
    /**
     * Holds the per-index element list for every kind except 0: DownloadItem for 1,
     * SearchHistoryRequest for 2, String for 3 and Provider otherwise. For kind 0 it holds the ids
     * tested with contains.
     */
    public final List selectedIds;
    /**
     * Holds a Function1 callback for kinds 0 to 3, but a PremiumUiState for the provider kind,
     * whose selectedProviderId is read.
     */
    public final Object onCategorySelected;
    /**
     * Holds a Function1 for kinds 0 and 1, a description String for kinds 2 and 3, and a d0.X
     * state object for the provider kind.
     */
    public final Object onItemSelected;

    public CategoryListItemContent(ArrayList categories, List selectedIds, Function1 onCategorySelected, Function1 onItemSelected) {
        this.kind = 0;
        this.categories = categories;
        this.selectedIds = selectedIds;
        this.onCategorySelected = onCategorySelected;
        this.onItemSelected = onItemSelected;
    }

    /**
     * Stores its last argument in categories, which kind 1 casts back to Function1 as its third
     * download callback.
     */
    public CategoryListItemContent(List selectedIds, Function1 onCategorySelected, Function1 onItemSelected, Function1 categories) {
        this.kind = 1;
        this.selectedIds = selectedIds;
        this.onCategorySelected = onCategorySelected;
        this.onItemSelected = onItemSelected;
        this.categories = categories;
    }

    /**
     * The caller must supply field types that match the chosen kind. invoke casts them without
     * checks, so a mismatch fails with ClassCastException only when the item renders.
     */
    public CategoryListItemContent(List selectedIds, Object categories, Object onCategorySelected, Object onItemSelected, int kind) {
        this.kind = kind;
        this.selectedIds = selectedIds;
        this.categories = categories;
        this.onCategorySelected = onCategorySelected;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                E.c_2 itemScope = (E.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                d0.q_2 composer = (d0.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Bits 1-2 describe itemScope and bits 4-5 describe the index. Each pair is filled
                // only when the caller left it zero: 4 or 2 from composer.f(itemScope), and 32 or
                // 16 from composer.d(index).
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                // 0x93 is 147, so the second argument is false only when bits 7, 4 and 1 are set
                // and bit 0 is clear. For example, changed 0 becomes 18 after the checks above; 18
                // & 147 is 18, not 146, so the body runs. Changed 128 with both tests false gives
                // 146, and the else branch calls composer.V().
                if (composer.S(changed & 1, (changed & 0x93) != 146)) {
                    ArrayList arrayList = (ArrayList) this.categories;
                    final Category category = (Category) arrayList.get(index);
                    composer.b0(740652195);
                    // Selection tests the category id against selectedIds, so a duplicate id in
                    // that list changes nothing.
                    boolean contains = this.selectedIds.contains(category.getId());
                    Object rememberedState = composer.P();
                    d0.e_2 emptyValue = d0.l.a;
                    // The state object starts as false and is created only when composer.P()
                    // returns d0.l.a; otherwise the object returned is reused, along with its
                    // current value.
                    if (rememberedState == emptyValue) {
                        rememberedState = d0.r_2.A(Boolean.FALSE);
                        composer.m0(rememberedState);
                    }
                    final d0.X mutableState = (d0.X) rememberedState;
                    boolean changedInputs = composer.g(contains) | composer.f((Function1) this.onCategorySelected) | composer.h(category) | composer.f((Function1) this.onItemSelected);
                    final boolean isSelected = contains;
                    Object rememberedClick = composer.P();
                    // The click action is rebuilt when the composer checks report a change in
                    // contains, either callback or the category, which keeps onClick bound to the
                    // current values.
                    if (changedInputs || rememberedClick == emptyValue) {
                        rememberedClick = new ItemClickAction(isSelected, (Function1) this.onCategorySelected, category, (Function1) this.onItemSelected, 0);
                        composer.m0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    r0.p_2 rowModifier = C.c_2.x(v0_2.e(r0.m_2.b, 1.0f), 0.0f, 4, 1);
                    r0_2 measurePolicy = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    d0.m0_2 localMap = composer.l();
                    r0.p_2 materializedModifier = r0.a_2.c(composer, rowModifier);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    // Emits the row layout node and applies its measure policy, locals and modifier.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy);
                    d0.r_2.H(R0.g_2.e, composer, localMap);
                    d0.r_2.y(composer, compoundKeyHash, R0.g_2.g);
                    d0.r_2.D(composer, R0.g_2.h);
                    d0.r_2.H(R0.g_2.d, composer, materializedModifier);
                    String name = category.getName();
                    c1.P_2 textStyle = ((d4.f0_2) composer.j(d4.g0_2.a)).k;
                    long contentColor = ColorTokens.contentColor;
                    if (Float.compare(1.0f, 0.0f) <= 0) {
                        D.a_2.a("invalid weight; must be greater than zero");
                    }
                    d4.e0_2.b(name, new C.d0_2(1.0f, true), contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65528);
                    // When mutableState holds true, the background, the 3-wide border and the card
                    // colour all use focusedColor. Otherwise the background and border colours
                    // fall back to y0.q_2.f and the border width is 0.
                    long backgroundColor = ((Boolean) mutableState.getValue()).booleanValue() ? ColorTokens.focusedColor : y0.q_2.f;
                    J.e_2 shape = J.f_2.a;
                    r0.p_2 background = w.v_2.g(r0.m_2.b, backgroundColor, shape);
                    Object rememberedCallback = composer.P();
                    if (rememberedCallback == emptyValue) {
                        // Built only when composer.P() returns d0.l.a, because it captures nothing
                        // but mutableState, which is itself reused across passes.
                        rememberedCallback = new ReportPayload(mutableState, 0);
                        composer.m0(rememberedCallback);
                    }
                    r0.p_2 cardModifier = M3.F_2.v(w.v_2.j(w0.d_2.u(background, (Function1) rememberedCallback), ((Boolean) mutableState.getValue()).booleanValue() ? 3 : 0, ((Boolean) mutableState.getValue()).booleanValue() ? ColorTokens.focusedColor : y0.q_2.f, shape), false, null, null, onClick, 7);
                    J.e_2 cardShape = d4.f_2.a;
                    // The card colour is chosen in this order: focusedColor when mutableState is
                    // true, else selectedColor with 0.2f when the category is selected, else
                    // containerColor with 0.4f. The content colour is y0.q_2.b when the state is
                    // true, else contentColor. The same onClick is both the card's handler and
                    // part of cardModifier.
                    d4.M_2.a(onClick, cardModifier, false, null, null, null, d4.f_2.b(((Boolean) mutableState.getValue()).booleanValue() ? ColorTokens.focusedColor : isSelected ? y0.q_2.b(0.2f, ColorTokens.selectedColor) : y0.q_2.b(0.4f, ColorTokens.containerColor), ((Boolean) mutableState.getValue()).booleanValue() ? y0.q_2.b : contentColor, 0L, 0L, 0L, 0L, composer, 252), null, null, l0.h_2.d(2109041636, new ItemBatch(isSelected), composer), composer, 0, 384, 3964);
                    // Kind 0 calls p(true) then p(false) to match its b0 and f0 calls; the other
                    // kinds call only b0 and end with a single p(false).
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                F.i itemScope = (F.i) scopeArg;
                int index = ((Number) indexArg).intValue();
                d0.q_2 composer = (d0.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(changed & 1, (changed & 0x93) != 146)) {
                    // Each DownloadItemAction wraps one callback with the item and an index of 0,
                    // 1 or 2. Each is rebuilt only when its own callback or the item changes.
                    DownloadItem downloadItem = (DownloadItem) this.selectedIds.get(index);
                    composer.b0(667310490);
                    Function1 primaryCallback = (Function1) this.onCategorySelected;
                    boolean changedPrimary = composer.f(primaryCallback) | composer.h(downloadItem);
                    Object rememberedPrimary = composer.P();
                    d0.e_2 emptyValue = d0.l.a;
                    if (changedPrimary || rememberedPrimary == emptyValue) {
                        rememberedPrimary = new DownloadItemAction(primaryCallback, downloadItem, 0);
                        composer.m0(rememberedPrimary);
                    }
                    Function0 primaryAction = (Function0) rememberedPrimary;
                    Function1 secondaryCallback = (Function1) this.onItemSelected;
                    boolean changedSecondary = composer.f(secondaryCallback) | composer.h(downloadItem);
                    Object rememberedSecondary = composer.P();
                    if (changedSecondary || rememberedSecondary == emptyValue) {
                        rememberedSecondary = new DownloadItemAction(secondaryCallback, downloadItem, 1);
                        composer.m0(rememberedSecondary);
                    }
                    Function0 secondaryAction = (Function0) rememberedSecondary;
                    Function1 tertiaryCallback = (Function1) this.categories;
                    boolean changedTertiary = composer.f(tertiaryCallback) | composer.h(downloadItem);
                    Object rememberedTertiary = composer.P();
                    if (changedTertiary || rememberedTertiary == emptyValue) {
                        rememberedTertiary = new DownloadItemAction(tertiaryCallback, downloadItem, 2);
                        composer.m0(rememberedTertiary);
                    }
                    // The action order is fixed: the action from onCategorySelected, then the one
                    // from onItemSelected, then the one from categories.
                    DownloadScreenKt.DownloadProgressCard(downloadItem, primaryAction, secondaryAction, (Function0) rememberedTertiary, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                E.c_2 itemScope = (E.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                d0.q_2 composer = (d0.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(changed & 1, (changed & 0x93) != 146)) {
                    SearchHistoryRequest searchHistoryRequest = (SearchHistoryRequest) this.selectedIds.get(index);
                    composer.b0(1145424956);
                    String title = StringResources.stringResource(searchHistoryRequest.titleRes, composer);
                    final SearchHistoryRequest currentRequest = (SearchHistoryRequest) this.categories;
                    // Selection uses reference equality and the change checks use ordinal(), so
                    // requests are compared as enum constants. currentRequest must not be null,
                    // because its ordinal() is read below.
                    final boolean isSelected = searchHistoryRequest == currentRequest;
                    Function1 onRequestSelected = (Function1) this.onCategorySelected;
                    boolean changedClick = composer.f(onRequestSelected) | composer.d(searchHistoryRequest.ordinal());
                    Object rememberedClick = composer.P();
                    if (changedClick || rememberedClick == d0.l.a) {
                        rememberedClick = new CallbackAction(9, onRequestSelected, searchHistoryRequest);
                        composer.m0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    // The handler depends on both requests and the description, so a change in
                    // either ordinal or in the description rebuilds it.
                    boolean changedRequests = composer.d(searchHistoryRequest.ordinal()) | composer.d(currentRequest.ordinal());
                    String description = (String) this.onItemSelected;
                    boolean changedSemantics = changedRequests | composer.f(description);
                    Object rememberedSemantics = composer.P();
                    if (changedSemantics || rememberedSemantics == d0.l.a) {
                        rememberedSemantics = new ShortcutKeyHandler(searchHistoryRequest, currentRequest, description, 4);
                        composer.m0(rememberedSemantics);
                    }
                    // The handler is applied through Z0.n_2.a on r0.m_2.b with false, and the
                    // result goes to SuggestionCard together with the localized title and
                    // isSelected.
                    SearchScreenKt.SuggestionCard(0, 16, onClick, composer, title, Z0.n_2.a(r0.m_2.b, false, (Function1) rememberedSemantics), isSelected, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                E.c_2 itemScope = (E.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                d0.q_2 composer = (d0.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(changed & 1, (changed & 0x93) != 146)) {
                    String query = (String) this.selectedIds.get(index);
                    composer.b0(38501822);
                    // The formatted label embeds the query, but the card below shows the raw
                    // query; only PlayerKeyHandler receives the label.
                    String label = StringResources.formattedStringResource(2131755013, new Object[]{query}, composer);
                    final String currentQuery = (String) this.categories;
                    final boolean isSelected = j8.r_2.z0(query, currentQuery, true);
                    Function1 onQuerySelected = (Function1) this.onCategorySelected;
                    boolean changedClick = composer.f(onQuerySelected) | composer.f(query);
                    Object rememberedClick = composer.P();
                    if (changedClick || rememberedClick == d0.l.a) {
                        rememberedClick = new SearchClickAction(onQuerySelected, query, 0);
                        composer.m0(rememberedClick);
                    }
                    Function0 onClick = (Function0) rememberedClick;
                    // The handler captures the label, both queries and the description, so a
                    // change in any of them rebuilds it.
                    boolean changedLabel = composer.f(label) | composer.f(query) | composer.f(currentQuery);
                    String description = (String) this.onItemSelected;
                    boolean changedSemantics = changedLabel | composer.f(description);
                    Object rememberedSemantics = composer.P();
                    if (changedSemantics || rememberedSemantics == d0.l.a) {
                        rememberedSemantics = new PlayerKeyHandler(label, query, currentQuery, description, 1);
                        composer.m0(rememberedSemantics);
                    }
                    SearchScreenKt.SuggestionCard(0, 16, onClick, composer, query, Z0.n_2.a(r0.m_2.b, false, (Function1) rememberedSemantics), isSelected, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind other than 0 to 3, such as 4 or -1 passed to the constructor
            // that takes an explicit kind.
            default: {
                E.c_2 itemScope = (E.c_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                d0.q_2 composer = (d0.q_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.f(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(changed & 1, (changed & 0x93) != 146)) {
                    final Provider provider = (Provider) this.selectedIds.get(index);
                    composer.b0(-669882644);
                    // isCurrent compares ids with the Provider in categories. isActive needs a
                    // non-null selectedProviderId equal to the id: id 5 with selectedProviderId 5
                    // gives true, while null gives false without unboxing.
                    final boolean isCurrent = provider.getId() == ((Provider) this.categories).getId();
                    long id = provider.getId();
                    Long selectedProviderId = ((PremiumUiState) this.onCategorySelected).selectedProviderId;
                    final boolean isActive = selectedProviderId != null && id == selectedProviderId.longValue();
                    final d0.X mutableState = (d0.X) this.onItemSelected;
                    boolean changedInputs = composer.f(mutableState) | composer.h(provider);
                    Object rememberedClick = composer.P();
                    if (changedInputs || rememberedClick == d0.l.a) {
                        // The click captures the provider and the shared state object, and is
                        // rebuilt when either changes. ProviderItem receives the two flags
                        // separately, so a provider can be current without being active.
                        rememberedClick = new CallbackAction(12, provider, mutableState);
                        composer.m0(rememberedClick);
                    }
                    FloatFormatter.ProviderItem(provider, isCurrent, isActive, (Function0) rememberedClick, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

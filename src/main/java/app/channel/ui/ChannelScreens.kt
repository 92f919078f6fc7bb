package app.channel.ui

import C.r0_2
import C.t0_2
import C.v0_2
import app.brarevel.async.CallbackReferenceAdapter
import category.CategoryComposables
import app.brarevel.async.ParentalControlGroupUiState
import app.brarevel.async.ProviderCategoryViewModel
import app.chip.ContentSection
import d0.e1_2
import app.playback.H1_2
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Composable bodies chosen by [variant]: 0 and 1 draw the gradient card with a title, an optional
 * subtitle, a scrollable body and a bottom row; any other value draws the search screen.
 */
class ChannelScreens : b8.f_2 {
    /**
     * Selects the body drawn by e: 0 and 1 draw the card, any other value draws the search row.
     * The second constructor always stores 2.
     */
    @JvmField val variant: Int
    /**
     * For variants 0 and 1 this is the maximum height of the scrollable body. For the search row
     * it is the height given to the field.
     */
    @JvmField val height: Float
    /**
     * Holds the bottom-row content for variants 0 and 1 and the leading button action for the
     * search row, so e casts it differently per variant.
     */
    @JvmField val content: M7.e_2
    /**
     * Holds a String title for the card variants and a focus handle for the search row. It is cast
     * on use, so a mismatched constructor fails only when e runs.
     */
    @JvmField val title: Any?
    @JvmField val subtitle: Any?
    @JvmField val slot: Any?

    constructor(
        height: Float,
        content: b8.f_2,
        title: String,
        subtitle: String?,
        slot: l0.g_2,
        variant: Int
    ) {
        // Every field is assigned even when it is null or unused by the chosen variant, because
        // all of them are vals.
        this.variant = variant
        this.height = height
        this.content = content
        this.title = title
        this.subtitle = subtitle
        this.slot = slot
    }

    /**
     * Returns M7.A_2.a on every path. Each open node below is closed by one composer.p(true)
     * before the method returns.
     */
    override fun e(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerParam as d0.q_2
                val changed = changedParam as Int
                // Bit 0 and the 0x11 mask of changed decide whether this group may be skipped.
                // When nothing changed, the else branch calls composer.V() and nothing is drawn
                // again.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val colors = arrayOfNulls<y0.q_2>(3)
                    // The first gradient stop is the border colour at 0.18 alpha, so the card edge
                    // fades into the two solid stops that follow.
                    val fadedBorder = y0.q_2.b(0.18f, ColorTokens.Outline)
                    colors[0] = y0.q_2(fadedBorder)
                    val variantColor = ColorTokens.Card
                    colors[1] = y0.q_2(variantColor)
                    val tintColor = ColorTokens.Accent
                    colors[2] = y0.q_2(tintColor)
                    // The gradient background is applied first and the padding of 28 second, so
                    // the padding sits inside the painted area.
                    val cardModifier = C.c_2.v(w.v_2.f(modifier, t7.g_2.x(t5.p0_2.L(colors)), null, 6), 28)
                    val cardSpacing = C.i.g(18)
                    val horizontalAlignment = r0.c_2.y
                    val cardPolicy = C.w_2.a(cardSpacing, horizontalAlignment, composer, 6)
                    // Each node records the composer's compound key hash at its own position. That
                    // is why the hash is read again before every node instead of being reused.
                    val cardHash = java.lang.Long.hashCode(composer.T)
                    val cardLocalMap = composer.l()
                    val cardMaterialized = r0.a_2.c(composer, cardModifier)
                    val nodeConstructor = R0.g_2.b
                    // f0, then k or p0, is the node start sequence. k creates a new node only when
                    // composer.S is true; otherwise p0 reuses the existing one.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    // The measure policy, local map, hash and modifier are applied to the node in
                    // the same order for every node in this file.
                    d0.r_2.H(setMeasurePolicy, composer, cardPolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, cardLocalMap)
                    val setCompositeHash = R0.g_2.g
                    d0.r_2.y(composer, cardHash, setCompositeHash)
                    val applyCompositeHash = R0.g_2.h
                    d0.r_2.D(composer, applyCompositeHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, cardMaterialized)
                    val columnScope = C.z.a

                    // Header: title and optional subtitle
                    val headerPolicy = C.w_2.a(C.i.g(8), horizontalAlignment, composer, 6)
                    val headerHash = java.lang.Long.hashCode(composer.T)
                    val headerLocalMap = composer.l()
                    val headerMaterialized = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, headerPolicy)
                    d0.r_2.H(setLocalMap, composer, headerLocalMap)
                    x.g_2.e(headerHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, headerMaterialized)
                    val typographyLocal: e1_2 = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).e
                    val titleColor = ColorTokens.TextPrimary
                    d4.e0_2.b(title as String?, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0,
                            65530)
                    // A subtitle that is null or rejected by j8.k_2.X0 adds no text. Both branches
                    // still open a group with a distinct key, so the slot table stays aligned.
                    val subtitleText = subtitle as String?
                    if (subtitleText != null && !j8.k_2.X0(subtitleText)) {
                        // This group key differs from the one in the else branch, so switching
                        // between showing and hiding the subtitle replaces the group rather than
                        // reusing it.
                        composer.b0(582606113)
                        val subtitleStyle = (composer.j(typographyLocal) as d4.f0_2).k
                        d4.e0_2.b(subtitleText, null, ColorTokens.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0,
                                65530)
                    } else {
                        composer.b0(576933578)
                    }
                    // p(false) closes the subtitle group opened by b0, and p(true) closes the
                    // header node.
                    composer.p(false)
                    composer.p(true)

                    // Scrollable body
                    val scrollModifier = w.v_2.t(v0_2.i(columnScope.a(modifier, false), 0.0f, height, 1), w.v_2.s(composer), true)
                    val boxPolicy: P0.Q_2 = C.q_2.d(r0.c_2.m, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocalMap = composer.l()
                    val boxMaterialized = r0.a_2.c(composer, scrollModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                    d0.r_2.H(setLocalMap, composer, boxLocalMap)
                    x.g_2.e(boxHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, boxMaterialized)
                    val bodyPolicy = C.w_2.a(C.i.g(12), horizontalAlignment, composer, 6)
                    val bodyHash = java.lang.Long.hashCode(composer.T)
                    val bodyLocalMap = composer.l()
                    val bodyMaterialized = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, bodyPolicy)
                    d0.r_2.H(setLocalMap, composer, bodyLocalMap)
                    x.g_2.e(bodyHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, bodyMaterialized)
                    (slot as l0.g_2).e(columnScope, composer, 6)
                    // Two closes: the inner body column first, then the scroll box.
                    composer.p(true)
                    composer.p(true)

                    // Bottom row
                    val rowModifier = v0_2.e(modifier, 1.0f)
                    val rowPolicy: r0_2 = C.p0_2.a(C.i.h(10), r0.c_2.v, composer, 6)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocalMap, composer, rowLocalMap)
                    x.g_2.e(rowHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    val rowScope = t0_2.a
                    (content as b8.f_2).e(rowScope, composer, 6)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }

            // Variant 1 draws the same card as variant 0. Only the b0 group keys differ, which
            // keeps the two bodies' groups apart.
            1 -> {
                val composer = composerParam as d0.q_2
                val changed = changedParam as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val colors = arrayOfNulls<y0.q_2>(3)
                    val fadedBorder = y0.q_2.b(0.18f, ColorTokens.Outline)
                    colors[0] = y0.q_2(fadedBorder)
                    val variantColor = ColorTokens.Card
                    colors[1] = y0.q_2(variantColor)
                    val tintColor = ColorTokens.Accent
                    colors[2] = y0.q_2(tintColor)
                    val cardModifier = C.c_2.v(w.v_2.f(modifier, t7.g_2.x(t5.p0_2.L(colors)), null, 6), 28)
                    val cardSpacing = C.i.g(18)
                    val horizontalAlignment = r0.c_2.y
                    val cardPolicy = C.w_2.a(cardSpacing, horizontalAlignment, composer, 6)
                    val cardHash = java.lang.Long.hashCode(composer.T)
                    val cardLocalMap = composer.l()
                    val cardMaterialized = r0.a_2.c(composer, cardModifier)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, cardPolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, cardLocalMap)
                    val setCompositeHash = R0.g_2.g
                    d0.r_2.y(composer, cardHash, setCompositeHash)
                    val applyCompositeHash = R0.g_2.h
                    d0.r_2.D(composer, applyCompositeHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, cardMaterialized)
                    val columnScope = C.z.a

                    // Header: title and optional subtitle
                    val headerPolicy = C.w_2.a(C.i.g(8), horizontalAlignment, composer, 6)
                    val headerHash = java.lang.Long.hashCode(composer.T)
                    val headerLocalMap = composer.l()
                    val headerMaterialized = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, headerPolicy)
                    d0.r_2.H(setLocalMap, composer, headerLocalMap)
                    x.g_2.e(headerHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, headerMaterialized)
                    val typographyLocal: e1_2 = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).e
                    val titleColor = ColorTokens.TextPrimary
                    d4.e0_2.b(title as String?, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0,
                            65530)
                    val subtitleText = subtitle as String?
                    if (subtitleText != null && !j8.k_2.X0(subtitleText)) {
                        composer.b0(1661716536)
                        val subtitleStyle = (composer.j(typographyLocal) as d4.f0_2).k
                        d4.e0_2.b(subtitleText, null, ColorTokens.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0,
                                65530)
                    } else {
                        composer.b0(1652609697)
                    }
                    composer.p(false)
                    composer.p(true)

                    // Scrollable body
                    val scrollModifier = w.v_2.t(v0_2.i(columnScope.a(modifier, false), 0.0f, height, 1), w.v_2.s(composer), true)
                    val boxPolicy: P0.Q_2 = C.q_2.d(r0.c_2.m, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocalMap = composer.l()
                    val boxMaterialized = r0.a_2.c(composer, scrollModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                    d0.r_2.H(setLocalMap, composer, boxLocalMap)
                    x.g_2.e(boxHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, boxMaterialized)
                    val bodyPolicy = C.w_2.a(C.i.g(12), horizontalAlignment, composer, 6)
                    val bodyHash = java.lang.Long.hashCode(composer.T)
                    val bodyLocalMap = composer.l()
                    val bodyMaterialized = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, bodyPolicy)
                    d0.r_2.H(setLocalMap, composer, bodyLocalMap)
                    x.g_2.e(bodyHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, bodyMaterialized)
                    (slot as l0.g_2).e(columnScope, composer, 6)
                    composer.p(true)
                    composer.p(true)

                    // Bottom row
                    val rowModifier = v0_2.e(modifier, 1.0f)
                    val rowPolicy: r0_2 = C.p0_2.a(C.i.h(10), r0.c_2.v, composer, 6)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocalMap, composer, rowLocalMap)
                    x.g_2.e(rowHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    val rowScope = t0_2.a
                    (content as b8.f_2).e(rowScope, composer, 6)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }

            else -> {
                val composer = composerParam as d0.q_2
                val changed = changedParam as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val rowModifier = v0_2.e(modifier, 1.0f)
                    // Spacing is 16 with vertical alignment r0.c_2.w. The 54 flag differs from the
                    // 6 passed in the card variants.
                    val rowPolicy: r0_2 = C.p0_2.a(C.i.g(16), r0.c_2.w, composer, 54)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, rowModifier)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, rowLocalMap)
                    d0.r_2.y(composer, rowHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, rowMaterialized)
                    // The button's modifier is tied to the focus handle stored in title.
                    val focusModifier = w0.d_2.k(modifier, title as w0.y_2?)
                    val iconContent = CategoryComposables.iconContent
                    R6.a_2.g(content as b8.a_2, focusModifier, false, null, null, null, null, null, iconContent, composer, 0, 1020)
                    // The query is read from the state holder's value on each recomposition, so
                    // changes to the state redraw the field.
                    val query = ((slot as d0.X).value as ParentalControlGroupUiState).searchQuery
                    val viewModel = subtitle as ProviderCategoryViewModel?
                    val viewModelChanged = composer.h(viewModel)
                    var rememberedQueryChange = composer.P()
                    val empty = d0.l.a
                    if (viewModelChanged || rememberedQueryChange === empty) {
                        // Binds onSearchQueryChange(String) on the current view model. A null view
                        // model is passed through as given.
                        val reference = CallbackReferenceAdapter(1, viewModel, ProviderCategoryViewModel::class.java, "onSearchQueryChange",
                                "onSearchQueryChange(Ljava/lang/String;)V", 0, 0)
                        composer.m0(reference)
                        rememberedQueryChange = reference
                    }
                    val queryChangeReference = rememberedQueryChange as h8.c_2
                    val placeholder = H1_2.G(2131756525, composer)
                    val fieldModifier = v0_2.p(modifier, height)
                    val onQueryChange = queryChangeReference as b8.c_2
                    // This action has no inputs, so it is created once and kept for the lifetime
                    // of this position in the composition.
                    var rememberedAction = composer.P()
                    if (rememberedAction === empty) {
                        rememberedAction = V.U_2(18)
                        composer.m0(rememberedAction)
                    }
                    // The field is drawn after the button inside the same row, so it appears to
                    // the button's right.
                    ContentSection.Section(query, onQueryChange, placeholder, fieldModifier, null, 0, rememberedAction as b8.a_2, false, composer, 1572864, 176)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }

    /**
     * This constructor is used for the search row: variant is fixed at 2 and the fields hold the
     * button action, focus handle, view model, field height and state holder.
     */
    constructor(
        content: b8.a_2,
        title: w0.y_2,
        subtitle: ProviderCategoryViewModel,
        height: Float,
        slot: d0.X
    ) {
        variant = 2
        this.content = content
        this.title = title
        this.subtitle = subtitle
        this.height = height
        this.slot = slot
    }
}

/*
 * Builds one of seven pieces of TV UI content, chosen by kind each time the object is called as a
 * three-argument function. The pieces are: search field content, a row of four external rating
 * chips, a VOD action chip label with optional detail, a multi-view slot tile, an HTTP proxy
 * setting row, an episode summary line and, by default, an external playback mode label. The
 * constructor fixes captured, flag and kind. captured is cast to a different type per kind, and
 * flag switches text, colors or visibility. p1 is never read, p2 must be the composer and p3 an
 * Int whose low bits decide whether a branch builds content or only calls V.
 */
package app.channel.ui

import C.v0_2
import a0.J1_2
import a0.O1_2
import a0.V1_2
import a0.W1_2
import a0.y0_2
import browse2.VodActionChip
import app.brarevel.R
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.ExternalRatingValue
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.multiview.MultiViewSlot
import app.brarevel.playback.ListState
import app.brarevel.playback.LoadResult
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.VideoScaleMode
import callbacks.CallbackLambda
import d0.d1_2
import format.formatWatchProgress
import movie.RatingChip
import player.PlayerSurface
import style.ChipColors
import app.playback.H1_2
import theme.AppColors

/**
 * Holds everything one invocation needs, and nothing here changes it after construction. captured
 * must match the type its kind casts to: d0.X, ExternalRatings, VodActionChip, MultiViewSlot or
 * null, a (Boolean) -> Unit, Episode, or ExternalPlaybackMode. A mismatch throws only once that
 * branch passes its S test, because every cast sits inside it. Kinds 0 to 5 have their own branch,
 * and any other kind value, negative included, falls to the ExternalPlaybackMode branch.
 */
class TvContentLambda(
    @JvmField val captured: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Same three fields with flag first. It only reorders the arguments and delegates to the
     * primary constructor, so both argument orders build identical objects.
     */
    constructor(flag: Boolean, captured: Any?, kind: Int) : this(captured, flag, kind)

    /**
     * p2 and p3 are cast at the top of every branch, so a p2 that is not a d0.q_2 or a p3 that is
     * not an Int throws before any content is built. p1 is ignored on every path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The branches share no state. On each path it can take, a branch closes every b0 with a
        // p(false) and every f0 with a p(true), innermost first. Keep that pairing exact when
        // editing any branch.
        when (kind) {
            0 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                // The first argument is bit 0 of p3. The second is false only when bits 0 and 4
                // together read exactly 0b10000. For p3 = 16 the call gets (0, false), for 17 it
                // gets (1, true) and for 0 it gets (0, true). When S returns false, the branch
                // calls V and nothing else, and every kind repeats this test unchanged.
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    val icon = R6.a_2.x()
                    val description = H1_2.G(R.string.channel_cd_search, composer)
                    // captured must hold a Boolean value. That one value picks between y0.q_2.b
                    // and y0.q_2.c for both the icon and the text below, so the two always agree.
                    val focused = captured as d0.X<*>
                    d4.z.a(icon, description, null, if (focused.value as Boolean) y0.q_2.b else y0.q_2.c, composer, 0, 4)
                    // Fixed 8f gap between the icon and the text that follows.
                    C.c_2.g(composer, v0_2.p(r0.m_2.b, 8f))
                    // When flag is true the text is the search placeholder; when false it is the
                    // same channel_cd_search string used as the icon description. Each choice
                    // opens its own b0 key and closes it with p(false) before the string reaches
                    // the call.
                    d4.e0_2.b(
                        if (flag) {
                            composer.b0(2072927292)
                            val placeholder = H1_2.G(R.string.channel_search_placeholder, composer)
                            composer.p(false)
                            placeholder
                        } else {
                            composer.b0(2072930082)
                            val label = H1_2.G(R.string.channel_cd_search, composer)
                            composer.p(false)
                            label
                        },
                        null,
                        if (focused.value as Boolean) y0.q_2.b else y0.q_2.c,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    // Emits four RatingChip calls in fixed order: IMDb, RT, MC, TMDb. Each gets a
                    // short tag, a localized label, the matching ExternalRatings field, the shared
                    // flag, two color values and the same 221190 integer. A null rating field is
                    // passed through as is, so how a missing score looks is decided inside
                    // RatingChip.
                    val imdbLabel = H1_2.G(R.string.title_rating_imdb, composer)
                    val ratings = captured as ExternalRatings
                    val imdb: ExternalRatingValue? = ratings.imdb
                    val imdbColor = y0.x_2.d(4294296649L)
                    // The same literal is written again as MC's second color below. Editing one
                    // copy does not change the other.
                    val imdbTextColor = y0.x_2.d(4279308561L)
                    RatingChip("IMDb", imdbLabel, imdb, flag, imdbColor, imdbTextColor, composer, 221190)
                    // RT takes y0.q_2.c as its second color instead of a literal.
                    RatingChip("RT", H1_2.G(R.string.title_rating_rt, composer), ratings.rottenTomatoes, flag, y0.x_2.d(4293021249L), y0.q_2.c, composer, 221190)
                    RatingChip("MC", H1_2.G(R.string.title_rating_mc, composer), ratings.metacritic, flag, y0.x_2.d(4292272203L), y0.x_2.d(4279308561L), composer, 221190)
                    RatingChip("TMDb", H1_2.G(R.string.title_rating_tmdb, composer), ratings.tmdb, flag, y0.x_2.d(4279748514L), y0.x_2.d(4278658848L), composer, 221190)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    // Column with 18f and 10f passed to C.c_2.w and 2f between children. Every
                    // layout in this file follows the same order: measure policy, composite hash,
                    // locals and materialized modifier first, then f0, then k or p0, then the five
                    // d0.r_2 calls in that fixed order.
                    val modifier = C.c_2.w(r0.m_2.b, 18f, 10f)
                    val measurePolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, modifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    // Right after f0, composer.S picks between k(nodeFactory) and p0. Every layout
                    // block in this file makes this same two-way choice.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    // captured must be a VodActionChip. Its label is always shown, styled with
                    // typography entry i.
                    val vodActionChip = captured as VodActionChip
                    val typography = d4.g0_2.a
                    val labelStyle = (composer.j(typography) as d4.f0_2).i
                    d4.e0_2.b(vodActionChip.label, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 0, 3120, 55294)
                    // A null or blank detail counts as absent. For example, "   " becomes null,
                    // only an empty b0/p(false) pair is emitted, and the chip shows just its
                    // label.
                    val detail = vodActionChip.detail?.takeIf { !it.isBlank() }
                    if (detail == null) {
                        composer.b0(350774939)
                        composer.p(false)
                    } else {
                        // flag picks ChipColors.focusedDetail over ChipColors.detail. The detail
                        // is styled with typography entry o, separate from the label's entry i.
                        composer.b0(350774940)
                        val detailStyle = (composer.j(typography) as d4.f0_2).o
                        d4.e0_2.b(
                            detail, null, if (flag) ChipColors.focusedDetail else ChipColors.detail,
                            0L, null, 0L, null, 0L, 2, false, 1, 0, null, detailStyle, composer, 0, 3120, 55290,
                        )
                        composer.p(false)
                    }
                    // Closes the column opened by f0 at the top of this branch, after both texts.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            3 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    val modifierCompanion = r0.m_2.b
                    val fillMaxSize = v0_2.c
                    // The outer box uses the v0_2.c modifier and the r0.c_2.q policy. Every state
                    // below builds inside it, and the spinner, badge and title bar are placed
                    // through boxScope.a.
                    val boxPolicy = C.q_2.d(r0.c_2.q, false)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, fillMaxSize)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, localMap)
                    val setHash = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setHash)
                    val nodeInit = R0.g_2.h
                    d0.r_2.D(composer, nodeInit)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    val boxScope = C.u_2.a
                    val centerHorizontally = r0.c_2.z
                    // captured may be null here. The checks run in order: null or hasNoChannel
                    // shows the placeholder, isLoading shows only y0_2.a, hasError shows the error
                    // column, a non-blank performanceBlockedReason shows the blocked column, and
                    // only after all of these come the player, indicator, badge and title bar. For
                    // example, a slot that is both loading and in error shows only the loading
                    // view.
                    val multiViewSlot = captured as MultiViewSlot?
                    if (multiViewSlot != null && !multiViewSlot.hasNoChannel()) {
                        if (multiViewSlot.isLoading) {
                            composer.b0(-806325993)
                            // Nothing else is emitted for this state: no title bar, badge or text.
                            y0_2.a(0f, 0, 54, 28, y0.x_2.d(4283215696L), 0L, composer, v0_2.m(modifierCompanion, 32f))
                            composer.p(false)
                        } else if (multiViewSlot.hasError) {
                            composer.b0(-806066709)
                            val columnPolicy = C.w_2.a(C.i.c, centerHorizontally, composer, 48)
                            val columnHash = composer.T.hashCode()
                            val columnLocals = composer.l()
                            val columnModifier = r0.a_2.c(composer, modifierCompanion)
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory)
                            } else {
                                composer.p0()
                            }
                            d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                            d0.r_2.H(setLocalMap, composer, columnLocals)
                            d0.r_2.y(composer, columnHash, setHash)
                            d0.r_2.D(composer, nodeInit)
                            d0.r_2.H(setModifier, composer, columnModifier)
                            // A literal "!" followed by the localized error title, both in the
                            // same color literal, stacked in a column. The column uses the C.i.c
                            // arrangement and r0.c_2.z alignment that the blocked and placeholder
                            // columns also use.
                            O1_2.a(
                                "!", null, y0.x_2.d(4294922834L), F5.l.t(24), g1.t_2.t, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 200070, 0, 131026,
                            )
                            O1_2.a(
                                H1_2.G(R.string.channel_multi_view_error, composer), null, y0.x_2.d(4294922834L), F5.l.t(11), null, 0L,
                                n1.k_2(3), 0L, 0, false, 0, 0, null, composer, 3456, 0, 130546,
                            )
                            val errorMessage = multiViewSlot.errorMessage
                            // The 6f spacer and message line appear only for a non-null, non-blank
                            // errorMessage. Otherwise an empty group with a different key opens,
                            // and the p(false) after the if closes whichever group was opened.
                            if (errorMessage != null && !errorMessage.isBlank()) {
                                composer.b0(-791601729)
                                C.c_2.g(composer, v0_2.g(modifierCompanion, 6f))
                                O1_2.a(
                                    multiViewSlot.errorMessage, C.c_2.x(modifierCompanion, 12f, 0f, 2), y0.x_2.d(4294947763L), F5.l.t(10),
                                    null, 0L, n1.k_2(3), 0L, 2, false, 3, 0, null, composer, 3504, 3120, 120304,
                                )
                            } else {
                                composer.b0(-812672956)
                            }
                            // These three calls close, innermost first, the message group, the
                            // error column and the group opened for the error state.
                            composer.p(false)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            val blockedReason = multiViewSlot.performanceBlockedReason
                            // Only a non-blank reason counts. An empty or whitespace reason falls
                            // through to normal playback.
                            if (blockedReason != null && !blockedReason.isBlank()) {
                                composer.b0(-804820602)
                                val columnPolicy = C.w_2.a(C.i.c, centerHorizontally, composer, 48)
                                val columnHash = composer.T.hashCode()
                                val columnLocals = composer.l()
                                val columnModifier = r0.a_2.c(composer, modifierCompanion)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(nodeFactory)
                                } else {
                                    composer.p0()
                                }
                                d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                                d0.r_2.H(setLocalMap, composer, columnLocals)
                                d0.r_2.y(composer, columnHash, setHash)
                                d0.r_2.D(composer, nodeInit)
                                d0.r_2.H(setModifier, composer, columnModifier)
                                // Blocked title and reason share this column. The reason is passed
                                // 16f through C.c_2.x and a 6f spacer separates it from the title.
                                O1_2.a(
                                    H1_2.G(R.string.channel_multi_view_blocked_title, composer), null, y0.x_2.d(4294951175L), F5.l.t(13), g1.t_2.t,
                                    0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026,
                                )
                                C.c_2.g(composer, v0_2.m(modifierCompanion, 6f))
                                O1_2.a(
                                    blockedReason, C.c_2.x(modifierCompanion, 16f, 0f, 2), y0.x_2.d(4294959234L), F5.l.t(11), null, 0L,
                                    n1.k_2(3), 0L, 0, false, 0, 0, null, composer, 3504, 0, 130544,
                                )
                                composer.p(true)
                                composer.p(false)
                            } else {
                                composer.b0(-803880155)
                                val playerEngine = multiViewSlot.playerEngine
                                // With no engine no surface is emitted, and a b0(-826583718) group
                                // takes its place. That key is reused by every empty else branch
                                // in this tile.
                                if (playerEngine != null) {
                                    composer.b0(-803863849)
                                    // FILL and SURFACE_VIEW are fixed for every slot.
                                    // PlayerSurface receives the same v0_2.c modifier as the outer
                                    // box.
                                    val scaleMode = VideoScaleMode.FILL
                                    val surfaceType = ListState.SURFACE_VIEW
                                    // The value read from P is reused unless it equals d0.l.a.
                                    // Only in that case is a new CallbackLambda(28) created and
                                    // passed to m0 before use.
                                    var callback = composer.P()
                                    if (callback === d0.l.a) {
                                        callback = CallbackLambda(28)
                                        composer.m0(callback)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    PlayerSurface(playerEngine, scaleMode, fillMaxSize, surfaceType, callback as (Any?) -> Unit, composer, 28080, 0)
                                } else {
                                    composer.b0(-826583718)
                                }
                                composer.p(false)
                                // A non-null engine must be a Media3PlayerEngine, or this cast
                                // throws. Its playbackState is then handed with the composer to
                                // t5.e0_2.n.
                                val playbackStateFlow = if (playerEngine != null) {
                                    (playerEngine as Media3PlayerEngine).playbackState
                                } else {
                                    null
                                }
                                val bufferingState: d1_2<*>?
                                if (playbackStateFlow == null) {
                                    composer.b0(-803108132)
                                    composer.p(false)
                                    bufferingState = null
                                } else {
                                    composer.b0(-1134285371)
                                    bufferingState = t5.e0_2.n(playbackStateFlow, composer)
                                    composer.p(false)
                                }
                                // The value is read as a nullable LoadResult. Any result other
                                // than BUFFERING, null included, skips the indicator.
                                val loadResult = if (bufferingState != null) bufferingState.value as LoadResult? else null
                                val center = r0.c_2.m
                                if (loadResult == LoadResult.BUFFERING) {
                                    composer.b0(-802976133)
                                    // The indicator is placed through boxScope.a at r0.c_2.m, with
                                    // 20f passed to v0_2.m and 6f to C.c_2.v. Its color comes from
                                    // y0.q_2.c with 0.7f.
                                    y0_2.a(
                                        2f, 0, 432, 24, y0.q_2.b(0.7f, y0.q_2.c), 0L, composer,
                                        C.c_2.v(boxScope.a(v0_2.m(modifierCompanion, 20f), center), 6f),
                                    )
                                } else {
                                    composer.b0(-826583718)
                                }
                                composer.p(false)
                                // Audio badge in the corner of the focused slot
                                if (flag && !multiViewSlot.hasNoChannel()) {
                                    composer.b0(-802493494)
                                    // Built only when flag is true. The badge box is placed
                                    // through boxScope.a at r0.c_2.o with 12f, and its background
                                    // is y0.q_2.b at 0.6f. badgePadding 8f goes both into J.f_2.a
                                    // and in as the first padding value, next to 6f.
                                    val badgeAlign = C.c_2.v(boxScope.a(modifierCompanion, r0.c_2.o), 12f)
                                    val badgeBackground = y0.q_2.b(0.6f, y0.q_2.b)
                                    val badgePadding = 8f
                                    val badgeModifier = C.c_2.w(w.v_2.g(badgeAlign, badgeBackground, J.f_2.a(badgePadding)), badgePadding, 6f)
                                    val badgePolicy = C.q_2.d(center, false)
                                    val badgeHash = composer.T.hashCode()
                                    val badgeLocals = composer.l()
                                    val badgeMaterialized = r0.a_2.c(composer, badgeModifier)
                                    composer.f0()
                                    if (composer.S) {
                                        composer.k(nodeFactory)
                                    } else {
                                        composer.p0()
                                    }
                                    d0.r_2.H(setMeasurePolicy, composer, badgePolicy)
                                    d0.r_2.H(setLocalMap, composer, badgeLocals)
                                    d0.r_2.y(composer, badgeHash, setHash)
                                    d0.r_2.D(composer, nodeInit)
                                    d0.r_2.H(setModifier, composer, badgeMaterialized)
                                    val groupKey: Int
                                    val labelRes: Int
                                    // isAudioPinned picks the group key and the label resource
                                    // together. Keep each key matched to its label if another
                                    // state is added.
                                    if (multiViewSlot.isAudioPinned) {
                                        groupKey = -119443421
                                        labelRes = 2131755825
                                    } else {
                                        groupKey = -119313686
                                        labelRes = R.string.channel_audio_select
                                    }
                                    composer.b0(groupKey)
                                    val audioLabel = H1_2.G(labelRes, composer)
                                    composer.p(false)
                                    O1_2.a(
                                        audioLabel, null, AppColors.highlight, F5.l.t(12), g1.t_2.t, 0L,
                                        null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026,
                                    )
                                    composer.p(true)
                                } else {
                                    composer.b0(-826583718)
                                }
                                composer.p(false)
                                // Channel title bar along the bottom edge
                                val titleModifier = C.c_2.v(
                                    w.v_2.g(
                                        boxScope.a(v0_2.e(modifierCompanion, 1.0f), r0.c_2.t),
                                        y0.q_2.b(0.5f, y0.q_2.b),
                                        y0.x_2.b,
                                    ),
                                    4f,
                                )
                                // The title bar is emitted on every path that reaches playback,
                                // with or without an engine. It uses v0_2.e with 1.0f, is placed
                                // at r0.c_2.t, and takes a 0.5f background plus 4f through
                                // C.c_2.v.
                                val titlePolicy = C.q_2.d(center, false)
                                val titleHash = composer.T.hashCode()
                                val titleLocals = composer.l()
                                val titleMaterialized = r0.a_2.c(composer, titleModifier)
                                composer.f0()
                                if (composer.S) {
                                    composer.k(nodeFactory)
                                } else {
                                    composer.p0()
                                }
                                d0.r_2.H(setMeasurePolicy, composer, titlePolicy)
                                d0.r_2.H(setLocalMap, composer, titleLocals)
                                d0.r_2.y(composer, titleHash, setHash)
                                d0.r_2.D(composer, nodeInit)
                                d0.r_2.H(setModifier, composer, titleMaterialized)
                                O1_2.a(
                                    multiViewSlot.title, null, y0.q_2.c, F5.l.t(10), null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3456, 3120,
                                    120818,
                                )
                                // p(true) ends the title box, then p(false) ends the -803880155
                                // group opened before the engine check.
                                composer.p(true)
                                composer.p(false)
                            }
                        }
                    } else {
                        // Empty slot placeholder
                        composer.b0(-806812693)
                        // Reached when captured is null or hasNoChannel is true. Shows a "+" and
                        // the configured-state string, both in one shared color literal.
                        val columnPolicy = C.w_2.a(C.i.c, centerHorizontally, composer, 48)
                        val columnHash = composer.T.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = r0.a_2.c(composer, modifierCompanion)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                        d0.r_2.H(setLocalMap, composer, columnLocals)
                        d0.r_2.y(composer, columnHash, setHash)
                        d0.r_2.D(composer, nodeInit)
                        d0.r_2.H(setModifier, composer, columnModifier)
                        O1_2.a(
                            "+", null, y0.x_2.d(4283782485L), F5.l.t(32), null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 3462, 0, 131058,
                        )
                        O1_2.a(
                            H1_2.G(R.string.channel_multi_view_configured, composer), null, y0.x_2.d(4283782485L), F5.l.t(12), null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 3456, 0, 131058,
                        )
                        composer.p(true)
                        composer.p(false)
                    }
                    // Closes the outer box. Every state above has closed its own groups by this
                    // point, so this p(true) pairs with the f0 at the top of the branch.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    val modifierCompanion = r0.m_2.b
                    // The 12f value feeds both the row's second padding value and the gap between
                    // the text column and J1_2.a, so changing it moves both.
                    val spacing = 12f
                    val rowModifier = C.c_2.w(modifierCompanion, 16f, spacing)
                    val rowPolicy = C.p0_2.a(C.i.g(spacing), r0.c_2.w, composer, 54)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, rowModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, localMap)
                    val setHash = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setHash)
                    val nodeInit = R0.g_2.h
                    d0.r_2.D(composer, nodeInit)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text column built on C.d0_2(1.0f, true) comes first in the row and
                    // J1_2.a after it. Both texts below are literal strings, not string resources
                    // as in the other kinds.
                    val weight = C.d0_2(1.0f, true)
                    val columnPolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocalMap, composer, columnLocals)
                    d0.r_2.y(composer, columnHash, setHash)
                    d0.r_2.D(composer, nodeInit)
                    d0.r_2.H(setModifier, composer, columnModifier)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).i
                    d4.e0_2.b(
                        "Use HTTP proxy", null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 390, 0, 65530,
                    )
                    val summaryStyle = (composer.j(typography) as d4.f0_2).l_2
                    d4.e0_2.b(
                        "Applies to Stalker API and playback only.", null, AppColors.textSecondary, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, summaryStyle, composer, 390, 0, 65530,
                    )
                    // Ends the text column, so J1_2.a becomes a sibling of the column inside the
                    // row rather than a child of it.
                    composer.p(true)
                    @Suppress("UNCHECKED_CAST")
                    J1_2.a(flag, captured as (Boolean) -> Unit, null, false, null, composer, 0, 124)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    val episode = captured as Episode
                    // When flag is true, the progress resource takes season, episode and
                    // formatWatchProgress(episode.watchProgress) in that order. When false, the
                    // plain resource takes only season and episode. Each argument list must match
                    // its resource's placeholders.
                    val text = if (flag) {
                        composer.b0(215456288)
                        val formatArgs = H1_2.H(
                            R.string.episodes_track_summary_progress,
                            arrayOf<Any?>(episode.seasonNumber, episode.episodeNumber, formatWatchProgress(episode.watchProgress)),
                            composer,
                        )
                        composer.p(false)
                        formatArgs
                    } else {
                        composer.b0(215764769)
                        val formatArgs2 = H1_2.H(
                            R.string.episodes_track_summary,
                            arrayOf<Any?>(episode.seasonNumber, episode.episodeNumber),
                            composer,
                        )
                        composer.p(false)
                        formatArgs2
                    }
                    // The chosen string is the only content of this kind; no layout or styling
                    // step surrounds it.
                    d4.e0_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
            }
            else -> {
                val composer = p2 as d0.q_2
                val intValue = p3 as Int
                if (composer.S(intValue and 1, (intValue and 0b10001) != 0b10000)) {
                    // Column with 16f and 14f passed to C.c_2.w and 4f between children, built in
                    // the same order as the other layouts.
                    val modifier = C.c_2.w(r0.m_2.b, 16f, 14f)
                    val measurePolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, composer, 6)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, modifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    // The when must cover every mode.
                    val stringId = when (captured as ExternalPlaybackMode) {
                        ExternalPlaybackMode.INTERNAL_PLAYER -> R.string.settings_external_strategy_internal
                        ExternalPlaybackMode.EXTERNAL_PLAYER -> R.string.settings_external_strategy_specific
                        ExternalPlaybackMode.ASK_EVERY_TIME -> R.string.settings_external_strategy_ask
                    }
                    val label = H1_2.G(stringId, composer)
                    // Style comes from W1_2.a as a V1_2 rather than from the d4 typography the
                    // other kinds use. flag picks AppColors.highlight over AppColors.textMuted.
                    val style = (composer.j(W1_2.a) as V1_2).i
                    d4.e0_2.b(
                        label, null, if (flag) AppColors.highlight else AppColors.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530,
                    )
                    // Closes the column, which holds only the mode label.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}

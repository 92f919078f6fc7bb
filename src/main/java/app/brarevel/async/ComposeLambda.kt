/*
 * Runs one of thirty UI bodies picked by the constructor's index: cases 0 to 28 each have their
 * own branch, and any other index falls to the else branch, which shows the movie title. Most
 * branches test the changed flags through composer.S. If the test passes they emit one icon or
 * text from a string resource looked up with H1_2.G; otherwise they call composer.V. Either way
 * they return M7.A_2.a. Cases 3 and 14 instead take a modifier as receiver, keep remembered
 * objects in composer slots read with composer.P and written with composer.m0, and return the
 * combined modifier. Every branch casts its arguments with as, so a wrong argument type throws
 * ClassCastException.
 */
package app.brarevel.async

import C.v0_2
import V.q0_2
import V.r0_2
import a0.O1_2
import app.brarevel.R
import app.brarevel.colors.ColorTokens
import app.brarevel.data.remote.jellyfin.MultiCaseLambda
import app.brarevel.sync.ChannelProviderQuery
import app.brarevel.theme.AppColorsKt
import d0.m0_2
import app.playback.H1_2

/**
 * Several small composable lambdas merged into one class; [index] picks which one runs.
 */
class ComposeLambda(@JvmField val index: Int) : b8.f_2 {

    override fun e(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // empty is compared by identity with what composer.P returns; a match means nothing has
        // been stored in that slot yet, so a new object is built and stored with composer.m0.
        val empty = d0.l.a
        // modifier is the base value several branches chain from, through C.c_2, v0_2 and v0.f_2
        // calls.
        val modifier = r0.m_2.b
        val unit = M7.A_2.a
        when (index) {
            0 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                // The first argument is changed and 1. The second is true unless bits 0x01 and
                // 0x10 together equal 16. Example: changed = 16 gives 0 and false, changed = 17
                // gives 1 and true, and changed = 0 gives 0 and true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Build the back arrow icon once and cache it.
                    var arrowBack = t5.b0_2.a
                    // t5.b0_2.a is a field on another class, so every ComposeLambda instance reads
                    // the same stored vector once it is set.
                    if (arrowBack == null) {
                        val builder = E0.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                true, 96)
                        val fill = y0.O_2(y0.q_2.b)
                        val path = C3.x_2(1)
                        // The coordinates below are fixed; since the result is stored, any change
                        // to a call or to their order alters the vector every later call gets.
                        path.t(20.0f, 11.0f)
                        path.p(7.83f)
                        path.s(5.59f, -5.59f)
                        path.r(12.0f, 4.0f)
                        path.s(-8.0f, 8.0f)
                        path.s(8.0f, 8.0f)
                        path.s(1.41f, -1.41f)
                        path.r(7.83f, 13.0f)
                        path.p(20.0f)
                        path.z(-2.0f)
                        path.k()
                        // The path and fill must be passed to the builder before builder.b() on
                        // the next line produces the vector that gets stored.
                        E0.e_2.a(builder, path.a, fill, 1.0f, 2, 1.0f)
                        arrowBack = builder.b()
                        t5.b0_2.a = arrowBack
                    }
                    // The description string is read through H1_2.G on every call, so it follows
                    // the current resources even though the vector itself is reused.
                    d4.z.a(arrowBack, H1_2.G(R.string.desc_back_button, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.V()
                }
                // The unit value is returned whether the body ran or composer.V was called.
                return unit
            }
            1 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Only the flags check happens here; LoadingIndicator always receives 0 as its
                    // own flags.
                    SettingsScreens.LoadingIndicator(0, composer)
                } else {
                    composer.V()
                }
                return unit
            }
            2 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // This label uses a raw numeric resource id and passes y0.q_2.c as the third
                    // argument, where the other text branches pass 0L.
                    O1_2.a(H1_2.G(2131757017, composer), null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                return unit
            }
            3 -> {
                val modifierArg = receiver as r0.p_2
                val composer = composerArg as d0.q_2
                // composer.b0 with this fixed key is paired with composer.p(false) just before the
                // return; there is no early exit between them, and adding one would leave the pair
                // unbalanced.
                composer.b0(-2126899193)
                // The colour is read through composer.j on every call, and composer.e reports
                // whether it differs from last time. Only then is a new ChannelProviderQuery
                // built; an unchanged colour reuses the stored one.
                val contentColor = (composer.j(r0_2.a) as q0_2).a
                val colorChanged = composer.e(contentColor)
                var drawBlock = composer.P()
                if (colorChanged || drawBlock === empty) {
                    // ChannelProviderQuery gets the colour and the selector 2. The stored value is
                    // later cast to b8.c_2, which throws if the slot holds anything else.
                    drawBlock = ChannelProviderQuery(contentColor, 2)
                    composer.m0(drawBlock)
                }
                // The receiver modifier is combined with what v0.f_2.d builds from the base
                // modifier and the draw block; this value is returned instead of the unit value.
                val result = modifierArg.d(v0.f_2.d(modifier, drawBlock as b8.c_2))
                composer.p(false)
                return result
            }
            4 -> {
                val content = receiver as b8.e_2
                val composer = composerArg as d0.q_2
                var changed = changedArg as Int
                // When bits 0x6 are both clear, composer.h decides the bits: 4 if it returns true,
                // else 2. Example: changed = 0 with h true gives 4, then 4 and 0x13 is 0, not 18,
                // so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(content)) 4 else 2
                }
                // This test masks with 0x13 and compares with 18, so bit 0x2 also counts. Example:
                // changed = 18 gives 0 and false, while changed = 20 gives 0 and true, since 20
                // and 0x13 is 16.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Only the bits under 0xe are passed to content.g, so bits 0x1 and 0x10 used
                    // by the test are not forwarded.
                    content.g(composer, changed and 0xe)
                } else {
                    composer.V()
                }
                return unit
            }
            5 -> {
                // Case 5 repeats the steps of case 4 exactly.
                val content = receiver as b8.e_2
                val composer = composerArg as d0.q_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(content)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    content.g(composer, changed and 0xe)
                } else {
                    composer.V()
                }
                return unit
            }
            6 -> {
                // Cases 6 to 10 differ only in the string resource; cases 8 and 10 use the same
                // one.
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(R.string.action_save_configuration, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            7 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(R.string.action_edit_configuration, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            8 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(R.string.action_configure, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            9 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(R.string.action_login_with_credentials, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            10 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(R.string.action_configure, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            11 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The label is padded with 12f and 7f through C.c_2.w, and its style is field
                    // n of the value read through composer.j(d4.g0_2.a). Cases 23 and 24 use the
                    // same lookup.
                    d4.e0_2.b(H1_2.G(R.string.section_addons, composer), C.c_2.w(modifier, 12f, 7f), 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, (composer.j(d4.g0_2.a) as d4.f0_2).n, composer, 48, 0,
                            65532)
                } else {
                    composer.V()
                }
                return unit
            }
            12 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 12 and 13 share the modifier from C.c_2.x with 8f and differ only in
                    // the string; case 12 uses a raw numeric id.
                    d4.e0_2.b(H1_2.G(2131755042, composer), C.c_2.x(modifier, 8f, 0.0f, 2), 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
                } else {
                    composer.V()
                }
                return unit
            }
            13 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.action_upload_configuration, composer), C.c_2.x(modifier, 8f, 0.0f, 2),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068)
                } else {
                    composer.V()
                }
                return unit
            }
            14 -> {
                val modifierArg = receiver as r0.p_2
                val composer = composerArg as d0.q_2
                // As in case 3, composer.b0 here pairs with composer.p(false) just before the
                // return.
                composer.b0(-745646945)
                // The float state is remembered, so it keeps its value from call to call and the
                // callback below is rebuilt only when composer.f reports it changed.
                var state = composer.P()
                if (state === empty) {
                    // The float starts at 0.0f only on the first call; later calls take the stored
                    // instance back from the slot.
                    state = d0.c0_2(0.0f)
                    composer.m0(state)
                }
                val floatState = state as d0.c0_2
                val stateChanged = composer.f(floatState)
                var callback = composer.P()
                if (stateChanged || callback === empty) {
                    // MultiCaseLambda gets selector 8 and floatState, the same object passed to
                    // V0.c_2 below, so both hold one shared state.
                    callback = MultiCaseLambda(8, floatState)
                    composer.m0(callback)
                }
                // The callback is applied to the receiver through P0.y_2.o, then H.d_2.b combines
                // that with V0.c_2 built from floatState; the result is returned.
                val result = H.d_2.b(P0.y_2.o(modifierArg, callback as b8.c_2), V0.c_2(floatState))
                composer.p(false)
                return result
            }
            15 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Case 27 repeats this branch exactly.
                    d4.z.a(T6.d_2.X(), H1_2.G(R.string.logo_registration_desc, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.V()
                }
                return unit
            }
            16 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val companion = r0.m_2.b
                    // fullWidth is used only by the divider; the label below starts from
                    // companion, so it does not get that width.
                    val fullWidth = v0_2.e(companion, 1.0f)
                    val spacing = 8f
                    // Thin divider line above the label.
                    C.q_2.a(w.v_2.g(v0_2.g(C.c_2.x(fullWidth, 0.0f, spacing, 1), 1f),
                            y0.q_2.b(0.7f, ColorTokens.dividerColor), y0.x_2.b), composer, 6)
                    val text = H1_2.G(R.string.label_addons_count, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).h
                    val color = ColorTokens.labelColor
                    // The label has labelColor and the style from field h, where cases 11, 23 and
                    // 24 read field n.
                    d4.e0_2.b(text, C.c_2.z(companion, 0.0f, 0.0f, 0.0f, spacing, 7), color, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, composer, 432, 0, 65528)
                } else {
                    composer.V()
                }
                return unit
            }
            17 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The icon and the text both use R.string.desc_upload_configuration, with an
                    // item from v0_2.p(modifier, 8f) emitted between them.
                    d4.z.a(R6.a_2.x(), H1_2.G(R.string.desc_upload_configuration, composer), null, 0L, composer, 0, 12)
                    C.c_2.g(composer, v0_2.p(modifier, 8f))
                    d4.e0_2.b(H1_2.G(R.string.desc_upload_configuration, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            18 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.loading_configuration, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            19 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.action_add_addons, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            20 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755056, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            21 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.action_create_account, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            22 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.action_login_existing_account, composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            23 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Inlined Box layout around the card label.
                    val padded = C.c_2.w(v0_2.e(modifier, 1.0f), 12f, 8f)
                    val measurePolicy = C.q_2.d(r0.c_2.q, false)
                    // hash, locals and materialized are all taken before composer.f0; the d0.r_2
                    // calls after the node is created or reused then store them in this order.
                    val hash = composer.T.hashCode()
                    val locals: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    // Here composer.S is read as a property, not called with flags, and it chooses
                    // between composer.k(factory) and composer.p0().
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, hash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val text = H1_2.G(R.string.label_beginner_card, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    // cardTextColor and style n are shared with case 24, which differs only in the
                    // string resource.
                    d4.e0_2.b(text, null, AppColorsKt.cardTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, composer, 384, 0, 65530)
                    // composer.p(true) closes what composer.f0 opened; it must come after the text
                    // so the text sits inside that node.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            24 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Inlined Box layout around the card label.
                    val padded = C.c_2.w(v0_2.e(modifier, 1.0f), 12f, 8f)
                    val measurePolicy = C.q_2.d(r0.c_2.q, false)
                    val hash = composer.T.hashCode()
                    val locals: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, hash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val text = H1_2.G(R.string.label_regular_card, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    d4.e0_2.b(text, null, AppColorsKt.cardTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, composer, 384, 0, 65530)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            25 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Case 25 shows a single text with default arguments, like cases 18 to 22.
                    d4.e0_2.b(H1_2.G(R.string.pro_session_continue, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            26 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                // The flags check is still made, but nothing is emitted when it passes; only the
                // failing path calls composer.V.
                if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return unit
            }
            27 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to case 15.
                    d4.z.a(T6.d_2.X(), H1_2.G(R.string.logo_registration_desc, composer), null, 0L, composer, 0, 12)
                } else {
                    composer.V()
                }
                return unit
            }
            28 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to case 19.
                    d4.e0_2.b(H1_2.G(R.string.action_add_addons, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
            else -> {
                // Any index outside 0 to 28, negative values included, reaches this branch.
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(R.string.movie_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return unit
            }
        }
    }
}

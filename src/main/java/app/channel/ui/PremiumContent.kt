/*
 * Builds one of several UI pieces, chosen by the fixed index, each wired to the same onDismiss
 * callback. A caller invokes the instance as a three-argument function: a scope object, the
 * composer, and an Int of change bits. Cases 0 to 2 build focus-styled buttons whose colors and
 * borders follow a boolean focus state stored through the composer. The remaining cases forward to
 * NavigationActions.button, GuideItems.item or R6.a_2.e with a looked-up string or a fixed icon.
 * Every case follows the same guard: it either draws its content or calls composer.V(), and then
 * returns Unit.
 */
package app.channel.ui

import C.s0_2
import C.v0_2
import app.components.FocusContent
import app.components.FocusHandler
import app.guide.GuideItems
import app.home.HomeIcons
import app.icons.ButtonIcons
import app.theme.AppColors
import app.playback.H1_2

/**
 * Composable bodies for list items and dialog buttons; [index] selects which one is rendered.
 */
class PremiumContent(
    val index: Int,
    val onDismiss: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The result is always Unit, whichever branch runs. The three parameters arrive untyped and
     * are cast inside each branch, so a caller must pass the scope type that its index expects. A
     * composer that is not a d0.q_2, or a p3 that is not an Int, throws ClassCastException before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Both fillWidth and the 8f call in case 2 start from this same base value rather than
        // from each other, so they do not stack.
        val modifier = r0.m_2.b
        // Values read back from composer.P() are compared with this object by identity (===). A
        // state or handler is built and passed to m0 only when that check matches.
        val empty = d0.l.a
        // Indexes 0 to 28 have their own branches, and any other value, including negatives, falls
        // to else. Branches 20 through 28 and else are identical.
        when (index) {
            0 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              // Kotlin's infix and binds tighter than !=, so the Boolean is (changed and 17) !=
              // 16. For example, changed = 16 gives 16, so false is passed. changed = 17 gives 17
              // and changed = 0 gives 0, so both pass true. The low bit goes in separately as
              // changed and 1.
              if (composer.S(changed and 1, changed and 17 != 16)) {
                var focusedState = composer.P()
                // The first run builds a state holding false and hands it to m0. Later runs get
                // back a non-sentinel object and reuse it, so the focus flag survives between
                // invocations.
                if (focusedState === empty) {
                  focusedState = d0.r_2.A(false)
                  composer.m0(focusedState)
                }
                // The unchecked-looking cast assumes the object read back here is the one handed
                // to m0. A different type throws ClassCastException.
                val focused = focusedState as d0.X
                // Rebuilt on every run from fixed inputs, unlike the focus state and handler,
                // which are created once.
                val fillWidth = v0_2.e(modifier, 1.0f)
                var focusHandler = composer.P()
                if (focusHandler === empty) {
                  // The handler holds the same focused state object that the colors below read, so
                  // a change it makes to focused.value shows up on the next run. The second
                  // argument is 20 here, 18 in case 1 and 17 in case 2.
                  focusHandler = FocusHandler(focused, 20)
                  composer.m0(focusHandler)
                }
                // The cast to Function1 is not checked at runtime. It holds as long as the object
                // read back at this point is the FocusHandler created on the first run, which is
                // read after the focus state in the same order the two were handed to m0.
                @Suppress("UNCHECKED_CAST")
                val focusModifier = w0.d_2.u(fillWidth, focusHandler as Function1<Any?, Unit>)
                // focused.value is read anew at each use in this run. Worked values: when false,
                // background is y0.q_2.f, border width 0f, container AppColors.surface and content
                // AppColors.surfaceElevated. When true, all three colors become AppColors.accent
                // except content, which is y0.q_2.b, and the border width becomes 3f.
                val background = if (focused.value as Boolean) AppColors.accent else y0.q_2.f
                val roundedShape = J.f_2.a
                // The background call wraps the focus modifier and the border call wraps that
                // result, so both use the same roundedShape. When unfocused, the border has width
                // 0f and the same color as the background.
                val bordered = w.v_2.j(
                  w.v_2.g(focusModifier, background, roundedShape),
                  if (focused.value as Boolean) 3f else 0f,
                  if (focused.value as Boolean) AppColors.accent else y0.q_2.f,
                  roundedShape,
                )
                // onDismiss goes both into this modifier and as the first argument of d4.M_2.a, so
                // both routes get the same callback.
                val clickable = M3.F_2.v(bordered, false, null, null, onDismiss, 7)
                val defaultButtonShape = d4.f_2.a
                // Colors come from d4.f_2.b with the two focus-dependent values, four 0L values
                // and 252. The content lambda wraps FocusContent built on the same focused state
                // object, so content and colors see one shared flag.
                d4.M_2.a(
                  onDismiss,
                  clickable,
                  false,
                  null,
                  null,
                  null,
                  d4.f_2.b(
                    if (focused.value as Boolean) AppColors.accent else AppColors.surface,
                    if (focused.value as Boolean) y0.q_2.b else AppColors.surfaceElevated,
                    0L,
                    0L,
                    0L,
                    0L,
                    composer,
                    252,
                  ),
                  null,
                  null,
                  l0.h_2.d(-1647211030, FocusContent(focused, 2), composer),
                  composer,
                  0,
                  384,
                  3964,
                )
              } else {
                // When the guard Boolean is false, nothing else in this branch runs, and no state
                // or handler is created or handed to m0.
                composer.V()
              }
              // Returning inside each branch ends invoke at once, so no branch falls through to
              // the next.
              return Unit
            }

            // Follows case 0 step for step, except that FocusHandler gets 18, FocusContent gets 3,
            // and the unfocused container and content colors come from composer.j(d4.v_2.a)
            // instead of fixed AppColors values.
            1 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                var focusedState = composer.P()
                if (focusedState === empty) {
                  focusedState = d0.r_2.A(false)
                  composer.m0(focusedState)
                }
                val focused = focusedState as d0.X
                val fillWidth = v0_2.e(modifier, 1.0f)
                var focusHandler = composer.P()
                if (focusHandler === empty) {
                  // The second argument differs from case 0's 20. Both cases still share the same
                  // state-then-handler order through m0.
                  focusHandler = FocusHandler(focused, 18)
                  composer.m0(focusHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val focusModifier = w0.d_2.u(fillWidth, focusHandler as Function1<Any?, Unit>)
                val background = if (focused.value as Boolean) AppColors.accent else y0.q_2.f
                val roundedShape = J.f_2.a
                val bordered = w.v_2.j(
                  w.v_2.g(focusModifier, background, roundedShape),
                  if (focused.value as Boolean) 3f else 0f,
                  if (focused.value as Boolean) AppColors.accent else y0.q_2.f,
                  roundedShape,
                )
                val clickable = M3.F_2.v(bordered, false, null, null, onDismiss, 7)
                val defaultButtonShape = d4.f_2.a
                // Unfocused colors come from the theme's color scheme, each inside its own replace group.
                val containerColor: Long
                // Each path through this if/else calls b0 once and then p(false) once, with its
                // own key. The focused path calls p(false) before picking AppColors.accent, and
                // the unfocused path calls it after reading the color scheme.
                if (focused.value as Boolean) {
                  composer.b0(11975744)
                  composer.p(false)
                  containerColor = AppColors.accent
                } else {
                  // The value from composer.j is cast to d4.t_2 and its b() becomes the unfocused
                  // container color. A different type throws ClassCastException.
                  composer.b0(11978441)
                  containerColor = (composer.j(d4.v_2.a) as d4.t_2).b()
                  composer.p(false)
                }
                val contentColor: Long
                // Same pairing as the container block, with separate keys. The unfocused content
                // color is d() from the same d4.t_2 object.
                if (focused.value as Boolean) {
                  composer.b0(11982720)
                  composer.p(false)
                  contentColor = y0.q_2.b
                } else {
                  composer.b0(11983915)
                  contentColor = (composer.j(d4.v_2.a) as d4.t_2).d()
                  composer.p(false)
                }
                // Unlike case 0, colors are resolved into local values before this call, because
                // the unfocused ones depend on what composer.j returns during this run.
                d4.M_2.a(
                  onDismiss,
                  clickable,
                  false,
                  null,
                  null,
                  null,
                  d4.f_2.b(containerColor, contentColor, 0L, 0L, 0L, 0L, composer, 252),
                  null,
                  null,
                  l0.h_2.d(-1907038549, FocusContent(focused, 3), composer),
                  composer,
                  0,
                  384,
                  3964,
                )
              } else {
                composer.V()
              }
              return Unit
            }

            // Differs from case 0 in several ways. C.c_2.g runs with v0_2.g(modifier, 8f) before
            // the focus handler. The unfocused outline is 1f wide in y0.q_2.b(0.55f,
            // AppColors.outline) instead of 0f. The button is d4.M_2.b with its own borders, scale
            // and glow, and its content is PremiumSingletons.buttonContent.
            2 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                var focusedState = composer.P()
                if (focusedState === empty) {
                  focusedState = d0.r_2.A(false)
                  composer.m0(focusedState)
                }
                val focused = focusedState as d0.X
                // Runs after the focus state is obtained but before the handler, and on every
                // guarded run, whatever the focus value.
                C.c_2.g(composer, v0_2.g(modifier, 8f))
                val fillWidth = v0_2.e(modifier, 1.0f)
                var focusHandler = composer.P()
                if (focusHandler === empty) {
                  // The second argument is 17, unlike cases 0 and 1.
                  focusHandler = FocusHandler(focused, 17)
                  composer.m0(focusHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val focusModifier = w0.d_2.u(fillWidth, focusHandler as Function1<Any?, Unit>)
                val background = if (focused.value as Boolean) AppColors.accent else y0.q_2.f
                val roundedShape = J.f_2.a
                // When unfocused the width is 1f, not 0f, and the color is y0.q_2.b(0.55f,
                // AppColors.outline). When focused it is 3f in AppColors.accent, as in cases 0 and
                // 1.
                val bordered = w.v_2.j(
                  w.v_2.g(focusModifier, background, roundedShape),
                  if (focused.value as Boolean) 3f else 1f,
                  if (focused.value as Boolean) AppColors.accent else y0.q_2.b(0.55f, AppColors.outline),
                  roundedShape,
                )
                val clickable = M3.F_2.v(bordered, false, null, null, onDismiss, 7)
                val defaultButtonShape = d4.f_2.a
                // The unfocused container here is y0.q_2.f, where case 0 uses AppColors.surface.
                // The content colors match case 0.
                val colors = d4.f_2.b(
                  if (focused.value as Boolean) AppColors.accent else y0.q_2.f,
                  if (focused.value as Boolean) y0.q_2.b else AppColors.surfaceElevated,
                  0L,
                  0L,
                  0L,
                  0L,
                  composer,
                  252,
                )
                // A single shared content object is used for every run and every instance, instead
                // of a lambda built on the focused state as in cases 0 and 1.
                val content = PremiumSingletons.buttonContent
                // Opened before any of the button's parameters are built and matched by the
                // p(false) after the d4.M_2.b call. Any early return added between the two would
                // leave the c0 call without its match.
                composer.c0(-1818074365)
                val defaultSurfaceShape = d4.C_2.a
                // The 1.1f scale is passed in the fourth slot of d4.M_2.b. Cases 0 and 1 pass null
                // in the matching slots of d4.M_2.a.
                val scale = d4.k_2(1.1f)
                val noGlow = d4.x_2.c
                // All three glow slots share the single value d4.x_2.c.
                val glow = d4.g_2(noGlow, noGlow, noGlow)
                val buttonShape = d4.C_2.a
                val shapes = d4.l(buttonShape, buttonShape, buttonShape, buttonShape, buttonShape)
                val elevation = e4.c_2.a
                val colorScheme = d4.v_2.a
                // Worked widths: default, pressed and disabled borders use 1.5f, and the focused
                // border uses 1.65f.
                val borderWidth = 1.5f
                // All four borders take their color from f() of the d4.t_2 read through
                // composer.j. Default applies 0.4f through y0.q_2.b, focused and pressed use the
                // color as is, and disabled applies 0.2f.
                val border = d4.c_2(
                  w.v_2.a(borderWidth, y0.q_2.b(0.4f, (composer.j(colorScheme) as d4.t_2).f())),
                  buttonShape,
                  2,
                )
                val focusedBorder = d4.c_2(w.v_2.a(1.65f, (composer.j(colorScheme) as d4.t_2).f()), buttonShape, 2)
                val pressedBorder = d4.c_2(w.v_2.a(borderWidth, (composer.j(colorScheme) as d4.t_2).f()), buttonShape, 2)
                // Passed twice, in the last two slots of d4.d_2, so those two states draw the same
                // border.
                val disabledBorder = d4.c_2(
                  w.v_2.a(borderWidth, y0.q_2.b(0.2f, (composer.j(colorScheme) as d4.t_2).f())),
                  buttonShape,
                  2,
                )
                // The third argument is true here, while cases 0 and 1 pass false in the third
                // slot of d4.M_2.a. The shape set uses d4.C_2.a in all five slots, with d4.C_2.b
                // passed separately.
                d4.M_2.b(
                  onDismiss,
                  clickable,
                  true,
                  scale,
                  glow,
                  shapes,
                  colors,
                  elevation,
                  d4.d_2(border, focusedBorder, pressedBorder, disabledBorder, disabledBorder),
                  d4.C_2.b,
                  null,
                  content,
                  composer,
                  0,
                  384,
                )
                // Matches the c0 call above. It sits inside the guarded block, so the else path
                // never calls it.
                composer.p(false)
              } else {
                composer.V()
              }
              return Unit
            }

            // Dialog cases cast p1 to s0_2, while item cases cast it to E.c_2. Calling a dialog
            // index with an item scope throws ClassCastException on this line. The scope value
            // itself is not used afterwards.
            3 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              // The label is fetched with H1_2.G from a fixed resource id on each guarded run.
              // Only that id changes among the dialog-button cases, while the three false flags
              // and the trailing 0 and 28 stay fixed.
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131755553, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same dialog button as case 3 with a different resource id.
            4 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131755557, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Uses the same resource id as case 6, so indexes 5 and 6 render identical buttons.
            5 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions.button(
                        H1_2.G(2131755154, composer),
                        onDismiss,
                        false,
                        false,
                        false,
                        composer,
                        0,
                        28,
                    )
              } else {
                composer.V()
              }
              return Unit
            }

            // Identical in behavior to case 5.
            6 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                  NavigationActions
                      .button(
                          H1_2.G(2131755154, composer),
                          onDismiss,
                          false,
                          false,
                          false,
                          composer,
                          0,
                          28,
                      )
              } else {
                  composer.V()
              }
              return Unit
            }

            // Cases 7 through 16 call GuideItems.item with null first, a looked-up label,
            // onDismiss, and trailing 0 and 9. Only the resource id differs between them.
            7 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755347, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call as case 7 with its own resource id.
            8 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755372, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            9 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755331, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call. Its resource id is one below case 9's.
            10 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755330, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            11 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755334, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            12 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755333, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            13 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755332, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            14 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755373, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call with its own resource id.
            15 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755335, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same item call. This is the last of the GuideItems cases.
            16 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                GuideItems
                  .item(
                    null,
                    H1_2.G(2131755336, composer),
                    onDismiss,
                    composer,
                    0,
                    9,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Cases 17 and 19 are identical except for the icon: HomeIcons.icon here,
            // ButtonIcons.icon in case 19. Neither keeps any focus state through the composer.
            17 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                val defaultButtonShape = d4.f_2.a
                // The container color is AppColors.hairline passed through y0.q_2.b with 0.72f,
                // and the content color is AppColors.surfaceElevated. The four 0L values and 252
                // match the other d4.f_2.b calls.
                val colors = d4.f_2.b(y0.q_2.b(0.72f, AppColors.hairline), AppColors.surfaceElevated, 0L, 0L, 0L, 0L, composer, 252)
                // The inner border is 1f wide in AppColors.textPrimary, with a null shape and 6.
                // It is then passed to d4.f_2.a with null, the composer and 30.
                val border = d4.f_2.a(d4.c_2(w.v_2.a(1f, AppColors.textPrimary), null, 6), null, composer, 30)
                val icon = HomeIcons.icon
                // onDismiss is the only action given, and the icon goes in after colors, border
                // and a null.
                R6.a_2.e(
                  onDismiss,
                  null,
                  false,
                  null,
                  null,
                  null,
                  colors,
                  border,
                  null,
                  icon,
                  composer,
                  0,
                  638,
                )
              } else {
                composer.V()
              }
              return Unit
            }

            // A dialog button with its own resource id, placed between the two icon cases.
            18 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131755054, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Mirrors case 17 with only the icon changed.
            19 -> {
              val itemScope = p1 as E.c_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                val defaultButtonShape = d4.f_2.a
                val colors = d4.f_2.b(y0.q_2.b(0.72f, AppColors.hairline), AppColors.surfaceElevated, 0L, 0L, 0L, 0L, composer, 252)
                val border = d4.f_2.a(d4.c_2(w.v_2.a(1f, AppColors.textPrimary), null, 6), null, composer, 30)
                // The only line that differs from case 17.
                val icon = ButtonIcons.icon
                R6.a_2.e(
                  onDismiss,
                  null,
                  false,
                  null,
                  null,
                  null,
                  colors,
                  border,
                  null,
                  icon,
                  composer,
                  0,
                  638,
                )
              } else {
                composer.V()
              }
              return Unit
            }

            // Cases 20 through 28 and else all pass the same resource id 2131756245, so each of
            // these indexes renders the same dialog button.
            20 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            21 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            22 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            23 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            24 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            25 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            26 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            27 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            // Same as case 20.
            28 -> {
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                composer.V()
              }
              return Unit
            }

            else -> {
              // Any index above 28 or below 0 reaches this branch, so it must be given an s0_2
              // scope. For example, index 29 or -1 renders the same button as index 20.
              val dialogScope = p1 as s0_2
              val composer = p2 as d0.q_2
              val changed = p3 as Int
              if (composer.S(changed and 1, changed and 17 != 16)) {
                NavigationActions
                  .button(
                    H1_2.G(2131756245, composer),
                    onDismiss,
                    false,
                    false,
                    false,
                    composer,
                    0,
                    28,
                  )
              } else {
                // As in every branch, the composer.V() path still returns Unit.
                composer.V()
              }
              return Unit
            }
    }
  }
}

/*
 * Draws a context menu panel and its rows. menuWithDefaults fills in a default modifier and
 * defaultColors when bits of i2 ask for them, wraps the caller's content in a ComposeContentLambda
 * and passes it to Menu. Menu builds one panel node with an optional border and the background
 * color, then runs the content inside it. MenuItem lays out one row, an optional leading icon
 * followed by a label, tinting both from the colors according to the enabled flag. Each method
 * finishes by storing a block that holds its arguments in the scope returned by composer.t.
 */
package app.menu;

import C.Z_2;
import C.d0_2;
import C.p0_2;
import C.v0_2;
import C.w_2;

import G.A_2;

import P0.Q_2;

import app.channel.ui.ConditionalAction;

import app.brarevel.sync2.ComposeContentLambda;

import text.P_2;

import d0.B_2;
import d0.m0_2;
import d0.r0_2;
import d0.r_2;

import r0.p_2;

import s1.D_2;
import s1.n_2;

import v0.m_2;

import w.v_2;

import y0.q_2;
import y0.x_2;
import y0.y_2;

    public abstract class ContextMenuComponents {
        /**
         * Background is q_2.c, text and icon share q_2.b, and the disabled text and icon colors
         * both come from q_2.b given 0.38f and that same base.
         */
        public static final ContextMenuColors defaultColors;

        static {
            D_2 styleMode = D_2.Inherit;
            B_2 textDefault = n_2.a;

            D_2 styleMode1 = D_2.Inherit;
            D_2 styleMode2 = D_2.Inherit;

            long baseColor = q_2.b;

            ContextMenuColors contextMenuColors = new ContextMenuColors(
                    q_2.c,
                    baseColor,
                    baseColor,
                    q_2.b(0.38f, baseColor),
                    q_2.b(0.38f, baseColor)
            );

            defaultColors = contextMenuColors;
        }

        /**
         * i holds three bits per parameter: colors start at bit 1, modifier at bit 4, content at
         * bit 7. A slot left at zero is filled from composer.f or composer.h, taking the higher
         * value (4, 32, 256) when that call returns true and the lower one (2, 16, 128) otherwise.
         */
        public static final void Menu(ContextMenuColors colors, p_2 modifier, l0.g_2 content, d0.q_2 composer, int i) {
            composer.d0(-527864079);

            int autoWidth = i;
            if ((i & 6) == 0) {
                autoWidth |= composer.f(colors) ? 4 : 2;

            }
            if ((i & 48) == 0) {
                autoWidth |= composer.f(modifier) ? 32 : 16;

            }
            if ((i & 384) == 0) {
                autoWidth |= composer.h(content) ? 256 : 128;

            }
            // When every slot holds its lower value and bit 0 is clear, autoWidth & 147 equals 146
            // and the second argument is false. For example, i = 0 with all three checks false
            // gives 2|16|128 = 146.
            boolean nodeType = composer.S(autoWidth & 1, (autoWidth & 147) != 146);

            if (nodeType) {
                float borderWidth = Dimens.borderWidth;
                J.e_2 border = J.f_2.a(Dimens.dividerWidth);

                float zeroWidth = 0;

                // hasBorder is true only when o1.f_2.b rates borderWidth (3) above zero. Otherwise
                // the modifier is used as is and no m_2 element is added.
                boolean hasBorder = o1.f_2.b(borderWidth, zeroWidth) > 0;
                long borderColor = y_2.a;

                p_2 shadowModifier = o1.f_2.b(borderWidth, zeroWidth) <= 0 && !hasBorder
                        ? modifier
                        : modifier.d(new m_2(border, hasBorder, borderColor, borderColor));
                p_2 modifier2 = v_2.g(shadowModifier, colors.backgroundColor, x_2.b);

                Z_2 sizeMode = Z_2.Min;
                int useUnspecifiedMinIntrinsic = 1;

                p_2 weightedModifier = v_2.t(C.c_2.x(C.c_2.C(modifier2), 0.0f, Dimens.smallTextSize, useUnspecifiedMinIntrinsic), v_2.s(composer), true);

                // Shifting left by three moves the content slot from bits 7-9 to bits 10-12, which
                // is all that 7168 keeps. On the call below it is shifted back by six into bits
                // 4-6, beside the fixed 6 in the first slot. Example: a true content check gives
                // 256, then 2048, then 32, and 32|6 = 38.
                int contentFlags = (autoWidth << 3) & 7168;
                C.y_2 measureBlocks = w_2.a(C.i.c, r0.c_2.y, composer, 0);

                // The hash, composer.l's map and the modifier are read before f0. Then k builds a
                // node from nodeFactory when composer.S is true, and p0 runs otherwise. The r_2
                // calls then write measureBlocks, localMap, the hash and the modifier through the
                // R0.g_2 setters in that order.
                int hashCode = Long.hashCode(composer.T);
                m0_2 localMap = composer.l();
                p_2 materializedModifier = r0.a_2.c(composer, weightedModifier);
                R0.f_2 nodeFactory = R0.g_2.b;
                composer.f0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.p0();
                }
                r_2.H(R0.g_2.f, composer, measureBlocks);
                r_2.H(R0.g_2.e, composer, localMap);
                r_2.y(composer, hashCode, R0.g_2.g);
                r_2.D(composer, R0.g_2.h);
                r_2.H(R0.g_2.d, composer, materializedModifier);

                content.e(C.z.a, composer, ((contentFlags >> 6) & 112) | 6);
                composer.p(true);
            } else {
                composer.V();
            }
            r0_2 scope = composer.t();
            if (scope != null) {
                // A_2 gets the original i rather than autoWidth, together with the three arguments
                // and the tag 14.
                A_2 updateBlock = new A_2(colors, modifier, content, i, 14);
                scope.d = updateBlock;
            }
        }

        /**
         * Bit 0 of i2 marks modifier as defaulted and bit 1 marks colors. A defaulted slot is set
         * to its full value (6 or 48) without consulting composer.f. The content slot is always
         * filled from composer.h, whatever i already holds there.
         */
        public static final void menuWithDefaults(p_2 modifier, ContextMenuColors colors, b8.c_2 content, d0.q_2 composer, int i, int i2) {
            composer.d0(-625529233);

            int modifierDefault = i2 & 1;
            int autoWidth;
            if (modifierDefault != 0) {
                autoWidth = i | 6;
            } else {
                autoWidth = (composer.f(modifier) ? 4 : 2) | i;
            }
            int colorsDefault = i2 & 2;
            if (colorsDefault != 0) {
                autoWidth |= 48;
            } else {
                autoWidth |= composer.f(colors) ? 32 : 16;
            }
            autoWidth |= composer.h(content) ? 256 : 128;

            if (composer.S(autoWidth & 1, (autoWidth & 147) != 146)) {
                // The defaults replace the parameters only on this branch, so the else path keeps
                // whatever the caller passed.
                if (modifierDefault != 0) {
                    modifier = r0.m_2.b;
                }

                if (colorsDefault != 0) {
                    colors = defaultColors;
                }

                // Slots are reordered for Menu. Modifier moves from bits 1-3 to 4-6 via << 3 &
                // 112, colors move from 4-6 to 1-3 via >> 3 & 14, and the content slot is fixed at
                // 384. Example: both defaulted gives (6 << 3) & 112 = 48 and (48 >> 3) & 14 = 6,
                // so the flags are 6|48|384 = 438.
                Menu(colors, modifier, l0.h_2.d(-250345048, new ComposeContentLambda(19, content, colors), composer), composer, ((autoWidth << 3) & 112) | ((autoWidth >> 3) & 14) | 384);
            } else {
                composer.V();
            }
            // These copies carry any substituted defaults, so the A_2 block gets the values
            // actually used along with the unchanged i and i2.
            ContextMenuColors colors2 = colors;
            p_2 modifier2 = modifier;
            r0_2 scope = composer.t();
            if (scope != null) {
                A_2 updateBlock = new A_2(modifier2, colors2, content, i, i2, 13);
                scope.d = updateBlock;
            }
        }


        /**
         * Six parameter slots sit at bits 1, 4, 7, 10, 13 and 16. enabled is checked with
         * composer.g and the two lambdas with composer.h.
         */
        public static final void MenuItem(String text, boolean enabled, ContextMenuColors colors, p_2 modifier, b8.f_2 leadingIcon, b8.a_2 onClick, d0.q_2 composer, int i) {
            composer.d0(-2001167027);

            int autoWidth = i;
            if ((i & 6) == 0) {
                autoWidth |= composer.f(text) ? 4 : 2;

            }
            if ((i & 48) == 0) {
                autoWidth |= composer.g(enabled) ? 32 : 16;
            }
            if ((i & 384) == 0) {
                autoWidth |= composer.f(colors) ? 256 : 128;
            }
            if ((i & 3072) == 0) {
                autoWidth |= composer.f(modifier) ? 2048 : 1024;

            }
            if ((i & 24576) == 0) {
                autoWidth |= composer.h(leadingIcon) ? 16384 : 8192;
            }
            if ((i & 196608) == 0) {
                autoWidth |= composer.h(onClick) ? 131072 : 65536;

            }
            // 74898 is the sum of the six lower slot values 2, 16, 128, 1024, 8192 and 65536. The
            // masked test is false only when all six are at those values and bit 0 is clear.
            boolean nodeType = composer.S(autoWidth & 1, (autoWidth & 74899) != 74898);

            if (nodeType) {
                r0.g_2 lazyGridItemAnimationBlocks2 = Dimens.textStyleColor;
                C.b_2 lazyGridItemAnimationBlocks = C.i.a;

                float leftPadding = Dimens.largeTextSize;
                C.g_2 arrangement = C.i.g(leftPadding);

                // Rebuild the click handler when the enabled flag or the callback changed
                int clickChanged = ((autoWidth & 112) == 32 ? 1 : 0) | ((autoWidth & 458752) == 131072 ? 1 : 0);
                Object clickAction = composer.P();
                // The handler returned by composer.P is reused unless a flag test fired or P
                // returned d0.l.a. In either case a new ConditionalAction(6, onClick, enabled) is
                // built and stored with m0.
                if (clickChanged != 0 || clickAction == d0.l.a) {
                    clickAction = new ConditionalAction(6, onClick, enabled);
                    composer.m0(clickAction);
                }

                p_2 clickableModifier = v0_2.e(v_2.m(
                        12,
                        (b8.a_2) clickAction,
                        text, modifier, enabled), 1.0F);

                float width = Dimens.itemWidth;
                float rightPadding = Dimens.panelWidth;
                float maxHeight = Dimens.itemHeight;
                // Dimens values go to v0_2.o in the order 112, 48, 280, 48.
                p_2 symmetricPaddingModifier = v0_2.o(clickableModifier, width, maxHeight, rightPadding, maxHeight);

                p_2 weightedModifier = C.c_2.x(symmetricPaddingModifier, leftPadding, 0.0f, 2);

                C.r0_2 rowPolicy = p0_2.a(arrangement, lazyGridItemAnimationBlocks2, composer, 54);
                int hashCode = Long.hashCode(composer.T);
                m0_2 localMap = composer.l();
                p_2 materializedModifier = r0.a_2.c(composer, weightedModifier);
                // The setters are kept in locals so the leading-icon node below can reuse them in
                // the same order.
                R0.f_2 nodeFactory = R0.g_2.b;
                composer.f0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.p0();
                }
                R0.e_2 measurePolicySetter = R0.g_2.f;
                r_2.H(measurePolicySetter, composer, rowPolicy);
                R0.e_2 localMapSetter = R0.g_2.e;
                r_2.H(localMapSetter, composer, localMap);
                Integer hashKey = hashCode;
                R0.e_2 hashSetter = R0.g_2.g;
                r_2.y(composer, hashKey, hashSetter);
                R0.d_2 hashUpdater = R0.g_2.h;
                r_2.D(composer, hashUpdater);
                R0.e_2 modifierSetter = R0.g_2.d;
                r_2.H(modifierSetter, composer, materializedModifier);


                // Each branch opens b0 with its own key and closes with p(false). The icon branch
                // first closes its inner node with p(true).
                if (leadingIcon == null) {
                    composer.b0(-1597947094);
                    composer.p(false);
                } else {
                    composer.b0(-1597947093);

                    r0.m_2 companion = r0.m_2.b;
                    float iconSize = Dimens.iconSize;
                    // iconSize (24) is passed as the first, third and fourth float, with 0.0f
                    // second and 2 last.
                    p_2 iconSizedModifier = v0_2.l(companion, iconSize, 0.0f, iconSize, iconSize, 2);

                    Q_2 boxPolicy = C.q_2.d(r0.c_2.m, false);

                    int iconHashCode = Long.hashCode(composer.T);
                    m0_2 iconLocalMap = composer.l();
                    p_2 iconMaterializedModifier = r0.a_2.c(composer, iconSizedModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    r_2.H(measurePolicySetter, composer, boxPolicy);
                    r_2.H(localMapSetter, composer, iconLocalMap);
                    // updateNode runs the same r_2.y and r_2.D pair used for the row above, with
                    // this composer given for both.
                    RouteBuilder.updateNode(iconHashCode, composer, hashSetter, composer, hashUpdater);
                    r_2.H(modifierSetter, composer, iconMaterializedModifier);

                    // Disabling an item switches both the icon and the label to their disabled
                    // colors.
                    long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
                    leadingIcon.e(new q_2(iconColor), composer, 0);
                    composer.p(true);
                    composer.p(false);
                }

                long textColor = enabled ? colors.textColor : colors.disabledTextColor;
                P_2 textStyle = new P_2(textColor, Dimens.labelFontSize, Dimens.labelStyle, null, Dimens.labelLetterSpacing, Dimens.maxLines, Dimens.labelLineHeight, 16613240);

                float weight = 1.0f;
                if (!(weight > 0.0d)) {
                    D.a_2.a("invalid weight; must be greater than zero");
                }
                // The flags keep the text slot from autoWidth in bits 1-3 and add 1572864, which
                // is bits 19 and 20.
                K.m_2.a(
                        text,
                        new d0_2(1.0f, true),
                        textStyle,
                        null,
                        0,
                        false,
                        1,
                        0,
                        composer,
                        (autoWidth & 14) | 1572864,
                        952
                );
                composer.p(true);

            } else {
                composer.V();
            }
            r0_2 scope = composer.t();
            if (scope != null) {
                // The stored ContextMenuEntry holds all seven original arguments, including the
                // untouched i.
                ContextMenuEntry updateBlock = new ContextMenuEntry(text, enabled, colors, modifier, leadingIcon, onClick, i);
                scope.d = updateBlock;
            }
        }
    }

/*
 * Builds clickable, state-styled surfaces and the values they read, all driven through a composer
 * object. The method a fills in defaults and forwards to b, which repacks its style holders into
 * specs and calls e; c builds the same specs with its own defaults and zero elevation. The method
 * e resolves pressed, focused and enabled state into a border, colors, a scale and an icon, then
 * draws through Z_2.a. The method d keeps a remembered, mutable copy of a color state and provides
 * it, a playback error, selection colors and an epg list to its content; f, g, h and i are smaller
 * helpers. Every method that opens a group closes it before returning, either with p(false) or by
 * ending the restart group with t().
 */
package d4;

import C.l0_2;
import C.v0_2;

import S0.p0_2;

import V.q0_2;

import d0.d1_2;
import d0.e1_2;
import d0.r0_2;

public abstract class M_2 {
    /**
     * Resolves defaulted arguments from the bits of $default: 8 enabled, 0x10 padding, 0x20
     * containerColors, 0x40 brushes, 0x200 iconColors, 0x400 provider. For example, $default =
     * 0x18 gives enabled true and padding f_2.d(31, 0.0F), and every other argument is kept.
     * Profile and modifier have no default branch, and the interaction source passed on to b is
     * always null.
     */
    public static final void a(b8.a_2 onClick, r0.p_2 modifier, boolean enabled, k_2 padding, g_2 containerColors,
            l brushes, e_2 profile, d_2 iconColors, l0_2 provider, b8.f_2 content, d0.q_2 $composer, int $changed,
            int $changedR, int $default) {
        // Opens a group with a fixed key; the p(false) call at the end closes it, so no return may
        // come between the two.
        $composer.c0(2019514113);
        // Bits of $default mark the parameters that take their default value
        boolean enabled2 = ($default & 8) != 0 ? true : enabled;
        k_2 padding2 = ($default & 0x10) != 0 ? f_2.d(31, 0.0F) : padding;
        g_2 containerColors2 = ($default & 0x20) != 0 ? f_2.c() : containerColors;
        l brushes2 = ($default & 0x40) != 0 ? f_2.e(null, 31) : brushes;
        // The elevation has no parameter here, so every call through a uses e4.c_2.a.
        float elevation = e4.c_2.a;
        d_2 iconColors2;
        if (($default & 0x200) != 0) {
            J.e_2 defaults = f_2.a;
            iconColors2 = f_2.a(null, null, $composer, 31);
        } else {
            iconColors2 = iconColors;
        }
        // Clears bit 0 and bit 31 of $changed and keeps only bits 1 to 9 of $changedR before
        // handing both masks on to b.
        b(onClick, modifier, enabled2, padding2, containerColors2, brushes2, profile, elevation, iconColors2,
                ($default & 0x400) != 0 ? f_2.b : provider, null, content, $composer, $changed & 0x7ffffffe,
                $changedR & 0x3fe);
        $composer.p(false);
    }

    /**
     * Computes change masks for its arguments, skips the work when nothing changed, and otherwise
     * copies the style holders into the spec types that e reads. It ends by handing the restart
     * group a j_2 built from all of its arguments and both masks.
     */
    public static final void b(b8.a_2 onClick, r0.p_2 modifier, boolean enabled, k_2 padding, g_2 containerColors,
            l brushes, e_2 profile, float elevation, d_2 iconColors, l0_2 provider, A.l interactionSource,
            b8.f_2 content, d0.q_2 $composer, int $changed, int $changedR) {
        $composer.d0(-732537535);
        int $dirty;
        // Each argument owns a 3-bit slot in $dirty. When the caller left a slot at zero, the
        // composer compares the value: a change sets the higher bit (4, 32, 2048 and so on) and no
        // change sets the lower one (2, 16, 1024 and so on).
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(onClick) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int bit16 = 16;
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(modifier) ? 32 : 16;
        }
        int bit128 = 128;
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.h(null) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.g(enabled) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.f(padding) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.f(containerColors) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= $composer.f(brushes) ? 1048576 : 524288;
        }
        if ((0xc00000 & $changed) == 0) {
            $dirty |= $composer.f(profile) ? 8388608 : 4194304;
        }
        if ((0x6000000 & $changed) == 0) {
            $dirty |= $composer.c(elevation) ? 67108864 : 33554432;
        }
        if (($changed & 0x30000000) == 0) {
            $dirty |= $composer.f(iconColors) ? 536870912 : 268435456;
        }
        // The second mask covers provider, interactionSource and content in the same 3-bit layout,
        // starting again at bit 1.
        int $dirtyR;
        if (($changedR & 6) == 0) {
            $dirtyR = $changedR | ($composer.f(provider) ? 4 : 2);
        } else {
            $dirtyR = $changedR;
        }
        if (($changedR & 0x30) == 0) {
            $dirtyR |= $composer.f(interactionSource) ? 32 : bit16;
        }
        int $dirty2 = ($changedR & 0x180) == 0 ? $dirtyR | ($composer.h(content) ? 256 : bit128) : $dirtyR;
        // Skip when every parameter is known to be unchanged
        if (($dirty & 0x12492493) == 306783378 && ($dirty2 & 0x93) == 146 && $composer.E()) {
            // The mask 0x12492493 keeps bit 0 and the low bit of each slot, and 306783378 is that
            // mask without bit 0. If onClick changed, its slot holds 4, bit 1 is clear, the test
            // fails and the body runs again.
            $composer.V();
        } else {
            // The caller's modifier is passed through Z0.n_2.a with h_2.n; only this result
            // reaches e, which is why the modifier's change bits are dropped below.
            r0.p_2 effectiveModifier = Z0.n_2.a(modifier, false, h_2.n);
            int defaultsInit = m_2.a;
            // Throws NullPointerException for a null padding before any spec is built.
            padding.getClass();
            float paddingValue = padding.a;
            // The single float of padding becomes the first value of r_2 and 1.0F the second; e
            // reads r_2.a on focus and r_2.b on press.
            r_2 paddingSpec = new r_2(paddingValue, 1.0F);
            x_2 containerA = containerColors.a;
            x_2 containerB = containerColors.b;
            x_2 containerC = containerColors.c;
            q_2 containerSpec = new q_2(containerA, containerB, containerC);
            y0.L_2 brushA = brushes.a;
            y0.L_2 brushD = brushes.d;
            y0.L_2 brushE = brushes.e;
            y0.L_2 brushB = brushes.b;
            y0.L_2 brushC = brushes.c;
            // The brushes are read in a mixed order, but they reach the constructor as a, b, c, d,
            // e.
            s_2 brushSpec = new s_2(brushA, brushB, brushC, brushD, brushE);
            long colorA = profile.a;
            long colorE = profile.e;
            long colorF = profile.f;
            long colorB = profile.b;
            long colorC = profile.c;
            long colorD = profile.d;
            long colorG = profile.g;
            long colorH = profile.h;
            // All eight profile colors reach o_2 in a to h order, whatever order they were read
            // in.
            o_2 profileColors = new o_2(colorA, colorB, colorC, colorD, colorE, colorF, colorG, colorH);
            c_2 iconA = iconColors.a;
            c_2 iconE = iconColors.e;
            c_2 iconB = iconColors.b;
            c_2 iconC = iconColors.c;
            c_2 iconD = iconColors.d;
            // Masks are remapped to e's slots. 0x1f8e keeps the onClick, third and enabled slots
            // and drops modifier. `$dirty >> 12 & 0xe000` moves the elevation bits 25–27 to 13–15.
            // `$dirty2 >> 3 & 0xe` moves interactionSource to e's first slot, and 0x30 fills the
            // content slot so e does not compare it.
            e(onClick, effectiveModifier, null, enabled, elevation, brushSpec, profileColors, paddingSpec,
                    new n_2(iconA, iconB, iconC, iconD, iconE), containerSpec, interactionSource,
                    l0.h_2.b($composer, 1994876512, new i(0, provider, content)), $composer,
                    $dirty & 0x1f8e | $dirty >> 12 & 0xe000, $dirty2 >> 3 & 0xe | 0x30, 0);
        }
        // t() ends the restart group; when it returns an object, its d field gets a j_2 holding
        // every argument and both incoming masks.
        r0_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new j_2(onClick, modifier, enabled, padding, containerColors, brushes, profile,
                    elevation, iconColors, provider, interactionSource, content, $changed, $changedR);
        }
    }

    /**
     * Like a, but here $changedR carries the default bits, elevation is fixed at 0.0F and no
     * interaction source is passed. It uses a plain group with no skip test and no restart object,
     * so its body runs on every pass.
     */
    public static final void c(b8.a_2 onClick, r0.p_2 modifier, boolean enabled, k_2 padding, g_2 containerColors,
            l brushes, e_2 profile, d_2 iconColors, l0.g_2 content, d0.q_2 $composer, int $changed,
            int $changedR) {
        $composer.c0(-1483826292);
        // Default bits: 8 enabled, 0x10 padding, 0x20 containerColors, 0x40 brushes, 0x80 profile,
        // 0x100 iconColors; all defaults come from y_2.
        boolean enabled2 = ($changedR & 8) != 0 ? true : enabled;
        k_2 padding2;
        if (($changedR & 0x10) != 0) {
            padding2 = y_2.d();
        } else {
            padding2 = padding;
        }
        g_2 containerColors2;
        if (($changedR & 0x20) != 0) {
            containerColors2 = y_2.c();
        } else {
            containerColors2 = containerColors;
        }
        l brushes2;
        if (($changedR & 0x40) != 0) {
            brushes2 = y_2.e();
        } else {
            brushes2 = brushes;
        }
        e_2 profile2;
        if (($changedR & 0x80) != 0) {
            J.e_2 defaults = y_2.a;
            // The mask 255 passed with four zero colors asks y_2.b to use its own values for those
            // inputs.
            profile2 = y_2.b(0L, 0L, 0L, 0L, $composer, 255);
        } else {
            profile2 = profile;
        }
        d_2 iconColors2;
        if (($changedR & 0x100) != 0) {
            J.e_2 defaults = y_2.a;
            iconColors2 = y_2.a(null, $composer, 31);
        } else {
            iconColors2 = iconColors;
        }
        // The modifier is wrapped with h_2.o and then combined with y_2.c through v0_2.m.
        r0.p_2 effectiveModifier = v0_2.m(Z0.n_2.a(modifier, false, h_2.o), y_2.c);
        int defaultsInit = m_2.a;
        y0.L_2 brushA = brushes2.a;
        y0.L_2 brushD = brushes2.d;
        y0.L_2 brushE = brushes2.e;
        y0.L_2 brushB = brushes2.b;
        y0.L_2 brushC = brushes2.c;
        s_2 brushSpec = new s_2(brushA, brushB, brushC, brushD, brushE);
        long colorA = profile2.a;
        long colorE = profile2.e;
        long colorF = profile2.f;
        long colorB = profile2.b;
        long colorC = profile2.c;
        long colorD = profile2.d;
        long colorG = profile2.g;
        long colorH = profile2.h;
        o_2 profileColors = new o_2(colorA, colorB, colorC, colorD, colorE, colorF, colorG, colorH);
        padding2.getClass();
        float paddingValue = padding2.a;
        r_2 paddingSpec = new r_2(paddingValue, 1.0F);
        c_2 iconA = iconColors2.a;
        c_2 iconE = iconColors2.e;
        c_2 iconB = iconColors2.b;
        c_2 iconC = iconColors2.c;
        c_2 iconD = iconColors2.d;
        n_2 iconSpec = new n_2(iconA, iconB, iconC, iconD, iconE);
        x_2 containerA = containerColors2.a;
        x_2 containerB = containerColors2.b;
        x_2 containerC = containerColors2.c;
        // Passes 16 as e's default mask, which is e's elevation default bit, so e marks elevation
        // as unchanged without comparing it. The content goes through L0.E_2 before being wrapped.
        e(onClick, effectiveModifier, null, enabled2, 0.0F, brushSpec, profileColors, paddingSpec, iconSpec,
                new q_2(containerA, containerB, containerC), null,
                l0.h_2.b($composer, -687199219, new L0.E_2(2, content)), $composer, $changed & 0x1f8e,
                $changed >> 27 & 0xe | 0x30, 16);
        $composer.p(false);
    }

    /**
     * Remembers a t_2 copy of colorState on the first pass and rewrites all 29 of its colors from
     * colorState on every pass. It derives selection colors from the copy's base color and
     * provides four values to the content. The playback error comes from the F_2.a local unless
     * the default-skip branch keeps the argument.
     */
    public static final void d(t_2 colorState, E_2 playbackError, f0_2 epgList, l0.g_2 content, d0.q_2 $composer,
            int $changed) {
        $composer.d0(315979676);
        E_2 playbackError2;
        // The colorState slot is taken from $changed as given, and playbackError is forced to
        // 0x10, which counts as unchanged. Only epgList (128 same, 256 changed) and content (1024
        // same, 2048 changed) are compared, and 0x493 against 0x492 needs all of them at "same"
        // with bit 0 clear.
        if ((($changed | 0x10 | ($composer.f(epgList) ? 256 : 128) | ($composer.h(content) ? 2048 : 1024))
                & 0x493) == 1170 && $composer.E()) {
            $composer.V();
            playbackError2 = playbackError;
        } else {
            $composer.X();
            // When bit 0 of $changed is set and B() is false, the argument is kept; in every other
            // case the playbackError argument is replaced by the F_2.a value.
            if (($changed & 1) != 0 && !$composer.B()) {
                $composer.V();
                playbackError2 = playbackError;
            } else {
                playbackError2 = (E_2) $composer.j(F_2.a);
            }
            $composer.q();
            $composer.c0(-747353554);
            // P() returns the value stored at this position; d0.l.a marks an empty slot, so the
            // copy is built only once and then reused.
            Object rememberedScheme = $composer.P();
            d0.e_2 empty = d0.l.a;
            // First composition: remember a copy of the given color state
            if (rememberedScheme == empty) {
                long slot0 = colorState.g();
                long slot1 = ((y0.q_2) colorState.b.getValue()).a;
                long slot2 = ((y0.q_2) colorState.c.getValue()).a;
                long slot3 = ((y0.q_2) colorState.d.getValue()).a;
                long slot4 = ((y0.q_2) colorState.e.getValue()).a;
                long slot5 = ((y0.q_2) colorState.f.getValue()).a;
                long slot6 = ((y0.q_2) colorState.g.getValue()).a;
                long slot7 = ((y0.q_2) colorState.h.getValue()).a;
                long slot8 = ((y0.q_2) colorState.i.getValue()).a;
                long slot9 = ((y0.q_2) colorState.j.getValue()).a;
                long slot10 = ((y0.q_2) colorState.k.getValue()).a;
                long slot11 = ((y0.q_2) colorState.l.getValue()).a;
                long slot12 = ((y0.q_2) colorState.m.getValue()).a;
                long slot13 = ((y0.q_2) colorState.n.getValue()).a;
                long slot14 = ((y0.q_2) colorState.o.getValue()).a;
                long slot15 = colorState.h();
                long slot16 = colorState.e();
                long slot17 = colorState.i();
                long slot18 = colorState.f();
                long slot19 = ((y0.q_2) colorState.t.getValue()).a;
                long slot20 = ((y0.q_2) colorState.u.getValue()).a;
                long slot21 = colorState.c();
                long slot22 = colorState.a();
                long slot23 = ((y0.q_2) colorState.x.getValue()).a;
                long slot24 = colorState.b();
                long slot25 = colorState.d();
                long slot26 = ((y0.q_2) colorState.A.getValue()).a;
                long slot27 = ((y0.q_2) colorState.B.getValue()).a;
                long slot28 = ((y0.q_2) colorState.C.getValue()).a;
                // The constructor takes the 29 colors in the same order in which they are
                // rewritten below.
                t_2 copy = new t_2(slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10,
                        slot11, slot12, slot13, slot14, slot15, slot16, slot17, slot18, slot19, slot20, slot21,
                        slot22, slot23, slot24, slot25, slot26, slot27, slot28);
                $composer.m0(copy);
                rememberedScheme = copy;
            }
            t_2 scheme = (t_2) rememberedScheme;
            $composer.p(false);
            e1_2 schemeLocal = v_2.a;
            // Keep the remembered copy in sync with the current color state
            long slot0 = colorState.g();
            // This runs on every pass, including the first, where it writes back the values just
            // copied; later passes push each new colorState value into the remembered copy.
            scheme.a.setValue(new y0.q_2(slot0));
            long slot1 = ((y0.q_2) colorState.b.getValue()).a;
            y0.q_2 slotColor1 = new y0.q_2(slot1);
            scheme.b.setValue(slotColor1);
            long slot2 = ((y0.q_2) colorState.c.getValue()).a;
            y0.q_2 slotColor2 = new y0.q_2(slot2);
            scheme.c.setValue(slotColor2);
            long slot3 = ((y0.q_2) colorState.d.getValue()).a;
            y0.q_2 slotColor3 = new y0.q_2(slot3);
            scheme.d.setValue(slotColor3);
            long slot4 = ((y0.q_2) colorState.e.getValue()).a;
            y0.q_2 slotColor4 = new y0.q_2(slot4);
            scheme.e.setValue(slotColor4);
            long slot5 = ((y0.q_2) colorState.f.getValue()).a;
            y0.q_2 slotColor5 = new y0.q_2(slot5);
            scheme.f.setValue(slotColor5);
            long slot6 = ((y0.q_2) colorState.g.getValue()).a;
            y0.q_2 slotColor6 = new y0.q_2(slot6);
            scheme.g.setValue(slotColor6);
            long slot7 = ((y0.q_2) colorState.h.getValue()).a;
            y0.q_2 slotColor7 = new y0.q_2(slot7);
            scheme.h.setValue(slotColor7);
            long slot8 = ((y0.q_2) colorState.i.getValue()).a;
            y0.q_2 slotColor8 = new y0.q_2(slot8);
            scheme.i.setValue(slotColor8);
            long slot9 = ((y0.q_2) colorState.j.getValue()).a;
            y0.q_2 slotColor9 = new y0.q_2(slot9);
            scheme.j.setValue(slotColor9);
            long slot10 = ((y0.q_2) colorState.k.getValue()).a;
            y0.q_2 slotColor10 = new y0.q_2(slot10);
            scheme.k.setValue(slotColor10);
            long slot11 = ((y0.q_2) colorState.l.getValue()).a;
            y0.q_2 slotColor11 = new y0.q_2(slot11);
            scheme.l.setValue(slotColor11);
            long slot12 = ((y0.q_2) colorState.m.getValue()).a;
            y0.q_2 slotColor12 = new y0.q_2(slot12);
            scheme.m.setValue(slotColor12);
            long slot13 = ((y0.q_2) colorState.n.getValue()).a;
            y0.q_2 slotColor13 = new y0.q_2(slot13);
            scheme.n.setValue(slotColor13);
            long slot14 = ((y0.q_2) colorState.o.getValue()).a;
            y0.q_2 slotColor14 = new y0.q_2(slot14);
            scheme.o.setValue(slotColor14);
            long slot15 = colorState.h();
            y0.q_2 slotColor15 = new y0.q_2(slot15);
            scheme.p.setValue(slotColor15);
            long slot16 = colorState.e();
            y0.q_2 slotColor16 = new y0.q_2(slot16);
            scheme.q.setValue(slotColor16);
            long slot17 = colorState.i();
            y0.q_2 slotColor17 = new y0.q_2(slot17);
            scheme.r.setValue(slotColor17);
            long slot18 = colorState.f();
            y0.q_2 slotColor18 = new y0.q_2(slot18);
            scheme.s.setValue(slotColor18);
            long slot19 = ((y0.q_2) colorState.t.getValue()).a;
            y0.q_2 slotColor19 = new y0.q_2(slot19);
            scheme.t.setValue(slotColor19);
            long slot20 = ((y0.q_2) colorState.u.getValue()).a;
            y0.q_2 slotColor20 = new y0.q_2(slot20);
            scheme.u.setValue(slotColor20);
            long slot21 = colorState.c();
            y0.q_2 slotColor21 = new y0.q_2(slot21);
            scheme.v.setValue(slotColor21);
            long slot22 = colorState.a();
            y0.q_2 slotColor22 = new y0.q_2(slot22);
            scheme.w.setValue(slotColor22);
            long slot23 = ((y0.q_2) colorState.x.getValue()).a;
            y0.q_2 slotColor23 = new y0.q_2(slot23);
            scheme.x.setValue(slotColor23);
            long slot24 = colorState.b();
            y0.q_2 slotColor24 = new y0.q_2(slot24);
            scheme.y.setValue(slotColor24);
            long slot25 = colorState.d();
            y0.q_2 slotColor25 = new y0.q_2(slot25);
            scheme.z.setValue(slotColor25);
            long slot26 = ((y0.q_2) colorState.A.getValue()).a;
            y0.q_2 slotColor26 = new y0.q_2(slot26);
            scheme.A.setValue(slotColor26);
            long slot27 = ((y0.q_2) colorState.B.getValue()).a;
            y0.q_2 slotColor27 = new y0.q_2(slot27);
            scheme.B.setValue(slotColor27);
            long slot28 = ((y0.q_2) colorState.C.getValue()).a;
            y0.q_2 slotColor28 = new y0.q_2(slot28);
            scheme.C.setValue(slotColor28);
            // Opens two nested groups; the two p(false) calls after the selection colors are read
            // close them.
            $composer.c0(-83549050);
            long baseColor = scheme.g();
            $composer.c0(1001025886);
            // The selection colors are rebuilt whenever the base color differs from the one seen
            // last pass, or when nothing is stored yet.
            boolean baseChanged = $composer.e(baseColor);
            Object rememberedSelection = $composer.P();
            if (baseChanged || rememberedSelection == empty) {
                // Pairs the base color with the value y0.q_2.b computes from 0.4F and that same
                // base color.
                rememberedSelection = new q0_2(baseColor, y0.q_2.b(0.4F, baseColor));
                $composer.m0(rememberedSelection);
            }
            d0.q0_2[] provided = new d0.q0_2[4];
            q0_2 selectionColors = (q0_2) rememberedSelection;
            $composer.p(false);
            $composer.p(false);
            // Provided in this order: the remembered scheme under v_2.a, the playback error, the
            // selection colors, and the epg list under g0_2.a, which g reads back.
            provided[0] = v_2.a.a(scheme);
            provided[1] = F_2.a.a(playbackError2);
            provided[2] = V.r0_2.a.a(selectionColors);
            provided[3] = g0_2.a.a(epgList);
            d0.r_2.b(provided, l0.h_2.b($composer, -223479076, new P0.L_2(4, epgList, content)), $composer, 48);
        }
        r0_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            // The restart object stores the resolved playbackError2, not the original argument.
            endRestartGroup.d = new A_2(colorState, playbackError2, epgList, content, $changed);
        }
    }

    /**
     * Turns the current pressed, focused and enabled state into the values that Z_2.a draws with.
     * $default marks defaulted arguments: 2 modifier, 4 secondaryOnClick, 8 enabled, 0x10
     * elevation, 0x80 scale, 0x100 iconColors, 0x200 containerColors, 0x400 interactionSource.
     */
    public static final void e(b8.a_2 onClick, r0.p_2 modifier, b8.a_2 secondaryOnClick, boolean enabled,
            float elevation, s_2 brushes, o_2 colors, r_2 scale, n_2 iconColors, q_2 containerColors,
            A.l interactionSource, b8.f_2 content, d0.q_2 $composer, int $changed, int $changedR, int $default) {
        $composer.d0(-696519997);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(onClick) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // A defaulted argument fills its whole slot (0x30, 0x180, 0xc00, 0x6000), which the skip
        // test reads as unchanged without asking the composer.
        int defaultModifier = $default & 2;
        int bit16;
        r0.p_2 modifier2;
        if (defaultModifier != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
            bit16 = 16;
        } else {
            modifier2 = modifier;
            if (($changed & 0x30) == 0) {
                bit16 = 16;
                $dirty |= $composer.f(modifier) ? 32 : 16;
            } else {
                bit16 = 16;
            }
        }
        int defaultSecondary = $default & 4;
        b8.a_2 secondaryOnClick2;
        if (defaultSecondary != 0) {
            $dirty |= 0x180;
            secondaryOnClick2 = secondaryOnClick;
        } else if (($changed & 0x180) == 0) {
            secondaryOnClick2 = secondaryOnClick;
            $dirty |= $composer.h(secondaryOnClick) ? 256 : 128;
        } else {
            secondaryOnClick2 = secondaryOnClick;
        }
        int defaultEnabled = $default & 8;
        if (defaultEnabled != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $composer.g(enabled) ? 2048 : 1024;
        }
        int defaultElevation = $default & 0x10;
        if (defaultElevation != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            $dirty |= $composer.c(elevation) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty |= $composer.f(brushes) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= $composer.f(colors) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            // When scale is defaulted, the compare is skipped and the slot is set to the "same"
            // bit 4194304.
            $dirty |= ($default & 0x80) == 0 && $composer.f(scale) ? 8388608 : 4194304;
        }
        n_2 iconColors2;
        if (($changed & 0x6000000) == 0) {
            int changedBits;
            if (($default & 0x100) == 0) {
                iconColors2 = iconColors;
                if ($composer.f(iconColors)) {
                    changedBits = 67108864;
                } else {
                    changedBits = 33554432;
                }
            } else {
                iconColors2 = iconColors;
                changedBits = 33554432;
            }
            $dirty |= changedBits;
        } else {
            iconColors2 = iconColors;
        }
        q_2 containerColors2;
        if (($changed & 0x30000000) == 0) {
            int changedBits;
            if (($default & 0x200) == 0) {
                containerColors2 = containerColors;
                if ($composer.f(containerColors)) {
                    changedBits = 536870912;
                } else {
                    changedBits = 268435456;
                }
            } else {
                containerColors2 = containerColors;
                changedBits = 268435456;
            }
            $dirty |= changedBits;
        } else {
            containerColors2 = containerColors;
        }
        int defaultInteraction = 0x400 & $default;
        int $dirty2;
        if (defaultInteraction != 0) {
            $dirty2 = $changedR | 6;
        } else if (($changedR & 6) == 0) {
            $dirty2 = $changedR | ($composer.f(interactionSource) ? 4 : 2);
        } else {
            $dirty2 = $changedR;
        }
        if (($changedR & 0x30) == 0) {
            $dirty2 |= $composer.h(content) ? 32 : bit16;
        }
        r_2 scale2;
        A.l interactionSource2;
        // The second mask checks bit 0 and the low bits of the interactionSource and content
        // slots; 0x13 against 18 needs both at "same".
        if (($dirty & 0x12492493) == 306783378 && ($dirty2 & 0x13) == 18 && $composer.E()) {
            $composer.V();
            scale2 = scale;
            interactionSource2 = interactionSource;
        } else {
            $composer.X();
            // With bit 0 set and B() false, the given arguments are kept. The slots of scale,
            // iconColors and containerColors are cleared when those are defaulted, so masks
            // derived later make no claim about them.
            if (($changed & 1) != 0 && !$composer.B()) {
                $composer.V();
                if ((0x80 & $default) != 0) {
                    $dirty &= 0xfe3fffff;
                }
                if ((0x100 & $default) != 0) {
                    $dirty &= 0xf1ffffff;
                }
                if (($default & 0x200) != 0) {
                    $dirty &= 0x8fffffff;
                }
                scale2 = scale;
                interactionSource2 = interactionSource;
            } else {
                // Replaces each defaulted argument: modifier r0.m_2.b, secondaryOnClick null,
                // enabled true, elevation 0, and the p_2 defaults for scale, icons and containers.
                // The matching slots are cleared because the value no longer is the caller's.
                if (defaultModifier != 0) {
                    modifier2 = r0.m_2.b;
                }
                if (defaultSecondary != 0) {
                    secondaryOnClick2 = null;
                }
                if (defaultEnabled != 0) {
                    enabled = true;
                }
                elevation = defaultElevation != 0 ? 0 : elevation;
                if ((0x80 & $default) != 0) {
                    scale2 = p_2.d(31, 0.0F);
                    $dirty &= 0xfe3fffff;
                } else {
                    scale2 = scale;
                }
                if ((0x100 & $default) != 0) {
                    iconColors2 = p_2.a(null, null, null, $composer, 31);
                    $dirty &= 0xf1ffffff;
                }
                if (($default & 0x200) != 0) {
                    containerColors2 = p_2.c(null, 7);
                    $dirty &= 0x8fffffff;
                }
                if (defaultInteraction != 0) {
                    interactionSource2 = null;
                } else {
                    interactionSource2 = interactionSource;
                }
            }
            $composer.q();
            $composer.c0(-381762976);
            A.l source;
            // Without a caller-supplied interaction source, remember a local one
            if (interactionSource2 == null) {
                $composer.c0(-381762325);
                Object remembered = $composer.P();
                // The local source is created once and kept at this position, so its focus and
                // press state survive later passes.
                if (remembered == d0.l.a) {
                    remembered = new A.l();
                    $composer.m0(remembered);
                }
                source = (A.l) remembered;
                $composer.p(false);
            } else {
                source = interactionSource2;
            }
            $composer.p(false);
            // Both states are read from the same source that the surface modifier is given, so the
            // styling follows the interactions of this surface.
            d1_2 focusedState = C6.e_2.b0(source, $composer, 0);
            d1_2 pressedState = F5.l.m(source, $composer);
            int[] stateTable = Z_2.a;
            // The modifier is built from the resolved arguments in three layers: Y with the click
            // handlers, then w.v_2.p with the source, then Z0.n_2.a with I_2.
            r0.p_2 surfaceModifier = Z0.n_2.a(
                    w.v_2.p(r0.a_2.a(modifier2, new Y(enabled, source, secondaryOnClick2, onClick)), false, source, 1),
                    true, new I_2(enabled, onClick, secondaryOnClick2));
            boolean focusedForBorder = (Boolean) focusedState.getValue();
            // Priority is pressed and enabled c, focused and enabled b, focused and disabled e,
            // enabled a, otherwise d. Pressed without enabled falls through to the focus checks.
            y0.L_2 border = ((Boolean) pressedState.getValue()).booleanValue() && enabled ? brushes.c
                    : focusedForBorder && enabled ? brushes.b
                            : focusedForBorder && !enabled ? brushes.e : enabled ? brushes.a : brushes.d;
            boolean focusedForContainer = (Boolean) focusedState.getValue();
            long containerColor;
            // Unlike the border, there is no focused-and-disabled case, so a disabled surface
            // always gets colors.g, and colors.h below.
            if ((Boolean) pressedState.getValue() && enabled) {
                containerColor = colors.e;
            } else if (focusedForContainer && enabled) {
                containerColor = colors.c;
            } else if (enabled) {
                containerColor = colors.a;
            } else {
                containerColor = colors.g;
            }
            boolean focusedForContent = (Boolean) focusedState.getValue();
            long contentColor;
            if ((Boolean) pressedState.getValue() && enabled) {
                contentColor = colors.f;
            } else if (focusedForContent && enabled) {
                contentColor = colors.d;
            } else if (enabled) {
                contentColor = colors.b;
            } else {
                contentColor = colors.h;
            }
            boolean focusedForScale = (Boolean) focusedState.getValue();
            float scaleValue;
            // Only pressed or focused while enabled changes the scale; in every other case it is
            // 1.0F.
            if ((Boolean) pressedState.getValue() && enabled) {
                scaleValue = scale2.b;
            } else if (focusedForScale && enabled) {
                scaleValue = scale2.a;
            } else {
                // All three branches only null-check scale2, so a null scale throws here even
                // though its values are unused.
                if (focusedForScale && !enabled) {
                    scale2.getClass();
                } else if (enabled) {
                    scale2.getClass();
                } else {
                    scale2.getClass();
                }
                scaleValue = 1.0F;
            }
            boolean focusedForIcon = (Boolean) focusedState.getValue();
            c_2 iconValue;
            // Uses the same priority as the border: for example, disabled and focused gives
            // iconColors2.e.
            if ((Boolean) pressedState.getValue() && enabled) {
                iconValue = iconColors2.c;
            } else {
                iconValue = focusedForIcon && enabled ? iconColors2.b
                        : focusedForIcon && !enabled ? iconColors2.e : enabled ? iconColors2.a : iconColors2.d;
            }
            boolean focusedForGlow = (Boolean) focusedState.getValue();
            boolean pressedForGlow = (Boolean) pressedState.getValue();
            // The eighth argument is c pressed, b focused and a otherwise, but x_2.c whenever
            // disabled. The mask moves e's enabled slot (bits 10–12) to bits 7–9 and elevation
            // (13–15) to 28–30, and passes content's slot unchanged.
            Z_2.a(surfaceModifier, enabled, border, containerColor, contentColor, scaleValue, iconValue,
                    enabled ? pressedForGlow ? containerColors2.c
                            : focusedForGlow ? containerColors2.b : containerColors2.a : x_2.c,
                    elevation, source, content, $composer,
                    $dirty >> 3 & 0x380 | 0x30 | $dirty << 15 & 0x70000000, $dirty2 & 0x70);
        }
        r0_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            // The restart object holds the resolved values, so a rerun starts from the defaults
            // already chosen here.
            endRestartGroup.d = new b0_2(onClick, modifier2, secondaryOnClick2, enabled, elevation, brushes, colors,
                    scale2, iconColors2, containerColors2, interactionSource2, content, $changed, $changedR,
                    $default);
        }
    }

    /**
     * Here $changed carries the default bits: 1 modifier (r0.m_2.b) and 0x10 shape (K_2.a). The
     * method provides padding.b as a color and an elevation to content built by a0_2.
     */
    public static final void f(r0.p_2 modifier, J.e_2 colors, J_2 padding, c_2 shape, l0.g_2 content,
            d0.q_2 $composer, int $changed) {
        $composer.c0(178297762);
        r0.p_2 modifier2 = ($changed & 1) != 0 ? r0.m_2.b : modifier;
        float extraElevation = 0;
        c_2 shape2 = ($changed & 0x10) != 0 ? K_2.a : shape;
        x_2 defaultStyle = K_2.b;
        d0.q0_2[] provided = new d0.q0_2[2];
        d0.B_2 elevationLocal = Z_2.b;
        // Nested surfaces add their elevation to the one already provided
        float elevation = ((o1.f_2) $composer.j(elevationLocal)).m + extraElevation;
        // Wraps the long padding.b in y0.q_2 before providing it under w_2.a.
        provided[0] = w_2.a.a(new y0.q_2(padding.b));
        // Because extraElevation is 0, the provided elevation equals the one read: an outer value
        // of 4 is provided again as 4.
        provided[1] = elevationLocal.a(new o1.f_2(elevation));
        d0.r_2.b(provided,
                l0.h_2.b($composer, 1449479906, new a0_2(padding, modifier2, colors, defaultStyle, shape2, content)),
                $composer, 48);
        $composer.p(false);
    }

    /**
     * Reads the value that d provides under g0_2.a; the cast to f0_2 fails if another type was
     * provided there.
     */
    public static f0_2 g(d0.q_2 $composer) {
        return (f0_2) $composer.j(g0_2.a);
    }

    /**
     * Chains other onto the modifier only when condition is true; otherwise r0.m_2.b is chained.
     */
    public static r0.p_2 h(r0.p_2 modifier, boolean condition, r0.p_2 other) {
        r0.m_2 none = r0.m_2.b;
        return modifier.d(!condition ? none : other);
    }

    /**
     * Resolves the style's color at its elevation through Z_2.b and pairs it with the shape and
     * the converted elevation. The result is an L_2, and the group is opened and closed around the
     * work.
     */
    public static final r0.p_2 i(y0.L_2 shape, x_2 style, d0.q_2 $composer) {
        $composer.c0(-463445277);
        long color = style.a;
        float elevation = style.b;
        long resolvedColor = Z_2.b(color, elevation, $composer);
        // Converts the elevation with the u method of the value read from p0_2.h before storing it
        // in the result.
        float elevationPx = ((o1.c_2) $composer.j(p0_2.h)).u(elevation);
        L_2 result = new L_2(shape, elevationPx, resolvedColor);
        $composer.p(false);
        return result;
    }
}

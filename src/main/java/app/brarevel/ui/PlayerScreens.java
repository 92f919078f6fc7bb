/*
 * renderOverlay checks whether the two keys R.g_2.a and R.g_2.b already have values and picks a
 * path. With both present it only lays the content out in a box. With only a, it goes through
 * renderBackground to renderControls, which supplies b. With only b it calls
 * PlayerLayouts.renderSecondary, and with neither, renderWithProviders supplies both. The provide
 * paths share resolveHostView, which keeps one ActionModeHolder per current View along with a hide
 * callback built over a stored state box. Each function ends by assigning a ScreenRestartLambda,
 * which holds its arguments and a distinct kind (0, 1, 3 or 4), to the restart scope's d field.
 */
package app.brarevel.ui;

import app.brarevel.async.ScreenComposables;

import content.MenuContentLambda;

import P0.Q_2;

import S0.O_2;

import android.view.View;

import d0.X;
import d0.g0_2;
import d0.m0_2;
import d0.q0_2;
import d0.r0_2;

import s1.C_2;

import state.StateUpdateLambda;

import app.playback.H1_2;

public abstract class PlayerScreens {

   static {
      MenuContentLambda primaryLambda = new MenuContentLambda(1);
      primaryContent = new l0.g_2(primaryLambda, false, 636288403);
      MenuContentLambda secondaryLambda = new MenuContentLambda(2);
      secondaryContent = new l0.g_2(secondaryLambda, false, -1357803046);
   }

   public static final l0.g_2 primaryContent;
   public static final l0.g_2 secondaryContent;

   public static final void renderWithProviders(r0.p_2 modifier, l0.g_2 content, d0.q_2 $composer, int $changed) {
      $composer.d0(790527681);
      int $dirty = $changed;
      // The modifier field uses 4 for changed and 2 for unchanged, and the content field uses 32
      // and 16; each is set only when the caller left that field's bits clear. Example: $changed 0
      // with both arguments changed gives 36, and 36 & 19 = 0, which is not 18, so the body runs;
      // with both unchanged $dirty is 18, and the second S argument is false.
      if ((6 & $changed) == 0) {
         $dirty = $changed | ($composer.f(modifier) ? 4 : 2);
      }

      if ((48 & $changed) == 0) {
         $dirty |= $composer.h(content) ? 32 : 16;
      }

      if ($composer.S($dirty & 1, ($dirty & 19) != 18)) {
         // The state box is created once with a null starting value and policy d0.e_2.p, and the
         // hide callback below reads it.
         Object stateValue = $composer.P();
         d0.e_2 empty = d0.l.a;
         if (stateValue == empty) {
            d0.e_2 policy = d0.e_2.p;
            g0_2 state = new g0_2(null, policy);
            $composer.m0(state);
            stateValue = state;
         }

         X componentBox = (X) stateValue;
         Object callbackValue = $composer.P();
         if (callbackValue == empty) {
            // The hide callback is a StateUpdateLambda of kind 6 over the box; renderControls
            // builds its own with kind 5.
            callbackValue = new StateUpdateLambda(componentBox, 6);
            $composer.m0(callbackValue);
         }

         q0_2[] providedValues = new q0_2[2];
         b8.a_2 hideCallback = (b8.a_2) callbackValue;
         C_2 popupDefaults = PlayerLayouts.popupDefaults;
         // renderOverlay checks these two keys: R.g_2.b receives the holder and R.g_2.a receives
         // menuProvider, so content rendered here finds both values and takes the box-only path.
         R.c_2 menuProvider = H1_2.i(secondaryContent, $composer, 6);
         ActionModeHolder holder = resolveHostView(hideCallback, $composer, 2);
         providedValues[0] = R.g_2.b.a(holder);
         providedValues[1] = R.g_2.a.a(menuProvider);
         // Uses the kind 0 constructor of ChannelScreenLambda: the content runs first, then
         // menuProvider.b is called with hideCallback.
         d0.r_2.b(providedValues, l0.h_2.d(1070596993, new ChannelScreenLambda(modifier, componentBox, content, menuProvider, hideCallback), $composer), $composer, 56);
      } else {
         $composer.V();
      }

      r0_2 scope = $composer.t();
      if (scope != null) {
         scope.d = new ScreenRestartLambda(modifier, content, $changed, 4);
      }

   }

   public static final void renderBackground(r0.p_2 modifier, l0.g_2 content, d0.q_2 $composer, int $changed) {
      $composer.d0(2064964257);
      int $dirty = $changed;
      if ((6 & $changed) == 0) {
         $dirty = $changed | ($composer.f(modifier) ? 4 : 2);
      }

      if ((48 & $changed) == 0) {
         $dirty |= $composer.h(content) ? 32 : 16;
      }

      if (!$composer.S($dirty & 1, ($dirty & 19) != 18)) {
         $composer.V();
      } else {
         // renderControls takes a middle parameter, so content's field moves left by 3 into
         // 128/256, and & 896 keeps that field. The modifier keeps bits 14, and setting 48 makes
         // renderControls skip its own check of the null middle argument. Example: $dirty 36 gives
         // 256 | 4 | 48 = 308.
         renderControls(modifier, content, $composer, $dirty << 3 & 896 | ($dirty & 14 | 48));
      }

      r0_2 scope = $composer.t();
      if (scope != null) {
         scope.d = new ScreenRestartLambda(modifier, content, $changed, 0);
      }

   }

   public static final void renderControls(r0.p_2 modifier, l0.g_2 content, d0.q_2 $composer, int $changed) {
      $composer.d0(771959668);
      int $dirty = $changed;
      if ((6 & $changed) == 0) {
         $dirty = $changed | ($composer.f(modifier) ? 4 : 2);
      }

      if ((48 & $changed) == 0) {
         // The middle slot is null on every call shown here, and h(null) is only consulted when
         // the caller left bits 48 clear.
         $dirty |= $composer.h(null) ? 32 : 16;
      }

      if ((384 & $changed) == 0) {
         $dirty |= $composer.h(content) ? 256 : 128;
      }

      // (dirty & 147) equals 146 only when all three fields report unchanged (2, 16 and 128) and
      // bit 1 is clear.
      if (!$composer.S($dirty & 1, ($dirty & 147) != 146)) {
         $composer.V();
      } else {
         Object stateValue = $composer.P();
         d0.e_2 empty = d0.l.a;
         if (stateValue == empty) {
            d0.e_2 policy = d0.e_2.p;
            g0_2 state = new g0_2(null, policy);
            $composer.m0(state);
            stateValue = state;
         }

         X componentBox = (X) stateValue;
         Object callbackValue = $composer.P();
         if (callbackValue == empty) {
            callbackValue = new StateUpdateLambda(componentBox, 5);
            $composer.m0(callbackValue);
         }

         ActionModeHolder holder = resolveHostView((b8.a_2) callbackValue, $composer, 0);
         // Only the holder is supplied here, under R.g_2.b, and ScreenComposables kind 4 wraps the
         // modifier, the box and the content.
         d0.r_2.a(R.g_2.b.a(holder), l0.h_2.d(-291176396, new ScreenComposables(modifier, componentBox, content, 4), $composer), $composer, 56);
      }

      r0_2 scope = $composer.t();
      if (scope != null) {
         scope.d = new ScreenRestartLambda(modifier, content, $changed, 1);
      }

   }

   public static final ActionModeHolder resolveHostView(b8.a_2 hideCallback, d0.q_2 $composer, int $changed) {
      // The holder is rebuilt only on the first pass or when the View read from O_2.f changes. A
      // new hideCallback on its own does not replace a stored holder.
      View currentView = (View) $composer.j(O_2.f);
      boolean viewChanged = $composer.f(currentView);
      Object holderValue = $composer.P();
      d0.e_2 empty = d0.l.a;
      if (viewChanged || holderValue == empty) {
         holderValue = new ActionModeHolder(currentView, null, hideCallback);
         $composer.m0(holderValue);
      }

      ActionModeHolder holder = (ActionModeHolder) holderValue;
      boolean holderChanged = $composer.h(holder);
      Object disposeValue = $composer.P();
      // The ActionModeCallback kind 3 is recreated whenever the holder changes, and both are then
      // passed to d0.r_2.c.
      if (holderChanged || disposeValue == empty) {
         disposeValue = new ActionModeCallback(holder, 3);
         $composer.m0(disposeValue);
      }

      d0.r_2.c(holder, (b8.c_2) disposeValue, $composer);
      return holder;
   }

   public static final void renderOverlay(r0.p_2 modifier, l0.g_2 content, d0.q_2 $composer, int $changed) {
      $composer.d0(155925518);
      int $dirty = $changed;
      if ((6 & $changed) == 0) {
         $dirty = $changed | ($composer.f(modifier) ? 4 : 2);
      }

      if ((48 & $changed) == 0) {
         $dirty |= $composer.h(content) ? 32 : 16;
      }

      if (!$composer.S($dirty & 1, ($dirty & 19) != 18)) {
         $composer.V();
      } else {
         boolean hasPrimary;
         if ($composer.j(R.g_2.a) != null) {
            hasPrimary = true;
         } else {
            hasPrimary = false;
         }

         boolean hasSecondary;
         if ($composer.j(R.g_2.b) != null) {
            hasSecondary = true;
         } else {
            hasSecondary = false;
         }

         // Both providers already present: only wrap the content in a box.
         if (hasPrimary & hasSecondary) {
            // Each of the four paths is wrapped in b0 with its own key and closed by p(false).
            $composer.b0(-1977187922);
            Q_2 measurePolicy = C.q_2.d(r0.c_2.m, true);
            int compositeKeyHash = Long.hashCode($composer.T);
            m0_2 localMap = $composer.l();
            r0.p_2 materialized = r0.a_2.c($composer, modifier);
            R0.h_2.h.getClass();
            R0.f_2 factory = R0.g_2.b;
            $composer.f0();
            if ($composer.S) {
               $composer.k(factory);
            } else {
               $composer.p0();
            }

            d0.r_2.H(R0.g_2.f, $composer, measurePolicy);
            d0.r_2.H(R0.g_2.e, $composer, localMap);
            d0.r_2.y($composer, compositeKeyHash, R0.g_2.g);
            d0.r_2.D($composer, R0.g_2.h);
            d0.r_2.H(R0.g_2.d, $composer, materialized);
            // The content receives its own field moved down by 3. Example: 36 >> 3 = 4, and 4 & 14
            // = 4.
            content.g($composer, $dirty >> 3 & 14);
            $composer.p(true);
            $composer.p(false);
         } else if (hasPrimary) {
            $composer.b0(-1976997706);
            // $dirty & 126 passes the modifier and content fields through unchanged and drops bit
            // 1.
            renderBackground(modifier, content, $composer, $dirty & 126);
            $composer.p(false);
         } else if (hasSecondary) {
            $composer.b0(-1976846922);
            PlayerLayouts.renderSecondary(modifier, content, $composer, $dirty & 126);
            $composer.p(false);
         } else {
            $composer.b0(-1976716505);
            renderWithProviders(modifier, content, $composer, $dirty & 126);
            $composer.p(false);
         }
      }

      r0_2 scope = $composer.t();
      if (scope != null) {
         // Kind 3 marks this function's restart entry.
         scope.d = new ScreenRestartLambda(modifier, content, $changed, 3);
      }

   }
}

/*
 * Implements k_2.h by unboxing its arguments and calling MenuItem with r0.m_2.b as the modifier.
 * The incoming flags order the slots differently, starting with the modifier at bits 1-3, then
 * text, enabled, colors, icon and action. They are filled in here, then reshuffled into MenuItem's
 * order before the call.
 */
package app.menu;

import M7.A_2;

import b8.a_2;
import b8.f_2;
import b8.k_2;

import d0.q_2;

import r0.m_2;

    public final class ToolbarContent implements k_2 {
        @Override
        public final Object h(String str, Boolean bool, ContextMenuColors contextmenucolors, Object obj, Object obj2, q_2 composer, Integer flags) {
            m_2 size = m_2.b;
            boolean booleanValue = bool.booleanValue();
            f_2 function3 = (f_2) obj;
            a_2 action = (a_2) obj2;
            int intValue = flags.intValue();

            int autoWidth;
            if ((intValue & 6) == 0) {
                autoWidth = (composer.f(size) ? 4 : 2) | intValue;
            } else {
                autoWidth = intValue;
            }

            if ((intValue & 48) == 0) {
                autoWidth |= composer.f(str) ? 32 : 16;

            }
            if ((intValue & 384) == 0) {
                autoWidth |= composer.g(booleanValue) ? 256 : 128;

            }
            if ((intValue & 3072) == 0) {
                autoWidth |= composer.f(contextmenucolors) ? 2048 : 1024;

            }
            if ((intValue & 24576) == 0) {
                autoWidth |= composer.h(function3) ? 16384 : 8192;

            }
            if ((intValue & 196608) == 0) {
                autoWidth |= composer.h(action) ? 131072 : 65536;

            }
            // Besides the six lower slot values, which sum to 74898, the mask also tests bit 19
            // (524288). Only the incoming flags can set that bit.
            boolean b7 = composer.S(autoWidth & 1, (599187 & autoWidth) != 599186);

            if (b7) {
                // Right shift by three moves the text, enabled and colors slots down into bits
                // 1-9, kept by 1022. Left shift by nine moves the modifier slot to bits 10-12, and
                // the icon and action slots stay where they are, matching MenuItem's order.
                ContextMenuComponents.MenuItem(str, booleanValue, contextmenucolors, size, function3, action, composer,
                        ((autoWidth >> 3) & 1022) | ((autoWidth << 9) & 7168) | (autoWidth & 57344) | (autoWidth & 458752));
            } else {
                composer.V();
            }
            return A_2.a;
        }
    }

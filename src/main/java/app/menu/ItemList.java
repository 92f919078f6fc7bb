/*
 * Collects menu entries as g_2 wrappers in an o_2 list and draws them in the order they were
 * added. addItem bundles the content, the list, an optional second lambda and an operation into an
 * f0_2. render calls every entry with the colors, the composer and the colors slot of its flags,
 * then stores a ContentLambda in the scope.
 */
package app.menu;

import K.f0_2;

import app.guide.ContentLambda;

import b8.a_2;
import b8.e_2;
import b8.f_2;

import d0.q_2;
import d0.r0_2;

import app.ui.compose.g_2;

import p0.o_2;

    public final class ItemList {
        public final o_2 items = new o_2();

        public static void addItem(ItemList list, e_2 content, g_2 content2, a_2 operation, int i) {
            g_2 lambda;
            // Bit 3 (value 8) of i drops content2, so the entry is built with null in its place.
            if ((i & 8) != 0) {
                lambda = null;
            } else {
                lambda = content2;
            }
            f0_2 lambda2 = new f0_2(content, list, lambda, operation);
            g_2 entry = new g_2(lambda2, true, -1789283891);
            list.items.add(entry);
        }

        public final void render(ContextMenuColors contextmenucolors, q_2 composer, int i) {
            composer.d0(-798501095);

            int colorsChanged = composer.f(contextmenucolors) ? 4 : 2;
            // Colors take bits 1-2 (4 or 2) and this list takes bits 4-5 (32 or 16). changed & 19
            // != 18 is false only when both are at their lower values and bit 0 is clear.
            int changed = colorsChanged | i | (composer.f((Object) this) ? 32 : 16);

            boolean shouldRender = composer.S(changed & 1, (changed & 19) != 18);

            if (shouldRender) {
                o_2 list = this.items;
                int size = list.size();

                int index = 0;
                while (index < size) {
                    ((f_2) list.get(index)).e(
                            contextmenucolors, composer, changed & 14
                    );

                    index++;
                }
            } else {
                composer.V();
            }
            r0_2 scope = composer.t();

            if (scope != null) {
                scope.d = new ContentLambda(
                        this, contextmenucolors, i, 6
                );
            }
        }

    }

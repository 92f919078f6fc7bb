/*
 * Builds two shared g_2 wrappers once at class load, defaultStyle around a ToolbarContent and
 * fallbackStyle around a SlotLambda(4). It also provides the pure integer helper clampOffset.
 */
package app.menu;

import app.brarevel.sync4.SlotLambda;

import app.ui.compose.g_2;

    public abstract class StyleConstants {
        public static final g_2 fallbackStyle;
        public static final g_2 defaultStyle;

        static {
            ToolbarContent content = new ToolbarContent();
            g_2 defaultLambda = new g_2(content, false, -1571120048);
            defaultStyle = defaultLambda;

            SlotLambda lambda = new SlotLambda(4);
            g_2 fallbackLambda = new g_2(lambda, false, -1455401925);
            fallbackStyle = fallbackLambda;
        }

        /**
         * With limit 5 and maxAmount 10, the non-negative case gives limit - offset = 2 for offset
         * 3, 0 for offset 7, and 10 - 12 = -2 for offset 12. With negative set, offset 3 returns
         * limit (5) and offset 12 returns 0.
         */
        public static final int clampOffset(int limit, int offset, int maxAmount, boolean negative) {
            if (offset >= maxAmount) {
                if (negative) {
                    return 0;
                }
                return maxAmount - offset;
            }
            if (negative ? maxAmount - offset > limit : offset <= limit) {
                if (!negative) {
                    return limit - offset;
                }
            } else {
                if (negative ? offset > limit : maxAmount - offset <= limit) {
                    if (!negative) {
                        return 0;
                    }
                    return maxAmount - offset;
                }
                if (negative) {
                    return limit - offset;
                }
            }
            return limit;

        }

    }

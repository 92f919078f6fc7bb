/*
 * Holds five packed long colors for a context menu: background, text and icon, plus the text and
 * icon colors for disabled items. equals checks the five fields pairwise through q_2.c in
 * declaration order. hashCode folds them through f_2.e with multiplier 31, and toString labels
 * each value through f_2.x and q_2.i.
 */
package app.menu;

import n2.f_2;

import y0.q_2;

    public final class ContextMenuColors {
        public final long backgroundColor;
        public final long textColor;
        public final long iconColor;
        public final long disabledTextColor;
        public final long disabledIconColor;

        public ContextMenuColors(long background, long text, long icon,
                                 long disabledText, long disabledIcon) {
            this.backgroundColor = background;
            this.textColor = text;
            this.iconColor = icon;
            this.disabledTextColor = disabledText;
            this.disabledIconColor = disabledIcon;
        }

        @Override
        public final boolean equals(Object other) {
            // Identical references return true before any field is compared.
            if (this == other) {
                return true;
            }
            if (!(other != null && other instanceof ContextMenuColors)) {
                return false;
            }
            ContextMenuColors colors = (ContextMenuColors) other;

            if (!q_2.c(this.backgroundColor, colors.backgroundColor)) {
                return false;
            }
            if (!q_2.c(this.textColor, colors.textColor)) {
                return false;
            }
            if (!q_2.c(this.iconColor, colors.iconColor)) {
                return false;
            }
            if (!q_2.c(this.disabledTextColor, colors.disabledTextColor)) {
                return false;
            }

            return q_2.c(this.disabledIconColor, colors.disabledIconColor);

        }

        @Override
        public final int hashCode() {
            int i;

            i = q_2.h;

            // The running hash starts as backgroundColor's hash times 31 and then passes through
            // three f_2.e calls, each given 31 and the next color (text, icon, disabledText).
            // disabledIconColor's hash is added last with no further multiply.
            return Long.hashCode(this.disabledIconColor)
                    + (f_2.e(f_2.e(f_2.e(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor));

        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("ContextMenuColors(backgroundColor=");
            // Each f_2.x call takes a color and the label of the following field, so the builder
            // ends on the disabledIconColor label before that value is appended through q_2.i.
            f_2.x(this.backgroundColor, ", textColor=", builder);
            f_2.x(this.textColor, ", iconColor=", builder);
            f_2.x(this.iconColor, ", disabledTextColor=", builder);
            f_2.x(this.disabledTextColor, ", disabledIconColor=", builder);
            builder.append((Object) q_2.i(this.disabledIconColor));
            builder.append(')');
            return builder.toString();
        }

    }

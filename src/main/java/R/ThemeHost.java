/*
 * Supplies a color scheme, plus dimension and typography lookups per scope.
 */
package R;

import P0.v_2;

public interface ThemeHost {
    public abstract N.c_2 getColorScheme();

    public abstract long getDimension(v_2 themeScope);

    public abstract x0.c_2 resolveTypography(v_2 themeScope);
}

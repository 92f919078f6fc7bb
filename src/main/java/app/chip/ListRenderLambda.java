package app.chip;

import C.l0_2;

import java.util.ArrayList;

/**
 * Replays renderList with the parameters it captured, including the two changed masks and the
 * defaults mask.
 */
public final class ListRenderLambda implements b8.e_2 {
    public final int kind;
    public final ArrayList items;
    public final String title;
    public final r0.p_2 modifier;
    public final String subtitle;
    public final String label;
    public final int size;
    public final l0_2 style;
    public final int flags;
    public final c1.P_2 font;
    public final int weight;
    public final boolean enabled;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    /**
     * Constructor parameter names do not match the fields they fill: items goes to title, label to
     * size and subtitle to enabled; the final int is kind.
     */
    public ListRenderLambda(ArrayList $image, String items, r0.p_2 modifier, String imageUrl, String c, int label, l0_2 style, int flags, c1.P_2 font, int weight,
            boolean subtitle, int $changed$iv, int $changed$iv2, int defaultBits, int $changed$iv3) {
        this.kind = $changed$iv3;
        this.items = $image;
        this.title = items;
        this.modifier = modifier;
        this.subtitle = imageUrl;
        this.label = c;
        this.size = label;
        this.style = style;
        this.flags = flags;
        this.font = font;
        this.weight = weight;
        this.enabled = subtitle;
        this.changedBits = $changed$iv;
        this.changedBits2 = $changed$iv2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object g(Object composer, Object obj2) {
        d0.q_2 $composer = (d0.q_2) composer;
        // Both branches are identical, so kind has no effect.
        switch (kind) {
            case 0:
                {
                    // Bit 0 is forced on the first changed mask only; the second mask and
                    // defaultBits are passed through as given.
                    int changed = d0.r_2.K(changedBits | 1);
                    int changed1 = d0.r_2.K(changedBits2);
                    ContentSection.renderList(items, this.title, modifier, subtitle, label, size, style, flags, font, weight, enabled, $composer, changed, changed1, defaultBits);
                    return M7.A_2.a;
                }
            default:
                {
                    int changed = d0.r_2.K(changedBits | 1);
                    int changed1 = d0.r_2.K(changedBits2);
                    ContentSection.renderList(items, this.title, modifier, subtitle, label, size, style, flags, font, weight, enabled, $composer, changed, changed1, defaultBits);
                    return M7.A_2.a;
                }
        }
    }
}

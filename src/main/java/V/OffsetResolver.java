/*
 * Maps an offset in a selectable's text to a range packed in a long. START_RESOLVER and
 * END_RESOLVER are the two shared instances, and the four F1.g_2 constants are built alongside
 * them.
 */
package V;

import F1.g_2;

public final class OffsetResolver implements i {
    public final int kind;

    public OffsetResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public long a(w_2 selectable, int offset) {
        int variant = this.kind;
        // Kind 0 derives both ends from the raw text string through two K.m_2 lookups joined by
        // c1.G_2.b. Any other kind asks the layout result's i directly.
        if (variant == 0) {
            c1.M_2 layoutResult = (c1.M_2) selectable.e;
            String text = layoutResult.a.a.n;
            long range = c1.G_2.b(K.m_2.o(text, offset), K.m_2.n(text, offset));
            return range;
        }
        c1.M_2 layoutResult = (c1.M_2) selectable.e;
        return layoutResult.i(offset);
    }

    public static final OffsetResolver START_RESOLVER = new OffsetResolver(0);
    public static final OffsetResolver END_RESOLVER = new OffsetResolver(1);
    public static final g_2 WORD_START_FLAGS = new g_2(17);
    public static final g_2 WORD_END_FLAGS = new g_2(18);
    public static final g_2 LINE_START_FLAGS = new g_2(19);
    public static final g_2 LINE_END_FLAGS = new g_2(20);
}

/*
 * Computes the text offset for a selection handle when invoked and keeps it on the line number
 * that handleSide supplies. It returns layoutSource.a applied to the chosen offset.
 */
package V;

import M7.Lazy;

import b8.Function0;

public final class HandleOffsetAction implements Function0 {
    public final int endOffset;
    public final Lazy handleSide;
    public final w_2 layoutSource;
    public final int startOffset;
    public final B2.f_2 textLayout;

    public HandleOffsetAction(w_2 layoutSource, int startOffset, int endOffset, B2.f_2 textLayout, Lazy handleSide) {
        this.layoutSource = layoutSource;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.textLayout = textLayout;
        this.handleSide = handleSide;
    }

    @Override
    public final Object invoke() {
        Lazy observer = this.handleSide;
        int line = ((Number) observer.getValue()).intValue();
        B2.f_2 layout = this.textLayout;
        boolean crossed = layout.c() == j_2.CROSSED;
        c1.M_2 layoutResult = (c1.M_2) this.layoutSource.e;
        int offsetIn = startOffset;
        // Returns two offsets packed into a long: start in the high 32 bits and the other end in
        // the low 32 bits.
        long boundary = layoutResult.i(offsetIn);
        int rangeConstant = c1.O_2.c;
        int start = (int) (boundary >> 32);
        c1.p_2 paragraphs = layoutResult.b;
        int lineCount = paragraphs.f;
        if (paragraphs.d(start) != line) {
            start = line >= lineCount ? layoutResult.f(lineCount - 1) : layoutResult.f(line);
        }
        int offset = (int) (boundary & 4294967295L);
        // The low end gets the same correction through paragraphs.c, again clamped to the last
        // line.
        if (paragraphs.d(offset) != line) {
            offset = line >= lineCount ? paragraphs.c(lineCount - 1, false) : paragraphs.c(line, false);
        }
        int otherOffset = this.endOffset;
        // When one end already equals endOffset, the other end is returned, so this handle never
        // takes the same offset as endOffset.
        if (start == otherOffset) {
            return this.layoutSource.a(offset);
        }
        if (offset == otherOffset) {
            return this.layoutSource.a(start);
        }
        boolean orderReversed = layout.n;
        // reversed XOR crossed decides the test. For example, with start 10, offset 15,
        // startOffset 12 and neither flag set, 12 >= 10 picks 15.
        int clampedOffset = (orderReversed ^ crossed ? offsetIn > offset : offsetIn >= start) ? offset : start;
        return this.layoutSource.a(clampedOffset);
    }
}

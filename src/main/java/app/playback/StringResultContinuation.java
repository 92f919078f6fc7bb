/*
 * Holds a text field, the last result and a label. On resume, it records the result, sets the top
 * bit of label and calls d8.a_2.z with nulls, zeros and itself.
 */
package app.playback;

public final class StringResultContinuation extends S7.c_2 {
    public String text;
    public Object result;
    public int label;

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        return d8.a_2.z(null, null, 0L, 0L, null, this);
    }

    public StringResultContinuation(Q7.c_2 completion) {
        super(completion);
    }
}

/*
 * Frame tied to a MovieSeriesListMapper. Its u stores the incoming value in result, sets the sign
 * bit of label and hands itself back to the mapper's o with a null first argument.
 */
package app.brarevel.sync;

public final class ApiPageContinuation extends S7.c_2 {

    public int label;

    public final MovieSeriesListMapper this$0;

    public Object result;

    public ApiPageContinuation(MovieSeriesListMapper movieSeriesListMapper, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = movieSeriesListMapper;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        MovieSeriesListMapper movieSeriesListMapper = this.this$0;
        return movieSeriesListMapper.o((Object) null, this);
    }
}

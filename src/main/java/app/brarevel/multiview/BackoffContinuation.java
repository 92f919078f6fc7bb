/*
 * Holds the resume state for HomeViewModel.waitForLoad: on resumption, u stores the incoming
 * result, sets the top bit of label and calls waitForLoad again with the owner, 0L and this
 * object.
 */
package app.brarevel.multiview;

public final class BackoffContinuation extends S7.c_2 {
    public long startTime;
    public int retries;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public BackoffContinuation(HomeViewModel homeViewModel, S7.c_2 continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.waitForLoad(this.owner, 0L, this);
    }
}

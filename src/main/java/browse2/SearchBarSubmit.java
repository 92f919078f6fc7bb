package browse2;

/**
 * Case 6 of the R8-merged {@link DispatchLambda}, moved here unchanged: a search bar's submit, which hands
 * the submitted query on, then runs the bar's follow-up (its search bar is lost).
 */
public final class SearchBarSubmit implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SearchBarSubmit(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
                case 6:
                    {
                        String submittedQuery = (String) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(submittedQuery, "submittedQuery");
                        ((kotlin.jvm.functions.Function1) target).invoke(submittedQuery);
                        ((kotlin.jvm.functions.Function0) argument).invoke();
                        return unit;
                    }
                default:
                    return unit;
        }
    }
}

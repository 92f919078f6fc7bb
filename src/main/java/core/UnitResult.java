package core;

import kotlin.Unit;

/** The unit value the first commit's Java lambdas return (a renamed kotlin Unit, in no file). */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}

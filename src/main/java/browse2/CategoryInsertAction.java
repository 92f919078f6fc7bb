package browse2;

import androidx.sqlite.SQLiteConnection;

import browse.CategoryStore;

import java.util.List;

/**
 * Case 27 of the R8-merged {@link DispatchLambda}, moved here: the categories DAO's insert of a list of
 * categories on the connection its transaction gives ({@link CategoryStore#insertAll}).
 */
public final class CategoryInsertAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CategoryInsertAction(Object argument, List list, int kind) {
        this.kind = kind;
        this.argument = argument;
        target = list;
    }

    @Override
    public final Object invoke(Object input) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
                case 27:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((CategoryStore) argument).insertAdapter.insert(connection, (List) target);
                        return unit;
                    }
                default:
                    return unit;
        }
    }
}

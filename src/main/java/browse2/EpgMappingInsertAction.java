/*
 * Inserts channel guide mappings on the connection a transaction passes in. With kind 28, argument
 * is the DAO and target the list of mappings. With any other kind, target is the DAO and argument
 * a single mapping. Both paths insert through the DAO's insert adapter and return Unit.
 */
package browse2;

import androidx.sqlite.SQLiteConnection;

import app.brarevel.data.local.entity.ChannelEpgMappingEntity;

import browse.EpgMappingQueryDao;

import java.util.List;

/**
 * Case 28 and the last case of the R8-merged {@link DispatchLambda}, moved here: the channel guide
 * mappings DAO's insert of a list of mappings (28) and of one mapping (29), on the connection its
 * transaction gives.
 */
public final class EpgMappingInsertAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Used for the single-mapping case: target must be the DAO and argument the mapping, or the
     * casts in invoke throw.
     */
    public EpgMappingInsertAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Stores the list as target and the DAO as argument, which is the layout kind 28 expects.
     */
    public EpgMappingInsertAction(Object argument, List list, int kind) {
        this.kind = kind;
        this.argument = argument;
        target = list;
    }

    @Override
    public final Object invoke(Object input) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        // Every kind other than 28 takes the single-mapping branch below.
        switch (kind) {
                case 28:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        // A null connection throws here, before anything is inserted.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((EpgMappingQueryDao) argument).getInsertAdapter().insert(connection, (List) target);
                        return unit;
                    }
                default:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((EpgMappingQueryDao) target).getInsertAdapter().insert(connection, (ChannelEpgMappingEntity) argument);
                        return unit;
                    }
        }
    }
}

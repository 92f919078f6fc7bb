/*
 * Holds an Android SQLiteStatement, which it passes to the BrowseFilterState superclass and also
 * keeps in a public field.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends BrowseFilterState implements X3.e_2 {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}

/*
 * Base for SQLiteStatement implementations over a SupportSQLiteDatabase, tracking a closed flag.
 * clearBindings and reset only check that flag here. checkOpen raises an SQLite exception with
 * code 21 once the statement is closed.
 */
package app.storage2;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseStatement implements SQLiteStatement {
    public boolean closed;
    public final SupportSQLiteDatabase connection;
    public final String sql;

    public BaseStatement(SupportSQLiteDatabase dBConnection, String str) {
        this.connection = dBConnection;
        this.sql = str;
    }

    public final void checkOpen() {
        if (this.closed) {
            SQLite.throwSQLiteException(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public void clearBindings() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }
}

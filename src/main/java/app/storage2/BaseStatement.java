package app.storage2;

import F5.l;

public abstract class BaseStatement implements W3.c_2 {
    public boolean closed;
    public final X3.a_2 connection;
    public final String sql;

    public BaseStatement(X3.a_2 dBConnection, String str) {
        this.connection = dBConnection;
        this.sql = str;
    }

    /**
     * Guards every operation; once closed is set, calls fail with "statement is closed" and no
     * work is done.
     */
    public final void checkOpen() {
        if (this.closed) {
            l.F(21, "statement is closed");
            // Reached only if the call above returns, which the throw makes unreachable in
            // practice.
            throw null;
        }
    }

    @Override
    public void g() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }
}

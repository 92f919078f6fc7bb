package app.ui.compose;

import android.os.Looper;

public abstract class MainThread {

    /**
     * A value of -1 never matches a real thread id, because Java thread ids are positive.
     */
    public static final long MAIN_THREAD_ID;

    // Falls back to -1 when the main looper's thread cannot be read.
    static {
        long id;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception unused) {
            id = -1;
        }
        MAIN_THREAD_ID = id;
    }
}

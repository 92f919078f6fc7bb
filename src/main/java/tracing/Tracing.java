package tracing;

import android.os.Trace;

public abstract class Tracing {

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /** Writes a trace message to indicate that a given section of code has begun. */
    public static void beginAsyncSection(int kind, String name) {
        // Android's trace call takes the section name first and the cookie second, so the
        // arguments are swapped here; begin and end must pass the same pair.
        Trace.beginAsyncSection(name, kind);
    }
    
    /** Writes a trace message to indicate that a given section of code has ended. */
    public static void endAsyncSection(int kind, String name) {
        Trace.endAsyncSection(name, kind);
    }
}

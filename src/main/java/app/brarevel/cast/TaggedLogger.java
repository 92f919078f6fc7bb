/*
 * Writes Android log lines under one tag, adding a prefix built from "[", messagePrefix and "] "
 * whenever messagePrefix is non-empty. Debug lines must pass three checks, while the null-bundle
 * error skips them.
 */
package app.brarevel.cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {
    public final String tag;
    public final String messagePrefix;
    /**
     * A tag of 24 or more characters gives false, which silences both debug methods but not
     * logNullBundle.
     */
    public final boolean loggable;

    public TaggedLogger(String str, String str2) {
        L6.r_2.e(str, "The log tag cannot be null or empty.");
        this.tag = str;
        this.messagePrefix = str2;
        this.loggable = str.length() <= 23;
    }

    public final void debugWithException(Exception e, String str, Object... objArr) {
        if (!Build.TYPE.equals("user") && this.loggable && Log.isLoggable(this.tag, 3)) {
            Log.d(this.tag, formatMessage(str, objArr), e);
        }
    }

    public final void debug(String str, Object... objArr) {
        if (!Build.TYPE.equals("user") && this.loggable && Log.isLoggable(this.tag, 3)) {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public final void logNullBundle(Object... objArr) {
        Log.e(this.tag, formatMessage("Bundle is null", objArr));
    }

    public final String formatMessage(String str, Object... objArr) {
        String prefix;
        if (objArr.length != 0) {
            // The message is formatted only when arguments exist, under Locale.ROOT: "x=%d" with 5
            // becomes "x=5", while a lone "%" with no arguments is kept as is.
            str = String.format(Locale.ROOT, str, objArr);
        }
        String str2 = this.messagePrefix;
        if (TextUtils.isEmpty(str2)) {
            prefix = "";
        } else {
            prefix = A.f_2.l("[", str2, "] ");
        }
        // An empty or null prefix returns the message unchanged; otherwise String.valueOf renders
        // a null message as "null" after the prefix.
        return !TextUtils.isEmpty(prefix) ? prefix.concat(String.valueOf(str)) : str;
    }
}

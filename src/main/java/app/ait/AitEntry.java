package app.ait;

import app.text.MiscUtilsKt;

import k2.K_2;

/**
 * One parsed application entry, carrying the control code and the full URL built from a base and
 * an application part.
 */
public final class AitEntry implements K_2 {
    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return MiscUtilsKt.appendTwoStrings(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }
}

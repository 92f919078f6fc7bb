/*
 * Zero-argument action returning CountryCodeNormalizer.normalize of the stored source; both kind
 * branches make the same call, so kind does not change the result.
 */
package app.brarevel.core;

import b8.VoidAction;

import app.playback.CountryCodeNormalizer;

public final class SuspendResultProvider implements VoidAction {
    public final R5.Source source;
    public final int kind;

    public SuspendResultProvider(R5.Source source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return CountryCodeNormalizer.normalize(this.source);
            default:
                return CountryCodeNormalizer.normalize(this.source);
        }
    }
}

/*
 * Route entry whose equality and hash come from NavEntryBase, with only an added same-class check.
 */
package app.navigation;

public final class NavRouteEntry extends NavEntryBase {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test already rejects null, and the base comparison decides every
        // remaining case.
        if (obj == null || !(obj instanceof NavRouteEntry) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal entries have equal base hashes, so scaling by 961 (31 * 31) keeps hashCode
        // consistent with equals.
        return super.hashCode() * 961;
    }

    public NavRouteEntry(NavRouteSpec navRouteSpec) {
        super(navRouteSpec);
    }
}

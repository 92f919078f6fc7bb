package app.brarevel.data.remote.xtream;

/**
 * Defers a catalog load until b() is called and picks which loader to run from kind.
 */
public final class XtreamDeferredLoader implements b8.a_2 {
    public final int kind;
    public final XtreamCatalogSource owner;

    public XtreamDeferredLoader(XtreamCatalogSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                return XtreamCatalogSource.loadPrimary(owner);
            // Any kind other than 0 runs loadSecondary, including unexpected values.
            default:
                return XtreamCatalogSource.loadSecondary(owner);
        }
    }
}

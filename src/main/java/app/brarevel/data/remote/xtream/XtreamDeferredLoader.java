/*
 * Lets an XtreamCatalogSource load be run later as a Function0, with kind choosing the loader on
 * every invoke call.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamDeferredLoader implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final XtreamCatalogSource owner;

    public XtreamDeferredLoader(XtreamCatalogSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 runs loadPrimary; any other value goes to loadSecondary.
        switch (kind) {
            case 0:
                return XtreamCatalogSource.loadPrimary(owner);
            default:
                return XtreamCatalogSource.loadSecondary(owner);
        }
    }
}

/*
 * Describes the routes a provider publishes and whether it supports dynamic group routes. It is
 * built either directly from a list or from a Bundle through fromBundle. The route list is fixed
 * at construction, and toString prints the routes together with a validity check over them.
 */
package app.media.route;

import android.os.Bundle;

import app.text.MiscUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MediaRouteProviderDescriptor {
    // 0 when built from a route list, 1 for the no-argument form
    public final int variant;
    public List routes;
    public boolean supportsDynamicGroupRoute;

    public MediaRouteProviderDescriptor() {
        this.variant = 1;
    }

    /**
     * An empty input shares Collections.EMPTY_LIST. Otherwise the list is copied before wrapping,
     * so later changes to the caller's list are not seen.
     */
    public MediaRouteProviderDescriptor(ArrayList routeDescriptors, boolean supportsDynamicGroupRoute) {
        this.variant = 0;
        if (routeDescriptors.isEmpty()) {
            this.routes = Collections.EMPTY_LIST;
        } else {
            this.routes = Collections.unmodifiableList(new ArrayList(routeDescriptors));
        }
        this.supportsDynamicGroupRoute = supportsDynamicGroupRoute;
    }

    /**
     * A null bundle gives null. A missing routes entry gives an empty descriptor, and null entries
     * are kept as null routes.
     */
    public static MediaRouteProviderDescriptor fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("routes");
        if (parcelableArrayList != null) {
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                Bundle bundle2 = (Bundle) parcelableArrayList.get(i);
                arrayList.add(bundle2 != null ? new MediaRouteDescriptor(bundle2) : null);
            }
        }
        return new MediaRouteProviderDescriptor(arrayList, bundle.getBoolean("supportsDynamicGroupRoute", false));
    }

    public final String toString() {
        // Only the list-built form has routes to print. The no-argument form leaves routes null
        // and falls back to Object.toString.
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("MediaRouteProviderDescriptor{ routes=");
                sb.append(Arrays.toString(this.routes.toArray()));
                sb.append(", isValid=");
                // isValid is true only if every route is non-null and valid, so an empty list
                // counts as valid and [valid, null] gives false.
                boolean z = false;
                Iterator it = this.routes.iterator();
                while (true) {
                    if (it.hasNext()) {
                        MediaRouteDescriptor mediaRouteDescriptor = (MediaRouteDescriptor) it.next();
                        if (mediaRouteDescriptor == null || !mediaRouteDescriptor.isValid()) {
                            break;
                        }
                    } else {
                        z = true;
                        break;
                    }
                }
                return MiscUtilsKt.appendWithSuffix(sb, z, " }");
            default:
                return super.toString();
        }
    }
}

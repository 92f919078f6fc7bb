/*
 * Holds the control categories a route selector asks for, reading them lazily from its bundle when
 * no list was passed in. Equality and hashing use only those categories, and callers get a copy,
 * so the stored list cannot be changed through it.
 */
package app.media.route;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new Bundle(), null);
    public final Bundle bundle;
    public List controlCategories;

    public MediaRouteSelector(Bundle bundle, ArrayList arrayList) {
        this.bundle = bundle;
        this.controlCategories = arrayList;
    }

    /**
     * This only acts while the list is still null. A bundle with no categories or with an empty
     * list becomes Collections.EMPTY_LIST, so later code never sees null.
     */
    public final void ensureControlCategories() {
        if (this.controlCategories == null) {
            ArrayList<String> stringArrayList = this.bundle.getStringArrayList("controlCategories");
            this.controlCategories = stringArrayList;
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                this.controlCategories = Collections.EMPTY_LIST;
            }
        }
    }

    /**
     * Both sides are loaded first, so a selector built from a list and one read from a bundle
     * compare equal when their categories match.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof MediaRouteSelector)) {
            return false;
        }
        MediaRouteSelector mediaRouteSelector = (MediaRouteSelector) obj;
        ensureControlCategories();
        mediaRouteSelector.ensureControlCategories();
        return this.controlCategories.equals(mediaRouteSelector.controlCategories);
    }

    public final int hashCode() {
        ensureControlCategories();
        return this.controlCategories.hashCode();
    }

    public final String toString() {
        return "MediaRouteSelector{ controlCategories=" + Arrays.toString(getControlCategories().toArray()) + " }";
    }

    public final ArrayList getControlCategories() {
        ensureControlCategories();
        return new ArrayList(this.controlCategories);
    }
}

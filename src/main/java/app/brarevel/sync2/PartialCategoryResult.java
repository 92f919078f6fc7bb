/*
 * Partial sync outcome tagged category_bulk whose equality, hash and text form depend on the
 * warnings list alone.
 */
package app.brarevel.sync2;

import java.util.List;

/**
 * Partial outcome from the category_bulk strategy: items is always the shared empty list, and only
 * the warnings vary.
 */
public final class PartialCategoryResult implements SyncOutcome2 {

    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final List warnings;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PartialCategoryResult) {
                PartialCategoryResult other = (PartialCategoryResult) obj;
                List items = kotlin.collections.CollectionsKt.emptyList();
                if (items.equals(items) && this.warnings.equals(other.warnings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Two results with equal warnings lists hash alike, since the fixed offset is the same for
     * all.
     */
    @Override
    public final int hashCode() {
        return this.warnings.hashCode() - 1268081902;
    }

    @Override
    public final String toString() {
        // Example: warnings [a] gives "Partial(strategyName=category_bulk, items=[],
        // warnings=[a])".
        return new StringBuilder("Partial(strategyName=category_bulk, items=").append(kotlin.collections.CollectionsKt.emptyList()).append(", warnings=").append(this.warnings).append(")").toString();
    }

    /**
     * Stores the list reference directly, so later changes to that list show up in equals,
     * hashCode and toString.
     */
    public PartialCategoryResult(List list) {
        this.warnings = list;
    }
}

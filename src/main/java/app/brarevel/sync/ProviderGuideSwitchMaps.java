/*
 * Builds two ordinal-indexed tables, one for ProviderType and one for GuideSourcePolicy, once when
 * the class initializes. Listed constants become case numbers from 1 in the order shown, and any
 * other slot stays 0. Each store is wrapped so that a NoSuchFieldError for an absent constant
 * leaves just that slot at 0.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.ProviderType;

// Ordinal lookup tables backing switch statements over provider and guide enums.
public abstract class ProviderGuideSwitchMaps {
    public static final int[] $SwitchMap$app$brarevel$domain$model$ProviderType;
    public static final int[] $SwitchMap$app$brarevel$domain$model$GuideSourcePolicy;

    static {
        // The length comes from values(), so a newly added provider type reads 0 until a store for
        // it is added.
        int[] providerTypes = new int[ProviderType.values().length];
        try {
            providerTypes[ProviderType.XTREAM_CODES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.STALKER_PORTAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.M3U.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            providerTypes[ProviderType.JELLYFIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$ProviderType = providerTypes;

        // AUTO 1, PROVIDER_ONLY 2, EXTERNAL_ONLY 3, DISABLED 4; for example, if DISABLED had
        // ordinal 0, guidePolicies[0] would be 4.
        int[] guidePolicies = new int[GuideSourcePolicy.values().length];
        try {
            guidePolicies[GuideSourcePolicy.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guidePolicies[GuideSourcePolicy.PROVIDER_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guidePolicies[GuideSourcePolicy.EXTERNAL_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            guidePolicies[GuideSourcePolicy.DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$GuideSourcePolicy = guidePolicies;
    }
}

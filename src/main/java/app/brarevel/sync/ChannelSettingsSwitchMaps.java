/*
 * Maps each channel-setting enum constant to a fixed case number using arrays indexed by
 * ordinal(), filled once when the class is first initialized. Each table is sized to its enum's
 * values().length, so a constant that is not listed keeps the default 0, which matches none of the
 * case numbers 1 to n. The numbers follow the order the constants are listed here, not their
 * ordinals, so reordering an enum moves which slot holds a number but leaves the number itself
 * unchanged.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ChannelLogoSourcePolicy;
import app.brarevel.domain.model.ChannelNumberingMode;
import app.brarevel.domain.model.GroupedChannelLabelMode;
import app.brarevel.domain.model.LiveVariantPreferenceMode;

// Ordinal lookup tables backing switch statements over the channel setting enums.
public abstract class ChannelSettingsSwitchMaps {
    /**
     * Indexed by GroupedChannelLabelMode ordinal; holds 1, 2 or 3 for the three listed modes and 0
     * in any other slot.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$GroupedChannelLabelMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LiveVariantPreferenceMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$ChannelLogoSourcePolicy;

    static {
        // Each store sits in its own try, so a NoSuchFieldError for one constant the enum lacks
        // leaves only that slot at 0 and the remaining entries are still filled.
        int[] labelModes = new int[GroupedChannelLabelMode.values().length];
        try {
            // For example, if ORIGINAL_PROVIDER_LABEL had ordinal 2, labelModes[2] becomes 1.
            labelModes[GroupedChannelLabelMode.ORIGINAL_PROVIDER_LABEL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            labelModes[GroupedChannelLabelMode.CANONICAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            labelModes[GroupedChannelLabelMode.HYBRID.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$GroupedChannelLabelMode = labelModes;

        // The four variant-preference modes get 1 to 4; BEST_QUALITY is case 1 wherever it sits in
        // the enum.
        int[] variantModes = new int[LiveVariantPreferenceMode.values().length];
        try {
            variantModes[LiveVariantPreferenceMode.BEST_QUALITY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            variantModes[LiveVariantPreferenceMode.OBSERVED_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            variantModes[LiveVariantPreferenceMode.BALANCED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            variantModes[LiveVariantPreferenceMode.STABILITY_FIRST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$LiveVariantPreferenceMode = variantModes;

        int[] numberingModes = new int[ChannelNumberingMode.values().length];
        try {
            numberingModes[ChannelNumberingMode.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numberingModes[ChannelNumberingMode.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            numberingModes[ChannelNumberingMode.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode = numberingModes;

        // Logo policies are numbered 1 to 4 in the order supplier preferred, EPG preferred,
        // supplier only, EPG only.
        int[] logoPolicies = new int[ChannelLogoSourcePolicy.values().length];
        try {
            logoPolicies[ChannelLogoSourcePolicy.SUPPLIER_PREFERRED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            logoPolicies[ChannelLogoSourcePolicy.EPG_PREFERRED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            logoPolicies[ChannelLogoSourcePolicy.SUPPLIER_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            logoPolicies[ChannelLogoSourcePolicy.EPG_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$brarevel$domain$model$ChannelLogoSourcePolicy = logoPolicies;
    }
}

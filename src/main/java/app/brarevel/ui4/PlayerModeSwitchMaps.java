/*
 * Builds fifteen int lookup tables, one per domain model enum, when the class is first
 * initialised. Each table is indexed by a constant's ordinal() and holds 1, 2, 3 and so on for the
 * constants named in the static block, in the order they are named; any slot left unset stays 0.
 * The numbers follow that listing, not the ordinals, so reordering an enum's constants changes
 * which slot is read but not the number found there. The arrays are shared by every caller.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.AudioOutputPreference;
import app.brarevel.domain.model.CategorySortMode;
import app.brarevel.domain.model.ChannelNumberingMode;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.DecoderMode;
import app.brarevel.domain.model.GroupedChannelLabelMode;
import app.brarevel.domain.model.LiveChannelGroupingMode;
import app.brarevel.domain.model.LiveVariantPreferenceMode;
import app.brarevel.domain.model.PlayerSurfaceMode;
import app.brarevel.domain.model.RemoteColorButton;
import app.brarevel.domain.model.RemoteShortcutAction;
import app.brarevel.domain.model.RemoteShortcutProfile;
import app.brarevel.domain.model.RemoteShortcutSelectionMode;
import app.brarevel.domain.model.VodDuplicateHandlingMode;
import app.brarevel.domain.model.VodVariantPreferenceMode;

/**
 * The class is abstract and has only static members, so it is never instantiated; its state is the
 * fifteen arrays below, created once and never reassigned.
 */
public abstract class PlayerModeSwitchMaps {
    /**
     * Each array is indexed by ordinal() of the enum whose simple name ends the field name.
     * Reading it with a constant from another enum would fetch an unrelated slot or go out of
     * bounds.
     */
    public static final int[] $SwitchMap$app$brarevel$domain$model$DecoderMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$AudioOutputPreference;
    public static final int[] $SwitchMap$app$brarevel$domain$model$PlayerSurfaceMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$CategorySortMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;
    public static final int[] $SwitchMap$app$brarevel$domain$model$VodDuplicateHandlingMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$VodVariantPreferenceMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LiveChannelGroupingMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$GroupedChannelLabelMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$LiveVariantPreferenceMode;
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteColorButton;
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteShortcutAction;
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteShortcutProfile;
    public static final int[] $SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode;

    static {
        // Sizing by values().length covers every ordinal the loaded enum has, so a constant not
        // listed here still indexes in range and reads 0. With four constants listed, this table
        // holds 1 to 4, and any fifth constant would read 0.
        int[] decoderModeMap = new int[DecoderMode.values().length];
        try {
            // If the loaded enum lacks a listed constant, reading it throws NoSuchFieldError
            // before the store. The empty catch then leaves that slot at 0 and lets the remaining
            // entries and tables still be built, so class initialisation does not fail over one
            // missing name.
            decoderModeMap[DecoderMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            decoderModeMap[DecoderMode.HARDWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Each constant gets the literal written beside it, so moving this statement above the
            // HARDWARE one would not change either value.
            decoderModeMap[DecoderMode.SOFTWARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            decoderModeMap[DecoderMode.COMPATIBILITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after its table is complete, and the JVM finishes static
        // initialisation before any other thread can use the class, so no reader sees a partly
        // filled table.
        $SwitchMap$app$brarevel$domain$model$DecoderMode = decoderModeMap;
        // Numbers restart at 1 in each table: whatever ordinal DISABLE_PASSTHROUGH has, its slot
        // holds 3, independent of the numbers in the decoder table.
        int[] audioOutputMap = new int[AudioOutputPreference.values().length];
        try {
            audioOutputMap[AudioOutputPreference.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            audioOutputMap[AudioOutputPreference.PREFER_PASSTHROUGH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            audioOutputMap[AudioOutputPreference.DISABLE_PASSTHROUGH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$AudioOutputPreference = audioOutputMap;
        // AUTO is 1 here just as it is 1 in the decoder and audio tables, but the three tables
        // stay separate arrays.
        int[] surfaceModeMap = new int[PlayerSurfaceMode.values().length];
        try {
            surfaceModeMap[PlayerSurfaceMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceModeMap[PlayerSurfaceMode.SURFACE_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            surfaceModeMap[PlayerSurfaceMode.TEXTURE_VIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$PlayerSurfaceMode = surfaceModeMap;
        // Five sort modes give the widest range so far, 1 to 5; a slot reading 0 means the
        // constant is in CategorySortMode but is not listed here.
        int[] categorySortMap = new int[CategorySortMode.values().length];
        try {
            categorySortMap[CategorySortMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categorySortMap[CategorySortMode.TITLE_ASC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categorySortMap[CategorySortMode.TITLE_DESC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categorySortMap[CategorySortMode.COUNT_DESC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categorySortMap[CategorySortMode.COUNT_ASC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$CategorySortMode = categorySortMap;
        // SERIES_EPISODE gets 4, so a read from this table yields 1 to 4 for listed types and 0
        // for any other.
        int[] contentTypeMap = new int[ContentType.values().length];
        try {
            contentTypeMap[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[ContentType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[ContentType.SERIES_EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ContentType = contentTypeMap;
        // Tables for the j5 enums are built but never stored; the static field reads only initialise those classes.
        int[] discardedFirst = new int[3];
        try {
            discardedFirst[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Only this field read can raise NoSuchFieldError; if it does, the store below is
            // skipped.
            // j5.d_2.m: a constant of the lost enum (its class is in no file).
            discardedFirst[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // j5.d_2.m: a constant of the lost enum (its class is in no file).
            discardedFirst[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] discardedSecond = new int[3];
        try {
            discardedSecond[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // j5.e_2.n: a constant of the lost enum (its class is in no file).
            discardedSecond[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // j5.e_2.n: a constant of the lost enum (its class is in no file).
            discardedSecond[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] discardedThird = new int[2];
        try {
            discardedThird[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // j5.f_2.n: a constant of the lost enum (its class is in no file).
            discardedThird[1] = 2;
        } catch (NoSuchFieldError e) {}
        // A read sees 0 only for a VodDuplicateHandlingMode constant that is not among the three
        // listed.
        int[] duplicateHandlingMap = new int[VodDuplicateHandlingMode.values().length];
        try {
            duplicateHandlingMap[VodDuplicateHandlingMode.SHOW_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            duplicateHandlingMap[VodDuplicateHandlingMode.GROUPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            duplicateHandlingMap[VodDuplicateHandlingMode.SMART.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$VodDuplicateHandlingMode = duplicateHandlingMap;
        // Six constants give 1 to 6. BEST_QUALITY gets 3 here but 1 in the live variant table, and
        // BALANCED gets 1 here but 3 there, because each enum is numbered by its own listing.
        int[] vodVariantMap = new int[VodVariantPreferenceMode.values().length];
        try {
            vodVariantMap[VodVariantPreferenceMode.BALANCED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vodVariantMap[VodVariantPreferenceMode.FORCE_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vodVariantMap[VodVariantPreferenceMode.BEST_QUALITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            vodVariantMap[VodVariantPreferenceMode.LATEST_BEST_QUALITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            vodVariantMap[VodVariantPreferenceMode.MOST_RELIABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            vodVariantMap[VodVariantPreferenceMode.MANUAL_LAST_CHOICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$VodVariantPreferenceMode = vodVariantMap;
        // The three numbering modes fill 1 to 3, with HIDDEN last.
        int[] channelNumberingMap = new int[ChannelNumberingMode.values().length];
        try {
            channelNumberingMap[ChannelNumberingMode.GROUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            channelNumberingMap[ChannelNumberingMode.PROVIDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            channelNumberingMap[ChannelNumberingMode.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$ChannelNumberingMode = channelNumberingMap;
        // Only two grouping modes are listed, so this table holds 1 and 2, and 0 for anything
        // else.
        int[] liveGroupingMap = new int[LiveChannelGroupingMode.values().length];
        try {
            liveGroupingMap[LiveChannelGroupingMode.GROUPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            liveGroupingMap[LiveChannelGroupingMode.RAW_VARIANTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$LiveChannelGroupingMode = liveGroupingMap;
        // Three label modes fill 1 to 3, with CANONICAL first.
        int[] groupedLabelMap = new int[GroupedChannelLabelMode.values().length];
        try {
            groupedLabelMap[GroupedChannelLabelMode.CANONICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            groupedLabelMap[GroupedChannelLabelMode.ORIGINAL_PROVIDER_LABEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            groupedLabelMap[GroupedChannelLabelMode.HYBRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$GroupedChannelLabelMode = groupedLabelMap;
        // Four live variant modes give 1 to 4, with BEST_QUALITY first here, unlike its third
        // place in the VOD table.
        int[] liveVariantMap = new int[LiveVariantPreferenceMode.values().length];
        try {
            liveVariantMap[LiveVariantPreferenceMode.BEST_QUALITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            liveVariantMap[LiveVariantPreferenceMode.OBSERVED_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            liveVariantMap[LiveVariantPreferenceMode.BALANCED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            liveVariantMap[LiveVariantPreferenceMode.STABILITY_FIRST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$LiveVariantPreferenceMode = liveVariantMap;
        // Four entries are set, but the size still comes from values(), so any further
        // RemoteColorButton constants read 0.
        int[] colorButtonMap = new int[RemoteColorButton.values().length];
        try {
            colorButtonMap[RemoteColorButton.RED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorButtonMap[RemoteColorButton.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            colorButtonMap[RemoteColorButton.YELLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            colorButtonMap[RemoteColorButton.BLUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RemoteColorButton = colorButtonMap;
        // The largest table: fifteen actions numbered 1 to 15, with NONE as 1, so a reader can
        // tell NONE (1) from an unlisted action (0). Each entry has its own try, so one missing
        // action leaves only its own slot at 0.
        int[] shortcutActionMap = new int[RemoteShortcutAction.values().length];
        try {
            shortcutActionMap[RemoteShortcutAction.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.OPEN_GUIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.OPEN_PLAYER_CONTROLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.OPEN_CHANNEL_INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.LAST_CHANNEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.NEXT_CHANNEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.PREVIOUS_CHANNEL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.OPEN_CHANNEL_LIST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.OPEN_CATEGORY_LIST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers are explicit literals, so inserting a new action among these means writing
            // its own literal rather than renumbering the ones below it.
            shortcutActionMap[RemoteShortcutAction.ADD_TO_SPLIT_SCREEN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.TOGGLE_FAVORITE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.PLAY_CHANNEL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.PIN_CATEGORY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.TOGGLE_CATEGORY_LOCK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutActionMap[RemoteShortcutAction.HIDE_CATEGORY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RemoteShortcutAction = shortcutActionMap;
        // Three profiles are numbered 1 to 3, with GLOBAL first.
        int[] shortcutProfileMap = new int[RemoteShortcutProfile.values().length];
        try {
            shortcutProfileMap[RemoteShortcutProfile.GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutProfileMap[RemoteShortcutProfile.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutProfileMap[RemoteShortcutProfile.BROWSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RemoteShortcutProfile = shortcutProfileMap;
        // This is the last table; once it is stored the static block ends and all fifteen fields
        // are set.
        int[] shortcutSelectionMap = new int[RemoteShortcutSelectionMode.values().length];
        try {
            shortcutSelectionMap[RemoteShortcutSelectionMode.PROFILE_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutSelectionMap[RemoteShortcutSelectionMode.GLOBAL_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shortcutSelectionMap[RemoteShortcutSelectionMode.ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode = shortcutSelectionMap;
    }
}

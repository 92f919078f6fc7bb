package app.brarevel.async;

import app.brarevel.domain.model.ContentType;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$async$SettingsSection;

    static {
        // Filled but never published; only the ContentType table below is stored in the field.
        int[] iArr = new int[LockType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LockType section = LockType.PROTECTION;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // Indexed by ordinal, so reordering ContentType stays correct. SERIES_EPISODE gets 4.
        int[] iArr2 = new int[ContentType.values().length];
        try {
            iArr2[ContentType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[ContentType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[ContentType.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[ContentType.SERIES_EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError unused6) {
        }
        // The field named for LockType actually holds the ContentType table.
        $SwitchMap$async$SettingsSection = iArr2;
    }
}

package app.brarevel.async;

public abstract class VerifyModeSwitchMap {
    public static final int[] $SwitchMap$async$VerifyMode;

    static {
        int[] iArr = new int[PinEntryMode.values().length];
        try {
            // Both slots are guarded by the same constant. Index 1 maps to 1, index 0 maps to 2.
            PinEntryMode verifyMode = PinEntryMode.VERIFY_EXISTING;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PinEntryMode verifyMode = PinEntryMode.VERIFY_EXISTING;
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$async$VerifyMode = iArr;
    }
}

package app.brarevel.settings;

import app.brarevel.domain.model.VodVariantPreferenceMode;

// Helper: write the VOD variant preference mode as its storage value
public final class VariantModeWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final VodVariantPreferenceMode $mode;

    public VariantModeWriter(VodVariantPreferenceMode vodVariantPreferenceMode, Q7.c_2 continuation) {
        super(2, continuation);
        this.$mode = vodVariantPreferenceMode;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        // A fresh instance is made for each call, with the captured mode and the preferences
        // passed in.
        VariantModeWriter variantModeWriter = (VariantModeWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        variantModeWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        VariantModeWriter variantModeWriter = new VariantModeWriter(this.$mode, continuation);
        variantModeWriter.result = obj;
        return variantModeWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
        // Only the storage value is persisted, not the enum itself, so changing a mode's storage
        // value orphans earlier saved settings.
        mutablePreferences.e(PreferenceKeys.VOD_VARIANT_MODE, this.$mode.getStorageValue());
        return M7.A_2.a;
    }
}

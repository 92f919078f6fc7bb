/*
 * A no-argument action that hands a captured Provider to a callback, whole for classId 0 or as its
 * id for any other classId.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProviderCallbackAction implements kotlin.jvm.functions.Function0 {
    // 0: pass the provider, otherwise pass its id.
    public final int classId;
    public final Function1 callback;
    public final Provider provider;

    public ProviderCallbackAction(Function1 callback, Provider provider, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.provider);
                return Unit.INSTANCE;
            default:
                // The id goes to the callback boxed as a Long, exactly as getId returns it.
                Long id = this.provider.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}

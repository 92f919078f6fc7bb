package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that starts a sync or a repository job for one provider in the view model's scope.
 */
public final class ProviderSyncAction implements Function0 {
    // 0: sync now, otherwise launch a repository job for the provider.
    public final int classId;
    public final MainViewModel viewModel;
    public final Provider provider;

    public ProviderSyncAction(MainViewModel viewModel, Provider provider, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // The provider must be non-null; its id is read when the callback runs, not when
                // it is created.
                long id = this.provider.getId();
                MainViewModel viewModel = this.viewModel;
                SyncMode syncMode = SyncMode.SYNC_NOW;
                e2.a_2 scope = androidx.lifecycle.V_2.h(viewModel);
                // 120 is the defaults mask for the optional parameters of syncProvider, and null
                // is passed for the argument it leaves out.
                ItemRepository.syncProvider(viewModel.itemRepository, scope, id, syncMode, null, 120);
                return Unit.INSTANCE;
            }
            default: {
                long id = this.provider.getId();
                MainViewModel viewModel = this.viewModel;
                e2.a_2 scope = androidx.lifecycle.V_2.h(viewModel);
                ItemRepository itemRepository = viewModel.itemRepository;
                itemRepository.getClass();
                // A mask of 3 keeps the default context and start mode; the job runs in the view
                // model's scope.
                m8.z.y(scope, null, null, new ProviderRepositoryJob(itemRepository, id, scope, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}

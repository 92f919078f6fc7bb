/*
 * A no-argument action bound to one Provider that starts repository work in the MainViewModel's
 * scope: classId 0 refreshes the provider with SyncMode.SYNC_NOW, and any other id activates it.
 * Both paths read the provider id first and return Unit right after the repository call.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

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
                // getId's result is unboxed to a long, so a null id throws NullPointerException
                // before any work starts.
                long id = this.provider.getId();
                MainViewModel viewModel = this.viewModel;
                SyncMode syncMode = SyncMode.SYNC_NOW;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                // The start message and the sync detail keep their defaults.
                viewModel.itemRepository.refreshProvider(scope, id, syncMode);
                return Unit.INSTANCE;
            }
            default: {
                long id = this.provider.getId();
                MainViewModel viewModel = this.viewModel;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                ItemRepository itemRepository = viewModel.itemRepository;
                // Throws NullPointerException if itemRepository is null, before activateProvider
                // is reached.
                itemRepository.getClass();
                // The activation runs in the view model's scope.
                itemRepository.activateProvider(scope, id);
                return Unit.INSTANCE;
            }
        }
    }
}

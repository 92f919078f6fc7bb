/*
 * Turns values emitted by the provider setup flows into updates of ProviderSetupViewModel state.
 * The type given at construction picks the branch in emit, so one instance always casts and
 * handles its items the same way, and an item of the wrong kind fails with ClassCastException.
 * Form state edits go through compare-and-set loops, while the local file URL list is replaced
 * outright.
 */
package app.brarevel.sync4;

import app.brarevel.domain.model.Provider;
import app.backup.DriveAccountState;
import app.backup.SignedIn;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collector for three flows on the provider setup screen, chosen by type: 0 for a selected
 * provider, 1 for the provider list, anything else for the Drive account state.
 */
public final class ProviderSyncAction implements FlowCollector {
    public final ProviderSetupViewModel viewModel;
    public final int type;

    public ProviderSyncAction(ProviderSetupViewModel providerSetupViewModel, int type) {
        this.type = type;
        this.viewModel = providerSetupViewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        switch (this.type) {
            case 0:
                // A null provider leaves the form state untouched; any other provider clears the
                // validation error.
                if (((Provider) item) != null) {
                    MutableStateFlow formStateFlow = this.viewModel.getFormState();
                    // Retry until the compare-and-set of the updated state succeeds
                    while (true) {
                        Object value = formStateFlow.getValue();
                        // If another writer changes the state between getValue and compareAndSet,
                        // the swap fails and the loop reapplies withoutValidationError to the
                        // fresh value, so neither update is lost.
                        if (formStateFlow.compareAndSet(value, ((ProviderSetupFormState) value).withoutValidationError())) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) item;
                MutableStateFlow mutableStateFlow = this.viewModel.getLocalFileUrls();
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String m3uUrl = ((Provider) it.next()).getM3uUrl();
                    // Only local playlist files are collected
                    if (!StringsKt.startsWith(m3uUrl, "file://", false)) {
                        m3uUrl = null;
                    }
                    if (m3uUrl != null) {
                        arrayList.add(m3uUrl);
                    }
                }
                // An empty list, or one with only remote URLs, sets an empty list and discards any
                // earlier URLs.
                mutableStateFlow.setValue(CollectionsKt.toList(arrayList));
                return Unit.INSTANCE;
            default:
                DriveAccountState backupImporter = (DriveAccountState) item;
                MutableStateFlow mutableStateFlow2 = this.viewModel.getFormState();
                while (true) {
                    Object value = mutableStateFlow2.getValue();
                    // Any other account state, null included, gives false, so every non-SignedIn
                    // emission clears the signed-in flag in the form state.
                    boolean signedIn = backupImporter instanceof SignedIn;
                    if (mutableStateFlow2.compareAndSet(value, ((ProviderSetupFormState) value).withDriveSignedIn(signedIn))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}

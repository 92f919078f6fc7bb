package app.brarevel.sync4;

import app.brarevel.domain.model.Provider;
import backup.BackupImporter;
import app.backup.SignedIn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collector for three flows on the provider setup screen, chosen by type: 0 for a selected
 * provider, 1 for the provider list, anything else for the backup importer state.
 */
public final class ProviderSyncAction implements p8.i {
    public final ProviderSetupViewModel viewModel;
    public final int type;

    public ProviderSyncAction(ProviderSetupViewModel providerSetupViewModel, int type) {
        this.type = type;
        this.viewModel = providerSetupViewModel;
    }

    @Override
    public final Object o(Object item, Q7.c_2 continuation) {
        switch (this.type) {
            case 0:
                // A null provider leaves the form state untouched, though the collector still
                // returns the unit result.
                if (((Provider) item) != null) {
                    p8.i0_2 formStateFlow = this.viewModel.formState;
                    // Retry until the compare-and-set of the updated state succeeds
                    while (true) {
                        Object value = formStateFlow.getValue();
                        if (formStateFlow.h(value, PlaylistFormState.copy((PlaylistFormState) value, false, false, null, false, null, null, null, null, null, 0, 0, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, false, null, null, null, null, false, null, null, null, null,
                                false, -17, 32767))) {
                            break;
                        }
                    }
                }
                return M7.A_2.a;
            case 1:
                List list = (List) item;
                p8.i0_2 mutableStateFlow = this.viewModel.localFileUrls;
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String m3uUrl = ((Provider) it.next()).getM3uUrl();
                    // Only local playlist files are collected
                    if (!j8.r_2.G0(m3uUrl, "file://", false)) {
                        m3uUrl = null;
                    }
                    if (m3uUrl != null) {
                        arrayList.add(m3uUrl);
                    }
                }
                // Publishes a snapshot built from the filtered URLs. An empty provider list
                // publishes an empty result rather than skipping the update.
                mutableStateFlow.j(null, N7.o_2.m1(arrayList));
                return M7.A_2.a;
            default:
                BackupImporter backupImporter = (BackupImporter) item;
                p8.i0_2 mutableStateFlow2 = this.viewModel.formState;
                while (true) {
                    Object value = mutableStateFlow2.getValue();
                    // The flag is computed on every try, but it comes only from the collected
                    // item, so retries always write the same value.
                    boolean signedIn = backupImporter instanceof SignedIn;
                    if (mutableStateFlow2.h(value, PlaylistFormState.copy((PlaylistFormState) value, false, false, null, false, null, null, null, null, null, 0, 0, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, false, null, null, null, null, signedIn, null, null,
                            null, null, false, -1, 32511))) {
                        // The collector returns only after its own compare-and-set succeeds, so
                        // the flag write is never dropped.
                        return M7.A_2.a;
                    }
                }
        }
    }
}

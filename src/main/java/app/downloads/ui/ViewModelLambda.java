/*
 * Acts as a flow collector that writes each emitted value into the view model's MutableStateFlow
 * of DownloadsUiState. Kind 0 takes a List of download items and clears the loading flag, while
 * any other kind takes a DownloadStorageConfig. Both update through a compare-and-set retry loop,
 * so fields that a concurrent writer changed are reread and kept. emit returns Unit without
 * suspending.
 */
package app.downloads.ui;

import app.brarevel.domain.model.DownloadStorageConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import kotlin.Unit;

/**
 * Copies collected download items or the storage config into the view model's state.
 */
public final class ViewModelLambda implements FlowCollector {
    public final int kind;
    public final DownloadsViewModel state;

    public ViewModelLambda(final DownloadsViewModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, final Continuation $completion) {
        switch (this.kind) {
            case 0: {
                // A kind-0 collector must receive a List, and any other value throws
                // ClassCastException here.
                List items = (List) value;

                MutableStateFlow _state$iv = state.getState();
                Object value$iv;
                Object newValue$iv;
                // If another writer changes the value between getValue and compareAndSet, the set
                // fails and the loop rebuilds the copy from the newer value.
                do {
                    value$iv = _state$iv.getValue();
                    // Each case copies the state with only its own fields replaced.
                    DownloadsUiState current = (DownloadsUiState) value$iv;
                    // Loading is set to false whenever a list arrives, so even an empty list ends
                    // the loading state and shows an empty screen.
                    newValue$iv = current.copy(
                            items, false, current.getStorageConfig(), current.getUserMessage(), current.getDeleteConfirmItem()
                    );
                } while (!_state$iv.compareAndSet(value$iv, newValue$iv));
                return Unit.INSTANCE;
            }
            default: {
                DownloadStorageConfig config = (DownloadStorageConfig) value;

                MutableStateFlow _state$iv = state.getState();
                Object value$iv;
                Object newValue$iv;
                do {
                    value$iv = _state$iv.getValue();
                    DownloadsUiState current = (DownloadsUiState) value$iv;
                    // isLoading is carried over, so a config update never starts or ends loading.
                    newValue$iv = current.copy(
                            current.getDownloads(), current.isLoading(), config, current.getUserMessage(), current.getDeleteConfirmItem()
                    );
                } while (!_state$iv.compareAndSet(value$iv, newValue$iv));
                return Unit.INSTANCE;
            }
        }
    }
}

package app.downloads.ui;

import app.brarevel.domain.model.DownloadStorageConfig;

import coroutines.Continuation;

import flow.FlowCollector;
import flow.MutableStateFlow;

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
        // Kind 0 receives a List of items and every other kind receives a DownloadStorageConfig.
        // Each replaces only its own field of the state.
        switch (this.kind) {
            case 0: {
                List items = (List) value;

                MutableStateFlow _state$iv = state.state;
                Object value$iv;
                Object newValue$iv;
                // This retries until compareAndSet succeeds, so a concurrent write between
                // getValue and the set is never overwritten. Because copy may run several times,
                // it must not have side effects.
                do {
                    value$iv = _state$iv.getValue();
                    // The trailing 28 here and 27 below differ per case. Keep each value with the
                    // argument that case sets.
                    newValue$iv = DownloadsUiState.copy(
                            (DownloadsUiState) value$iv,
                            items, null, null, null, 28
                    );
                } while (!_state$iv.compareAndSet(value$iv, newValue$iv));
                return Unit.INSTANCE;
            }
            default: {
                DownloadStorageConfig config = (DownloadStorageConfig) value;

                MutableStateFlow _state$iv = state.state;
                Object value$iv;
                Object newValue$iv;
                do {
                    value$iv = _state$iv.getValue();
                    newValue$iv = DownloadsUiState.copy(
                            (DownloadsUiState) value$iv,
                            null, config, null, null, 27
                    );
                } while (!_state$iv.compareAndSet(value$iv, newValue$iv));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Collects the SavedStateHandle and the ViewModelLifecycle for one view-model component, then
 * builds ViewModelCImpl over the root and activity-retained component given at construction. Both
 * setters must be called before build.
 */
package app.brarevel.iptv;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilderEntry {
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;
    public final StreamVaultAppComponent appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilderImpl(StreamVaultAppComponent streamVaultAppComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = streamVaultAppComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final ViewModelComponent build() {
        // Each check throws IllegalStateException naming the missing type.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        // viewModelLifecycle is checked but not passed on; the new component receives only the
        // root, the activity-retained component and the handle.
        return new ViewModelCImpl(this.appComponent, this.activityRetainedComponent, this.savedStateHandle);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // Rejects null at once with NullPointerException, so build cannot receive an explicitly
        // set null.
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}

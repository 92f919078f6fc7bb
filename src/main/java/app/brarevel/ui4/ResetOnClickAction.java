package app.brarevel.ui4;

/**
 * Click handler that launches the storage-config save in the view model's scope, then reports
 * false at once.
 */
public final class ResetOnClickAction implements b8.a_2 {
    public final MainViewModel viewModel;

    public final int storageOption;

    public final b8.c_2 $onResult;

    public ResetOnClickAction(int storageOption, b8.c_2 $onResult, MainViewModel viewModel) {
        this.viewModel = viewModel;
        this.storageOption = storageOption;
        this.$onResult = $onResult;
    }

    @Override
    public final Object b() {
        MainViewModel viewModel = this.viewModel;
        e2.a_2 scope = androidx.lifecycle.V_2.h(viewModel);
        AppDependencies dependencies = viewModel.dependencies;
        // Starts the save and does not wait for it: onResult below runs before the save completes
        // and does not reflect whether it succeeded.
        m8.z.y(scope, null, null, new SaveRecordingStorageConfig(dependencies, storageOption, null), 3);
        this.$onResult.invoke(Boolean.FALSE);
        return M7.A_2.a;
    }
}

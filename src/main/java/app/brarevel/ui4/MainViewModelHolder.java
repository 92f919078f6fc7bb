package app.brarevel.ui4;

/**
 * Holds the main view model for use as a function-typed value (kotlin.Function).
 */
public final class MainViewModelHolder implements kotlin.Function<kotlin.Unit> {
    public final MainViewModel viewModel;

    public MainViewModelHolder(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

package app.brarevel.ui4;

/**
 * Holds the main view model for use as the b8.j_2 type.
 */
public final class MainViewModelHolder implements b8.j_2 {
    public final MainViewModel viewModel;

    public MainViewModelHolder(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

/*
 * Forms the view-model scope: it holds the root component, one SavedStateHandle and eighteen
 * SwitchingProvider instances, one for each id from 0 to 17. getHiltViewModelMap exposes those
 * providers keyed by view model class name. A factory that receives the map looks up a class and
 * calls get, which builds a new instance through SwitchingProvider. The helper methods create
 * fresh use-case objects from root singletons, and SwitchingProvider calls them while it builds
 * view models.
 */
package app.brarevel.iptv;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import app.backup.ProviderSetupValidator;
import app.brarevel.sync.ProviderRepository;
import app.commands.ProviderSetupUseCase;

public final class ViewModelCImpl extends ViewModelComponentBase {
    public final StreamVaultAppComponent appComponent;
    /**
     * The handle passed in by the builder. Cases 5, 8 and 13 of SwitchingProvider all receive this
     * same object.
     */
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider dashboardViewModelProvider;
    public final SwitchingProvider downloadsViewModelProvider;
    public final SwitchingProvider epgViewModelProvider;
    public final SwitchingProvider favoritesViewModelProvider;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider movieDetailViewModelProvider;
    public final SwitchingProvider moviesViewModelProvider;
    public final SwitchingProvider multiViewViewModelProvider;
    public final SwitchingProvider parentalControlGroupViewModelProvider;
    public final SwitchingProvider playerViewModelProvider;
    public final SwitchingProvider pluginsViewModelProvider;
    public final SwitchingProvider providerSetupViewModelProvider;
    public final SwitchingProvider searchViewModelProvider;
    public final SwitchingProvider seriesDetailViewModelProvider;
    public final SwitchingProvider seriesViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider tvInputSetupViewModelProvider;
    public final SwitchingProvider welcomeViewModelProvider;

    /**
     * activityRetainedComponentImpl is accepted but not stored; only the root and the handle are
     * kept. Each SwitchingProvider is given this component before the constructor ends, but it
     * only stores the reference until get is called.
     */
    public ViewModelCImpl(StreamVaultAppComponent streamVaultAppComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
        this.appComponent = streamVaultAppComponent;
        this.savedStateHandle = savedStateHandle;
        // Each id here must match its case in SwitchingProvider.get and its key in
        // getHiltViewModelMap. For example, id 9 builds PlayerViewModel, and the map stores this
        // field under that class name.
        this.dashboardViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 0);
        this.downloadsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 1);
        this.epgViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 2);
        this.favoritesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 3);
        this.homeViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 4);
        this.movieDetailViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 5);
        this.moviesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 6);
        this.multiViewViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 7);
        this.parentalControlGroupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 8);
        this.playerViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 9);
        this.pluginsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 10);
        this.providerSetupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 11);
        this.searchViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 12);
        this.seriesDetailViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 13);
        this.seriesViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 14);
        this.settingsViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 15);
        this.tvInputSetupViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 16);
        this.welcomeViewModelProvider = new SwitchingProvider(streamVaultAppComponent, this, 17);
    }

    /**
     * A new GetContinueWatching is created on every call. Only the repository inside it is shared.
     */
    public final app.commands.GetContinueWatching movieUseCase() {
        return new app.commands.GetContinueWatching((app.brarevel.data.PlaybackHistoryRepository) this.appComponent.channelDetailRepositoryProvider.get());
    }

    /**
     * Builds a new GetCustomCategories on each call from the cached category and channel-list
     * repositories. SwitchingProvider calls it in cases 0, 2, 4, 6, 9, 14 and 15.
     */
    public final app.commands.GetCustomCategories favoriteChannelHelper() {
        return new app.commands.GetCustomCategories(
                (app.brarevel.sync.CategoryRepository) this.appComponent.categoryRepositoryProvider.get(),
                (app.brarevel.sync.ChannelListRepository) this.appComponent.channelListRepositoryProvider.get());
    }

    /**
     * A new provider-setup use case is created per call. The validator and provider repository
     * inside it come from shared root providers.
     */
    public final ProviderSetupUseCase xtreamAuthUseCase() {
        return new ProviderSetupUseCase(
                (ProviderSetupValidator) this.appComponent.providerSetupValidatorProvider.get(),
                (ProviderRepository) this.appComponent.providerRepositoryProvider.get());
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No assisted view models are bound, so the assisted map is empty.
        return ImmutableMap.of();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // The expected size of 18 matches the eighteen puts below.
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(18);
        // Keys are the view models' class names, taken from the classes themselves, so each
        // provider is reachable under the class the factory is asked for.
        builder.put(app.brarevel.dashboard.HomeViewModel.class.getName(), this.dashboardViewModelProvider);
        builder.put(app.downloads.ui.DownloadsViewModel.class.getName(), this.downloadsViewModelProvider);
        builder.put(app.guide.LiveChannelsViewModel.class.getName(), this.epgViewModelProvider);
        // saved.HomeViewModel and the three other HomeViewModel classes share a simple name, but
        // getName returns the fully qualified name, so their keys stay distinct.
        builder.put(saved.HomeViewModel.class.getName(), this.favoritesViewModelProvider);
        builder.put(app.brarevel.ui2.HomeViewModel.class.getName(), this.homeViewModelProvider);
        builder.put(app.brarevel.home.MovieDetailViewModel.class.getName(), this.movieDetailViewModelProvider);
        builder.put(app.brarevel.home.MovieLibraryViewModel.class.getName(), this.moviesViewModelProvider);
        builder.put(app.brarevel.multiview.HomeViewModel.class.getName(), this.multiViewViewModelProvider);
        builder.put(app.brarevel.async.ProviderCategoryViewModel.class.getName(), this.parentalControlGroupViewModelProvider);
        builder.put(app.playback.PlayerViewModel.class.getName(), this.playerViewModelProvider);
        builder.put(app.plugin.viewmodel.PluginViewModel.class.getName(), this.pluginsViewModelProvider);
        builder.put(app.brarevel.sync4.ProviderSetupViewModel.class.getName(), this.providerSetupViewModelProvider);
        builder.put(app.brarevel.search.SearchViewModel.class.getName(), this.searchViewModelProvider);
        builder.put(app.brarevel.series.SeriesDetailViewModel.class.getName(), this.seriesDetailViewModelProvider);
        builder.put(app.brarevel.series.SeriesLibraryViewModel.class.getName(), this.seriesViewModelProvider);
        builder.put(app.brarevel.ui4.MainViewModel.class.getName(), this.settingsViewModelProvider);
        builder.put(app.text.TvInputSetupViewModel.class.getName(), this.tvInputSetupViewModelProvider);
        builder.put(app.ui.login.ProvidersViewModel.class.getName(), this.welcomeViewModelProvider);
        // buildOrThrow throws IllegalArgumentException if two puts use the same key, so adding a
        // view model whose class name is already present fails here.
        ImmutableMap<String, Object> map = builder.buildOrThrow();
        // Wraps the name-keyed map so it can be read by class. Each call builds a new map, but the
        // values are this component's fields, so lookups return the same providers every time.
        return LazyClassKeyMap.of(map);
    }
}

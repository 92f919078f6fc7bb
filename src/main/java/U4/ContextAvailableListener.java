/*
 * Injects dependencies into three activity types once their context becomes available. Each
 * activity registers an instance with a kind code, and onContextAvailable casts the stored
 * activity to the type that code selects. Kind 1 fills MainActivity's repositories and managers
 * from the singleton component's providers. Kind 0 gives ExternalPlayerProbeActivity its channel
 * list repository, and any other kind handles TvInputSetupActivity. Every branch sets the
 * activity's injected flag before reading any provider, so a repeated callback leaves the activity
 * untouched.
 */
package U4;

import app.brarevel.settings.ParentalControlRepository;

import app.brarevel.sync.ItemService;
import app.brarevel.sync.ChannelListRepository;
import app.brarevel.sync.CategoryRepository;
import app.brarevel.data.PlaybackHistoryRepository;
import app.brarevel.sync.ProviderRepository;

import app.brarevel.iptv.ActivityComponentImpl;
import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.MainActivityInjector;
import app.brarevel.iptv.StreamVaultAppComponent;
import app.brarevel.iptv.diagnostics.ExternalPlayerProbeActivity;
import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import addon.PluginHost;
import app.brarevel.launcher.WatchNextManager;
import app.brarevel.launcher.LauncherRecommendationsManager;

import app.text.ChannelSync;
import app.text.TvInputSetupActivityEntryPoint;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * Chooses the branch: 0 for the probe activity, 1 for the main activity, any other value for
     * the TV input setup activity. It must match target's real class, or the cast in that branch
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * Kept from construction because the callback receives only a Context, not the activity to
     * inject.
     */
    public final ComponentActivity target;

    public ContextAvailableListener(ComponentActivity host, int kind) {
        this.kind = kind;
        this.target = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int variant = this.kind;
        switch (variant) {
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The generated component is used first as MainActivityInjector and then as
                    // ActivityComponentImpl to reach singletonComponent, so both casts rely on it
                    // being that one implementation class.
                    MainActivityInjector mainActivityInjector = (MainActivityInjector) mainActivity.generatedComponent();

                    // unsafeCast only retypes the reference, so mainActivity2 is the same object
                    // as mainActivity.
                    MainActivity mainActivity2 = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) mainActivityInjector;
                    StreamVaultAppComponent appComponent = activityComponent.singletonComponent;
                    mainActivity2.preferencesRepository = (ParentalControlRepository) appComponent.parentalControlRepositoryProvider.get();
                    mainActivity2.combinedM3uRepository = (ItemService) appComponent.combinedM3uRepositoryProvider.get();
                    mainActivity2.favoriteRepository = (CategoryRepository) appComponent.categoryRepositoryProvider.get();
                    mainActivity2.playbackHistoryRepository = (PlaybackHistoryRepository) appComponent.channelDetailRepositoryProvider.get();
                    mainActivity2.channelRepository = (ChannelListRepository) appComponent.channelListRepositoryProvider.get();
                    mainActivity2.providerRepository = (ProviderRepository) appComponent.providerRepositoryProvider.get();
                    mainActivity2.watchNextManager = (WatchNextManager) appComponent.watchNextManagerProvider.get();
                    mainActivity2.launcherRecommendationsManager = (LauncherRecommendationsManager) appComponent.launcherRecommendationsManagerProvider.get();
                    mainActivity2.tvInputChannelSyncManager = (ChannelSync) appComponent.channelSyncProvider.get();
                    // The plugin host is still read, so any creation work it does happens here,
                    // even though the result is not stored.
                    PluginHost pluginHost = (PluginHost) appComponent.pluginHostProvider.get();
                }
                return;
            }
            default: {
                // Any kind other than 0 or 1 lands here, so a mismatched kind shows up as a
                // ClassCastException on this cast.
                TvInputSetupActivity tvInputSetupActivity = (TvInputSetupActivity) target;
                if (!tvInputSetupActivity.injected) {
                    tvInputSetupActivity.injected = true;
                    TvInputSetupActivityEntryPoint entryPoint = (TvInputSetupActivityEntryPoint) tvInputSetupActivity.generatedComponent();
                    TvInputSetupActivity setupActivity = (TvInputSetupActivity) UnsafeCasts.unsafeCast(tvInputSetupActivity);
                    // getClass() throws NullPointerException when the component is null; no fields
                    // are assigned in this branch.
                    entryPoint.getClass();
                }
                return;
            }
            case 0: {
                ExternalPlayerProbeActivity probeActivity = (ExternalPlayerProbeActivity) target;
                if (!probeActivity.injected) {
                    probeActivity.injected = true;
                    ExternalPlayerProbeEntryPoint entryPoint = (ExternalPlayerProbeEntryPoint) probeActivity.generatedComponent();
                    ExternalPlayerProbeActivity probeActivity2 = (ExternalPlayerProbeActivity) UnsafeCasts.unsafeCast(probeActivity);
                    // The entry point is cast to ActivityComponentImpl to reach the singleton
                    // component's channel list provider, so the generated component must be that
                    // class.
                    probeActivity2.channelRepository = (ChannelListRepository) ((ActivityComponentImpl) entryPoint).singletonComponent.channelListRepositoryProvider.get();
                }
                return;
            }
        }
    }
}

package U4;

import C4.ParentalControlRepository;

import M4.ApiService;
import app.brarevel.sync.ChannelListRepository;
import M4.ContentDataSourceProvider;
import M4.PlaybackHistoryRepository;
import M4.VodRepository;

import app.brarevel.iptv.ActivityComponentImpl;
import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.MainActivityInjector;
import app.brarevel.iptv.StreamVaultAppComponent;
import app.brarevel.iptv.diagnostics.ExternalPlayerProbeActivity;
import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import b5.PlaylistRepository;
import b5.ProviderRepository;

import app.text.ChannelSync;
import app.text.TvInputSetupActivityEntryPoint;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * One listener type serves three activities. kind chooses which injection runs: 0 for the probe, 1
 * for main, and anything else for TV input setup.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int kind;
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
                // The injected flag makes injection run once, even if the context becomes
                // available again.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The activity component implements the injector interface, so the cast
                    // further down reaches singletonComponent.
                    MainActivityInjector mainActivityInjector = (MainActivityInjector) mainActivity.generatedComponent();

                    MainActivity mainActivity2 = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) mainActivityInjector;
                    StreamVaultAppComponent appComponent = activityComponent.singletonComponent;
                    mainActivity2.preferencesRepository = (ParentalControlRepository) appComponent.providerRepositoryProvider.get();
                    mainActivity2.channelRepository = (ApiService) appComponent.itemServiceProvider.get();
                    mainActivity2.movieRepository = (ContentDataSourceProvider) appComponent.categoryRepositoryProvider.get();
                    mainActivity2.seriesRepository = (PlaybackHistoryRepository) appComponent.channelDetailRepositoryProvider.get();
                    mainActivity2.epgRepository = (ChannelListRepository) appComponent.channelListRepositoryProvider.get();
                    mainActivity2.vodRepository = (VodRepository) appComponent.vodRepositoryProvider.get();
                    mainActivity2.providerRepository = (ProviderRepository) appComponent.continueWatchingPublisherProvider.get();
                    mainActivity2.playlistRepository = (PlaylistRepository) appComponent.playlistRepositoryProvider.get();
                    mainActivity2.syncManager = (ChannelSync) appComponent.channelSyncProvider.get();
                    // The catchup provider is still read, so any creation work it does happens
                    // here, even though the result is not stored.
                    R4.d_2 catchup = (R4.d_2) appComponent.pluginHostProvider.get();
                }
                return;
            }
            default: {
                // The default branch covers every kind except 0 and 1, so an unexpected kind ends
                // up casting the target to TvInputSetupActivity.
                TvInputSetupActivity tvInputSetupActivity = (TvInputSetupActivity) target;
                if (!tvInputSetupActivity.injected) {
                    tvInputSetupActivity.injected = true;
                    TvInputSetupActivityEntryPoint entryPoint = (TvInputSetupActivityEntryPoint) tvInputSetupActivity.generatedComponent();
                    TvInputSetupActivity setupActivity = (TvInputSetupActivity) UnsafeCasts.unsafeCast(tvInputSetupActivity);
                    // The getClass call only forces a null check on the entry point; nothing is
                    // injected from it.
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
                    // Only the channel repository is injected here, taken straight from the
                    // singleton component.
                    probeActivity2.channelRepository = (ChannelListRepository) ((ActivityComponentImpl) entryPoint).singletonComponent.channelListRepositoryProvider.get();
                }
                return;
            }
        }
    }
}

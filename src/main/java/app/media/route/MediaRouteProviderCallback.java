/*
 * Base listener for route and provider events. Three route hooks are abstract and must be
 * implemented, while the others do nothing by default.
 */
package app.media.route;

public abstract class MediaRouteProviderCallback {
    public void onProvidersChanged() {
    }

    public void onRouteAdded(PlaybackError playbackError, PlaybackError playbackError2) {
    }

    public void onRouteChanged(PlaybackError playbackError, PlaybackError playbackError2, int i) {
    }

    public abstract void onRouteRemoved(InsertEntityBlock insertEntityBlock, PlaybackError playbackError);

    public abstract void onRouteSelected(InsertEntityBlock insertEntityBlock, PlaybackError playbackError);

    /**
     * By default, a selection with a reason only triggers onProvidersChanged, so overriding that
     * hook also changes what happens on this path.
     */
    public void onRouteSelectedWithReason(InsertEntityBlock insertEntityBlock, PlaybackError playbackError, int i, PlaybackError playbackError2) {
        onProvidersChanged();
    }

    public abstract void onRouteUnselected(InsertEntityBlock insertEntityBlock, PlaybackError playbackError);

    public void onRouteUnselectedWithReason(InsertEntityBlock insertEntityBlock, PlaybackError playbackError, int i) {
    }
}

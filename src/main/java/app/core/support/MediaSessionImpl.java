package app.core.support;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

/**
 * {@link MediaSessionBase} that creates a platform {@link MediaSession}.
 */
public final class MediaSessionImpl extends MediaSessionBase {

    public MediaSessionImpl(Context context, String tag, Bundle bundle) {
        super(context, tag, bundle);
    }

    @Override
    public final MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return RenderNodeCompat.createMediaSession(context, tag, bundle);
    }
}

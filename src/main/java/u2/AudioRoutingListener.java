/*
 * Forwards each routing change, together with the owner, to a new r6.d_2 (tag 11) passed to
 * execute on n2.a_2.e(). When owner.q is null the change is dropped.
 */
package u2;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final C3.n_2 owner;

    public AudioRoutingListener(C3.n_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        if (this.owner.q == null) {
            return;
        }
        n2.a_2.e().execute(new r6.d_2(11, this.owner, audioRouting));
    }
}

package app.playback

import app.brarevel.sync4.ProviderSetupViewModel

/**
 * The provider setup's phone pairing buttons: cases 16 and 18 open a pairing session, 17 and 19
 * close it ([scrutinee] picks the case). Cases 16 to 19 of the R8-merged [DispatchedAction], moved
 * out unchanged.
 */
internal class PhonePairingAction(private val receiver: ProviderSetupViewModel, private val scrutinee: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (scrutinee) {
            16 -> (receiver as ProviderSetupViewModel).startPhonePairing()
            17 -> (receiver as ProviderSetupViewModel).stopPhonePairing()
            18 -> (receiver as ProviderSetupViewModel).startPhonePairing()
            19 -> (receiver as ProviderSetupViewModel).stopPhonePairing()
        }
        return Unit
    }
}

package app.brarevel.sync4

import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode

/**
 * Cases 0 to 2 of the ProviderSetupDispatcher bundle, moved out unchanged: the setup form's live
 * sync mode, guide and logo source choices, member references bound to its view model.
 */
class ProviderPolicyUpdater(val caseIndex: Int, val receiver: Any) : (Any?) -> Unit {
    constructor(viewModel: ProviderSetupViewModel, caseIndex: Int) : this(caseIndex, viewModel)

    override fun invoke(o: Any?) {
        when (caseIndex) {
            0 -> (receiver as ProviderSetupViewModel).updateXtreamLiveSyncMode(o as ProviderXtreamLiveSyncMode)
            1 -> (receiver as ProviderSetupViewModel).updateGuideSourcePolicy(o as GuideSourcePolicy)
            else -> (receiver as ProviderSetupViewModel).updateChannelLogoSourcePolicy(o as ChannelLogoSourcePolicy)
        }
    }
}

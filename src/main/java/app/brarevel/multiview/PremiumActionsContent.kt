/*
 * Builds the dialog's button row. Users who are not premium-without-trial get three buttons: an
 * upgrade button that also runs onPrimaryClick, a second button wired to onPrimaryClick, and an
 * outlined toggle whose label and state follow isActive. Premium users without trial get only the
 * second button, with a different label.
 */
package app.brarevel.multiview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import buttons.DialogButton

internal fun PremiumActionsContent(
    isPremium: Boolean,
    isTrial: Boolean,
    viewModel: HomeViewModel,
    onPrimaryClick: () -> Unit,
    isActive: Boolean,
    onSecondaryClick: () -> Unit
): @Composable RowScope.() -> Unit = {
    if (!(isPremium && !isTrial)) {
        DialogButton(
            stringResource(2131755832),
            {
                // The view model is told first, then the dialog's primary callback runs.
                viewModel.onUpgradeClicked()
                onPrimaryClick.invoke()
            },
            primary = true
        )
    }
    DialogButton(
        if (isPremium && !isTrial) stringResource(2131756245) else stringResource(2131755154),
        onPrimaryClick
    )
    if (!(isPremium && !isTrial)) {
        DialogButton(
            if (isActive) stringResource(2131755834) else stringResource(2131755835),
            onSecondaryClick,
            isActive,
            outlined = true
        )
    }
}

/*
 * Draws two side-panel dialogs, one for hidden categories and one for hidden channels, and the
 * clickable rows for a category or a channel. Each function opens a Compose restart group and
 * builds a dirty bitmask by comparing every parameter with its last value. It skips the body when
 * all are unchanged and the composer allows skipping. On exit it registers a restart lambda that
 * redraws it with the same arguments. The two dialogs differ only in their two string resources
 * and the PremiumDialogContent and CloseButtonContent kinds; the rows share one surface style.
 */
package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.compose.roundedShape
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import lambdas.DialogRestartLambda

/**
 * The hidden categories and hidden channels dialogs and the rows they list (CategoryRow, ChannelRow), moved unchanged
 * out of the merged ComposeDialogs (its other dialogs stay there); their calls point at the Compose API.
 */
object HiddenItemsDialogs {
	/**
	 * Every parameter is compared on each call, whatever the caller put in changed, because each
	 * comparison's flag is ORed onto it unconditionally.
	 */
	fun HiddenCategoriesDialog(
	  hiddenCategories: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(405499199)
	  // Each parameter has a 3-bit slot: the higher bit marks changed, the lower unchanged. For
	  // example, a new onDismiss alone gives 2|16|128|2048 = 2194, and 2194 and 0x493 = 146, not
	  // 1170, so the body runs.
	  val dirty = changed or (if (composer.changed(hiddenCategories)) 4 else 2) or (if (composer.changed(onUnhide)) 32 else 16) or
	    (if (composer.changed(onUnhideAll)) 256 else 128) or (if (composer.changed(onDismiss)) 2048 else 1024)
	  // 1170 is 2 | 16 | 128 | 1024, meaning all four parameters are unchanged.
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    // `(dirty shr 3) and 0x380` moves onDismiss from bits 10-12 down to bits 7-9. For example,
	    // 2048 becomes 256, which matches its third position in the call.
	    DialogPanels.SidePanelDialog(composer.invokeComposable(0) { stringResource(2131755555) }, composer.invokeComposable(0) { stringResource(2131755554) }, onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      PremiumDialogContent(hiddenCategories, onUnhideAll, onUnhide, 0),
	      CloseButtonContent(3, onDismiss), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    // On this path nothing is emitted and the group's previous output stays in place.
	    composer.skipToGroupEnd()
	  }
	  // endRestartGroup gives null when nothing in the group can be invalidated, and then no
	  // restart lambda is kept.
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    // HiddenItemsRestart calls back with changed or 1. Bit 0 lies inside the 0x493 mask, so
	    // the masked value can never equal 1170, and a restart always redraws the body.
	    scope.updateScope(HiddenItemsRestart(hiddenCategories, onUnhide, onUnhideAll, onDismiss, changed, 0))
	  }
	}

	fun CategoryRow(
	  category: Category,
	  onClick: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(7520574)
	  // Slots: 4 or 2 for category, 32 or 16 for onClick; bit 0 is again inside the 0x13 mask.
	  val dirty = changed or (if (composer.changed(category)) 4 else 2) or (if (composer.changed(onClick)) 32 else 16)
	  // Only category and onClick are compared. 18 means both are the same.
	  if ((dirty and 0x13) != 18 || !composer.skipping) {
	    val modifier = Modifier.fillMaxWidth(1.0f)
	    val cornerRadius = 8f
	    // The same 8-unit rounded shape is passed for all five surface states, so the corners stay
	    // the same on focus and press.
	    val shape = roundedShape(cornerRadius)
	    // `(dirty shr 3) and 0xe` moves onClick from bits 4-6 to bits 1-3. For example, 32 becomes
	    // 4, which marks it as the first argument there.
	    val content = ChannelRowContent(5, category)
	    composer.invokeComposable(0) {
	      // With focusedScale 1.0f the row never grows on focus; focus shows only as the
	      // SurfaceFocused container and the 2 dp accent border.
	      Surface(onClick, modifier, shape = ClickableSurfaceShape(shape, shape, shape, shape, shape),
	        colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Card.copy(alpha = 0.4f), focusedContainerColor = AppColors.SurfaceFocused),
	        border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2f.dp, AppColors.Accent), roundedShape(cornerRadius))),
	        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)) { content.invoke(currentComposer, 0) }
	    }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(DialogRestartLambda(category, onClick, changed, 21))
	  }
	}

	/**
	 * Matches CategoryRow except that ChannelItemContent 0 draws the channel and receives the
	 * Surface's scope as its receiver, while CategoryRow's content is invoked without one.
	 */
	fun ChannelRow(
	  channel: Channel,
	  onClick: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(1926893202)
	  val dirty = changed or (if (composer.changed(channel)) 4 else 2) or (if (composer.changed(onClick)) 32 else 16)
	  if ((dirty and 0x13) != 18 || !composer.skipping) {
	    val modifier = Modifier.fillMaxWidth(1.0f)
	    val cornerRadius = 8f
	    val shape = roundedShape(cornerRadius)
	    // The content object is built on every run of the body, after the skip check, so a skipped
	    // row keeps the content from its last run.
	    val content = ChannelItemContent(0, channel)
	    composer.invokeComposable(0) {
	      Surface(onClick, modifier, shape = ClickableSurfaceShape(shape, shape, shape, shape, shape),
	        colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Card.copy(alpha = 0.4f), focusedContainerColor = AppColors.SurfaceFocused),
	        border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2f.dp, AppColors.Accent), roundedShape(cornerRadius))),
	        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)) { content.invoke(this, currentComposer, 0) }
	    }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(ChannelRowRestart(channel, onClick, changed, 0))
	  }
	}

	/**
	 * Same flow as HiddenCategoriesDialog, with PremiumDialogContent kind 1, CloseButtonContent
	 * kind 4, its own string resources and HiddenItemsRestart kind 1.
	 */
	fun HiddenChannelsDialog(
	  hiddenChannels: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(-27205161)
	  val dirty = changed or (if (composer.changed(hiddenChannels)) 4 else 2) or (if (composer.changed(onUnhide)) 32 else 16) or
	    (if (composer.changed(onUnhideAll)) 256 else 128) or (if (composer.changed(onDismiss)) 2048 else 1024)
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    // Both titles are read with stringResource inside the composer before the call, so a
	    // change of locale resolves them again when the body runs.
	    DialogPanels.SidePanelDialog(composer.invokeComposable(0) { stringResource(2131755559) }, composer.invokeComposable(0) { stringResource(2131755558) }, onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      PremiumDialogContent(hiddenChannels, onUnhideAll, onUnhide, 1),
	      CloseButtonContent(4, onDismiss), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    // Kind 1 makes the restart lambda call HiddenChannelsDialog rather than
	    // HiddenCategoriesDialog.
	    scope.updateScope(HiddenItemsRestart(hiddenChannels, onUnhide, onUnhideAll, onDismiss, changed, 1))
	  }
	}
}

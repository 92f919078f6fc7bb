package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category

/** The category options dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there). */
object CategoryOptionsDialogs {
	fun CategoryOptionsDialog(
	  category: Category,
	  onDismissRequest: () -> Unit,
	  onOptionalAction: (() -> Unit)?,
	  optionFlag: Boolean,
	  onOptionalSecondary: (() -> Unit)?,
	  onMainAction: (() -> Unit)?,
	  onMainSecondary: (() -> Unit)?,
	  onExtraAction: (() -> Unit)?,
	  onExtraSecondary: (() -> Unit)?,
	  onExtraTertiary: (() -> Unit)?,
	  onFooterAction: (() -> Unit)?,
	  onFooterSecondary: (() -> Unit)?,
	  composer: Composer,
	  changed: Int,
	  defaults: Int,
	) {
	  composer.startRestartGroup(1897611016)
	  // category occupies bits 1-3 and onDismissRequest occupies bits 4-6. The defaults mask
	  // starts at bit 2 with onOptionalAction, the third parameter.
	  val baseDirty = changed or (if (composer.changed(category)) 4 else 2) or (if (composer.changed(onDismissRequest)) 32 else 16)
	  val optionalDefault = defaults and 4
	  var optionalAction = onOptionalAction
	  var dirty = if (optionalDefault != 0) {
	    baseDirty or 0x180
	  } else {
	    baseDirty or (if (composer.changed(onOptionalAction)) 256 else 128)
	  }
	  val flagDefault = defaults and 8
	  dirty = if (flagDefault != 0) {
	    dirty or 0xc00
	  } else {
	    dirty or (if (composer.changed(optionFlag)) 2048 else 1024)
	  }
	  val optionalSecondaryDefault = defaults and 0x10
	  var optionalSecondary = onOptionalSecondary
	  dirty = if (optionalSecondaryDefault != 0) {
	    dirty or 0x6000
	  } else {
	    dirty or (if (composer.changed(onOptionalSecondary)) 16384 else 8192)
	  }
	  // onMainAction and onMainSecondary are required, so they are always compared and never
	  // replaced with a default.
	  dirty = dirty or (if (composer.changed(onMainAction)) 131072 else 65536) or (if (composer.changed(onMainSecondary)) 1048576 else 524288)
	  val extraDefault = defaults and 0x80
	  var extraAction = onExtraAction
	  dirty = if (extraDefault != 0) {
	    dirty or 0xc00000
	  } else {
	    dirty or (if (composer.changed(onExtraAction)) 8388608 else 4194304)
	  }
	  val extraSecondaryDefault = defaults and 0x100
	  dirty = if (extraSecondaryDefault != 0) {
	    dirty or 0x6000000
	  } else {
	    dirty or (if (composer.changed(onExtraSecondary)) 67108864 else 33554432)
	  }
	  val extraTertiaryDefault = defaults and 0x200
	  dirty = if (extraTertiaryDefault != 0) {
	    dirty or 0x30000000
	  } else {
	    dirty or (if (composer.changed(onExtraTertiary)) 536870912 else 268435456)
	  }
	  // The two footer callbacks overflow into a second word at bits 1-3 and 4-6. Comparing with
	  // 18 (2 | 16) means both are unchanged.
	  val footerDirty = (if (composer.changed(onFooterAction)) 4 else 2) or (if (composer.changed(onFooterSecondary)) 32 else 16)
	  var currentFlag = optionFlag
	  var extraSecondary = onExtraSecondary
	  var extraTertiary = onExtraTertiary
	  // 306783378 requires every slot of the first word to read "same"; otherwise the body runs.
	  if ((dirty and 0x12492493) != 306783378 || (footerDirty and 0x13) != 18 || !composer.skipping) {
	    if (optionalDefault != 0) {
	      optionalAction = null
	    }
	    if (flagDefault != 0) {
	      currentFlag = false
	    }
	    if (optionalSecondaryDefault != 0) {
	      optionalSecondary = null
	    }
	    if (extraDefault != 0) {
	      extraAction = null
	    }
	    if (extraSecondaryDefault != 0) {
	      extraSecondary = null
	    }
	    if (extraTertiaryDefault != 0) {
	      extraTertiary = null
	    }
	    var visibleState = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    val enterAnimation = DialogPanels.rememberEnterAnimation(isCategoryOptionsVisible(visible), composer)
	    var enterEffect = composer.rememberedValue()
	    if (enterEffect == empty) {
	      enterEffect = ShowAfterDelay2(visible, null)
	      composer.updateRememberedValue(enterEffect)
	    }
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    // 32 is 4 << 3, the "different" code for onDismissRequest in bits 4-6.
	    val dismissChanged = (dirty and 0x70) == 32
	    var dismissValue = composer.rememberedValue()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismissRequest, visible, 5)
	      composer.updateRememberedValue(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    // Both dialog properties follow the visible flag. For example, while visible is false,
	    // both are false.
	    val properties = DialogProperties(visible.value as Boolean, visible.value as Boolean, false)
	    // onDismissRequest is passed here unwrapped. The dismiss wrapper built above is passed
	    // separately.
	    val content = CategoryOptionsContent(enterAnimation, category, optionalAction, optionalSecondary, currentFlag,
	      onMainAction, onMainSecondary, onDismissRequest, extraAction, extraSecondary, onFooterSecondary, extraTertiary,
	      onFooterAction, dismiss, visible)
	    composer.invokeComposable(0) { Dialog(dismiss, properties) { content.invoke(currentComposer, 0) } }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(CategoryListContent(category, onDismissRequest, optionalAction, currentFlag, optionalSecondary,
	      onMainAction, onMainSecondary, extraAction, extraSecondary, extraTertiary, onFooterAction, onFooterSecondary,
	      changed, defaults) as (Composer, Int) -> Unit)
	  }
	}

	fun isCategoryOptionsVisible(state: MutableState<*>): Boolean {
	  return state.value as Boolean
	}
}

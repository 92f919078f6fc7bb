package app.channel.ui

import actions.CreateGroupAction
import actions.StateResetAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.recording.rememberIsTelevision
import functions.Action1
import functions.VoidAction

/**
 * The channel options dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls
 * point at the Compose API, its enter effect (ChannelOptionsEnterEffect) is DelayedResetLambda.
 */
object ChannelOptionsDialogs {
	fun ChannelOptionsDialog(
	  contentTitle: String,
	  channel: Channel?,
	  list: ArrayList<*>?,
	  isFavorite: Boolean,
	  memberOfGroups: List<*>,
	  onDismiss: () -> Unit,
	  onToggleFavorite: () -> Unit,
	  onAddToGroup: (Nothing) -> Unit,
	  onRemoveFromGroup: (Nothing) -> Unit,
	  onCreateGroup: ((String) -> Unit)?,
	  showOptionalActions: Boolean,
	  onOptionalAction: (() -> Unit)?,
	  onSecondaryAction: (() -> Unit)?,
	  onTertiaryAction: (() -> Unit)?,
	  composer: Composer,
	  changed: Int,
	  defaults: Int,
	) {
	  // The key passed here must be unique to this function. Each group opened with b0 below is
	  // closed by the matching p(false), so the groups stay balanced.
	  composer.startRestartGroup(-950088083)
	  // Change flags use three bits per parameter, starting at bit 1. Bit 0 is left for the
	  // caller's force flag. The value 4 means the argument differs from last time, and 2 means it
	  // is the same. contentTitle occupies bits 1-3.
	  val titleDirty = changed or (if (composer.changed(contentTitle)) 4 else 2)
	  val channelDefault = defaults and 2
	  var currentChannel = channel
	  // When bit 2 of defaults is set, the caller omitted channel. Its slot is then marked 0x30 (6
	  // shifted by 4), so it never counts as changed.
	  val channelDirty = if (channelDefault != 0) {
	    titleDirty or 0x30
	  } else {
	    titleDirty or (if (composer.changed(channel)) 32 else 16)
	  }
	  // Change flags of the first parameter group
	  val dirty = channelDirty or (if (composer.changed(list)) 256 else 128) or (if (composer.changed(isFavorite)) 2048 else 1024) or
	    (if (composer.changed(memberOfGroups)) 16384 else 8192) or (if (composer.changed(onDismiss)) 131072 else 65536) or
	    (if (composer.changed(onToggleFavorite)) 1048576 else 524288) or (if (composer.changed(onAddToGroup)) 8388608 else 4194304) or
	    (if (composer.changed(onRemoveFromGroup)) 67108864 else 33554432) or (if (composer.changed(onCreateGroup)) 536870912 else 268435456)
	  // The later parameters do not fit in one Int, so they restart at bit 1 of a second word
	  // (extraDirty). For example, an omitted showOptionalActions gives 6 = 2|4.
	  val flagDefault = defaults and 0x400
	  val flagDirty = if (flagDefault != 0) {
	    6
	  } else if (composer.changed(showOptionalActions)) {
	    4
	  } else {
	    2
	  }
	  val optionalDefault = defaults and 0x800
	  val optionalDirty = if (optionalDefault != 0) {
	    flagDirty or 0x30
	  } else {
	    flagDirty or (if (composer.changed(onOptionalAction)) 32 else 16)
	  }
	  val secondaryDefault = defaults and 0x1000
	  val secondaryDirty = if (secondaryDefault != 0) {
	    optionalDirty or 0x180
	  } else {
	    optionalDirty or (if (composer.changed(onSecondaryAction)) 256 else 128)
	  }
	  val tertiaryDefault = defaults and 0x2000
	  val extraDirty = if (tertiaryDefault != 0) {
	    secondaryDirty or 0xc00
	  } else {
	    secondaryDirty or (if (composer.changed(onTertiaryAction)) 2048 else 1024)
	  }
	  var optionFlag = showOptionalActions
	  var optionalAction = onOptionalAction
	  var secondaryAction = onSecondaryAction
	  var tertiaryAction = onTertiaryAction
	  // 306783378 is 0x12492492, which is the value 2 in every three-bit slot. The body is skipped
	  // only when every parameter in both words reported "same" and bit 0 did not force a run.
	  if ((dirty and 0x12492493) != 306783378 || (extraDirty and 0x493) != 1170 || !composer.skipping) {
	    // Omitted parameters are replaced with their defaults only on this path. The restart
	    // lambda below receives the resolved values together with the original defaults mask.
	    if (channelDefault != 0) {
	      currentChannel = null
	    }
	    if (flagDefault != 0) {
	      optionFlag = false
	    }
	    if (optionalDefault != 0) {
	      optionalAction = null
	    }
	    if (secondaryDefault != 0) {
	      secondaryAction = null
	    }
	    if (tertiaryDefault != 0) {
	      tertiaryAction = null
	    }
	    // Each stored value is read in a fixed order and compared with `empty`. Adding, removing
	    // or reordering any of these reads shifts every later one onto the wrong stored value.
	    var createGroupState = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (createGroupState == empty) {
	      createGroupState = mutableStateOf(false)
	      composer.updateRememberedValue(createGroupState)
	    }
	    val showCreateGroup = createGroupState as MutableState<Boolean>
	    val layoutFlag = composer.invokeComposable(0) { rememberIsTelevision() }
	    val focusValue = composer.rememberedValue()
	    val focusRequester = (if (focusValue == empty) FocusRequester().also { composer.updateRememberedValue(it) } else focusValue) as FocusRequester
	    var visibleState = composer.rememberedValue()
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    var enterEffect = composer.rememberedValue()
	    if (enterEffect == empty) {
	      enterEffect = DelayedResetLambda(focusRequester, visible)
	      composer.updateRememberedValue(enterEffect)
	    }
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    var visibilitySetter = composer.rememberedValue()
	    if (visibilitySetter == empty) {
	      visibilitySetter = StateSetter(visible, 1)
	      composer.updateRememberedValue(visibilitySetter)
	    }
	    val setVisible = visibilitySetter as (Any?) -> Boolean
	    // onDismiss sits in bits 16-18. 131072 is 4 << 15, the "different" code, so the wrapper is
	    // rebuilt only when a new onDismiss arrives or on the first run.
	    val dismissChanged = (dirty and 0x70000) == 131072
	    var dismissValue = composer.rememberedValue()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismiss, visible, 0)
	      composer.updateRememberedValue(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    val toggleChanged = (dirty and 0x380000) == 1048576
	    var toggleValue = composer.rememberedValue()
	    if (toggleChanged || toggleValue == empty) {
	      toggleValue = DialogActionCallback(onToggleFavorite, visible, 1)
	      composer.updateRememberedValue(toggleValue)
	    }
	    val toggleFavorite = toggleValue as () -> Unit
	    // The second word has its own layout: onOptionalAction is in bits 4-6 (32 = 4 << 3),
	    // onSecondaryAction in bits 7-9 (256) and onTertiaryAction in bits 10-12 (2048).
	    val optionalChanged = (extraDirty and 0x70) == 32
	    var optionalValue = composer.rememberedValue()
	    if (optionalChanged || optionalValue == empty) {
	      optionalValue = DialogActionCallback(optionalAction, visible, 2)
	      composer.updateRememberedValue(optionalValue)
	    }
	    val optionalCallback = optionalValue as () -> Unit
	    val secondaryChanged = (extraDirty and 0x380) == 256
	    var secondaryValue = composer.rememberedValue()
	    if (secondaryChanged || secondaryValue == empty) {
	      secondaryValue = DialogActionCallback(secondaryAction, visible, 3)
	      composer.updateRememberedValue(secondaryValue)
	    }
	    val secondaryCallback = secondaryValue as () -> Unit
	    val tertiaryChanged = (extraDirty and 0x1c00) == 2048
	    var tertiaryValue = composer.rememberedValue()
	    if (tertiaryChanged || tertiaryValue == empty) {
	      tertiaryValue = DialogActionCallback(tertiaryAction, visible, 4)
	      composer.updateRememberedValue(tertiaryValue)
	    }
	    val tertiaryCallback = tertiaryValue as () -> Unit
	    // onCreateGroup sits in bits 28-30. 536870912 is 4 << 27. The same masked value also
	    // decides whether the confirm callback below is rebuilt.
	    val createGroupDirty = dirty and 0x70000000
	    val createGroupChanged = createGroupDirty == 536870912
	    var createGroupValue = composer.rememberedValue()
	    if (createGroupChanged || createGroupValue == empty) {
	      createGroupValue = CreateGroupAction(onCreateGroup, visible, showCreateGroup, 6)
	      composer.updateRememberedValue(createGroupValue)
	    }
	    val createGroup = createGroupValue as () -> Unit
	    val addChanged = (dirty and 0x1c00000) == 8388608
	    var addValue = composer.rememberedValue()
	    if (addChanged || addValue == empty) {
	      addValue = DialogValueCallback(onAddToGroup, visible, 0)
	      composer.updateRememberedValue(addValue)
	    }
	    val addToGroup = addValue as (Nothing) -> Unit
	    val removeChanged = (dirty and 0xe000000) == 67108864
	    var removeValue = composer.rememberedValue()
	    if (removeChanged || removeValue == empty) {
	      removeValue = DialogValueCallback(onRemoveFromGroup, visible, 1)
	      composer.updateRememberedValue(removeValue)
	    }
	    val removeFromGroup = removeValue as (Nothing) -> Unit
	    // The create-group dialog appears only when its flag is set and a handler was given. With
	    // a null onCreateGroup, a set flag shows neither dialog.
	    if ((showCreateGroup.value as Boolean) && onCreateGroup != null) {
	      composer.startReplaceGroup(-237355766)
	      var closeValue = composer.rememberedValue()
	      if (closeValue == empty) {
	        closeValue = StateResetAction(showCreateGroup, 11)
	        composer.updateRememberedValue(closeValue)
	      }
	      val closeCreateGroup = closeValue as () -> Unit
	      val confirmChanged = createGroupDirty == 536870912
	      var confirmValue = composer.rememberedValue()
	      if (confirmChanged || confirmValue == empty) {
	        confirmValue = DialogValueCallback(onCreateGroup, showCreateGroup, 2)
	        composer.updateRememberedValue(confirmValue)
	      }
	      CreateGroupDialogs.CreateGroupDialog(closeCreateGroup, confirmValue as (String) -> Unit, composer, 6)
	    } else {
	      // This key matches the one in the later else branch. Both empty groups therefore occupy
	      // the same shape when nothing is shown.
	      composer.startReplaceGroup(-241100907)
	    }
	    composer.endReplaceGroup()
	    // The options dialog is hidden while the create-group dialog is up, so only one of them is
	    // shown at a time.
	    if (!(showCreateGroup.value as Boolean)) {
	      composer.startReplaceGroup(-236526454)
	      val content = ChannelScreenContent(layoutFlag, action1(setVisible), voidAction(toggleFavorite), isFavorite, currentChannel,
	            voidAction(optionalAction), voidAction(optionalCallback), optionFlag, voidAction(tertiaryAction), voidAction(tertiaryCallback),
	            voidAction(secondaryAction), voidAction(secondaryCallback), list, memberOfGroups, action1(removeFromGroup),
	            action1(addToGroup), action1(onCreateGroup), voidAction(createGroup), contentTitle, voidAction(dismiss), focusRequester)
	      composer.invokeComposable(0) { Dialog(dismiss, DialogProperties(usePlatformDefaultWidth = false)) { content.invoke(currentComposer, 0) } }
	    } else {
	      composer.startReplaceGroup(-241100907)
	    }
	    composer.endReplaceGroup()
	  } else {
	    composer.skipToGroupEnd()
	  }
	  // The restart lambda captures the values used in this run, so a recomposition started from
	  // here repeats the call with the same inputs.
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(ChannelOptionsRestart(contentTitle, currentChannel, list, isFavorite, memberOfGroups, voidAction(onDismiss)!!,
	      voidAction(onToggleFavorite)!!, action1(onAddToGroup), action1(onRemoveFromGroup), action1(onCreateGroup), optionFlag,
	      voidAction(optionalAction), voidAction(secondaryAction), voidAction(tertiaryAction), changed, defaults) as (Composer, Int) -> Unit)
	  }
	}

	// The content lambda ChannelScreenContent.java and the restart ChannelOptionsRestart take its actions as the renamed
	// Kotlin functions (functions.*); a missing action stays null, one that is one already (a restart's) stays itself.
	@Suppress("UNCHECKED_CAST")
	private fun action1(action: Function1<*, *>?): Action1? = action as? Action1 ?:
	  action?.let { run -> object : Action1 { override fun invoke(p1: Any?): Any? = (run as (Any?) -> Any?)(p1) } }

	private fun voidAction(action: (() -> Unit)?): VoidAction? = action as? VoidAction ?: action?.let { run -> VoidAction { run() } }
}

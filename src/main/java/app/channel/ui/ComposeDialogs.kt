/*
 * Declares the channel screen's dialogs, list rows and a text button as functions that share one
 * call pattern. Each function that takes a composer calls composer.d0 with a fixed key first. It
 * then folds a per-argument change check into bit flags and either builds its content or calls
 * composer.V(). Last, it gives the object returned by composer.t(), when not null, a restart
 * object holding its arguments. Each dialog shown through C6.e_2.a keeps a Boolean visible state
 * that starts false and is passed to its enter effect, its dismiss wrapper and its content lambda;
 * ChannelOptionsDialog also keeps a second Boolean that switches between its options panel and
 * CreateGroupDialog.
 */
package app.channel.ui

import C.v0_2
import S0.O0_2
import actions.CreateGroupAction
import actions.StateResetAction
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import d0.r0_2
import factories.StateFactory
import groups.DeleteGroupContent
import initializers.NameStateFactory
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import lambdas.DialogRestartLambda
import lambdas.DialogSlotLambda
import restarts.RenameRestart
import app.channel.ui.CategoryRowContent
import slots.SlotLambda
import app.playback.H1_2
import theme.AppColors
import timeformat.TimeFormats

object ComposeDialogs {
	@JvmField val slot15 = l0.g_2(DialogSlotLambda(15), false, -1365990417)
	@JvmField val slot16 = l0.g_2(DialogSlotLambda(16), false, 170914079)
	@JvmField val slot17 = l0.g_2(DialogSlotLambda(17), false, 304733934)
	@JvmField val slot18 = l0.g_2(DialogSlotLambda(18), false, 777340384)
	/**
	 * extraSlot21 and slot21 share the index 21 but are built from different classes, SlotLambda
	 * and DialogSlotLambda, so they are separate values; extraSlot22 and slot22 are paired the
	 * same way.
	 */
	@JvmField val extraSlot21 = l0.g_2(SlotLambda(21), false, 1365075005)
	@JvmField val slot19 = l0.g_2(DialogSlotLambda(19), false, -86687037)
	@JvmField val slot20 = l0.g_2(DialogSlotLambda(20), false, 1553901676)
	@JvmField val slot21 = l0.g_2(DialogSlotLambda(21), false, 1802230713)
	@JvmField val slot22 = l0.g_2(DialogSlotLambda(22), false, -1881311760)
	@JvmField val slot23 = l0.g_2(DialogSlotLambda(23), false, 576132962)
	@JvmField val slot24 = l0.g_2(DialogSlotLambda(24), false, 317003130)
	@JvmField val slot25 = l0.g_2(DialogSlotLambda(25), false, 141721538)
	@JvmField val slot26 = l0.g_2(DialogSlotLambda(26), false, 1621766528)
	@JvmField val slot27 = l0.g_2(DialogSlotLambda(27), false, -1081841423)
	@JvmField val extraSlot22 = l0.g_2(SlotLambda(22), false, 765267105)
	@JvmField val slot28 = l0.g_2(DialogSlotLambda(28), false, -908982105)
	@JvmField val slot29 = l0.g_2(DialogSlotLambda(29), false, -1163930992)

	/**
	 * Bit i of defaults means parameter i takes its default, counting contentTitle as 0. For
	 * example, defaults = 0x402 sets bit 1 and bit 10, so channel becomes null and
	 * showOptionalActions becomes false. Change flags use two bits per parameter, spaced three
	 * bits apart: the first ten parameters go into dirty and the last four into extraDirty. The
	 * body then stores its state and callbacks, shows either the options content or
	 * CreateGroupDialog, and hands a ChannelOptionsRestart with the resolved values to the object
	 * returned by composer.t().
	 */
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
	  composer: d0.q_2,
	  changed: Int,
	  defaults: Int,
	) {
	  composer.d0(-950088083)
	  // contentTitle takes bits 1-2 of the first word: 4 when composer.f reports a change and 2
	  // otherwise; the flags passed in through changed are kept by the or.
	  val titleDirty = changed or (if (composer.f(contentTitle)) 4 else 2)
	  val channelDefault = defaults and 2
	  var currentChannel = channel
	  val channelDirty = if (channelDefault != 0) {
	    // A defaulted channel gets 0x30, which sets both of its bits (16 and 32), so composer.h is
	    // not called for it.
	    titleDirty or 0x30
	  } else {
	    titleDirty or (if (composer.h(channel)) 32 else 16)
	  }
	  // Change flags of the first parameter group
	  val dirty = channelDirty or (if (composer.h(list)) 256 else 128) or (if (composer.g(isFavorite)) 2048 else 1024) or
	    (if (composer.h(memberOfGroups)) 16384 else 8192) or (if (composer.h(onDismiss)) 131072 else 65536) or
	    (if (composer.h(onToggleFavorite)) 1048576 else 524288) or (if (composer.h(onAddToGroup)) 8388608 else 4194304) or
	    (if (composer.h(onRemoveFromGroup)) 67108864 else 33554432) or (if (composer.h(onCreateGroup)) 536870912 else 268435456)
	  // 0x400 is bit 10, the position of showOptionalActions; its flag starts the second word at
	  // bits 1-2, with 6 (both bits) when defaulted, mirroring the 0x30 case of the first word.
	  val flagDefault = defaults and 0x400
	  val flagDirty = if (flagDefault != 0) {
	    6
	  } else if (composer.g(showOptionalActions)) {
	    4
	  } else {
	    2
	  }
	  // The three optional actions take bits 4-6, 7-9 and 10-12 of the second word, with 0x30,
	  // 0x180 and 0xc00 as their defaulted patterns.
	  val optionalDefault = defaults and 0x800
	  val optionalDirty = if (optionalDefault != 0) {
	    flagDirty or 0x30
	  } else {
	    flagDirty or (if (composer.h(onOptionalAction)) 32 else 16)
	  }
	  val secondaryDefault = defaults and 0x1000
	  val secondaryDirty = if (secondaryDefault != 0) {
	    optionalDirty or 0x180
	  } else {
	    optionalDirty or (if (composer.h(onSecondaryAction)) 256 else 128)
	  }
	  val tertiaryDefault = defaults and 0x2000
	  val extraDirty = if (tertiaryDefault != 0) {
	    secondaryDirty or 0xc00
	  } else {
	    secondaryDirty or (if (composer.h(onTertiaryAction)) 2048 else 1024)
	  }
	  var optionFlag = showOptionalActions
	  var optionalAction = onOptionalAction
	  var secondaryAction = onSecondaryAction
	  var tertiaryAction = onTertiaryAction
	  // 0x12492493 keeps bit 0 and the low bit of each of the ten slots (bits 1, 4, 7 ... 28); it
	  // equals 306783378 (0x12492492) only when bit 0 is clear and every slot has its low bit set.
	  // The same test on extraDirty uses 0x493 against 1170 for the four slots there. If one word
	  // has a slot that reads 4 rather than 2, the comparison is true for that word and the dialog
	  // body is built.
	  if (composer.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (extraDirty and 0x493) != 1170)) {
	    // Defaults are applied only on the build path; when composer.V() runs instead, the
	    // arguments go to the restart object as they were passed.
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
	    // Every P() read below follows one rule: the stored value is reused unless it equals
	    // d0.l.a, or unless a watched argument's slot shows a change; a newly built value is
	    // passed to composer.m0.
	    var createGroupState = composer.P()
	    val empty = d0.l.a
	    if (createGroupState == empty) {
	      createGroupState = d0.r_2.A(false)
	      composer.m0(createGroupState)
	    }
	    val showCreateGroup = createGroupState as d0.X<*>
	    val layoutFlag = i4.x_2.B(composer)
	    val focusValue = composer.P()
	    val focusRequester = (if (focusValue == empty) A.f_2.n(composer) else focusValue) as w0.y_2
	    var visibleState = composer.P()
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    // No argument is checked here, so the enter effect object is created only on the first
	    // pass and then reused; d0.r_2.e is given Unit as its last argument, while PinEntryDialog
	    // passes the pin text in that position.
	    var enterEffect = composer.P()
	    if (enterEffect == empty) {
	      enterEffect = ChannelOptionsEnterEffect(focusRequester, visible, null)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    var visibilitySetter = composer.P()
	    if (visibilitySetter == empty) {
	      visibilitySetter = StateSetter(visible, 1)
	      composer.m0(visibilitySetter)
	    }
	    val setVisible = visibilitySetter as (Nothing) -> Unit
	    // onDismiss sits in bits 16-18, masked by 0x70000; the result is 131072 only when
	    // composer.h(onDismiss) returned true. 65536 means no change, so the stored wrapper is
	    // reused unless nothing was stored yet.
	    val dismissChanged = (dirty and 0x70000) == 131072
	    var dismissValue = composer.P()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismiss, visible, 0)
	      composer.m0(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    // The remaining wrappers each test their own slot in the same way, and each gets a
	    // distinct case number (0 to 4) in DialogActionCallback.
	    val toggleChanged = (dirty and 0x380000) == 1048576
	    var toggleValue = composer.P()
	    if (toggleChanged || toggleValue == empty) {
	      toggleValue = DialogActionCallback(onToggleFavorite, visible, 1)
	      composer.m0(toggleValue)
	    }
	    val toggleFavorite = toggleValue as () -> Unit
	    // onOptionalAction is in bits 4-6 of extraDirty; when defaulted its slot holds 0x30 (48),
	    // not 32, so only a reported change forces a rebuild.
	    val optionalChanged = (extraDirty and 0x70) == 32
	    var optionalValue = composer.P()
	    if (optionalChanged || optionalValue == empty) {
	      optionalValue = DialogActionCallback(optionalAction, visible, 2)
	      composer.m0(optionalValue)
	    }
	    val optionalCallback = optionalValue as () -> Unit
	    val secondaryChanged = (extraDirty and 0x380) == 256
	    var secondaryValue = composer.P()
	    if (secondaryChanged || secondaryValue == empty) {
	      secondaryValue = DialogActionCallback(secondaryAction, visible, 3)
	      composer.m0(secondaryValue)
	    }
	    val secondaryCallback = secondaryValue as () -> Unit
	    val tertiaryChanged = (extraDirty and 0x1c00) == 2048
	    var tertiaryValue = composer.P()
	    if (tertiaryChanged || tertiaryValue == empty) {
	      tertiaryValue = DialogActionCallback(tertiaryAction, visible, 4)
	      composer.m0(tertiaryValue)
	    }
	    val tertiaryCallback = tertiaryValue as () -> Unit
	    // createGroupDirty is reused for the confirm callback inside the create-group branch, so
	    // both wrappers are rebuilt for the same onCreateGroup change.
	    val createGroupDirty = dirty and 0x70000000
	    val createGroupChanged = createGroupDirty == 536870912
	    var createGroupValue = composer.P()
	    if (createGroupChanged || createGroupValue == empty) {
	      // Unlike the other wrappers, CreateGroupAction also holds showCreateGroup, so the action
	      // can reach the flag that opens the create-group dialog.
	      createGroupValue = CreateGroupAction(onCreateGroup, visible, showCreateGroup, 6)
	      composer.m0(createGroupValue)
	    }
	    val createGroup = createGroupValue as () -> Unit
	    // onAddToGroup and onRemoveFromGroup are wrapped by DialogValueCallback with cases 0 and
	    // 1; case 2 is used below for the create-group confirm.
	    val addChanged = (dirty and 0x1c00000) == 8388608
	    var addValue = composer.P()
	    if (addChanged || addValue == empty) {
	      addValue = DialogValueCallback(onAddToGroup, visible, 0)
	      composer.m0(addValue)
	    }
	    val addToGroup = addValue as (Nothing) -> Unit
	    val removeChanged = (dirty and 0xe000000) == 67108864
	    var removeValue = composer.P()
	    if (removeChanged || removeValue == empty) {
	      removeValue = DialogValueCallback(onRemoveFromGroup, visible, 1)
	      composer.m0(removeValue)
	    }
	    val removeFromGroup = removeValue as (Nothing) -> Unit
	    // Each branch opens with its own b0 key and both close through the shared
	    // composer.p(false) after the if/else, so one b0 is always matched by one p.
	    if ((showCreateGroup.value as Boolean) && onCreateGroup != null) {
	      composer.b0(-237355766)
	      var closeValue = composer.P()
	      if (closeValue == empty) {
	        // StateResetAction is built with showCreateGroup and created only once, since it
	        // checks no argument.
	        closeValue = StateResetAction(showCreateGroup, 11)
	        composer.m0(closeValue)
	      }
	      val closeCreateGroup = closeValue as () -> Unit
	      val confirmChanged = createGroupDirty == 536870912
	      var confirmValue = composer.P()
	      if (confirmChanged || confirmValue == empty) {
	        // The confirm wrapper holds showCreateGroup rather than visible, unlike the callbacks
	        // built above.
	        confirmValue = DialogValueCallback(onCreateGroup, showCreateGroup, 2)
	        composer.m0(confirmValue)
	      }
	      CreateGroupDialog(closeCreateGroup, confirmValue as (String) -> Unit, composer, 6)
	    } else {
	      composer.b0(-241100907)
	    }
	    composer.p(false)
	    // This test is the inverse of the flag part of the test above, so no pass emits both the
	    // options content and CreateGroupDialog.
	    if (!(showCreateGroup.value as Boolean)) {
	      composer.b0(-236526454)
	      // ChannelOptionsContent receives each optional action both as passed and as its wrapped
	      // callback, together with the resolved channel and flag.
	      C6.e_2.a(dismiss, s1.v_2(3),
	        l0.h_2.d(1315205974,
	          ChannelOptionsContent(layoutFlag, setVisible, toggleFavorite, isFavorite, currentChannel, optionalAction,
	            optionalCallback, optionFlag, tertiaryAction, tertiaryCallback, secondaryAction, secondaryCallback, list,
	            memberOfGroups, removeFromGroup, addToGroup, onCreateGroup, createGroup, contentTitle, dismiss,
	            focusRequester), composer), composer, 432, 0)
	    } else {
	      composer.b0(-241100907)
	    }
	    composer.p(false)
	  } else {
	    composer.V()
	  }
	  // The restart gets the resolved currentChannel, optionFlag and actions, but the changed and
	  // defaults values exactly as passed in.
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = ChannelOptionsRestart(contentTitle, currentChannel, list, isFavorite, memberOfGroups, onDismiss,
	      onToggleFavorite, onAddToGroup, onRemoveFromGroup, onCreateGroup, optionFlag, optionalAction, secondaryAction,
	      tertiaryAction, changed, defaults)
	  }
	}

	/**
	 * Returns the stored value cast to Boolean; it throws if the value is null or is not a
	 * Boolean.
	 */
	fun isChannelOptionsStateSet(state: d0.X<*>): Boolean {
	  return state.value as Boolean
	}

	/**
	 * Bits of defaults follow parameter order, counting category as 0: 4 is onOptionalAction, 8 is
	 * optionFlag, 0x10 is onOptionalSecondary, and 0x80, 0x100 and 0x200 are the three extra
	 * actions. The main, footer and dismiss arguments have no default bit. The first ten
	 * parameters fill dirty; the two footer actions get their own word.
	 */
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
	  composer: d0.q_2,
	  changed: Int,
	  defaults: Int,
	) {
	  composer.d0(1897611016)
	  // category uses bits 1-2 and onDismissRequest uses bits 4-6.
	  val baseDirty = changed or (if (composer.h(category)) 4 else 2) or (if (composer.h(onDismissRequest)) 32 else 16)
	  val optionalDefault = defaults and 4
	  var optionalAction = onOptionalAction
	  var dirty = if (optionalDefault != 0) {
	    baseDirty or 0x180
	  } else {
	    baseDirty or (if (composer.h(onOptionalAction)) 256 else 128)
	  }
	  val flagDefault = defaults and 8
	  dirty = if (flagDefault != 0) {
	    dirty or 0xc00
	  } else {
	    dirty or (if (composer.g(optionFlag)) 2048 else 1024)
	  }
	  val optionalSecondaryDefault = defaults and 0x10
	  var optionalSecondary = onOptionalSecondary
	  dirty = if (optionalSecondaryDefault != 0) {
	    dirty or 0x6000
	  } else {
	    dirty or (if (composer.h(onOptionalSecondary)) 16384 else 8192)
	  }
	  // onMainAction and onMainSecondary are always checked with composer.h, because they have no
	  // default bit.
	  dirty = dirty or (if (composer.h(onMainAction)) 131072 else 65536) or (if (composer.h(onMainSecondary)) 1048576 else 524288)
	  val extraDefault = defaults and 0x80
	  var extraAction = onExtraAction
	  dirty = if (extraDefault != 0) {
	    dirty or 0xc00000
	  } else {
	    dirty or (if (composer.h(onExtraAction)) 8388608 else 4194304)
	  }
	  val extraSecondaryDefault = defaults and 0x100
	  dirty = if (extraSecondaryDefault != 0) {
	    dirty or 0x6000000
	  } else {
	    dirty or (if (composer.h(onExtraSecondary)) 67108864 else 33554432)
	  }
	  val extraTertiaryDefault = defaults and 0x200
	  dirty = if (extraTertiaryDefault != 0) {
	    dirty or 0x30000000
	  } else {
	    dirty or (if (composer.h(onExtraTertiary)) 536870912 else 268435456)
	  }
	  // footerDirty does not include changed, so its bit 0 is never set; its 0x13 mask against 18
	  // holds only when composer.h reported no change for both footer actions.
	  val footerDirty = (if (composer.h(onFooterAction)) 4 else 2) or (if (composer.h(onFooterSecondary)) 32 else 16)
	  var currentFlag = optionFlag
	  var extraSecondary = onExtraSecondary
	  var extraTertiary = onExtraTertiary
	  // As in ChannelOptionsDialog, the body is built when either word has a slot reporting a
	  // change.
	  if (composer.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (footerDirty and 0x13) != 18)) {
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
	    var visibleState = composer.P()
	    val empty = d0.l.a
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    // The visibility is read on this pass and passed to DialogPanels.rememberEnterAnimation
	    // through isCategoryOptionsVisible.
	    val enterAnimation = DialogPanels.rememberEnterAnimation(isCategoryOptionsVisible(visible), composer)
	    var enterEffect = composer.P()
	    if (enterEffect == empty) {
	      enterEffect = CategoryOptionsEnterEffect(visible, null)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    // onDismissRequest's slot is bits 4-6, so 32 means composer.h saw a different function;
	    // case 5 separates this wrapper from the ChannelOptionsDialog ones.
	    val dismissChanged = (dirty and 0x70) == 32
	    var dismissValue = composer.P()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismissRequest, visible, 5)
	      composer.m0(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    // Both visibility values are read on this pass; the other C6.e_2.a dialogs, apart from
	    // PinEntryDialog and ProgramListDialog, pass s1.v_2(3).
	    val properties = s1.v_2(visible.value as Boolean, visible.value as Boolean, false)
	    // The content gets onDismissRequest both as passed and wrapped in dismiss.
	    val content = CategoryOptionsContent(enterAnimation, category, optionalAction, optionalSecondary, currentFlag,
	      onMainAction, onMainSecondary, onDismissRequest, extraAction, extraSecondary, onFooterSecondary, extraTertiary,
	      onFooterAction, dismiss, visible)
	    C6.e_2.a(dismiss, properties, l0.h_2.d(-1973142689, content, composer), composer, 384, 0)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = CategoryOptionsRestart(category, onDismissRequest, optionalAction, currentFlag, optionalSecondary,
	      onMainAction, onMainSecondary, extraAction, extraSecondary, extraTertiary, onFooterAction, onFooterSecondary,
	      changed, defaults)
	  }
	}

	/**
	 * Same cast as isChannelOptionsStateSet, and the same throwing behaviour.
	 */
	fun isCategoryOptionsVisible(state: d0.X<*>): Boolean {
	  return state.value as Boolean
	}

	fun CreateGroupDialog(
	  onDismissRequest: () -> Unit,
	  onConfirm: (String) -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(2102330859)
	  // Only onConfirm is folded into dirty (bits 4-6); onDismissRequest is compared on its own
	  // when the dismiss wrapper is built.
	  val dirty = (if (composer.h(onConfirm)) 32 else 16) or changed
	  if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
	    // With an empty inputs array, o0.l.e gets no values to compare, and the StateFactory
	    // initializer is created only once.
	    val inputs = arrayOf<Any?>()
	    var initializer = composer.P()
	    val empty = d0.l.a
	    if (initializer == empty) {
	      initializer = StateFactory(21)
	      composer.m0(initializer)
	    }
	    val groupName = o0.l.e(inputs, initializer as () -> Any?, composer, 48) as d0.X<*>
	    var visibleState = composer.P()
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    val focusValue = composer.P()
	    val focusRequester = (if (focusValue == empty) A.f_2.n(composer) else focusValue) as w0.y_2
	    val keyboard = composer.j(S0.p0_2.p) as O0_2?
	    val layoutFlag = i4.x_2.B(composer)
	    val keyboardChanged = composer.f(keyboard)
	    var enterEffect = composer.P()
	    // A keyboard value that composer.f reports as different rebuilds the enter effect, so the
	    // new effect holds the current keyboard object.
	    if (keyboardChanged || enterEffect == empty) {
	      enterEffect = CreateGroupEnterEffect(null, keyboard, visible, focusRequester)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    // Kotlin's or on Booleans does not short-circuit, so composer.f(keyboard) and
	    // composer.h(onDismissRequest) are both called on every pass.
	    val dismissKeyboardChanged = composer.f(keyboard) or composer.h(onDismissRequest)
	    var dismissValue = composer.P()
	    if (dismissKeyboardChanged || dismissValue == empty) {
	      dismissValue = KeyboardDismissAction(keyboard, onDismissRequest, 0)
	      composer.m0(dismissValue)
	    }
	    C6.e_2.a(dismissValue as () -> Unit, s1.v_2(3),
	      l0.h_2.d(978823092,
	        CreateGroupContent(layoutFlag, focusRequester, groupName, keyboard, onConfirm, onDismissRequest, visible),
	        composer), composer, 432, 0)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    // DialogRestartLambda is shared with CategoryRow; case 20 here and 21 there choose the
	    // call it makes.
	    scope.d = DialogRestartLambda(onDismissRequest, onConfirm, changed, 20)
	  }
	}

	/**
	 * Builds a confirmation dialog for one group name; the dismiss wrapper, not the raw callback,
	 * goes to both C6.e_2.a and the content.
	 */
	fun DeleteGroupDialog(
	  groupName: String,
	  onDismissRequest: () -> Unit,
	  onConfirmDelete: () -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(-1624261743)
	  val dirty = changed or (if (composer.f(groupName)) 4 else 2) or (if (composer.h(onDismissRequest)) 32 else 16) or
	    (if (composer.h(onConfirmDelete)) 256 else 128)
	  // 0x93 covers bit 0 and the low bits of the three slots (1, 4, 7); 146 means all three
	  // arguments reported no change.
	  if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
	    var visibleState = composer.P()
	    val empty = d0.l.a
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    val layoutFlag = i4.x_2.B(composer)
	    var enterEffect = composer.P()
	    if (enterEffect == empty) {
	      enterEffect = DeleteGroupEnterEffect(visible, null)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    val dismissChanged = (dirty and 0x70) == 32
	    var dismissValue = composer.P()
	    if (dismissChanged || dismissValue == empty) {
	      // Case 15 of DialogActionCallback, rebuilt only when onDismissRequest's slot reads 32.
	      dismissValue = DialogActionCallback(onDismissRequest, visible, 15)
	      composer.m0(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    C6.e_2.a(dismiss, s1.v_2(3),
	      l0.h_2.d(-701745752, DeleteGroupContent(layoutFlag, groupName, dismiss, onConfirmDelete, visible), composer),
	      composer, 432, 0)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = DeleteGroupRestart(groupName, onDismissRequest, onConfirmDelete, changed, 0)
	  }
	}

	/**
	 * Shows hidden categories in DialogPanels.SidePanelDialog; HiddenChannelsDialog below uses the
	 * same classes with case 1 and its own keys.
	 */
	fun HiddenCategoriesDialog(
	  hiddenCategories: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(405499199)
	  val dirty = changed or (if (composer.h(hiddenCategories)) 4 else 2) or (if (composer.h(onUnhide)) 32 else 16) or
	    (if (composer.h(onUnhideAll)) 256 else 128) or (if (composer.h(onDismiss)) 2048 else 1024)
	  if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
	    // (dirty shr 3) and 0x380 moves onDismiss's slot (bits 10-12) to bits 7-9, its position as
	    // the third argument of SidePanelDialog; for a changed onDismiss, 2048 shr 3 gives 256.
	    DialogPanels.SidePanelDialog(H1_2.G(2131755555, composer), H1_2.G(2131755554, composer), onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      l0.h_2.d(2133403932, HiddenItemsContent(hiddenCategories, onUnhideAll, onUnhide, 0), composer),
	      l0.h_2.d(-980117021, CloseButtonContent(3, onDismiss), composer), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = HiddenItemsRestart(hiddenCategories, onUnhide, onUnhideAll, onDismiss, changed, 0)
	  }
	}

	/**
	 * Draws a full-width clickable card for a category through R6.a_2.f; ChannelRow differs only
	 * in its content lambda and restart object.
	 */
	fun CategoryRow(
	  category: Category,
	  onClick: () -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(7520574)
	  val dirty = changed or (if (composer.h(category)) 4 else 2) or (if (composer.h(onClick)) 32 else 16)
	  if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
	    // The same shape object fills all five shape arguments, while the border gets its own
	    // shape with the same 8f radius.
	    val modifier = v0_2.e(r0.m_2.b, 1.0f)
	    val cornerRadius = 8f
	    val shape = J.f_2.a(cornerRadius)
	    // ((dirty shr 3) and 0xe) moves onClick's bits 4-6 to bits 1-3, since onClick is the first
	    // argument; a changed onClick gives 32 shr 3 = 4.
	    R6.a_2.f(onClick, modifier, false, d4.s_2(shape, shape, shape, shape, shape),
	      d4.p_2.b(y0.q_2.b(0.4f, AppColors.cardBackground), 0L, AppColors.focusedCardBackground, 0L, 0L, 0L, composer,
	        390, 250),
	      d4.p_2.a(null, d4.c_2(w.v_2.a(2f, AppColors.accent), J.f_2.a(cornerRadius), 2), null, composer, 29),
	      d4.p_2.d(29, 1.0f), null, null, l0.h_2.d(1826040708, CategoryRowContent(5, category), composer), composer,
	      ((dirty shr 3) and 0xe) or 0x30, 900)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = DialogRestartLambda(category, onClick, changed, 21)
	  }
	}

	/**
	 * Same card layout as CategoryRow; ChannelRowContent gets case 0 and the channel.
	 */
	fun ChannelRow(
	  channel: Channel,
	  onClick: () -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(1926893202)
	  val dirty = changed or (if (composer.h(channel)) 4 else 2) or (if (composer.h(onClick)) 32 else 16)
	  if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
	    val modifier = v0_2.e(r0.m_2.b, 1.0f)
	    val cornerRadius = 8f
	    val shape = J.f_2.a(cornerRadius)
	    R6.a_2.f(onClick, modifier, false, d4.s_2(shape, shape, shape, shape, shape),
	      d4.p_2.b(y0.q_2.b(0.4f, AppColors.cardBackground), 0L, AppColors.focusedCardBackground, 0L, 0L, 0L, composer,
	        390, 250),
	      d4.p_2.a(null, d4.c_2(w.v_2.a(2f, AppColors.accent), J.f_2.a(cornerRadius), 2), null, composer, 29),
	      d4.p_2.d(29, 1.0f), null, null, l0.h_2.d(32148440, ChannelRowContent(0, channel), composer), composer,
	      ((dirty shr 3) and 0xe) or 0x30, 900)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = ChannelRowRestart(channel, onClick, changed, 0)
	  }
	}

	/**
	 * Identical to HiddenCategoriesDialog except for keys and text ids, and HiddenItemsContent,
	 * CloseButtonContent and HiddenItemsRestart cases 1, 4 and 1.
	 */
	fun HiddenChannelsDialog(
	  hiddenChannels: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(-27205161)
	  val dirty = changed or (if (composer.h(hiddenChannels)) 4 else 2) or (if (composer.h(onUnhide)) 32 else 16) or
	    (if (composer.h(onUnhideAll)) 256 else 128) or (if (composer.h(onDismiss)) 2048 else 1024)
	  if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
	    DialogPanels.SidePanelDialog(H1_2.G(2131755559, composer), H1_2.G(2131755558, composer), onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      l0.h_2.d(-2086071244, HiddenItemsContent(hiddenChannels, onUnhideAll, onUnhide, 1), composer),
	      l0.h_2.d(-192806789, CloseButtonContent(4, onDismiss), composer), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = HiddenItemsRestart(hiddenChannels, onUnhide, onUnhideAll, onDismiss, changed, 1)
	  }
	}

	/**
	 * Unlike the other functions, this one calls composer.h or composer.f for an argument only
	 * when its two bits in changed are both zero. For example, changed = 4 leaves
	 * onDismissRequest's slot as passed and skips the check. Bit 4 of defaults resets title to
	 * null.
	 */
	fun PinEntryDialog(
	  changed: Int,
	  defaults: Int,
	  onDismissRequest: () -> Unit,
	  onPinEntered: (String) -> Unit,
	  composer: d0.q_2,
	  title: String?,
	  message: String?,
	) {
	  composer.d0(-1445918169)
	  var dirty = if ((changed and 6) == 0) {
	    (if (composer.h(onDismissRequest)) 4 else 2) or changed
	  } else {
	    changed
	  }
	  if ((changed and 0x30) == 0) {
	    dirty = dirty or (if (composer.h(onPinEntered)) 32 else 16)
	  }
	  // A defaulted title gets 0x180 without any comparison, even if changed already set bits in
	  // that slot.
	  val titleDefault = defaults and 4
	  if (titleDefault != 0) {
	    dirty = dirty or 0x180
	  } else if ((changed and 0x180) == 0) {
	    dirty = dirty or (if (composer.f(title)) 256 else 128)
	  }
	  if ((changed and 0xc00) == 0) {
	    dirty = dirty or (if (composer.f(message)) 2048 else 1024)
	  }
	  val currentTitle: String?
	  if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
	    // The defaulted title is replaced here only on the build path; the skip path at the else
	    // keeps title as passed.
	    currentTitle = if (titleDefault != 0) null else title
	    var pinState = composer.P()
	    val empty = d0.l.a
	    if (pinState == empty) {
	      pinState = d0.r_2.A("")
	      composer.m0(pinState)
	    }
	    val pin = pinState as d0.X<*>
	    var visibleState = composer.P()
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    val focusValue = composer.P()
	    val focusRequester = (if (focusValue == empty) A.f_2.n(composer) else focusValue) as w0.y_2
	    val layoutFlag = i4.x_2.B(composer)
	    // The enter animation is derived from the visible value read on this pass.
	    val enterAnimation = DialogPanels.rememberEnterAnimation(visible.value as Boolean, composer)
	    var enterEffect = composer.P()
	    if (enterEffect == empty) {
	      enterEffect = PinEntryEnterEffect(focusRequester, visible, null)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    val pinValue = pin.value as String
	    // onPinEntered is in bits 4-6, so 32 means a different callback, and PinValueEffect is
	    // rebuilt to hold it together with the pin state.
	    val pinEnteredChanged = (dirty and 0x70) == 32
	    var pinEffect = composer.P()
	    if (pinEnteredChanged || pinEffect == empty) {
	      pinEffect = PinValueEffect(onPinEntered, pin, null)
	      composer.m0(pinEffect)
	    }
	    // Restarts whenever the entered pin changes
	    d0.r_2.e(pinEffect as Function2<Any?, Any?, Any?>, composer, pinValue)
	    // (dirty and 0xe) forwards onDismissRequest's slot unshifted, because it is also the first
	    // argument of C6.e_2.a.
	    C6.e_2.a(onDismissRequest,
	      s1.v_2(visible.value as Boolean, visible.value as Boolean, false),
	      l0.h_2.d(251234864,
	        KeyboardDialogContent(layoutFlag, enterAnimation, currentTitle, message, onDismissRequest, pin, visible,
	          focusRequester), composer), composer, (dirty and 0xe) or 0x180, 0)
	  } else {
	    composer.V()
	    currentTitle = title
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = PinEntryRestart(onDismissRequest, onPinEntered, currentTitle, message, changed, defaults)
	  }
	}

	/**
	 * text and onClick are always compared, but selected only when its bits in changed are zero;
	 * bit 4 of defaults makes selected false. The selected state chooses both colors, one through
	 * a theme read and the other from fixed values.
	 */
	fun TextActionButton(
	  changed: Int,
	  defaults: Int,
	  onClick: () -> Unit,
	  composer: d0.q_2,
	  text: String,
	  selected: Boolean,
	) {
	  composer.d0(-303142738)
	  var dirty = (if (composer.f(text)) 4 else 2) or changed or (if (composer.h(onClick)) 32 else 16)
	  val selectedDefault = defaults and 4
	  if (selectedDefault != 0) {
	    dirty = dirty or 0x180
	  } else if ((changed and 0x180) == 0) {
	    dirty = dirty or (if (composer.g(selected)) 256 else 128)
	  }
	  var isSelected = selected
	  if (composer.S(1 and dirty, (dirty and 0x93) != 146)) {
	    if (selectedDefault != 0) {
	      isSelected = false
	    }
	    val modifier = M3.F_2.v(v0_2.e(r0.m_2.b, 1.0f), false, null, null, onClick, 7)
	    val buttonShape = d4.f_2.a
	    val containerColor: Long
	    // In the selected branch the b0/p pair encloses the composer.j theme read; in the other
	    // branch the pair is closed before the fixed color is computed.
	    if (isSelected) {
	      composer.b0(737616284)
	      containerColor = (composer.j(d4.v_2.a) as d4.t_2).b()
	      composer.p(false)
	    } else {
	      composer.b0(737617313)
	      composer.p(false)
	      containerColor = y0.q_2.b(0.08f, y0.q_2.c)
	    }
	    val contentColor: Long
	    if (isSelected) {
	      composer.b0(737620222)
	      contentColor = (composer.j(d4.v_2.a) as d4.t_2).d()
	      composer.p(false)
	    } else {
	      composer.b0(737620919)
	      composer.p(false)
	      contentColor = AppColors.mutedContent
	    }
	    // (dirty shr 3) and 0xe moves onClick's bits 4-6 down to bits 1-3, its position as the
	    // first argument here.
	    d4.M_2.a(onClick, modifier, false, null, null, null,
	      d4.f_2.b(containerColor, contentColor, 0L, 0L, 0L, 0L, composer, 252), null, null,
	      l0.h_2.d(29636254, ButtonLabelContent(text, 0), composer), composer, (dirty shr 3) and 0xe, 384, 3964)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    // The restart holds isSelected after the default was applied, with changed and defaults
	    // unchanged.
	    scope.d = TextActionButtonRestart(text, onClick, isSelected, changed, defaults, 0)
	  }
	}

	/**
	 * Lists programs with times shown in the system zone; the time format comes from
	 * TimeFormats.LocalTimeFormat and the date format from a fixed pattern in the default locale.
	 */
	fun ProgramListDialog(
	  programs: List<*>,
	  onDismiss: () -> Unit,
	  onProgramSelect: (Nothing) -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(-1812833633)
	  // Only programs (bits 1-2) and onProgramSelect (bits 7-9) are folded into dirty; onDismiss
	  // is compared only where its wrapper is built.
	  val dirty = changed or (if (composer.h(programs)) 4 else 2) or (if (composer.h(onProgramSelect)) 256 else 128)
	  if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
	    val focusValue = composer.P()
	    val empty = d0.l.a
	    val focusRequester = (if (focusValue == empty) A.f_2.n(composer) else focusValue) as w0.y_2
	    var visibleState = composer.P()
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    val layoutFlag = i4.x_2.B(composer)
	    // Locale.getDefault() is read on every pass, so a locale change can trigger a rebuild of
	    // both formatters below.
	    val locale = Locale.getDefault()
	    var zoneValue = composer.P()
	    // The zone is read once, on the first pass, and reused afterwards.
	    if (zoneValue == empty) {
	      zoneValue = ZoneId.systemDefault()
	      composer.m0(zoneValue)
	    }
	    val zone = zoneValue as ZoneId
	    val format = composer.j(TimeFormats.LocalTimeFormat) as AppTimeFormat
	    // The formatter is rebuilt when the format's ordinal or the locale changes; both checks
	    // run because or does not short-circuit.
	    val formatChanged = composer.d(format.ordinal) or composer.f(locale)
	    var timeFormatterValue = composer.P()
	    if (formatChanged || timeFormatterValue == empty) {
	      timeFormatterValue = TimeFormats.createFormatter(format, locale)
	      composer.m0(timeFormatterValue)
	    }
	    val timeFormatter = timeFormatterValue as DateTimeFormatter
	    val localeChanged = composer.f(locale)
	    var dateFormatterValue = composer.P()
	    if (localeChanged || dateFormatterValue == empty) {
	      // The pattern gives the abbreviated weekday, the abbreviated month and the day of the
	      // month in the current locale.
	      dateFormatterValue = DateTimeFormatter.ofPattern("EEE, MMM d", locale)
	      composer.m0(dateFormatterValue)
	    }
	    val dateFormatter = dateFormatterValue as DateTimeFormatter
	    var enterEffect = composer.P()
	    if (enterEffect == empty) {
	      enterEffect = ProgramListEnterEffect(focusRequester, visible, null)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    // The dismiss wrapper is rebuilt only when a different onDismiss arrives, and reused otherwise.
	    val dismissChanged = composer.h(onDismiss)
	    var dismissValue = composer.P()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismiss, visible, 17)
	      composer.m0(dismissValue)
	    }
	    // Unlike the other dialogs, null is passed as the second argument together with 2 as the
	    // last flag value.
	    C6.e_2.a(dismissValue as () -> Unit, null,
	      l0.h_2.d(-1520045770,
	        ProgramListContent(layoutFlag, programs, onProgramSelect, zone, dateFormatter, timeFormatter, onDismiss,
	          focusRequester, visible), composer), composer, 384, 2)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    scope.d = ProgramListRestart(programs, onDismiss, onProgramSelect, changed, 0)
	  }
	}

	/**
	 * Edits a name in a text state seeded from initialName and shows errorMessage beside it;
	 * dismissal goes through a keyboard-aware wrapper.
	 */
	fun RenameDialog(
	  initialName: String,
	  errorMessage: String?,
	  onDismissRequest: () -> Unit,
	  onConfirm: (String) -> Unit,
	  composer: d0.q_2,
	  changed: Int,
	) {
	  composer.d0(818095567)
	  val dirty = changed or (if (composer.f(initialName)) 4 else 2) or (if (composer.f(errorMessage)) 32 else 16) or
	    (if (composer.h(onDismissRequest)) 256 else 128) or (if (composer.h(onConfirm)) 2048 else 1024)
	  if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
	    val inputs = arrayOf<Any?>(initialName)
	    // initialName is in bits 1-3, so 4 means composer.f saw a new name; the initializer is
	    // then rebuilt with it, and the name is also passed in inputs to o0.l.e.
	    val nameChanged = (dirty and 0xe) == 4
	    var initializer = composer.P()
	    val empty = d0.l.a
	    if (nameChanged || initializer == empty) {
	      initializer = NameStateFactory(initialName, 1)
	      composer.m0(initializer)
	    }
	    val name = o0.l.e(inputs, initializer as () -> Any?, composer, 0) as d0.X<*>
	    var visibleState = composer.P()
	    if (visibleState == empty) {
	      visibleState = d0.r_2.A(false)
	      composer.m0(visibleState)
	    }
	    val visible = visibleState as d0.X<*>
	    val focusValue = composer.P()
	    val focusRequester = (if (focusValue == empty) A.f_2.n(composer) else focusValue) as w0.y_2
	    val keyboard = composer.j(S0.p0_2.p) as O0_2?
	    val layoutFlag = i4.x_2.B(composer)
	    val keyboardChanged = composer.f(keyboard)
	    var enterEffect = composer.P()
	    if (keyboardChanged || enterEffect == empty) {
	      enterEffect = RenameEnterEffect(null, keyboard, visible, focusRequester)
	      composer.m0(enterEffect)
	    }
	    d0.r_2.e(enterEffect as Function2<Any?, Any?, Any?>, composer, Unit)
	    // The dismiss wrapper is rebuilt when the keyboard differs or onDismissRequest's slot
	    // (bits 7-9) reads 256.
	    val dismissChanged = composer.f(keyboard) or ((dirty and 0x380) == 256)
	    var dismissValue = composer.P()
	    if (dismissChanged || dismissValue == empty) {
	      // Unlike KeyboardDismissAction in CreateGroupDialog, this wrapper also holds the visible
	      // state.
	      dismissValue = KeyboardCloseAction(keyboard, onDismissRequest, visible, 2)
	      composer.m0(dismissValue)
	    }
	    // KeyboardDialogContent is the class PinEntryDialog also uses, here given the name state,
	    // the keyboard, onConfirm and errorMessage.
	    C6.e_2.a(dismissValue as () -> Unit, s1.v_2(3),
	      l0.h_2.d(182744024,
	        KeyboardDialogContent(layoutFlag, focusRequester, name, keyboard, onConfirm, errorMessage, visible,
	          onDismissRequest), composer), composer, 432, 0)
	  } else {
	    composer.V()
	  }
	  val scope: r0_2? = composer.t()
	  if (scope != null) {
	    // RenameRestart gets the arguments as passed, with case 2.
	    scope.d = RenameRestart(initialName, errorMessage, onDismissRequest, onConfirm, changed, 2)
	  }
	}
}

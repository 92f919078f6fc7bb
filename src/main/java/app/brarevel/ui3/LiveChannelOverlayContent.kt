/*
 * Builds the live player overlay panel by emitting layout nodes and groups straight into a
 * RuntimeComposer. It runs top to bottom in one pass. First comes a full-width column holding a
 * header row, which has an optional channel chip and a metadata column. The metadata column shows
 * badges, the channel name, status and quality labels, then either the current program's schedule
 * with a progress bar and the next program, or an "unavailable" message. After the header,
 * timeshift controls appear when the banner is shown in LIVE_DVR mode, and last comes the channel
 * action row, whose content object is remembered across passes. Every layout node is built with
 * the same steps in the same order, and each start call needs its matching end call in the same
 * pass.
 */
package app.brarevel.ui3

import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.chip.ContentSection
import app.playback.PlayerTimeshiftUiState
import app.playback.StringResources
import app.checks.Preconditions
import draw.FocusableModifier
import focus.FocusHandle
import font.FontWeights
import foundation.BackgroundModifiers
import graphics.BorderSpec
import app.text.MiscUtilsKt
import layout.Arrangement2
import layout.BoxHelper
import layout.ButtonScope
import layout.ColumnLayout
import layout.FixedPadding
import layout.PaddingFactory
import layout.PremiumDialogScope
import layout.RowMeasurePolicy
import layout.SizeModifiers
import layout.WeightElement
import layoutnode.NodeCallbacks
import lazylayout.ChannelUtils
import material.AppColors
import material.ThemedText
import material.TypographyLocal
import nodehelpers.NodeKeyUpdater
import progress.ProgramGrid
import runtime.ComposerConstants
import runtime.NodeUpdater
import runtime.ObservableState
import runtime.RuntimeComposer
import shape.BorderFactory
import theme.ColorTokens
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import browse2.NavComponents
import java.text.DateFormat
import java.util.Date

/**
 * Content of the live player overlay panel: channel header, schedule, timeshift controls and the action row.
 */
class LiveChannelOverlayContent(
    val showBanner: Boolean,
    val dvrController: PlayerTimeshiftUiState,
    val isPaused: Boolean,
    val onPlay: () -> Unit,
    val onSeek: () -> Unit,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val onSwitch: () -> Unit,
    val listState: FocusHandle,
    val gestureState: FocusHandle,
    val isCompact: Boolean,
    val onSettings: () -> Unit,
    val variantCount: Int,
    val onChannelTap: () -> Unit,
    val onClose: () -> Unit,
    val isLandscape: Boolean,
    val isTv: Boolean,
    val onSkip: () -> Unit,
    val onFavorite: () -> Unit,
    val onShare: () -> Unit,
    val onReport: () -> Unit,
    val subtitle: String,
    val onMore: () -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
    val bannerText: String,
    val onRecord: () -> Unit,
    val channel: Channel?,
    val currentProgram: Program?,
    val nextProgram: Program?,
    val unreadCount: Int,
    val statusText: String?,
    val timeFormat: DateFormat,
    val modeState: ObservableState<LiveMode>
) : Function3<PremiumDialogScope, RuntimeComposer, Int, Unit> {

    /**
     * Emits the panel into the composer and returns nothing: all output goes through composer
     * calls. The properties of this instance are the only data read, apart from the scope
     * parameter, composition locals reached through composer.consume, and the system clock for the
     * progress bar.
     */
    override fun invoke(scope: PremiumDialogScope, composer: RuntimeComposer, changed: Int) {
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear. For
        // example, changed = 16 gives 16 and 17 = 16, so it is false, while changed = 0 or 17
        // makes it true. When shouldExecute returns false, the whole body is skipped and the else
        // branch calls skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
            // Outer column settings: full width, 8 units between children, children centered
            // horizontally. The key hash, the local map and the materialized modifier are gathered
            // before the node starts and are written into it right after.
            val fillMaxWidth = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
            val verticalArrangement = Arrangement2.spacedBy(8f)
            val centerHorizontally = Alignments.centerHorizontally
            val column = ColumnLayout.measurePolicy(verticalArrangement, centerHorizontally, composer, 6)
            val compositeKeyHash = composer.compositeKeyHash.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap()
            val materializedModifier = ModifierMaterializer.materialize(composer, fillMaxWidth)

            // Node setup: the composer creates a new node from nodeFactory while inserting and
            // reuses the existing node otherwise. The setters below then write the measure policy,
            // local map, key hash and modifier. Every nested node in this method repeats this
            // sequence.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeCallbacks.nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, column)
            NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap)
            // For this outer node the key hash and the apply callback go through two separate
            // NodeUpdater calls. The nested nodes pass the same two callbacks together through
            // NodeKeyUpdater.update.
            NodeUpdater.setInt(composer, compositeKeyHash, NodeCallbacks.setKeyHash)
            NodeUpdater.useNode(composer, NodeCallbacks.applyCallback)
            NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier)

            // Inner column with tighter 4-unit spacing. It wraps the header row, and later
            // children of the outer column are laid out below it.
            run {
                val fillMaxWidth2 = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
                val verticalArrangement2 = Arrangement2.spacedBy(4f)
                val column2 = ColumnLayout.measurePolicy(verticalArrangement2, centerHorizontally, composer, 6)
                val compositeKeyHash2 = composer.compositeKeyHash.hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap()
                val materializedModifier2 = ModifierMaterializer.materialize(composer, fillMaxWidth2)

                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(NodeCallbacks.nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, column2)
                NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap2)
                NodeKeyUpdater.update(
                    compositeKeyHash2,
                    composer,
                    NodeCallbacks.setKeyHash,
                    composer,
                    NodeCallbacks.applyCallback
                )
                NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier2)

                run {
                    // Header row: full width, 8 units between items, items centered vertically. It
                    // holds the channel chip (when there is one) and the metadata column.
                    val fillMaxWidth3 = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
                    val horizontalArrangement = Arrangement2.spacedBy(8f)
                    val rowMeasurePolicy = RowMeasurePolicy.create(
                        horizontalArrangement,
                        Alignments.centerVertically,
                        composer,
                        54
                    )
                    val compositeKeyHash3 = composer.compositeKeyHash.hashCode()
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap()
                    val materializedModifier3 = ModifierMaterializer.materialize(composer, fillMaxWidth3)

                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(NodeCallbacks.nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, rowMeasurePolicy)
                    NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap3)
                    NodeKeyUpdater.update(
                        compositeKeyHash3,
                        composer,
                        NodeCallbacks.setKeyHash,
                        composer,
                        NodeCallbacks.applyCallback
                    )
                    NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier3)

                    // The chip is emitted only for a non-null channel. With no channel, the header
                    // row holds just the metadata column.
                    val currentChannel = channel
                    if (currentChannel != null) {
                        // The two branches open groups with different keys, so the composer can
                        // tell whether the slots at this position came from the chip branch or the
                        // empty branch.
                        composer.startReplaceableGroup(1333270936)
                        // Chip container: fixed height 44. The 12 value is passed both to the
                        // padding call and to the background call. The background uses a
                        // BorderSpec of chipBorder at 0.05.
                        val chipModifier =
                            BackgroundModifiers.background(
                                FocusableModifier.padding(
                                    SizeModifiers.height(ModifierCompanion.instance, 44f),
                                    BorderFactory.dp(12f)
                                ),
                                1f,
                                BorderSpec.create(
                                    0.05f,
                                    ColorTokens.chipBorder
                                ),
                                BorderFactory.dp(12f)
                            )
                        // Box policy that centers its single child, the channel content section.
                        val boxMeasurePolicy2 = BoxHelper.measurePolicy(
                            Alignments.center,
                            false
                        )
                        val compositeKeyHash4 = composer.compositeKeyHash.hashCode()
                        val currentCompositionLocalMap4 = composer.currentCompositionLocalMap()
                        val materializedModifier4 = ModifierMaterializer.materialize(
                            composer,
                            chipModifier
                        )

                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(NodeCallbacks.nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, boxMeasurePolicy2)
                        NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap4)
                        NodeKeyUpdater.update(
                            compositeKeyHash4,
                            composer,
                            NodeCallbacks.setKeyHash,
                            composer,
                            NodeCallbacks.applyCallback
                        )
                        NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier4)

                        // Renders the channel name and logo URL at full size inside the chip. It
                        // uses a neutral BorderSpec at 0.46, 6 units of padding on every side, the
                        // logoLabel text style read from the current AppColors, and secondaryText
                        // color.
                        ContentSection.render(
                            currentChannel.name,
                            currentChannel.logoUrl,
                            SizeModifiers.fullSize,
                            null,
                            BorderSpec.create(0.46f, ColorTokens.neutral),
                            FixedPadding(6f, 6f, 6f, 6f),
                            (composer.consume(TypographyLocal.provider) as AppColors).logoLabel,
                            ColorTokens.secondaryText,
                            composer,
                            12804480,
                            8
                        )
                        // In the chip branch, endGroup(true) runs here, and then both branches
                        // fall through to the endGroup(false) below.
                        composer.endGroup(true)
                    } else {
                        composer.startReplaceableGroup(1327185822)
                    }
                    composer.endGroup(false)

                    run {
                        // The metadata column is weighted 1.0 within the header row, next to the
                        // chip.
                        val metaModifier = ButtonScope.weight(1.0f)
                        val verticalArrangement3 = Arrangement2.spacedBy(4f)
                        val column3 = ColumnLayout.measurePolicy(
                            verticalArrangement3,
                            centerHorizontally,
                            composer,
                            6
                        )
                        val compositeKeyHash5 = composer.compositeKeyHash.hashCode()
                        val currentCompositionLocalMap5 = composer.currentCompositionLocalMap()
                        val materializedModifier5 = ModifierMaterializer.materialize(
                            composer,
                            metaModifier
                        )

                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(NodeCallbacks.nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, column3)
                        NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap5)
                        NodeKeyUpdater.update(
                            compositeKeyHash5,
                            composer,
                            NodeCallbacks.setKeyHash,
                            composer,
                            NodeCallbacks.applyCallback
                        )
                        NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier5)

                        run {
                            // Badge row: 8-unit spacing with an empty modifier, so it is not
                            // stretched to full width.
                            val rowMeasurePolicy3 = RowMeasurePolicy.create(
                                Arrangement2.spacedBy(8f),
                                Alignments.centerVertically,
                                composer,
                                54
                            )
                            val compositeKeyHash6 = composer.compositeKeyHash.hashCode()
                            val currentCompositionLocalMap6 = composer.currentCompositionLocalMap()
                            val materializedModifier6 = ModifierMaterializer.materialize(
                                composer,
                                ModifierCompanion.instance
                            )

                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(NodeCallbacks.nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, rowMeasurePolicy3)
                            NodeUpdater.set(NodeCallbacks.setLocalMap, composer, currentCompositionLocalMap6)
                            NodeKeyUpdater.update(
                                compositeKeyHash6,
                                composer,
                                NodeCallbacks.setKeyHash,
                                composer,
                                NodeCallbacks.applyCallback
                            )
                            NodeUpdater.set(NodeCallbacks.setModifier, composer, materializedModifier6)

                            // The unread badge appears only for a positive count, and zero or a
                            // negative count shows nothing. With 3, the live_chat_unread string is
                            // formatted with the argument 3.
                            if (unreadCount > 0) {
                                composer.startReplaceableGroup(1473081085)
                                NavComponents.LabelText(
                                    StringResources.stringResource(
                                        R.string.live_chat_unread,
                                        arrayOf(unreadCount),
                                        composer
                                    ),
                                    null,
                                    ColorTokens.badge,
                                    0L,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    composer,
                                    384,
                                    122
                                )
                                composer.endGroup(false)
                            } else {
                                // Both empty branches in this row open a group with the same key,
                                // 1465610116. The occupied branches each use a distinct key.
                                composer.startReplaceableGroup(1465610116)
                                composer.endGroup(false)
                            }

                            // The compact brand label follows the showBanner flag. This is the
                            // same flag that, together with LIVE_DVR mode, gates the timeshift
                            // controls further down.
                            if (showBanner) {
                                composer.startReplaceableGroup(1473428905)
                                NavComponents.LabelText(
                                    StringResources.stringResource(
                                        R.string.live_tv_compact_brand,
                                        composer
                                    ),
                                    null,
                                    ColorTokens.neutral,
                                    0L,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    composer,
                                    384,
                                    122
                                )
                                composer.endGroup(false)
                            } else {
                                composer.startReplaceableGroup(1465610116)
                                composer.endGroup(false)
                            }

                            // Reads channel again rather than the local copy taken for the chip.
                            // The result is the same because channel is a val. When channel is
                            // null, only an empty group is opened here.
                            if (channel != null) {
                                composer.startReplaceableGroup(1473788226)
                                val variantName = channel.name
                                val style = (composer.consume(TypographyLocal.provider) as AppColors).headline
                                if (!(1.0f > 0.0)) {
                                    Preconditions.fail("invalid weight; must be greater than zero")
                                }
                                // The weight is capped at Float.MAX_VALUE. With 1.0 it stays 1.0,
                                // so the channel name is the weighted item in this row. The badges
                                // before it and the labels after it are not weighted.
                                ThemedText.Text(
                                    variantName,
                                    BackgroundModifiers.size(
                                        WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, false),
                                        1200,
                                        900,
                                        24
                                    ),
                                    ColorTokens.primaryText,
                                    0L,
                                    FontWeights.titleWeight,
                                    0L,
                                    null,
                                    0L,
                                    2,
                                    false,
                                    1,
                                    0,
                                    null,
                                    style,
                                    composer,
                                    196992,
                                    3120,
                                    55256
                                )
                            } else {
                                composer.startReplaceableGroup(1465610116)
                            }
                            composer.endGroup(false)

                            // A null, empty or whitespace-only statusText gives no label. For
                            // example, "   " is dropped by isNotBlank, while any text containing a
                            // visible character is shown as it is.
                            val transitionLabel: String? =
                                statusText?.takeIf { value -> value.isNotBlank() }
                            // The keys for the empty and filled cases differ by one, so each case
                            // keeps its own group.
                            if (transitionLabel == null) {
                                composer.startReplaceableGroup(1474824679)
                            } else {
                                composer.startReplaceableGroup(1474824680)
                                NavComponents.LabelText(
                                    transitionLabel,
                                    null,
                                    ColorTokens.neutral,
                                    0L,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    composer,
                                    384,
                                    122
                                )
                            }
                            composer.endGroup(false)

                            // Quality badges of the current variant, shown only when the channel has several variants.
                            val selectedTransitionLabel =
                                channel?.currentVariant?.takeIf { variantCount > 1 }?.let { variant ->
                                    variant.attributes?.let { attributes ->
                                        (buildList<String> {
                                            // The labels are appended in a fixed order:
                                            // resolution, codec, frame rate, HDR, source hint. The
                                            // joined string follows this order.
                                            attributes.resolutionLabel?.let(this::add)
                                            // Only HEVC and AV1 pass this filter. Any other codec
                                            // label, or null, adds nothing.
                                            attributes.codecLabel
                                                ?.takeIf { value ->
                                                    value == "HEVC" || value == "AV1"
                                                }
                                                ?.let(this::add)
                                            // toInt truncates the frame rate, so 59.94 becomes
                                            // "59fps", 50.0 becomes "50fps", and 49.99 becomes 49,
                                            // which fails the 50 threshold. A null frame rate adds
                                            // nothing.
                                            attributes.frameRate
                                                ?.toInt()
                                                ?.takeIf { value -> value >= 50 }
                                                ?.let { value -> add("${value}fps") }
                                            // HDR adds a fixed "HDR" token whenever isHdr is true,
                                            // whatever the other attributes are.
                                            if (attributes.isHdr) {
                                                add("HDR")
                                            }
                                            // Only these four exact source hints are shown. Any
                                            // other hint, or null, is dropped. For example,
                                            // resolution "1080p", codec "H264", frame rate 59.94,
                                            // no HDR and hint "Backup" give "1080p 59fps Backup".
                                            attributes.sourceHint
                                                ?.takeIf { value ->
                                                    value == "Backup" ||
                                                        value == "Alternate" ||
                                                        value == "Lite" ||
                                                        value == "Mobile"
                                                }
                                                ?.let(this::add)
                                        }).joinToString(separator = " ").takeIf { value -> value.isNotBlank() }
                                    }
                                }
                            // A null label comes from several cases: a null channel or variant,
                            // variantCount of 1 or less, null attributes, or an empty list (which
                            // joins to "" and fails isNotBlank). All of these open an empty group
                            // with its own key.
                            if (selectedTransitionLabel == null) {
                                composer.startReplaceableGroup(1475398117)
                                composer.endGroup(false)
                            } else {
                                composer.startReplaceableGroup(1475398118)
                                NavComponents.LabelText(
                                    selectedTransitionLabel,
                                    null,
                                    ColorTokens.neutral,
                                    0L,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    composer,
                                    384,
                                    122
                                )
                                composer.endGroup(false)
                            }
                            // Closes the badge row node opened above. The metadata column
                            // continues with the program section below.
                            composer.endGroup(true)
                        }

                        // With a current program, the metadata column shows its title, a schedule
                        // row and an optional next-program row. Without one, it shows the
                        // live_schedule_unavailable text instead.
                        val program = currentProgram
                        if (program != null) {
                            composer.startReplaceableGroup(-1987457900)
                            val programTitle = program.title
                            val textColor = (composer.consume(TypographyLocal.provider) as AppColors).title
                            // The program title uses the title style from the current AppColors,
                            // the same title font weight as the channel name, and primaryText
                            // color.
                            ThemedText.Text(
                                programTitle,
                                null,
                                ColorTokens.primaryText,
                                0L,
                                FontWeights.titleWeight,
                                0L,
                                null,
                                0L,
                                2,
                                false,
                                1,
                                0,
                                null,
                                textColor,
                                composer,
                                196992,
                                3120,
                                55258
                            )

                            run {
                                // Schedule row: full width, 10-unit spacing. It holds the time
                                // range text and, for valid times, the progress bar and the
                                // minutes left.
                                val rowModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
                                val row = RowMeasurePolicy.create(
                                    Arrangement2.spacedBy(10f),
                                    Alignments.centerVertically,
                                    composer,
                                    54
                                )
                                val groupStart = composer.compositeKeyHash.hashCode()
                                val compositionLocal = composer.currentCompositionLocalMap()
                                val modifier = ModifierMaterializer.materialize(composer, rowModifier)

                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(NodeCallbacks.nodeFactory)
                                } else {
                                    composer.useNode()
                                }
                                NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, row)
                                NodeUpdater.set(NodeCallbacks.setLocalMap, composer, compositionLocal)
                                NodeKeyUpdater.update(
                                    groupStart,
                                    composer,
                                    NodeCallbacks.setKeyHash,
                                    composer,
                                    NodeCallbacks.applyCallback
                                )
                                NodeUpdater.set(NodeCallbacks.setModifier, composer, modifier)

                                // startTime and endTime are read as epoch milliseconds and
                                // formatted with the caller-supplied timeFormat. durationMinutes
                                // is taken from the program as it is, not derived here from the
                                // two times.
                                val fmt = Date(program.startTime)
                                val fmt2 = Date(program.endTime)
                                ThemedText.Text(
                                    StringResources.stringResource(
                                        R.string.live_tv_schedule_row,
                                        arrayOf(
                                            timeFormat.format(fmt),
                                            timeFormat.format(fmt2),
                                            program.durationMinutes
                                        ),
                                        composer
                                    ),
                                    null,
                                    ColorTokens.secondaryText,
                                    0L,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    1,
                                    0,
                                    null,
                                    (composer.consume(TypographyLocal.provider) as AppColors).caption,
                                    composer,
                                    384,
                                    3072,
                                    57338
                                )

                                // The clock is sampled once each time this block runs. The
                                // progress and minutes left therefore reflect the moment of the
                                // last pass through invoke, not a live ticking value.
                                val now = System.currentTimeMillis()
                                val start = program.startTime
                                val end = program.endTime
                                // A start time below 1, or an end that is not after the start,
                                // skips the bar and the minutes left. This also keeps end - start
                                // from being zero or negative in the division below.
                                if (1L <= start && start < end) {
                                    composer.startReplaceableGroup(-574604812)
                                    // Worked example: start 1_000_000, end 4_600_000 (60 minutes),
                                    // now 2_800_000. Progress is 1_800_000 / 3_600_000 = 0.5, and
                                    // remaining is 1_800_000 / 60000 = 30 minutes. The integer
                                    // division truncates, so 89_999 ms left gives 1.
                                    val progress = (now - start).toFloat() / (end - start).toFloat()
                                    val remaining = ((end - now) / 60000).toInt()
                                    // After the end time, (end - now) is negative, so the minutes
                                    // left is shown as 0 rather than a negative count.
                                    val safeRemaining = remaining.coerceAtLeast(0)

                                    // The progress lambda is remembered in a slot. It is rebuilt
                                    // only when progress differs from the last pass or the slot is
                                    // still empty, so an unchanged value hands the indicator the
                                    // same lambda instance.
                                    val progressChanged = composer.changed(progress)
                                    var progressProvider = composer.rememberedValue()
                                    if (progressChanged || progressProvider === ComposerConstants.EMPTY) {
                                        progressProvider = { progress }
                                        composer.updateRememberedValue(progressProvider)
                                    }

                                    // The indicator is weighted 1.0 within the schedule row. It
                                    // gets the 999 value through the padding call, accent color,
                                    // and a neutral BorderSpec at 0.45.
                                    ProgramGrid.ProgressIndicator(
                                        progressProvider as () -> Float,
                                        FocusableModifier.padding(
                                            SizeModifiers.width(ButtonScope.weight(1.0f), 4f),
                                            BorderFactory.dp(999f)
                                        ),
                                        ColorTokens.accent,
                                        BorderSpec.create(0.45f, ColorTokens.neutral),
                                        0,
                                        0.0f,
                                        null,
                                        composer,
                                        3456,
                                        112
                                    )

                                    // The minutes left uses the clamped value, so a finished
                                    // program reads as 0 minutes rather than a negative number.
                                    ThemedText.Text(
                                        StringResources.stringResource(
                                            R.string.live_tv_schedule_left,
                                            arrayOf(safeRemaining),
                                            composer
                                        ),
                                        null,
                                        ColorTokens.tertiaryText,
                                        0L,
                                        null,
                                        0L,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        1,
                                        0,
                                        null,
                                        (composer.consume(TypographyLocal.provider) as AppColors).caption,
                                        composer,
                                        384,
                                        3072,
                                        57338
                                    )
                                } else {
                                    // Invalid or unknown times open an empty group with its own
                                    // key, so only the time range text remains in the row.
                                    composer.startReplaceableGroup(-586461847)
                                }
                                // Closes the valid-times group, then the schedule row node.
                                composer.endGroup(false)
                                composer.endGroup(true)
                            }

                            // The next-program row shows three items: a fixed "next" label, the
                            // title weighted 1.0 with up to the same line settings as the current
                            // title, and only the start time of the next program. When nextProgram
                            // is null, the elvis side opens an empty group with its own key.
                            nextProgram?.let { next ->
                                composer.startReplaceableGroup(-1984565135)
                                val nextModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
                                val nextRow = RowMeasurePolicy.create(
                                    Arrangement2.spacedBy(8f),
                                    Alignments.centerVertically,
                                    composer,
                                    54
                                )
                                val groupStart = composer.compositeKeyHash.hashCode()
                                val compositionLocal = composer.currentCompositionLocalMap()
                                val modifier = ModifierMaterializer.materialize(composer, nextModifier)

                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(NodeCallbacks.nodeFactory)
                                } else {
                                    composer.useNode()
                                }
                                NodeUpdater.set(NodeCallbacks.setMeasurePolicy, composer, nextRow)
                                NodeUpdater.set(NodeCallbacks.setLocalMap, composer, compositionLocal)
                                NodeKeyUpdater.update(
                                    groupStart,
                                    composer,
                                    NodeCallbacks.setKeyHash,
                                    composer,
                                    NodeCallbacks.applyCallback
                                )
                                NodeUpdater.set(NodeCallbacks.setModifier, composer, modifier)

                                ThemedText.Text(
                                    StringResources.stringResource(
                                        R.string.live_tv_schedule_next,
                                        composer
                                    ),
                                    null,
                                    ColorTokens.accent,
                                    0L,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    (composer.consume(TypographyLocal.provider) as AppColors).caption,
                                    composer,
                                    384,
                                    0,
                                    65530
                                )
                                ThemedText.Text(
                                    next.title,
                                    ButtonScope.weight(1.0f),
                                    ColorTokens.secondaryText,
                                    0L,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    2,
                                    false,
                                    1,
                                    0,
                                    null,
                                    (composer.consume(TypographyLocal.provider) as AppColors).caption,
                                    composer,
                                    384,
                                    3120,
                                    55288
                                )
                                // Only the start of the next program is formatted, using the same
                                // timeFormat as the current schedule row.
                                ThemedText.Text(
                                    timeFormat.format(Date(next.startTime)),
                                    null,
                                    ColorTokens.tertiaryText,
                                    0L,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    (composer.consume(TypographyLocal.provider) as AppColors).caption,
                                    composer,
                                    384,
                                    0,
                                    65530
                                )
                                // Closes the next-program row node inside the let block. The
                                // conditional group itself is closed by the endGroup(false) below.
                                composer.endGroup(true)
                            } ?: composer.startReplaceableGroup(-1997741592)
                            // Closes the next-program conditional group, then the current-program
                            // branch group.
                            composer.endGroup(false)
                            composer.endGroup(false)
                        } else {
                            // With no current program, a single message in the body style with the
                            // message font weight replaces the title, schedule and next rows.
                            composer.startReplaceableGroup(-1983050661)
                            ThemedText.Text(
                                StringResources.stringResource(
                                    R.string.live_schedule_unavailable,
                                    composer
                                ),
                                null,
                                ColorTokens.secondaryText,
                                0L,
                                FontWeights.messageWeight,
                                0L,
                                null,
                                0L,
                                2,
                                false,
                                1,
                                0,
                                null,
                                (composer.consume(TypographyLocal.provider) as AppColors).body,
                                composer,
                                196992,
                                3120,
                                55258
                            )
                            composer.endGroup(false)
                        }

                        // Ends the metadata column, the header row and the inner column.
                        MiscUtilsKt.writeThreeBooleans(composer, true, true, true)
                    }
                }
            }

            // Timeshift controls — only when Timeshift mode is active.
            if (showBanner && modeState.value == LiveMode.LIVE_DVR) {
                // Timeshift controls receive the DVR state, the paused flag, the playback
                // callbacks and both focus handles. They appear below the header column and above
                // the action row.
                composer.startReplaceableGroup(-1568839666)
                PlayerOverlays.showProgramProgress(
                    dvrController,
                    isPaused,
                    onPlay,
                    onSeek,
                    onRetry,
                    onBack,
                    onSwitch,
                    listState,
                    gestureState,
                    composer,
                    12582912
                )
            } else {
                // Outside LIVE_DVR mode, or with the banner hidden, an empty group with a
                // different key takes this position.
                composer.startReplaceableGroup(-1584162408)
            }
            composer.endGroup(false)

            // Action row settings: full width, 6-unit spacing, and padding built from the values
            // 0, 0, 8 and 0.
            val channelOverlayModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.instance, 1.0f)
            val channelOverlayArrangement = Arrangement2.spacedBy(6f)
            val channelOverlayPadding = PaddingFactory.paddingValues(0.0f, 0.0f, 8f, 0.0f, 11)

            // Every one of the 24 values passed to ChannelOverlayRowContent below is checked here.
            // Kotlin's or on Booleans evaluates both sides, so every changed call runs on every
            // pass and the number and order of these calls stay fixed. A new constructor argument
            // needs its own changed check here, or the remembered instance keeps the old value.
            val overlayChanged = composer.changed(showBanner) or composer.changed(isPaused) or
                composer.changed(gestureState) or composer.changed(onPlay) or composer.changed(onSeek) or
                composer.changed(isCompact) or composer.changed(onSettings) or composer.changed(variantCount) or
                composer.changed(onChannelTap) or composer.changed(0) or composer.changed(onClose) or
                composer.changed(isLandscape) or composer.changed(isTv) or composer.changed(onSkip) or
                composer.changed(onFavorite) or composer.changed(onShare) or composer.changed(onReport) or
                composer.changed(subtitle) or composer.changed(onMore) or composer.changed(onNext) or
                composer.changed(onPrevious) or composer.changed(bannerText) or composer.changed(onRecord) or
                composer.changed(listState) or composer.changed(modeState)
            var channelOverlayContent = composer.rememberedValue()
            // The content object is rebuilt only when some checked input changed or the slot is
            // still empty. Otherwise the instance stored on an earlier pass is reused.
            if (overlayChanged || channelOverlayContent === ComposerConstants.EMPTY) {
                channelOverlayContent = ChannelOverlayRowContent(
                    variantCount,
                    isLandscape,
                    isTv,
                    subtitle,
                    showBanner,
                    isPaused,
                    gestureState,
                    onPlay,
                    onSeek,
                    modeState,
                    listState,
                    isCompact,
                    onSettings,
                    onChannelTap,
                    onClose,
                    onSkip,
                    onFavorite,
                    onShare,
                    onReport,
                    onMore,
                    onNext,
                    onPrevious,
                    bannerText,
                    onRecord
                )
                composer.updateRememberedValue(channelOverlayContent)
            }

            // Passes the remembered content to ChannelOverlay with the action row's modifier,
            // padding, spacing and vertical centering. No other per-pass state reaches the row.
            ChannelUtils.ChannelOverlay(
                channelOverlayModifier,
                null,
                channelOverlayPadding,
                channelOverlayArrangement,
                Alignments.centerVertically,
                null,
                false,
                null,
                channelOverlayContent as ChannelOverlayRowContent,
                composer,
                221574,
                458
            )

            when (modeState.value) {
                LiveMode.LIVE_DVR, null -> {
                    // Closes the outer column node opened at the top of invoke, which balances the
                    // first startReusableNode.
                    composer.endGroup(true)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else {
            // Skipping keeps the output of the last executed pass in place without re-emitting any
            // node or group.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

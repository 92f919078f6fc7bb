/*
 * Builds one of several small Compose screen pieces behind a single Function3 object, so callers
 * can pass any of them where a composable with (scope, composer, changed) parameters is expected.
 * Each public constructor fixes a kind number and places its arguments into five generic slots.
 * The private content lambda switches on that kind, casts the slots back to their real types and
 * emits the matching UI: a channel preview panel, a settings toggle row, a track "none" option,
 * install dialog buttons, a playlist type chooser, a QR pairing panel, or add/create dialog
 * buttons. invoke forwards straight to that lambda. Slot order differs between constructors, so
 * each branch's casts must stay in step with the constructor that sets its kind.
 */
package app.brarevel.ui2

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import badge.StatusBadge
import dialog.DismissHandle
import app.brarevel.domain.model.PlayerSurfaceMode as PlaybackOptions
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerTrack
import app.brarevel.playback.ResizeMode
import app.brarevel.ui3.PlayerOverlays
import buttons.DialogButton
import settings.SettingsActionItem
import app.brarevel.ui.settings.SettingsItem
import app.brarevel.sync4.PlaylistType
import app.brarevel.sync4.ProviderInputKinds
import app.net.ProviderQrPairingStatus
import app.net.ProviderQrPairingState
import app.brarevel.ui.theme.AppColors
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor
import java.text.DateFormat
import java.util.Date

/**
 * The generic casts below, to List<PlayerTrack>, function types and MutableState<...>, are checked
 * only against the raw class at run time. A wrong element or parameter type therefore fails later,
 * where the value is used, not at the cast. The meaning of the selected field depends on kind:
 * loading (0), enabled (1), the track-list flag (2), installing (3), isEditing (4), finished (5),
 * busy (6) and the busy flag in the fallback branch.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent private constructor(
    private val kind: Int,
    private val primaryArg: Any?,
    private val secondaryArg: Any?,
    private val selected: Boolean,
    private val textArg: Any?,
    private val extraArg: Any?,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 3, the install dialog buttons. Slots are dismissHandle, onCancel, installing as
     * selected, url as textArg and onInstall as extraArg.
     */
    constructor(
        dismissHandle: DismissHandle,
        onCancel: () -> Unit,
        installing: Boolean,
        url: String,
        onInstall: () -> Unit,
    ) : this(3, dismissHandle, onCancel, installing, url, onInstall)

    /**
     * Kind 5, the QR pairing panel. The parameter order is not the slot order. status goes to
     * primaryArg, onPrimary to secondaryArg, finished to selected, subtitle to textArg and
     * onSecondary to extraArg.
     */
    constructor(
        status: ProviderQrPairingState,
        subtitle: String,
        finished: Boolean,
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
    ) : this(5, status, onPrimary, finished, subtitle, onSecondary)

    /**
     * Kind 0, the channel preview. loading becomes selected and url becomes textArg. Any of
     * channel, player or url may be null.
     */
    constructor(
        channel: Channel?,
        player: PlayerEvents?,
        url: String?,
        loading: Boolean,
        playbackOptions: MutableState<PlaybackOptions>,
    ) : this(0, channel, player, loading, url, playbackOptions)

    /**
     * Kind 6, the add dialog buttons. onAdd goes to secondaryArg, busy to selected, items to
     * textArg and selection to extraArg.
     */
    constructor(
        onCancel: () -> Unit,
        busy: Boolean,
        selection: MutableState<Long?>,
        onAdd: (Long) -> Unit,
        items: List<*>,
    ) : this(6, onCancel, onAdd, busy, items, selection)

    /**
     * This is the only public route to kind 2 and to the else branch, because the caller supplies
     * kind directly. Any value outside 0–6 falls to the else branch. That branch expects onCancel,
     * a (String, Set) callback, a String name and a State<Set>. A kind of 0–6 passed here must
     * provide slots that match that branch's casts, or composition throws ClassCastException.
     */
    constructor(
        primaryArg: Any?,
        selected: Boolean,
        callback: Function<*>,
        textArg: Any?,
        extraArg: Any?,
        kind: Int,
    ) : this(kind, primaryArg, callback, selected, textArg, extraArg)

    /**
     * Kind 4, the playlist type chooser. type goes to primaryArg, onTypeSelected to secondaryArg,
     * isEditing to selected, title to textArg and onSave to extraArg.
     */
    constructor(
        title: String,
        isEditing: Boolean,
        type: PlaylistType,
        onTypeSelected: (PlaylistType) -> Unit,
        onSave: () -> Unit,
    ) : this(4, type, onTypeSelected, isEditing, title, onSave)

    /**
     * Kind 1, the toggle settings row. enabled becomes selected, onDisabledLongClick goes to
     * textArg and the expanded flag goes to extraArg.
     */
    constructor(
        enabled: Boolean,
        onToggle: () -> Unit,
        onEnabledLongClick: () -> Unit,
        onDisabledLongClick: () -> Unit,
        expanded: MutableState<Boolean>,
    ) : this(1, onToggle, onEnabledLongClick, enabled, onDisabledLongClick, expanded)

    /**
     * The lambda ignores its scope argument. kind is a val, so one instance always renders the
     * same branch, and each recomposition re-reads the slots.
     */
    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            // Channel preview: a heading, a 16:9 video area, then channel name and
            // current-programme details when a channel is present.
            0 -> {
                val channel = primaryArg as Channel?
                val player = secondaryArg as PlayerEvents?
                val url = textArg as String?
                val playbackOptions = extraArg as MutableState<PlaybackOptions>
                Column(
                    modifier = Modifier.fillMaxSize().padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        stringResource(2131755669),
                        color = AppColors.Accent,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // Box draws later children above earlier ones, so the loading row declared
                    // after the player or placeholder appears on top of it, centred.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .background(Color.Black, RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The live player appears only when a player exists and url is null. A
                        // non-null url shows the placeholder and that url text even if a player is
                        // available.
                        if (player != null && url == null) {
                            PlayerOverlays.showChannelPlayer(
                                player,
                                ResizeMode.FIT,
                                Modifier.fillMaxSize(),
                                playbackOptions.value,
                            )
                        } else {
                            Column(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    stringResource(2131755668),
                                    color = AppColors.TextPrimary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // When both player and url are null, the placeholder falls back to
                                // a resource string instead of a url.
                                Text(
                                    url ?: stringResource(2131755667),
                                    color = AppColors.TextSecondary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // selected is the loading flag from the kind-0 constructor. The spinner
                        // overlay is shown only while loading and only when a channel is set.
                        if (selected && channel != null) {
                            Row(
                                modifier = Modifier
                                    .background(Color.Black.copy(alpha = 0.62f), RoundedCornerShape(12.dp))
                                    .padding(horizontal = 14.dp, vertical = 10.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(18.dp),
                                    color = AppColors.Accent,
                                    strokeWidth = 2.dp,
                                )
                                Text(
                                    stringResource(2131755664),
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }
                    }
                    // With a null channel the panel ends after the video area, with no name,
                    // programme or trailing label.
                    if (channel != null) {
                        Text(
                            channel.name,
                            color = AppColors.TextPrimary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        val program: Program? = channel.currentProgram
                        if (program != null) {
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                Text(
                                    program.title,
                                    color = AppColors.TextPrimary,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                // remember is keyed on the current time format, so the DateFormat
                                // is rebuilt only when the LocalAppTimeFormat value changes, not
                                // on every recomposition.
                                val timeFormat: AppTimeFormat = LocalAppTimeFormat.current
                                val dateFormat: DateFormat = remember(timeFormat) { dateFormatFor(timeFormat) }
                                // startTime and endTime are epoch milliseconds, turned into Date
                                // values for the formatter.
                                Text(
                                    stringResource(
                                        2131756962,
                                        dateFormat.format(Date(program.startTime)),
                                        dateFormat.format(Date(program.endTime)),
                                    ),
                                    color = AppColors.TextSecondary,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                                // Worked example: start 1000, end 5000, now 3000 gives 2000 / 4000
                                // = 0.5. A now before start gives a negative share, clamped to 0.
                                // A now after end gives more than 1, clamped to 1.
                                LinearProgressIndicator(
                                    progress = {
                                        // Share of the programme's air time that has already passed
                                        val duration = program.endTime - program.startTime
                                        if (duration > 0) {
                                            ((System.currentTimeMillis() - program.startTime).toFloat() / duration)
                                                .coerceIn(0f, 1f)
                                        } else {
                                            // A zero or negative duration would make the division
                                            // meaningless, so an empty or inverted slot shows an
                                            // empty bar.
                                            0f
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth().height(4.dp),
                                    color = AppColors.Accent,
                                    trackColor = AppColors.ProgressTrack,
                                )
                                // A blank or whitespace-only description is hidden. Otherwise it
                                // is capped at four lines with an ellipsis.
                                if (!program.description.isBlank()) {
                                    Text(
                                        program.description,
                                        color = AppColors.TextTertiary,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 4,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                            }
                        } else {
                            // Shown in place of the programme block when the channel has no
                            // current programme.
                            Text(
                                stringResource(2131755665),
                                color = AppColors.TextSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // This accent label appears whenever a channel is present, with or without
                        // a programme.
                        Text(
                            stringResource(2131755666),
                            color = AppColors.Accent,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
            // Toggle settings row. selected is the enabled flag, and it picks both the subtitle
            // and which long-click handler runs.
            1 -> {
                val onToggle = primaryArg as () -> Unit
                val onEnabledLongClick = secondaryArg as () -> Unit
                val onDisabledLongClick = textArg as () -> Unit
                val expanded = extraArg as MutableState<Boolean>
                // A normal click collapses expanded before calling onToggle. A long click runs the
                // enabled or disabled handler first and collapses afterwards. Either way expanded
                // ends false.
                SettingsItem(
                    title = stringResource(2131755882),
                    subtitle = if (selected) stringResource(2131756057) else stringResource(2131755921),
                    onClick = {
                        expanded.value = false
                        onToggle()
                    },
                    onLongClick = {
                        if (selected) onEnabledLongClick() else onDisabledLongClick()
                        expanded.value = false
                    },
                )
            }
            2 -> {
                val tracks = primaryArg as List<PlayerTrack>
                val onTrackSelected = secondaryArg as (PlayerTrack?) -> Unit
                val onDismiss = textArg as () -> Unit
                // The FocusRequester is attached to this item, so the holder of the same requester
                // can move focus onto it. tracks is read only to decide the selected marker.
                val focusRequester = extraArg as FocusRequester
                // The "none" option is marked only when no track is selected and the selected
                // flag is false. Clicking it passes null and then dismisses.
                SettingsActionItem(
                    title = stringResource(2131756071),
                    modifier = Modifier.focusRequester(focusRequester),
                    selected = tracks.none { it.isSelected } && !selected,
                    onClick = {
                        onTrackSelected(null)
                        onDismiss()
                    },
                )
            }
            // Install dialog buttons. selected is the installing flag and url is the download
            // address.
            3 -> {
                val dismissHandle = primaryArg as DismissHandle
                val onCancel = secondaryArg as () -> Unit
                val url = textArg as String
                val onInstall = extraArg as () -> Unit
                // Cancel is disabled while installing. When it is clicked, the dialog is dismissed
                // through the handle before onCancel runs.
                DialogButton(
                    "Cancel",
                    {
                        dismissHandle.dismiss()
                        onCancel()
                    },
                    !selected,
                )
                val text: String = if (selected) "Installing..." else "Download and install"
                DialogButton(
                    text,
                    {
                        // The click re-checks the same conditions that drive the enabled flag. A
                        // click that arrives while installing, or with a blank url, does nothing
                        // and leaves the dialog open.
                        if (!selected && url.isNotBlank()) {
                            dismissHandle.dismiss()
                            onInstall()
                        }
                    },
                    !selected && !url.isBlank(),
                    primary = true,
                )
            }
            // Playlist type chooser. selected is isEditing and textArg is the heading.
            4 -> {
                val title = textArg as String
                val type = primaryArg as PlaylistType
                val isEditing = selected
                val onTypeSelected = secondaryArg as (PlaylistType) -> Unit
                val onSave = extraArg as () -> Unit
                Column(
                    modifier = Modifier.fillMaxSize().padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        title,
                        color = AppColors.Heading,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        stringResource(2131756920),
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        stringResource(2131756922),
                        color = AppColors.Caption,
                        style = MaterialTheme.typography.labelSmall,
                    )

                    // Each option is shown when not editing, or when it is the current type. In
                    // edit mode only the current type's row remains, marked selected and disabled.
                    // Example: editing a STALKER playlist shows just the STALKER row.
                    if (!isEditing || type == PlaylistType.XTREAM) {
                        ProviderInputKinds.show(
                            title = stringResource(2131756936),
                            description = stringResource(2131756888),
                            selected = type == PlaylistType.XTREAM,
                            enabled = !isEditing,
                            onClick = { onTypeSelected(PlaylistType.XTREAM) },
                        )
                    }

                    // Only the STALKER option carries a subtitle line in addition to its
                    // description.
                    if (!isEditing || type == PlaylistType.STALKER) {
                        ProviderInputKinds.show(
                            title = stringResource(2131756923),
                            subtitle = stringResource(2131755071),
                            description = stringResource(2131756887),
                            selected = type == PlaylistType.STALKER,
                            enabled = !isEditing,
                            onClick = { onTypeSelected(PlaylistType.STALKER) },
                        )
                    }

                    if (!isEditing || type == PlaylistType.M3U_URL) {
                        ProviderInputKinds.show(
                            title = stringResource(2131756930),
                            description = stringResource(2131756883),
                            selected = type == PlaylistType.M3U_URL,
                            enabled = !isEditing,
                            onClick = { onTypeSelected(PlaylistType.M3U_URL) },
                        )
                    }

                    if (!isEditing || type == PlaylistType.M3U_FILE) {
                        ProviderInputKinds.show(
                            title = stringResource(2131756928),
                            description = stringResource(2131756874),
                            selected = type == PlaylistType.M3U_FILE,
                            enabled = !isEditing,
                            onClick = { onTypeSelected(PlaylistType.M3U_FILE) },
                        )
                    }

                    // The JELLYFIN option uses a literal description, not a string resource.
                    if (!isEditing || type == PlaylistType.JELLYFIN) {
                        ProviderInputKinds.show(
                            title = stringResource(2131756929),
                            description = "Jellyfin media server",
                            selected = type == PlaylistType.JELLYFIN,
                            enabled = !isEditing,
                            onClick = { onTypeSelected(PlaylistType.JELLYFIN) },
                        )
                    }

                    // The save button exists only when not editing and is always passed as
                    // enabled. In edit mode this column offers no save action.
                    if (!isEditing) {
                        ProviderInputKinds.primaryButton(
                            stringResource(2131756645),
                            onSave,
                            true,
                            Modifier.fillMaxWidth(),
                        )
                    }
                    // The column fills the screen, so this weighted spacer takes the leftover
                    // height and pushes the two footer texts to the bottom.
                    Spacer(Modifier.weight(1f))
                    Text(
                        stringResource(2131756886),
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The second footer line is drawn in the secondary text colour at 55% alpha,
                    // so it reads dimmer than the line above it.
                    val retry: String = stringResource(2131756885)
                    Text(
                        retry,
                        color = AppColors.TextSecondary.copy(alpha = 0.55f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // QR pairing panel. textArg is the subtitle, cast inline below, and selected is the
            // finished flag.
            5 -> {
                val status: ProviderQrPairingState = primaryArg as ProviderQrPairingState
                val onPrimary = secondaryArg as () -> Unit
                val onSecondary = extraArg as () -> Unit
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the title column take all width not used by the status
                        // badge, which SpaceBetween keeps at the row's end.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(
                                stringResource(2131756914),
                                color = AppColors.TextPrimary,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                textArg as String,
                                color = AppColors.TextSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The label is chosen by ordinal, so the order of the ProviderQrPairingStatus constants
                        // must match these five branches. Adding a sixth constant would throw
                        // here.
                        val statusText: String = when (status.status.ordinal) {
                            0 -> stringResource(2131756906)
                            1 -> stringResource(2131756908)
                            2 -> stringResource(2131756909)
                            3 -> stringResource(2131756904)
                            4 -> stringResource(2131756905)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Only the ERROR status gets the error tint at 35% alpha. Every other
                        // status uses the neutral colour.
                        StatusBadge(
                            statusText,
                            color = if (status.status == ProviderQrPairingStatus.ERROR) {
                                AppColors.Error.copy(alpha = 0.35f)
                            } else {
                                AppColors.StatusNeutral
                            },
                        )
                    }

                    // The QR image and its instructions appear only when the state carries a
                    // bitmap. Without one, the panel goes straight from the header to the buttons.
                    val qrBitmap: Bitmap? = status.qrBitmap
                    if (qrBitmap != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The QR is drawn at 156dp on a white rounded background with 8dp
                            // padding, giving a light quiet zone around the code.
                            Image(
                                bitmap = qrBitmap.asImageBitmap(),
                                contentDescription = stringResource(2131756907),
                                modifier = Modifier
                                    .size(156.dp)
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .padding(8.dp),
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                Text(
                                    stringResource(2131756911),
                                    color = AppColors.TextPrimary,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                                // status.message is optional. When present it is shown under the
                                // instruction text in accent colour, cut at three lines.
                                val link = status.message
                                if (link != null) {
                                    Text(
                                        link,
                                        color = AppColors.Accent,
                                        maxLines = 3,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                            }
                        }
                    }

                    // selected is the finished flag from the kind-5 constructor.
                    val downloadFinished = selected
                    // Before finishing, the single weighted Box takes the whole row. After
                    // finishing, a second weighted Box is added and each button gets half the
                    // width.
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Box(modifier = Modifier.weight(1f)) {
                            // The primary button keeps the same onPrimary callback in both states.
                            // Only its label changes.
                            val label = if (downloadFinished) {
                                stringResource(2131756910)
                            } else {
                                stringResource(2131756912)
                            }
                            ProviderInputKinds.button(label, onClick = onPrimary)
                        }
                        // The second button, which calls onSecondary, exists only once the flow is
                        // finished.
                        if (downloadFinished) {
                            Box(modifier = Modifier.weight(1f)) {
                                val restart = stringResource(2131756913)
                                ProviderInputKinds.button(restart, onClick = onSecondary)
                            }
                        }
                    }
                }
            }
            // Add dialog buttons. selected is the busy flag and items is checked only for
            // emptiness.
            6 -> {
                val onCancel = primaryArg as () -> Unit
                val onAdd = secondaryArg as (Long) -> Unit
                val items = textArg as List<*>
                val selection = extraArg as MutableState<Long?>
                // Cancel is disabled while busy and calls onCancel directly, with no dismiss step
                // of its own.
                DialogButton(stringResource(2131756245), onCancel, !selected)
                // Add is enabled only with a chosen id, a non-empty items list and no work in
                // progress. The click uses let, so a null selection at click time calls nothing.
                DialogButton(
                    "Add",
                    { selection.value?.let(onAdd) },
                    selection.value != null && items.isNotEmpty() && !selected,
                    primary = true,
                )
            }
            else -> {
                // Create dialog buttons, reached for any kind other than 0–6, which only the
                // kind-taking constructor can supply. selected is the busy flag.
                val onCancel = primaryArg as () -> Unit
                val onCreate = secondaryArg as (String, Set<*>) -> Unit
                val name = textArg as String
                val selection = extraArg as State<Set<*>>
                DialogButton(stringResource(2131756245), onCancel, !selected)
                // Create needs a non-empty selection, a non-blank name and no busy state. The name
                // is passed exactly as stored, untrimmed, together with the current set from the
                // State.
                DialogButton(
                    "Create",
                    { onCreate(name, selection.value) },
                    selection.value.isNotEmpty() && !name.isBlank() && !selected,
                    primary = true,
                )
            }
        }
    }

    // The composable lambda is compiled to a (scope, composer, changed) function, which is the form this class exposes.
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }
}

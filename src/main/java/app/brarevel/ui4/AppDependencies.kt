package app.brarevel.ui4

import android.app.Application
import app.brarevel.recording2.DriveBackup as DriveManager
import app.backup.RecordingManager
import app.commands.BackupScheduler as ImportBackup
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** Holds either the recording or the backup-import dependencies, depending on the constructor used. */
class AppDependencies {

    val first: Any

    val second: Any

    val third: Any

    val scope: MutableStateFlow<MainUiState>

    constructor(
        appContext: Application,
        recordingManager: RecordingManager,
        scope: MutableStateFlow<MainUiState>,
    ) {
        // Recording variant: the application context and recording manager fill the first two
        // slots, and the third gets a fresh object.
        this.first = appContext
        this.second = recordingManager
        this.scope = scope
        this.third = Mutex()
    }

    constructor(
        driveManager: DriveManager,
        importBackup: ImportBackup,
        providerRepository: ProviderRepository,
        scope: MutableStateFlow<MainUiState>,
    ) {
        // Backup-import variant: all three slots hold the given dependencies; callers must cast
        // them back to the type of the constructor used.
        this.first = driveManager
        this.second = importBackup
        this.third = providerRepository
        this.scope = scope
    }

    // The recording variant's slots by the names its storage saves read them.
    val application: Application get() = first as Application
    val recordingManager: RecordingManager get() = second as RecordingManager
    val mutex: Mutex get() = third as Mutex
    val uiState: MutableStateFlow<MainUiState> get() = scope

    // The backup-import variant's slots by the names the Drive pull (DriveSyncAction) reads them.
    val driveBackup: DriveManager get() = first as DriveManager
    val importBackupUseCase: ImportBackup get() = second as ImportBackup
    val drive = MutableStateFlow(DriveUiState())
}

package app.brarevel.ui4

import android.app.Application
import app.backup.DriveManager
import app.backup.RecordingManager
import app.commands.ImportBackup
import app.brarevel.domain.repository.ProviderRepository

/** Holds either the recording or the backup-import dependencies, depending on the constructor used. */
class AppDependencies {

    val first: Any

    val second: Any

    val third: Any

    val scope: p8.i0_2

    constructor(
        appContext: Application,
        recordingManager: RecordingManager,
        scope: p8.i0_2,
    ) {
        // Recording variant: the application context and recording manager fill the first two
        // slots, and the third gets a fresh object.
        this.first = appContext
        this.second = recordingManager
        this.scope = scope
        this.third = v8.c_2()
    }

    constructor(
        driveManager: DriveManager,
        importBackup: ImportBackup,
        providerRepository: ProviderRepository,
        scope: p8.i0_2,
    ) {
        // Backup-import variant: all three slots hold the given dependencies; callers must cast
        // them back to the type of the constructor used.
        this.first = driveManager
        this.second = importBackup
        this.third = providerRepository
        this.scope = scope
    }
}

package backup

import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Creates timestamped backup files.
 */
object DateFormats {
    // Formatter for the timestamp in backup file names
    @JvmField
    val TIMESTAMP_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

    /**
     * Creates a backup file with a timestamp in the filename
     *
     * @param baseDir The base directory where the backup file will be created
     * @return The created backup file object
     * @throws IOException If directory creation or file operations fail
     */
    @Throws(IOException::class)
    fun createBackupFile(baseDir: File): File {
        // The result of mkdirs() is ignored. If the directory cannot be made, createNewFile()
        // throws IOException.
        val dir = File(baseDir, "Backups")
            .also { it.mkdirs() }

        // The timestamp has one-second resolution. Two backups in the same second share a name,
        // and the existing file is returned.
        val date = LocalDateTime.now()
            .format(TIMESTAMP_FORMATTER)

        val fileName = "streamvault_backup_${date}.json"
        val file = File(dir, fileName)

        file.parentFile?.mkdirs()
        if(!file.exists()) file.createNewFile()
        return file
    }

}

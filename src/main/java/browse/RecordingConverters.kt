package browse

import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingFailureCategory

/**
 * Enum columns of recording_schedules and recording_runs, stored by constant name. A stored name
 * that is no constant throws IllegalArgumentException, as Room's own enum mapping does.
 */
object RecordingConverters {
    @JvmStatic
    fun parseRecurrence(value: String): RecordingRecurrence = RecordingRecurrence.valueOf(value)

    @JvmStatic
    fun recurrenceToString(value: RecordingRecurrence): String = value.name

    @JvmStatic
    fun parseStatus(value: String): RecordingStatus = RecordingStatus.valueOf(value)

    @JvmStatic
    fun statusToString(value: RecordingStatus): String = value.name

    @JvmStatic
    fun parseSourceType(value: String): RecordingSourceType = RecordingSourceType.valueOf(value)

    @JvmStatic
    fun sourceTypeToString(value: RecordingSourceType): String = value.name

    @JvmStatic
    fun parseFailureCategory(value: String): RecordingFailureCategory = RecordingFailureCategory.valueOf(value)

    @JvmStatic
    fun failureCategoryToString(value: RecordingFailureCategory): String = value.name
}

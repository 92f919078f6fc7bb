package app.brarevel.async

import app.guide.LiveChannelsViewModel as GuideViewModel
import java.time.Instant
import java.time.ZoneId

/**
 * Cases 23 and 24 of the first commit's R8-merged [CallbackReferenceAdapter], moved out unchanged, of the guide's view
 * model: its search term as typed (23) and a day picked (24), the guide's time moved to that date at the same time of day.
 */
class GuideSearchReference(private val receiver: GuideViewModel, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            23 -> {
                val guide = receiver as GuideViewModel
                val term = p1 as String
                guide.searchTerm.value = term
                Unit
            }
            else -> {
                val guide = receiver as GuideViewModel
                // Keeps the current time of day and moves only the date, e.g. 21:30 on the old day
                // with a new date of the 5th gives 21:30 on the 5th, in the system zone.
                val newMillis = (p1 as Number).toLong()
                val oldMillis = (guide.selectedTime.value as Number).toLong()
                val zone = ZoneId.systemDefault()
                val oldTime = Instant.ofEpochMilli(oldMillis).atZone(zone).toLocalTime()
                val newDate = Instant.ofEpochMilli(newMillis).atZone(zone).toLocalDate()
                guide.selectTime(
                    newDate.atTime(oldTime)
                        .atZone(zone)
                        .toInstant()
                        .toEpochMilli()
                )
                Unit
            }
        }
    }
}

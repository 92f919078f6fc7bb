package app.brarevel.settings

import java.util.Locale

/** Labels of the numeric options of the settings dialogs. */
object SettingsFormatting {
    /**
     * Fills the "%1$d" template (settings_value_template) with the value; the null option of a
     * list, the one that sets no limit, reads "Off".
     */
    @JvmStatic
    fun formatValue(value: Int?, template: String): String =
        if (value == null) "Off" else String.format(Locale.getDefault(), template, value)
}

package app.brarevel.settings

/** The Live TV mode of the app settings that ui2/ItemCollector keeps in the Live TV state's settings (its caller is lost: no file names a mode). */
enum class ProfileSettings

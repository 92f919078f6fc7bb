package app.brarevel.ui4

/**
 * A language the settings offer (written: the first commit's class is lost; only what its pieces
 * call): its [code], the tag LanguageSwitchAction saves, "auto" for the system's language.
 */
class LocalizedOption(@JvmField val code: String)

package settings

/** The saved screen's snapshot, as sync/BrowseSettingsCombiner names it (app.brarevel.settings.CatalogSnapshot). */
typealias SettingsSnapshot = app.brarevel.settings.CatalogSnapshot

/** The saved screen's history lists, as sync/BrowseSettingsCombiner names them (saved.SavedHistorySnapshot). */
typealias PlaybackSettings = saved.SavedHistorySnapshot

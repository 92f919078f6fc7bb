package app.brarevel.sync

// Three choices of the settings' mode dialogs (PreferenceModeSelector kinds 1, 4 and 5), found in no file;
// no member of them is called.
class ImportPlan

class SyncCounters

class ProfileSettings

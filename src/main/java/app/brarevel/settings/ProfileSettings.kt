package app.brarevel.settings

/** The Live TV mode of the app settings that ui2/ItemCollector keeps in the Live TV state's settings (its caller is lost: no file names a mode). */
enum class ProfileSettings {
    ;

    companion object {
        /** The argument ui2/SourceObserver hands its source flow with (an androidx.lifecycle value; its use is lost wholly). */
        @JvmField val liveData = androidx.lifecycle.MutableLiveData<ProfileSettings>()
    }
}

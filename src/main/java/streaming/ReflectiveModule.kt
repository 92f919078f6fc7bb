package streaming

/**
 * The optional FFmpeg decoder extension, looked up by reflection (it is not bundled); named by the first
 * commit's `sync2/FfmpegModuleCheck` and found in no file. [moduleClass] is null when the extension is absent.
 */
class ReflectiveModule {
    val moduleClass: Lazy<Class<*>?> = lazy { runCatching { Class.forName("androidx.media3.decoder.ffmpeg.FfmpegLibrary") }.getOrNull() }

    companion object {
        /** The static no-argument [method] of [moduleClass] called for a Boolean; null if it can't be. */
        @JvmStatic
        fun callBoolean(moduleClass: Class<*>, method: String): Boolean? =
            runCatching { moduleClass.getMethod(method).invoke(null) as? Boolean }.getOrNull()
    }
}

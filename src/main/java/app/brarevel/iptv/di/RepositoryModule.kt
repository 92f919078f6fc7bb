package app.brarevel.iptv.di

import app.m3u.VodKeywords
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Singleton-scope bindings shared by the repositories. */
abstract class RepositoryModule {
    companion object {
        /**
         * The scope the repositories run their background work in for the life of the process;
         * SupervisorJob keeps one failed job from cancelling the others.
         */
        fun provideRepositoryCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The streaming M3U parser the sync manager imports playlists with. */
        fun provideM3uParser(): VodKeywords = VodKeywords()
    }
}

package app.brarevel.iptv.di

import android.content.Context
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.playback.AudioCompatibilityStore
import app.brarevel.playback.CrashReportFile
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackCompatibilityStore
import app.brarevel.playback.PlayerEngine
import app.m3u.XmltvParser
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Singleton-scope bindings of the network layer and the two player engines: one shared HTTP
 * client, the JSON readers and the clients built over them.
 */
object NetworkModule {
    private const val HTTP_CACHE_BYTES = 50L * 1024 * 1024

    fun provideGson(): Gson = Gson()

    /** The one HTTP client every API, parser, download and player binding shares. */
    fun provideOkHttpClient(context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "http_cache"), HTTP_CACHE_BYTES))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

    /** Panels send extra, missing and null fields freely, so the reader tolerates all three. */
    fun provideXtreamJson(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    fun provideXtreamApiService(okHttpClient: OkHttpClient, json: Json): XtreamApiService =
        XtreamApiService(okHttpClient, json)

    /** The Stalker portal calls, over the same client and JSON reader as the Xtream service. */
    fun provideStalkerApiService(okHttpClient: OkHttpClient, json: Json): StalkerPortalApi =
        StalkerApi(okHttpClient, json)

    fun provideXmltvParser(): XmltvParser = XmltvParser()

    /** The engine of the full-screen player. */
    fun provideMainPlayerEngine(
        context: Context,
        okHttpClient: OkHttpClient,
        compatibilityStore: PlaybackCompatibilityStore,
        audioCompatibilityStore: AudioCompatibilityStore,
        crashReportFile: CrashReportFile,
    ): PlayerEngine = Media3PlayerEngine(context, okHttpClient, compatibilityStore, audioCompatibilityStore, crashReportFile)

    /** A second engine, apart from the main one, for previews and multiview. */
    fun provideAuxiliaryPlayerEngine(
        context: Context,
        okHttpClient: OkHttpClient,
        compatibilityStore: PlaybackCompatibilityStore,
        audioCompatibilityStore: AudioCompatibilityStore,
        crashReportFile: CrashReportFile,
    ): PlayerEngine = Media3PlayerEngine(context, okHttpClient, compatibilityStore, audioCompatibilityStore, crashReportFile)
}

package app.brarevel.start

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.Closeable
import java.io.File
import kotlin.concurrent.thread

/**
 * The provider stand-in (stubs/servers/provider) started as the README starts it, on the test catalog
 * (src/test/resources/servers/catalog), accepting [USER], [PASSWORD] and [MAC]; [url] is the address it prints.
 * Its later output is read on and kept in [output] (the pipe must not fill up); [type] sends a line to its input.
 */
class ProviderStandIn private constructor(private val process: Process, val url: String) : Closeable {
    val output: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun type(line: String) {
        process.outputStream.write((line + "\n").toByteArray())
        process.outputStream.flush()
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        const val USER = "ann"
        const val PASSWORD = "pw"
        const val MAC = "00:1A:79:00:00:01"

        fun start(catalog: String = "src/test/resources/servers/catalog"): ProviderStandIn {
            val java = File(System.getProperty("java.home"), "bin/java").path
            val process = ProcessBuilder(java, "--source", "17", "stubs/servers/provider", catalog, USER, PASSWORD, MAC)
                .redirectErrorStream(true).start()
            val reader = process.inputStream.bufferedReader()
            val first = reader.readLine() ?: throw IllegalStateException("the provider stand-in ended: exit ${process.waitFor()}")
            val url = Regex("http://[^/ ]+").find(first)?.value ?: throw IllegalStateException(first + reader.readText())
            return ProviderStandIn(process, url).also { standIn ->
                thread(isDaemon = true) { reader.forEachLine { standIn.output.add(it) } }
            }
        }

        /**
         * Starts the app as the launcher does and adds a provider as a new user would: the welcome's Add source, the
         * [kind] chip of the setup form, its [fields] (label to text) typed in, Save; returns once the form has gone
         * or shows why it stays; runs [check] on the activity, which then ends (AppStart.onScreen).
         */
        fun addProvider(kind: String, vararg fields: Pair<String, String>, check: (Activity) -> Unit) =
            AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
                AppStart.click(activity, activity.getString(app.brarevel.R.string.action_add_source))
                AppStart.settle(activity)
                AppStart.click(activity, kind)
                AppStart.settle(activity)
                save(activity, *fields)
                check(activity)
            }

        /** Types [fields] into the setup form on screen and saves it; returns once the form has gone or shows why it stays. */
        fun save(activity: Activity, vararg fields: Pair<String, String>) {
            fields.forEach { (label, value) -> fill(activity, label, value) }
            AppStart.settle(activity)
            // The Stalker form (PortalFormContent) saves by its own submit.
            val submit = listOf(app.brarevel.R.string.action_save_configuration, app.brarevel.R.string.provider_action_sign_in, app.brarevel.R.string.provider_action_save_changes)
                .map(activity::getString).first { it in AppStart.screenTexts(activity) }
            val title = activity.getString(app.brarevel.R.string.setup_title)
            val before = AppStart.screenTexts(activity)
            fun submitEnabled() = AppStart.nodes(activity.window.decorView).any { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(submit)
            }
            AppStart.click(activity, submit)
            // The save has ended once the form has gone, or once it stays with its button usable again and something new
            // on it: the provider's refusal, or what it offers next (adding the playlist to a combined source).
            AppStart.settleUntil { AppStart.screenTexts(activity).let { texts -> title !in texts || (texts != before && submitEnabled()) } }
            AppStart.settle(activity)
        }

        /** The texts of the tab [tab] (a string id), after clicking its [category] when one is given. */
        fun tab(activity: Activity, tab: Int, category: String? = null): List<String> {
            AppStart.click(activity, activity.getString(tab))
            AppStart.settle(activity)
            if (category != null) {
                val rows = AppStart.nodes(activity.window.decorView).filter { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == category
                }
                check(rows.size == 1) { "${rows.size} clickable \"$category\" on ${AppStart.screenTexts(activity)}" }
                rows.single().config[SemanticsActions.OnClick].action!!.invoke()
                AppStart.settle(activity)
            }
            return AppStart.screenTexts(activity)
        }

        /** The background guide work (BackgroundEpgSyncWorker) run once, as the app's launch and period run it. */
        fun runGuideWork(activity: Activity) = runWork(activity, androidx.work.Data.EMPTY) { context, parameters -> app.brarevel.data.sync.BackgroundEpgSyncWorker(context, parameters) }

        /** A background worker run once with [input], as WorkManager runs it. */
        fun runWork(
            activity: Activity, input: androidx.work.Data,
            worker: (android.content.Context, androidx.work.WorkerParameters) -> androidx.work.CoroutineWorker,
        ): androidx.work.ListenableWorker.Result {
            val parameters = androidx.work.WorkerParameters(
                java.util.UUID.randomUUID(), input, emptyList(), androidx.work.WorkerParameters.RuntimeExtras(), 0, 0,
                Runnable::run, kotlinx.coroutines.Dispatchers.IO, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(Runnable::run),
                object : androidx.work.WorkerFactory() {
                    override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: androidx.work.WorkerParameters) = null
                },
                { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
            )
            return kotlinx.coroutines.runBlocking { worker(activity.applicationContext, parameters).doWork() }
        }

        /** Types [value] into the one text field on screen labelled [label] (its label shows only while it is empty; it names the field to accessibility). */
        fun fill(activity: Activity, label: String, value: String) {
            val fields = AppStart.nodes(activity.window.decorView).filter { node ->
                node.config.getOrNull(SemanticsActions.SetText) != null &&
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
            }
            check(fields.size == 1) { "${fields.size} fields \"$label\" on ${AppStart.screenTexts(activity)}" }
            fields.single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
    }
}

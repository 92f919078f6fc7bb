package app.brarevel.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import app.brarevel.iptv.StreamVaultApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app the way the launcher does under Robolectric. The
 * application and the launcher activity are the ones the manifest names (the application set here
 * too: robolectric.properties gives the unit tests a plain one); the activity is created,
 * started and resumed with the optional input of the system properties start.route (a navigation
 * route, e.g. "home" or "movie_detail/42"), start.m3u (an M3U file or content uri to import) and
 * start.query (a voice search), or start.backup (a backup file to restore) alone, and the screen
 * it shows is written to target/start-screen.png. The app takes from outside only the routes of its external destinations (home, plugins,
 * provider_setup?..., movie_detail/N, series_detail/N; any other opens home): the other screens are
 * reached as a user reaches them, by the labels of start.click (clicked in turn, separated by '|').
 *
 *     mvn -B -o test -Dtest=AppStart -Dstart.route=home [-Dstart.click='Live TV']
 *
 * The class name matches none of surefire's default test patterns, so a plain `mvn test` does not
 * start the app; AppStartTest starts it the same way and checks the first screen.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class AppStart {
    @Test
    fun start() {
        val activity = System.getProperty("start.backup")?.let { backup ->
            // A backup file opened from outside: a VIEW of a JSON document.
            val context = ApplicationProvider.getApplicationContext<Context>()
            val intent = launchIntent(context, null, null, null).setAction(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(File(backup).absoluteFile), "application/json")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also(AppStart::settle)
        } ?: AppStart.launch(
            route = System.getProperty("start.route"),
            m3u = System.getProperty("start.m3u"),
            query = System.getProperty("start.query"),
        )
        System.getProperty("start.click")?.split('|')?.filter { it.isNotBlank() }?.forEach { label ->
            AppStart.click(activity, label)
            AppStart.settle(activity)
        }
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        AppStart.writePng(activity, png)
        println("start(route=${System.getProperty("start.route")}): ${activity.javaClass.name} shows ${AppStart.screenTexts(activity)}; screen written to $png")
    }

    companion object {
        /** A 1080p television screen at mdpi, landscape. */
        const val SCREEN = "w960dp-h540dp-land-television-mdpi"

        /**
         * The launcher intent of the app's package with the given input: a route goes in the
         * activity's external-route extra, an M3U uri comes as a VIEW of an mpegurl document, a
         * query as a SEARCH.
         */
        fun launchIntent(context: Context, route: String?, m3u: String?, query: String?): Intent {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: throw IllegalStateException("the manifest declares no launcher activity for ${context.packageName}")
            if (!route.isNullOrBlank()) intent.putExtra("app.brarevel.iptv.extra.EXTERNAL_ROUTE", route)
            if (!m3u.isNullOrBlank()) {
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(Uri.parse(if (m3u.contains(':')) m3u else Uri.fromFile(File(m3u).absoluteFile).toString()), "audio/x-mpegurl")
            }
            if (!query.isNullOrBlank()) {
                intent.action = Intent.ACTION_SEARCH
                intent.putExtra("query", query)
            }
            return intent
        }

        /** Creates, starts and resumes the launcher activity with that intent and lets the main looper settle. */
        fun launch(route: String?, m3u: String?, query: String?): Activity = started(route, m3u, query).get()

        private fun started(route: String?, m3u: String?, query: String?): ActivityController<Activity> {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val intent = launchIntent(context, route, m3u, query)
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            settle(controller.get())
            return controller
        }

        /** Launches as [launch] does, runs [check] on the activity, then ends it (pause, stop, destroy), whether [check] passed or not. */
        fun onScreen(route: String?, m3u: String?, query: String?, check: (Activity) -> Unit) = onScreen(started(route, m3u, query), check)

        /** Runs [check] on the activity of [controller], then ends it (pause, stop, destroy), whether [check] passed or not. */
        fun <A : Activity> onScreen(controller: ActivityController<A>, check: (A) -> Unit) {
            try {
                check(controller.get())
            } finally {
                controller.pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /**
         * Runs the main looper until the screen stops changing: the database and the preferences
         * answer on their own threads, so the first screen may come a few frames after resume. Stops
         * when the texts on screen stayed the same, with no loading mark, for [STEADY_ROUNDS] rounds,
         * or after [SETTLE_MS].
         */
        fun settle(activity: Activity) {
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + SETTLE_MS
            var last: List<String>? = null
            var steady = 0
            while (System.currentTimeMillis() < deadline && steady < STEADY_ROUNDS) {
                looper.idleFor(java.time.Duration.ofMillis(ROUND_MS))
                Thread.sleep(ROUND_MS)
                val texts = screenTexts(activity)
                // A screen still showing its loading mark ("…", or a step ending in "..." such as "Syncing provider...") is not steady yet.
                steady = if (texts == last && texts.none { "…" in it || it.endsWith("...") }) steady + 1 else 0
                last = texts
            }
            looper.idle()
        }

        /** Runs the main looper until [done] holds (work answered on another thread), or after [UNTIL_MS]. */
        fun settleUntil(done: () -> Boolean) {
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + UNTIL_MS
            while (!done() && System.currentTimeMillis() < deadline) {
                looper.idleFor(java.time.Duration.ofMillis(ROUND_MS))
                Thread.sleep(ROUND_MS)
            }
        }

        private const val SETTLE_MS = 10_000L
        // A whole run's earlier test classes leave work on the shared pools; a wait for a state gets more room than a settle.
        private const val UNTIL_MS = 60_000L
        private const val ROUND_MS = 100L
        private const val STEADY_ROUNDS = 5

        /** Draws the window's decor view into a bitmap and writes it as PNG. */
        fun writePng(activity: Activity, file: File) {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Clicks the one clickable node on screen whose merged texts are [label], else the one that shows it among others (a card). */
        fun click(activity: Activity, label: String) {
            val found = ArrayList<SemanticsNode>()
            val cards = ArrayList<SemanticsNode>()
            fun collect(node: SemanticsNode) {
                val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
                if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts == listOf(label)) found.add(node)
                else if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts.orEmpty().contains(label)) cards.add(node)
                node.children.forEach(::collect)
            }
            fun walk(view: View) {
                when (view) {
                    is ViewRootForTest -> collect(view.semanticsOwner.rootSemanticsNode)
                    is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            walk(activity.window.decorView)
            if (found.isEmpty()) found.addAll(cards)
            check(found.size == 1) { "${found.size} clickable \"$label\" on ${screenTexts(activity)}" }
            found.single().config[SemanticsActions.OnClick].action!!.invoke()
        }

        /** Scrolls the first scrollable list on screen to its item [index] (a TV user's D-pad down to it). */
        fun scrollTo(activity: Activity, index: Int) {
            settleUntil { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null } }
            nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        }

        /**
         * Presses [digits] on the PIN prompt's keypad (the first commit's PinPanelContent) under [root], once the keypad
         * takes keys, half a second in; four digits submit themselves (PinValueEffect).
         */
        fun pressPinKeys(root: View, digits: String) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            digits.forEach { digit ->
                nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(digit.toString()) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
        }

        /** The merged semantics nodes of the Compose views under [root]. */
        @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun nodes(root: View): List<SemanticsNode> {
            val found = ArrayList<SemanticsNode>()
            fun collect(node: SemanticsNode) {
                found.add(node)
                node.children.forEach(::collect)
            }
            fun walk(view: View) {
                when (view) {
                    is ViewRootForTest -> {
                        view.measureAndLayoutForTest()
                        collect(view.semanticsOwner.rootSemanticsNode)
                    }
                    is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            walk(root)
            return found
        }

        /** The texts on screen: those of the Compose semantics trees and of plain text views, in tree order. */
        @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun screenTexts(activity: Activity): List<String> {
            val texts = ArrayList<String>()
            fun collect(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts.add(it.text) }
                node.children.forEach(::collect)
            }
            fun walk(view: View) {
                when {
                    view is ViewRootForTest -> {
                        // A device lays Compose out on the frame's draw, which Robolectric doesn't run.
                        view.measureAndLayoutForTest()
                        collect(view.semanticsOwner.unmergedRootSemanticsNode)
                    }
                    view is TextView -> texts.add(view.text.toString())
                    view is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            walk(activity.window.decorView)
            return texts
        }
    }
}

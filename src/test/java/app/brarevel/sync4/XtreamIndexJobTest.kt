/*
 * Adds an Xtream panel through the welcome screen, then runs XtreamIndexWorker directly with
 * hand-built WorkerParameters rather than through WorkManager. Afterwards it reads three things
 * for the one saved provider: SyncManager's index jobs, the provider metadata, and the
 * xtream_content_index table. The jobs and metadata are read through the app component's
 * providers, and the table through a Room connection. The checks run in that order, all after
 * doWork has returned.
 */
package app.brarevel.sync4

import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.sync.XtreamIndexWorker
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.ProviderStandIn
import app.brarevel.start.StartRunner
import app.brarevel.start.AppStart
import app.brarevel.sync2.SyncManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Xtream index work of an added panel queues its movie and series sections (RebuildIndexTask,
 * RebuildIndexJob) and indexes them with the live channels (ProviderIndexTask, CatalogIndexLambda), each row with the
 * id of its library row; the rebuild then no longer waits.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class XtreamIndexJobTest {
    @Test
    fun theIndexWorkQueuesAndIndexesThePanelsSectionsAndEndsThePendingRebuild() {
        // use closes the server once the block ends, even when an assertion fails.
        ProviderStandIn.start().use { server ->
            ProviderStandIn.addProvider(
                "Xtream", "Name" to "Panel", "Server URL" to server.url, "Username" to ProviderStandIn.USER,
                "Password" to ProviderStandIn.PASSWORD,
            ) { activity ->
                assertTrue("Night Train" in ProviderStandIn.tab(activity, R.string.nav_movies))
                val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
                val c = app.generatedComponent() as StreamVaultAppComponent
                val syncManager = c.provideSyncManagerProvider.get() as SyncManager
                val database = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

                // Random id, empty input, no tags, attempt and generation 0, and executors that
                // run tasks on the calling thread. The progress and foreground updaters throw, so
                // the worker fails if it tries either.
                val parameters = WorkerParameters(
                    UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                    Runnable::run, Dispatchers.IO, WorkManagerTaskExecutor(Runnable::run), object : WorkerFactory() {
                        // Returning null makes this factory create no workers; it only fills the
                        // required parameter.
                        override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) = null
                    },
                    { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
                )
                // doWork must return success before any index state below is read.
                assertEquals(ListenableWorker.Result.success(), runBlocking { XtreamIndexWorker(app, parameters).doWork() })

                runBlocking {
                    // single() fails unless exactly one provider exists, so the id is the panel
                    // just added.
                    val providerId = syncManager.getProviders().single().id
                    val jobs = syncManager.indexJobDao.getJobs().filter { it.providerId == providerId }
                    // Comparing as sets ignores the order of the jobs and any repeated section.
                    assertEquals(jobs.toString(), setOf("LIVE", "MOVIE", "SERIES"), jobs.map { it.section }.toSet())
                    // Every job must be INDEX_DONE with at least one row, so an empty section
                    // fails the test.
                    assertTrue(jobs.toString(), jobs.all { it.state == SyncManager.INDEX_DONE && it.indexedRows > 0 })
                    val metadata = syncManager.metadataRepository.loadMetadata(providerId)
                    // !! makes a missing metadata row fail here instead of passing the flag check.
                    assertFalse(metadata.toString(), metadata!!.vodIndexRebuildPending)
                    assertFalse(SyncManager.isIndexStale(metadata, System.currentTimeMillis()))
                    // Reads the table through a read-only Room connection, outside a transaction.
                    val names = performSuspending(database, true, false) { connection ->
                        connection.prepare("SELECT name FROM xtream_content_index WHERE provider_id = ? AND local_content_id IS NOT NULL").use { statement ->
                            statement.bindLong(1, providerId)
                            // step() moves one row at a time until it returns false; each row's
                            // name column is collected.
                            buildList { while (statement.step()) add(statement.getText(0)) }
                        }
                    }
                    // One name from each section (a film, a series and a live channel) must have a
                    // library id.
                    assertTrue(names.toString(), "Night Train" in names && "Lighthouse Keepers" in names && "Harbour News" in names)
                }
            }
        }
    }
}

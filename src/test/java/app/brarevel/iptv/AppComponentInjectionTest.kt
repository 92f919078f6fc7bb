package app.brarevel.iptv

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import app.brarevel.start.StartRunner
import org.robolectric.annotation.Config

/** StreamVaultApp's fields are the singletons of the component its Hilt base creates. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class AppComponentInjectionTest {
    @Test
    fun applicationFieldsAreTheComponentsSingletons() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val component = app.generatedComponent() as StreamVaultAppComponent
        assertSame(component.parentalControlRepositoryProvider.get(), app.preferencesRepository)
        assertSame(component.okHttpClientProvider.get(), app.okHttpClient)
        assertSame(component.updateCheckerProvider.get(), app.gitHubReleaseChecker)
    }
}

/*
 * Builds the root composable of the activity. It collects the language tag and time format from
 * preferences, resolves them to one supported Locale, and derives a localized Configuration and
 * Context from that Locale. It then provides the context, the layout direction and the time format
 * as composition locals around AppTheme and AppNavigation. The remember keys form a chain: a new
 * language tag rebuilds the configuration, and the new configuration then rebuilds the context and
 * the layout direction. A new time format only recomposes.
 */
package app.brarevel.navigation

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.ResourceContextWrapper
import locale.LanguageUtils
import app.brarevel.ui.theme.AppTheme
import timeformat.LocalAppTimeFormat
import java.util.Locale

/**
 * Root content of [MainActivity]: applies the preferred language, layout direction
 * and time format before showing the app navigation.
 */
internal fun mainActivityContent(activity: MainActivity): @Composable () -> Unit = {
    val languageTag by activity.preferencesRepository.languageTag.collectAsState("system")
    val timeFormat by activity.preferencesRepository.timeFormat.collectAsState(AppTimeFormat.SYSTEM)
    val baseContext = LocalContext.current
    val configuration = remember(languageTag) {
        val currentConfiguration = activity.resources.configuration
        // The "system" tag expands to the whole system locale list in preference order. It falls
        // back to the JVM default when that list is empty; any other tag yields exactly one
        // candidate.
        val candidates: List<Locale> = if (languageTag == "system") {
            val systemLocales = buildList {
                for (index in 0 until currentConfiguration.locales.size()) {
                    add(currentConfiguration.locales.get(index))
                }
            }
            if (systemLocales.isEmpty()) listOf(Locale.getDefault()) else systemLocales
        } else {
            listOf(LanguageUtils.localeForTag(languageTag))
        }
        // First candidate that matches one of the supported languages, English otherwise.
        val locale = candidates.firstNotNullOfOrNull { candidate ->
            val tags = buildList {
                // Tags are tried per candidate: the full tag, then the bare language, then the
                // legacy alias. For example, "he-IL" yields "he-IL", "he" and "iw", each
                // normalized.
                candidate.toLanguageTag().takeUnless { it.isBlank() }?.let { add(it) }
                candidate.language.takeUnless { it.isBlank() }?.let { add(it) }
                // Hebrew and Indonesian may be reported under their legacy codes.
                when (candidate.language.lowercase(Locale.ROOT)) {
                    "he" -> add("iw")
                    "iw" -> add("he")
                    "id" -> add("in")
                    "in" -> add("id")
                }
            }.map { LanguageUtils.normalizeTag(it) }
            // Both sides are compared in normalized form, and the Locale is rebuilt from the
            // normalized tag that matched.
            tags.firstOrNull { tag ->
                LanguageUtils.supportedTags.any { LanguageUtils.normalizeTag(it) == tag }
            }?.let { Locale.forLanguageTag(it) }
        } ?: Locale.ENGLISH
        val localizedConfiguration = Configuration(activity.resources.configuration)
        // This changes the JVM-wide default locale as a side effect. Because it sits inside
        // remember, it runs again only when languageTag changes.
        Locale.setDefault(locale)
        localizedConfiguration.setLocale(locale)
        // Setting the layout direction from the locale makes the configuration itself
        // right-to-left for locales such as Hebrew or Arabic.
        localizedConfiguration.setLayoutDirection(locale)
        localizedConfiguration
    }
    val localizedContext = remember(configuration, baseContext) {
        // The localized resources come from this configuration context, and ResourceContextWrapper
        // is given both this context and the base context.
        val context = baseContext.createConfigurationContext(configuration)
        ResourceContextWrapper(baseContext, context)
    }
    val layoutDirection = remember(configuration) {
        // The direction is read from the first locale in the configuration, which is the resolved
        // locale. A Hebrew locale therefore gives Rtl.
        if (TextUtils.getLayoutDirectionFromLocale(configuration.locales.get(0)) == View.LAYOUT_DIRECTION_RTL) {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
    }
    CompositionLocalProvider(
        LocalContext provides localizedContext,
        LocalLayoutDirection provides layoutDirection,
        LocalAppTimeFormat provides timeFormat,
    ) {
        AppTheme {
            AppNavigation(activity)
        }
    }
}

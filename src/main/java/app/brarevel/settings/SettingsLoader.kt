/*
 * Decodes one setting out of a DataStore Preferences snapshot and forwards the typed result to the
 * wrapped collector. The constructor fixes stateIndex, so each loader instance always takes the
 * same branch on every emit. Each emit call casts the incoming value to Preferences, reads one
 * stored string, parses it (comma or line separated, falling back to defaults when absent or
 * unparsable) and emits exactly one value downstream before returning. Comma lists and line maps
 * are split here and each token is handed to PayloadMapper or ParentalControlRepository for
 * conversion.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.async.PayloadMapper
import kotlinx.coroutines.flow.FlowCollector

// Reads the setting selected by stateIndex from the stored preferences and passes it on to collector.
internal class SettingsLoader(private val collector: FlowCollector<Any?>, private val repository: ParentalControlRepository, private val stateIndex: Int) : FlowCollector<Any?> {
    /**
     * Every branch ends in a single downstream emit followed by return, so nothing after the when
     * runs.
     */
    override suspend fun emit(value: Any?) {
        // These start values are what gets emitted when a branch finds nothing to parse, e.g. an
        // empty map for branch 0 when the key is missing.
        var dashboardShelves: List<AppHomeDashboardShelf> = emptyList<AppHomeDashboardShelf>()
        var topLevelDestinations: List<AppTopLevelDestination>? = null
        var preferences: Map<Long, Int> = emptyMap()
        // Any non-Preferences value makes this cast throw ClassCastException before anything is
        // emitted.
        val errorBoundary = value as Preferences
        val odd = this.stateIndex
        when (val odd2 = odd) {
            0 -> {
                // A missing or blank string leaves preferences as the empty map from above.
                val str = errorBoundary.get(PreferenceKeys.CATEGORY_OVERRIDES) as String?
                if (str != null && !str.isBlank()) {
                    val arrayList = ArrayList<Pair<Long, Int>>()
                    // Entries are stored as "id:value" pairs separated by commas.
                    for (str2 in str.split(",")) {
                        // Tokens with no colon or more than one colon do not yield exactly two
                        // parts and are dropped.
                        val count3 = str2.split(":")

                        val item = (if (count3.size == 2) {
                            // toLongOrNull rejects surrounding spaces, so "1:2, 3:4" keeps only
                            // the first pair because " 3" fails to parse.
                            val categoryId = count3[0].toLongOrNull()
                            if (categoryId != null) {
                                val asValue = count3[1].toIntOrNull()
                                if (asValue != null) {
                                    Pair(categoryId, asValue)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        })

                        if (item != null) {
                            arrayList.add(item)
                        }
                    }
                    // toMap keeps the last value for a repeated id, so "5:1,5:2" becomes {5=2},
                    // and "12:3,bad,9:x" becomes {12=3}.
                    preferences = arrayList.toMap()
                }
                this.collector.emit(preferences)
                return
            }
            1 -> {
                val str3 = errorBoundary.get(PreferenceKeys.ACCOUNT_USERNAME) as String?
                val str4 = errorBoundary.get(PreferenceKeys.ACCOUNT_PASSWORD) as String?
                if (!((str3 == null || str3.isBlank()) || (str4 == null || str4.isBlank())) || ((errorBoundary.get(PreferenceKeys.ACCESS_TOKEN) as CharSequence?)?.isBlank() == false)) {
                    this.collector.emit(true)
                    return
                }
                this.collector.emit(false)
                return
            }
            2 -> {
                // Every profile gets an entry for every colour button, even when nothing is
                // stored, and the LinkedHashMaps keep enum declaration order.
                val remoteShortcutProfileArr = RemoteShortcutProfile.entries
                val linkedHashMap = LinkedHashMap<RemoteShortcutProfile, Map<RemoteColorButton, RemoteShortcutSelection>>(16)
                for (remoteShortcutProfile in remoteShortcutProfileArr) {
                    val remoteColorButtonArr = RemoteColorButton.entries
                    var linkedHashMap2: MutableMap<RemoteColorButton, RemoteShortcutSelection> = LinkedHashMap<RemoteColorButton, RemoteShortcutSelection>(16)
                    for (remoteColorButton in remoteColorButtonArr) {
                        val str5 = errorBoundary.get(stringPreferencesKey(ParentalControlRepository.remoteShortcutKey(remoteShortcutProfile, remoteColorButton))) as String?
                        val remoteShortcutSelectionExplicit: RemoteShortcutSelection = when {
                            str5 != null && !str5.isBlank() -> {
                                // The "__global_default__" value only maps to globalDefault for
                                // non-GLOBAL profiles; for GLOBAL it goes to fromStorage like any
                                // other stored string.
                                if (str5 == "__global_default__" && remoteShortcutProfile != RemoteShortcutProfile.GLOBAL) {
                                    RemoteShortcutSelection.globalDefault()
                                } else {
                                    val remoteShortcutAction = RemoteShortcutAction.fromStorage(str5)
                                    if (remoteShortcutAction != null) {
                                        // Both an unknown stored action and a null result from
                                        // explicit fall back to profileDefault.
                                        RemoteShortcutSelection.explicit(remoteShortcutAction) ?: RemoteShortcutSelection.profileDefault()
                                    } else {
                                        RemoteShortcutSelection.profileDefault()
                                    }
                                }
                            }
                            else -> {
                                RemoteShortcutSelection.profileDefault()
                            }
                        }
                        linkedHashMap2.put(remoteColorButton, remoteShortcutSelectionExplicit)
                    }
                    linkedHashMap.put(remoteShortcutProfile, linkedHashMap2)
                }
                this.collector.emit(RemoteShortcutPreferences(linkedHashMap))
                return
            }
            3 -> {
                val str6 = errorBoundary.get(PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER) as String?
                val flowX = (str6 ?: "").split(',').asSequence().mapNotNull { PayloadMapper(17)(it) as AppTopLevelDestination? }.toList()
                if (flowX.isEmpty()) {
                    // If no token yields a destination, the default order is emitted instead of an
                    // empty list.
                    topLevelDestinations = AppTopLevelDestination.defaultOrder
                } else {
                    topLevelDestinations = AppTopLevelDestination.normalizeForStorage(flowX)
                }
                this.collector.emit(topLevelDestinations)
                return
            }
            4 -> {
                val str7 = errorBoundary.get(PreferenceKeys.HOME_DASHBOARD_SHELF_ORDER) as String?
                if (str7 == null) {
                    dashboardShelves = AppHomeDashboardShelf.defaultOrder
                } else if (!str7.isBlank()) {
                    val flowX2 = str7.split(',').asSequence().mapNotNull { PayloadMapper(15)(it) as AppHomeDashboardShelf? }.toList()
                    // A non-blank string in which no token parses still falls back to the default
                    // order.
                    if (flowX2.isEmpty()) {
                        dashboardShelves = AppHomeDashboardShelf.defaultOrder
                    } else {
                        dashboardShelves = AppHomeDashboardShelf.normalizeForStorage(flowX2)
                    }
                }
                this.collector.emit(dashboardShelves)
                return
            }
            5 -> {
                val intent = errorBoundary.get(PreferenceKeys.LINE_ENTRIES) as String?
                val list = this.repository.distinctTrimmed(if (intent != null) {
                    intent.split('\n')
                } else {
                    null
                } ?: emptyList())
                this.collector.emit(list)
                return
            }
            6 -> {
                val str10 = errorBoundary.get(PreferenceKeys.LINE_MAP_PRIMARY) as String?
                this.collector.emit((str10 ?: "").lineSequence().mapNotNull { PayloadMapper(14)(it) as Pair<*, *>? }.toMap())
                return
            }
            7 -> {
                // Branches 6 to 8 and the else branch parse the same way and differ only in the
                // preference key and the PayloadMapper argument.
                val intent2 = errorBoundary.get(PreferenceKeys.LINE_MAP_SECONDARY) as String?
                val p1 = (if (intent2 != null) {
                    intent2
                } else {
                    ""
                }).lineSequence().mapNotNull { PayloadMapper(19)(it) as Pair<*, *>? }
                val map2 = p1.toMap()
                val map = map2
                this.collector.emit(map)
                return
            }
            8 -> {
                val str12 = errorBoundary.get(PreferenceKeys.LINE_MAP_TERTIARY) as String?
                this.collector.emit((str12 ?: "").lineSequence().mapNotNull { PayloadMapper(18)(it) as Pair<*, *>? }.toMap())
                return
            }
            else -> {
                // Any stateIndex outside 0 to 8, negative values included, ends up reading this
                // key.
                val str13 = errorBoundary.get(PreferenceKeys.LINE_MAP_QUATERNARY) as String?
                val p12 = (if (str13 == null) {
                    ""
                } else {
                    str13
                }).lineSequence().mapNotNull { PayloadMapper(16)(it) as Pair<*, *>? }
                val map2 = p12.toMap()
                val map = map2
                this.collector.emit(map)
                return
            }
        }
    }
}

package app.brarevel.sync

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import viewmodel.SavedStateViewModel

/**
 * Several small mapping and predicate functions in one class; [kind] selects the one that runs.
 * An entry counts as finished once the resume position reaches 95% of the total duration.
 */
class EntityMapper(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each call casts p1 to the type its branch expects, so passing the wrong type for a given
     * kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // cases 0-26: moved to EntityMapperCases

            27 -> {
                // Builds the view model from the saved state carried in the creation extras.
                return SavedStateViewModel((p1 as CreationExtras).createSavedStateHandle())
            }

            28 -> {
                (p1 as NavOptionsBuilder).c = true
                return Unit
            }

            else -> {
                // The parent graph, but only when the destination is that graph's start destination.
                val destination = p1 as NavDestination
                // A destination without a parent yields null.
                val parent = destination.parent ?: return null
                if (parent.startDestinationId != destination.id) return null
                return parent
            }
        }
    }
}

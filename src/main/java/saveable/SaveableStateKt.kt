package saveable

import A3.MultiHelper
import A5.DispatchLambda
import d0.Composable
import d0.SideEffect
import d0.currentCompositeKeyHashCode
import d0.remember
import app.brarevel.recording.ProviderType3
import app.brarevel.dashboard.SearchViewModel

/**
 * Saver used when no custom saver is passed to [rememberSaveable].
 */
val autoSaver: MultiHelper = MultiHelper(SaveableLambdas(1), SearchViewModel(5))

fun unsaveableMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/**
 * Creates a saver from a [save] and a [restore] function.
 */
fun Saver(
    save: (Any?, Any?) -> Any?,
    restore: (Any?) -> Any?,
): MultiHelper = MultiHelper(DispatchLambda(21, save), restore)

@Composable
fun rememberSaveableWithDefaults(
    vararg inputs: Any?,
    saver: MultiHelper,
    init: () -> Any?,
): Any? = rememberSaveable(*inputs, saver = saver, init = init)

/**
 * Remembers a value that is restored from the current saveable state registry when available.
 *
 * @param inputs A set of inputs such that, when any of them have changed, will cause the state to
 *   reset and [init] to be rerun
 * @param saver The saver object which defines how the state is restored.
 * @param init A factory function to create the initial value of this state.
 */
@Composable
fun rememberSaveable(
    vararg inputs: Any?,
    saver: MultiHelper,
    init: () -> Any?,
): Any? {
    // The key is written in base 36 so it stays short; it identifies this call site in the
    // composition and is the registry key for save and restore.
    val compositeKey = currentCompositeKeyHashCode.toString(MaxSupportedRadix)
    val registry = LocalSaveableStateRegistry.current

    val holder =
        remember {
            // A restored entry is consumed only once, on first composition; if the restorer
            // returns null, init runs instead.
            val restored = registry?.consumeRestored(compositeKey)?.let { saver.restore(it) }
            val initialValue = restored ?: init()
            SaveableHolder(saver, registry, compositeKey, initialValue, inputs)
        }

    // The stored value is reused only while the inputs stay the same.
    val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()

    // Runs after a successful composition, so the holder never records a value from a composition
    // that was discarded.
    SideEffect { holder.update(saver, registry, compositeKey, value, inputs) }
    return value
}

@Composable
fun rememberSaveable(
    vararg inputs: Any?,
    init: () -> Any?,
): Any? = rememberSaveable(*inputs, saver = autoSaver, init = init)

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolderImpl {
    val holder =
        rememberSaveableWithDefaults(
            saver = SaveableStateHolderImpl.saver,
            init = remember { ProviderType3(2) },
        ) as SaveableStateHolderImpl
    // Reassigned on every composition so the holder always refers to the registry currently in
    // scope.
    holder.parentSaveableStateRegistry = LocalSaveableStateRegistry.current
    return holder
}

/**
 * 36 is the highest radix that Int.toString accepts.
 */
private val MaxSupportedRadix = 36

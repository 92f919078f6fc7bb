package app.playback

/**
 * The pairing step ViewModelFlowCollector builds in the compiled lambda's form (arity, kind, completion): kind 2,
 * the one built, pairs the settings' value with the engine.
 */
internal class PlayerFlowTransform(private val arity: Int, private val kind: Int, private val completion: Any?) :
    suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(setting: Any?, engine: Any?): Any? = setting to engine
}

package browse

import app.brarevel.data.remote.stalker.StalkerParamOverride

/**
 * Case 25 of the first commit's DatabaseStatementRunner (an R8-merged bundle), moved unchanged: a Stalker
 * request rule's parameter as `name=value`. No file formats a rule's parameters yet.
 */
class StalkerParamOverrideText : (Any?) -> Any? {
    override operator fun invoke(o: Any?): Any? {
        // Each override is turned into its name, then "=", then its value, and that result is
        // returned.
        val param = o as StalkerParamOverride
        return param.name + "=" + param.value
    }
}

/*
 * Base for parameterless Kotlin lambdas returning Unit, fixing arity at 0.
 */
package app.brarevel.recording2

abstract class LambdaBase protected constructor() : kotlin.jvm.internal.Lambda<Unit>(0), Function0<Unit> {
    companion object {        const val arity: Int = 0
}}

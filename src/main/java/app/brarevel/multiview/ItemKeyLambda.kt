package app.brarevel.multiview

/**
 * A list's key or content-type lambda as LambdaAdapter's index cases call it: the R8-merged lambda classes it names
 * (`sync4/LambdaDispatcher`, `browse/DatabaseStatementRunner`, both out as kind 3) are one-argument functions.
 */
typealias ItemKeyLambda = (Any?) -> Any?

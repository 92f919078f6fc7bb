/*
 * Marker type with no members that joins the Kotlin Function2 through Function8 interfaces into
 * one.
 */
package app.ui.compose;

public interface AppHost extends kotlin.jvm.functions.Function2, kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function4, kotlin.jvm.functions.Function5, kotlin.jvm.functions.Function6, kotlin.jvm.functions.Function7, kotlin.jvm.functions.Function8, kotlin.Function {
}

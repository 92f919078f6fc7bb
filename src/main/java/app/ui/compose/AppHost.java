package app.ui.compose;

/**
 * Combines the listed interfaces into one type and declares no members of its own.
 */
public interface AppHost extends kotlin.jvm.functions.Function2, kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function4, kotlin.jvm.functions.Function5, b8.i, b8.j_2, b8.k_2, M7.e_2 {
}

package app.ui.compose;

/**
 * Combines the listed interfaces into one type and declares no members of its own.
 */
public interface AppHost extends b8.e_2, b8.f_2, b8.g_2, b8.h_2, b8.i, b8.j_2, b8.k_2, M7.e_2 {
}

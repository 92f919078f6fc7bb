package app.brarevel.ui4

import app.brarevel.domain.model.RecordingItem

internal class CrashReportActions(
    private val viewModel: MainViewModel,
    private val actionIndex: Int
) : b8.e_2 {
    override fun g(o: Any?, o2: Any?) {
        when (actionIndex) {
            0 -> {
                val result = o as RecordingItem
                val id = result.id
                val coroutineScope = androidx.lifecycle.V_2.h(viewModel)
                val movieTmdbRef = viewModel.movieTmdbRef
                // The second argument is the Boolean passed along with the recording id.
                m8.z.y(coroutineScope, null, null, SearchCoroutine(movieTmdbRef, id, o2 as Boolean, null), 3)
                return
            }

            1 -> {
                val composer = o as d0.q_2
                val changedFlags = o2 as Int
                // Render only when needed; the click handler is remembered per view model.
                if (composer.S(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val mainViewModel = viewModel
                    val changed = composer.h(mainViewModel)
                    var rememberedValue = composer.P()

                    // The function reference is created again only when the view model has changed
                    // or nothing is remembered yet, so recompositions reuse the same handler
                    // object.
                    if (changed || rememberedValue == d0.l.a) {
                        val dismissAction = mainViewModel::dismissCrashReport
                        composer.m0(dismissAction)
                        rememberedValue = dismissAction
                    }
                    // The 805306368 and 510 are the composer's changed and default masks; they
                    // must match the parameters passed, since the nulls and false rely on the
                    // defaults.
                    a0.C0_2.g((rememberedValue as h8.c_2) as b8.a_2, null, false, null, null, null, ButtonColorsKt.dismissButtonContent, composer, 805306368, 510)
                    return
                }
                // Skipping without emitting keeps the earlier output of this group.
                composer.V()
                return
            }

            else -> {
                val composer = o as d0.q_2
                val changedFlags = o2 as Int
                // Same as the dismiss branch, but wired to deleteCrashReport and the delete button
                // content.
                if (composer.S(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val mainViewModel2 = viewModel
                    val changed = composer.h(mainViewModel2)
                    var rememberedValue = composer.P()

                    if (changed || rememberedValue == d0.l.a) {
                        val deleteAction = mainViewModel2::deleteCrashReport
                        composer.m0(deleteAction)
                        rememberedValue = deleteAction
                    }
                    a0.C0_2.g((rememberedValue as h8.c_2) as b8.a_2, null, false, null, null, null, ButtonColorsKt.deleteButtonContent, composer, 805306368, 510)
                    return
                }
                composer.V()
                return
            }
        }
    }
}

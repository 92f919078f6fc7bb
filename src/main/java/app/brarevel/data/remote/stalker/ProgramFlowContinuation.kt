/*
 * Adapts a callback for portal programmes: the category client converts each StalkerProgram, and
 * the result is handed on as a domain Program.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Program

class ProgramFlowContinuation(
    private val categoryClient: StalkerCategoryClient,
    private val onProgram: suspend (Program) -> Unit
) {
    suspend operator fun invoke(session: StalkerProgram) {
        onProgram(StalkerCategoryClient.toProgram(categoryClient, session))
    }
}

package app.brarevel.sync

/**
 * The lost holder of the database whose programmes DAO the first commit's MultiCaseContinuation (case 0,
 * now MultiCaseContinuationCases) writes a guide's programmes through; written, as a class found nowhere,
 * with only the member it reads. Nothing implements it.
 */
interface AssignMovieIds {
    val database: Any?
}

package app.brarevel.state

/** The element type of the first commit's sync/PrefetchEffect case 5, named there and found nowhere else. */
interface CombinedState

package app.brarevel.dashboard

import app.brarevel.domain.model.Series
import app.brarevel.selection.SelectionResult
import app.brarevel.util.ArrayListBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The selection's series as the library holds them now, in the order of [ids] (CategoryActionLambda's case 1). */
class SelectionFlow(
    source: Flow<List<Series>>,
    selection: SelectionResult,
    owner: HomeViewModel,
    ids: List<Long>,
) : Flow<Any?> by source.map({ series -> SelectionState(6, ArrayListBuilder.filterItems(series, ids), selection) })

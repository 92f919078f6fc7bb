package app.brarevel.sync

import browse.CatalogueSource

/** The programmes of the providers' own guides, as ProgramBatchCoroutine and RefreshCoroutine write and clear them. */
class GuideRepository(val programDao: CatalogueSource)

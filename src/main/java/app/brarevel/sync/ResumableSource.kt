package app.brarevel.sync

import browse.CatalogueSource

/** The programmes of the providers' own guides, as syncPrograms replaces a channel's day of them (ProgramChannelSync). */
class ResumableSource(val programDao: CatalogueSource)

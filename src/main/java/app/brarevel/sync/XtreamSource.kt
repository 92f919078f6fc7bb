package app.brarevel.sync

import app.brarevel.data.remote.xtream.XtreamApi

/** The movie repository's Xtream client of one provider, kept with the signature of the settings it was built from. */
class XtreamSource(val providerSignature: String, val api: XtreamApi)

/** The series repository's Xtream client of one provider, kept with the signature of the settings it was built from. */
class LibraryXtreamSource(val providerSignature: String, val api: XtreamApi)

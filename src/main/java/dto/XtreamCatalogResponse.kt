package dto

import kotlinx.serialization.Serializable

/** One item of an Xtream catalog list as the heavy catalog load reads it. */
@Serializable
class XtreamCatalogResponse

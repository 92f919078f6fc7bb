package app.brarevel.profile

import app.commands.ProfileRef

/** The profile a screen shows, as FlowTransform's case 13 names it: [ProfileRef]. */
typealias ProfileSelection = ProfileRef

/** The first items of a list shown as a preview (FlowTransform's case 12; lost, written with the called member only). */
data class PreviewItems(val items: List<*>)

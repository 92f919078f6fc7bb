package app.brarevel.ui4

/**
 * A font scale offered by its settings dialog (written: the first commit's option class of this name is lost,
 * the file ContentTypeLoadJob holds another thing; only what tasks/FontScaleChoice reads): the scale it sets.
 */
class ContentTypeLoadJob(val value: Float)

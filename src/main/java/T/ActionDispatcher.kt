package T

/**
 * The programme details' two dispatch callbacks that the guide's actions hand their work to
 * (app.guide.ProgramRecordAction, RecurrenceSelectionAction): [onAction] runs the reminder's
 * action, [onRecurrence] the chosen recording; each receives the action to run.
 */
class ActionDispatcher(
    @JvmField val onAction: (Any?) -> Any?,
    @JvmField val onRecurrence: (Any?) -> Any?,
)

package app.commands

/** A configuration export that wrote its file. */
object ExportSuccess : ExportResult()

package app.brarevel.model

/** The argument of TaskFlow's kind 5 (TaskFlowCases), a class in no file; the piece only casts to it. */
class ContentFilter

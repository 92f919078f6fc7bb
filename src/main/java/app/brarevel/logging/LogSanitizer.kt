package app.brarevel.logging

/** Written, in no file: the log sanitizer that the first commit's address reduction (async/LoggedUrlReduction) is bound to; it calls no member. */
class LogSanitizer

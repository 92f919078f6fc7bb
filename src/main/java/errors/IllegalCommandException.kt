package errors

/** Thrown where a `when` over an enum's ordinal meets none of its branches; [code] is the value met. */
class IllegalCommandException(val code: Int) : IllegalStateException("No branch for $code")

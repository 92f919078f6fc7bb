package app.brarevel.domain.model

/** The outcome of a repository or use-case call. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val message: String, val exception: Throwable? = null) : Result<Nothing>()

    data object Loading : Result<Nothing>()

    /** The data of a success, else null. */
    fun getOrNull(): T? = (this as? Success<T>)?.data

    companion object {
        @JvmStatic
        fun <T> success(data: T): Result<T> = Success(data)

        @JvmStatic
        @JvmOverloads
        fun error(message: String, exception: Throwable? = null): Error = Error(message, exception)
    }
}

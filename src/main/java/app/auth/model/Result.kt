/*
 * Outcome type with three cases: Success carries no value, Failure holds an optional exception,
 * and Empty is a singleton.
 */
package app.auth.model

sealed class Result {
    class Success<T> : Result() {
        /**
         * Every Success instance equals every other, whatever T is, which matches the constant
         * hash code of 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "Success(value=null)"
        }
    }

    class Failure(val exception: Exception?) : Result() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            // Failures compare by the exceptions' own equals, so two distinct exception objects
            // usually differ.
            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Failure(exception=$exception)"
        }
    }

    object Empty : Result()
}

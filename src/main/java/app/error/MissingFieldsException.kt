/*
 * An argument error that carries the list of missing fields along with its message and cause.
 */
package app.error

class MissingFieldsException(val missingFields: MutableList<Any>, message: String?,cause: MissingFieldsException?)
    : IllegalArgumentException(message, cause)

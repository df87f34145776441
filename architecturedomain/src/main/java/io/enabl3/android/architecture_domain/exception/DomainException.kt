package io.enabl3.android.architecture_domain.exception

/**
 * Base of every exception that crosses from the domain layer to the presentation layer.
 */
open class DomainException(message: String? = null) : Exception(message)

/*
 * Signals that the list of hold programs could not be loaded.
 */
package io.enabl3.android.hold_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class NoHoldingsException : DomainException()

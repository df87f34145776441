package io.enabl3.android.hold_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * text is the server's message, null when there is none.
 */
class CreateHoldException(val text: String?) : DomainException(text)

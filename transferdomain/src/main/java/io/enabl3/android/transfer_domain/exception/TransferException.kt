package io.enabl3.android.transfer_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * text is the server's reason for refusing the transfer, null when there is none.
 */
class TransferException(val text: String?) : DomainException(text)

package io.enabl3.android.redeem_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * text is the server's reason for refusing the redeem, null when there is none.
 */
class RedeemException(val text: String?) : DomainException(text)

package io.enabl3.android.cryptowithdrawal_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * text is the server's reason for refusing the withdrawal, null when there is none.
 */
class CryptoWithdrawalException(val text: String?) : DomainException(text)

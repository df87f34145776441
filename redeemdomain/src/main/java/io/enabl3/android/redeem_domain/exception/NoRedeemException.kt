package io.enabl3.android.redeem_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * The rewards, or the reward asked for, could not be had.
 */
class NoRedeemException : DomainException()

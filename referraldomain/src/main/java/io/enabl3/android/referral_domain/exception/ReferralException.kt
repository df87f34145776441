package io.enabl3.android.referral_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

/**
 * text is the server's reason, null when there is none.
 */
class ReferralException(val text: String?) : DomainException(text)

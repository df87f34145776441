/*
 * The error for a failed user info load; text is the server's message or null, and it is also the
 * exception message.
 */
package io.enabl3.android.common_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class GetUserInfoException(val text: String?) : DomainException(text)

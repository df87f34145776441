/*
 * A dedicated DomainException subtype that signals failure to load enabled features.
 */
package io.enabl3.android.transactions_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class GetEnabledFeaturesException : DomainException()

/*
 * Domain failure carried in the Error result when missions cannot load.
 */
package io.enabl3.android.missions_domain.exception

import io.enabl3.android.architecture_domain.exception.DomainException

class NoMissionsException : DomainException()

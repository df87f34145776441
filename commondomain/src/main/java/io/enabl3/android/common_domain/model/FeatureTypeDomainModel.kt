package io.enabl3.android.common_domain.model

/**
 * The names equal the server's feature codes and those of FeatureType.
 */
enum class FeatureTypeDomainModel {
    WEB3, DEPOSIT, INTERNAL_APP_CURRENCY, CRYPTO_IN_OUT, UNDEFINED
}

package io.enabl3.android.base.model

/**
 * The features a user can have enabled; the names equal those of FeatureTypeDomainModel.
 */
enum class FeatureType {
    WEB3, DEPOSIT, INTERNAL_APP_CURRENCY, CRYPTO_IN_OUT, UNDEFINED
}

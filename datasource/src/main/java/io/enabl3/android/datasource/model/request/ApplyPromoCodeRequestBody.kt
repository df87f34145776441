/*
 * Body of POST referral/apply, holding one promo code.
 */
package io.enabl3.android.datasource.model.request

data class ApplyPromoCodeRequestBody(val promoCode: String)

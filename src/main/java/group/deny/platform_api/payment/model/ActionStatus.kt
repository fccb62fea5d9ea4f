/*
 * Outcomes a payment action reports, from success to an unknown error.
 */
package group.deny.platform_api.payment.model

enum class ActionStatus {
    SUCCESS, USER_CANCEL, PRODUCT_OWNED, UNKNOWN_ERROR
}

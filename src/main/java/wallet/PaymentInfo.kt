/*
 * Payment details holding a nullable Balance of coins, bonus and vouchers.
 */
package wallet

data class PaymentInfo(val balance: Balance?)

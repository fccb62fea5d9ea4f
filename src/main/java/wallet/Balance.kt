package wallet

/**
 * A user's balances: coins, bonus and vouchers, and the account type (4: vouchers first).
 */
data class Balance(val coins: Int, val bonus: Int, val vouchers: Int, val accountType: Int)

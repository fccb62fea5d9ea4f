/*
 * Groups UserVIPRecharge options with a PrivilegeInfo, an isOpen flag and Long expiryTime.
 */
package app.model

data class UserVIPInfoDetail(
    val rechargeList: List<UserVIPRecharge>,
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long
)

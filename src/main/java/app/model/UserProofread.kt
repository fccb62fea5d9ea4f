/*
 * Single-field record holding one Boolean access flag for proofreading.
 */
package app.model

data class UserProofread(
  val access: Boolean
)

/*
 * Holds an integer id paired with an integer time value.
 */
package entity

data class PageShowTimeEntity(val id: Int, val time: Int)

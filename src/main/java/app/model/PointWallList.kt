/*
 * Wraps the list of PointWallPosition entries as a single value.
 */
package app.model

data class PointWallList(val positionList: List<PointWallPosition>)

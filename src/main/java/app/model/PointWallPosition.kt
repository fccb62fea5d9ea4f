/*
 * PointWallPosition declares no fields or methods, so it carries no data.
 */
package app.model

class PointWallPosition

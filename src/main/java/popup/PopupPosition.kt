package popup

/**
 * Margins in px around the placed popup: start and top push it toward the end and the bottom,
 * end and bottom push it back.
 */
class PopupPosition(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

package popup

/**
 * Where a popup sits against its anchor: [Above] it (else below), its start edge on the anchor's
 * start edge ([AlignStart]; else centred on it).
 */
enum class PopupConstraint {
    Above, AlignStart;

    operator fun plus(other: PopupConstraint): MutableList<PopupConstraint> = mutableListOf(this, other)
}

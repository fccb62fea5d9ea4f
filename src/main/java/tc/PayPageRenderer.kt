package tc

/** Draws a blocked chapter's pay page; the reader here shows the blocked state as views instead. */
class PayPageRenderer

package app.framework.common.ui.reader.end.epoxy_model

import app.model.BookCover

/** The large cover's address: the cover here has one size. */
val BookCover.bigUrl: String get() = vert

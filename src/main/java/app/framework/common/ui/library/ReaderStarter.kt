package app.framework.common.ui.library

import android.content.Context
import app.framework.common.ui.reader.ReaderActivity

/** The shelf's way into the reader, until the reader's own starter lands (a member of the same name wins). */
fun ReaderActivity.Companion.start(context: Context, bookId: Int, from: String? = null) = navigate(context, bookId, from)

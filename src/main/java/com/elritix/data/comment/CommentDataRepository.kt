package com.elritix.data.comment

import s5.CommentStore

/**
 * Book and chapter comments over the comment store.
 */
class CommentDataRepository(val store: CommentStore)

/*
 * Maps stored bookmark and user rows to app.model types by position.
 */
package converter

import app.entity.Bookmark
import app.entity.UserEntity
import app.model.User

object EntityMappers {
    fun toBookmark(entity: Bookmark): app.model.Bookmark = with(entity) {
        app.model.Bookmark(id, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
    }

    fun toUser(entity: UserEntity): User = with(entity) {
        // The arguments are positional, so their order must match User. An emailVerify of 1
        // becomes true, and any other value becomes false.
        User(
            uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime, coin,
            premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber, userIdentity
        )
    }
}

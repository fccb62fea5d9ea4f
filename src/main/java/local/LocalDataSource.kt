package local

import android.content.Context
import com.tencent.mmkv.MMKV
import entity.PageShowTimeEntity
import io.reactivex.Flowable

/**
 * The user-action dialogs' page-show times, kept in their own MMKV.
 */
class LocalDataSource(context: Context) {
    init {
        MMKV.initialize(context)
    }

    val database get() = this
    private val dao = UserActionDialogDao(MMKV.mmkvWithID("page_show_time"))

    fun userActionDialogDao() = dao
}

class UserActionDialogDao(private val mmkv: MMKV) {
    /**
     * A zero time only makes the page's row (insert-or-ignore); a show time replaces it.
     */
    fun insertPageShowTime(entity: PageShowTimeEntity) {
        if (entity.time != 0 || "${entity.id}" !in mmkv.allKeys()) mmkv.encode("${entity.id}", entity.time)
    }

    /**
     * The saved show time of page id, 0 if none.
     */
    fun queryPageShowTime(id: Int): Flowable<PageShowTimeEntity> = Flowable.fromCallable { PageShowTimeEntity(id, mmkv.decodeInt("$id", 0)) }

    fun deleteAllPageShowTime() = mmkv.clearAll()

    fun deletePageShowTimeBefore(time: Int) = mmkv.allKeys().filter { mmkv.decodeInt(it) < time }.forEach { mmkv.remove(it) }
}

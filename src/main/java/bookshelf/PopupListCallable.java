/*
 * Turns the rows of its bound popup query into a list of PopupActEntity objects on each call. It
 * holds the query for its whole life and releases it only on finalize, so repeated calls reuse the
 * same query. Each call opens its own cursor and closes it before returning.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.PopupActEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PopupListCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final PopupDaoImpl popupDao;

    public PopupListCallable(PopupDaoImpl popupDao, RoomSQLiteQuery statement) {
        this.popupDao = popupDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.popupDao.database, this.statement, false);
        try {
            int idIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "id");
            int popPositionIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "popPosition");
            int titleIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "title");
            int descIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "desc");
            int imageIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "image");
            int urlIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "url");
            int startTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "startTime");
            int endTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "endTime");
            int iconIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "icon");
            int cancelRectFIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "cancelRectF");
            int confirmRectFIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "confirmRectF");
            int displayTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "displayTime");
            // Sizing the list to the row count avoids regrowth. With no matching rows, the result
            // is an empty list, never null.
            ArrayList popups = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // String columns are checked for SQL NULL first, so they become Java null. The
                // long and int columns are read without that check. The arguments follow the
                // entity constructor's order, which must be kept in step with it.
                popups.add(new PopupActEntity(cursor.getLong(idIndex), cursor.getInt(popPositionIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex), cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex), cursor.getLong(displayTimeIndex)));
            }
            return popups;
        } finally {
            // Closing in finally frees the cursor even if building an entity throws.
            cursor.close();
        }
    }

    /**
     * The query is released here rather than after call, because the Flowable may invoke call
     * again.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}

/*
 * Persists popup entities with Room. Inserts of one or many popups, and a clear of the table, each
 * run inside a database transaction. Reads by position come back as a Flowable driven by
 * PopupListCallable. The write methods assert they are off the main thread first. The insert
 * adapter and clear statement are built once in the constructor and shared by every call on this
 * instance.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import androidx.room.RoomDatabase;

import app.entity.PopupActEntity;

import com.elritix.data.database.AppDatabase;

import java.util.ArrayList;

public final class PopupDaoImpl implements PopupDao {
    public final PopupClearStatement clearStatement;
    public final RoomDatabase database;
    public final PopupActUpdateAdapter popupUpdateAdapter;
    public final PopupActInsertAdapter popupListInsertAdapter;

    public PopupDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.popupListInsertAdapter = new PopupActInsertAdapter(appDatabase);
        this.popupUpdateAdapter = new PopupActUpdateAdapter(appDatabase);
        this.clearStatement = new PopupClearStatement(appDatabase);
    }

    @Override
    public final void clearPopups() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the shared helper even if the delete throws.
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls back, so a failed delete leaves the
            // table unchanged.
            this.database.endTransaction();
            this.clearStatement.release(statement);
        }
    }

    @Override
    public final void insertPopups(ArrayList arrayList) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure partway through also
            // rolls back the rows already inserted from that list.
            this.popupListInsertAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertPopup(PopupActEntity popupActEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.popupListInsertAdapter.insert(popupActEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Flowable getPopups(int position) {
        // Example: getPopups(2) binds 2 to the single placeholder and selects every row whose
        // popPosition is 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from popupactentity where popPosition=?", 1);
        query.bindLong(1, position);
        // The Flowable re-runs PopupListCallable whenever the popupactentity table changes and
        // emits the fresh list each time. The query is handed to that callable, which releases it.
        return RxRoom.createFlowable(this.database, false, new String[]{"popupactentity"}, new PopupListCallable(this, query));
    }
}

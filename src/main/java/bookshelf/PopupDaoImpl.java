package bookshelf;

import androidx.room.RoomDatabase;

import app.entity.PopupActEntity;

import com.elritix.data.database.AppDatabase;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

/**
 * Data access for the popupactentity table. Each write runs between c() and l(), with q() reached
 * only on a normal return.
 */
public final class PopupDaoImpl implements PopupDao {
    public final PopupClearStatement clearStatement;
    public final RoomDatabase database;
    public final PopupActUpdateAdapter popupInsertAdapter;
    public final PopupActInsertAdapter popupListInsertAdapter;

    public PopupDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.popupListInsertAdapter = new PopupActInsertAdapter(appDatabase);
        this.popupInsertAdapter = new PopupActUpdateAdapter(appDatabase);
        this.clearStatement = new PopupClearStatement(appDatabase);
    }

    @Override
    public final void clearPopups() {
        this.database.b();
        a1.f_2 statement = this.clearStatement.a();
        this.database.c();
        try {
            statement.t();
            this.database.q();
        } finally {
            this.database.l();
            this.clearStatement.d(statement);
        }
    }

    @Override
    public final void insertPopups(ArrayList arrayList) {
        this.database.b();
        this.database.c();
        try {
            // The whole list goes through one h() call inside a single c()/l() bracket, so q()
            // runs either once for all entries or not at all.
            this.popupListInsertAdapter.h(arrayList);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void insertPopup(PopupActEntity popupActEntity) {
        this.database.b();
        this.database.c();
        try {
            this.popupInsertAdapter.f(popupActEntity);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final FlowableFlatMapMaybe getPopups(int position) {
        // position is bound to the only placeholder. The table list passed with the callable names
        // the same table the query reads.
        androidx.room.x_2 query = androidx.room.x_2.h(1, "select * from popupactentity where popPosition=?");
        query.I(1, position);
        return androidx.room.c0_2.a(this.database, new String[]{"popupactentity"}, new PopupListCallable(this, query));
    }
}

package bookshelf;

import androidx.room.g_2;

import com.elritix.data.database.AppDatabase;

import app.entity.PopupActEntity;

public final class PopupActInsertAdapter extends g_2 {
  public PopupActInsertAdapter(AppDatabase database) {
    super(database, 1);
  }

  /**
   * OR ABORT makes a conflicting row fail the statement instead of replacing the stored one.
   */
  @Override
  public final String c() {
    return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Twelve placeholders, bound in the column order of c(). Every String field goes through k0 when
   * null, because r is only called with non-null values here.
   */
  @Override
  public final void e(a1.f_2 stmt, Object o) {
    PopupActEntity entity = (PopupActEntity) o;
    stmt.I(1, entity.id);
    stmt.I(2, entity.popPosition);
    if (entity.title == null) {
      stmt.k0(3);
    } else {
      stmt.r(3, entity.title);
    }
    if (entity.desc == null) {
      stmt.k0(4);
    } else {
      stmt.r(4, entity.desc);
    }
    if (entity.image == null) {
      stmt.k0(5);
    } else {
      stmt.r(5, entity.image);
    }
    if (entity.url == null) {
      stmt.k0(6);
    } else {
      stmt.r(6, entity.url);
    }
    stmt.I(7, entity.startTime);
    stmt.I(8, entity.endTime);
    if (entity.icon == null) {
      stmt.k0(9);
    } else {
      stmt.r(9, entity.icon);
    }
    if (entity.cancelRectF == null) {
      stmt.k0(10);
    } else {
      stmt.r(10, entity.cancelRectF);
    }
    if (entity.confirmRectF == null) {
      stmt.k0(11);
    } else {
      stmt.r(11, entity.confirmRectF);
    }
    stmt.I(12, entity.displayTime);
  }
}

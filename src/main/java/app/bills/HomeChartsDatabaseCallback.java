package app.bills;

import com.ixveren.mywallet.persistence.HomeChartsDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate of the home charts database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class HomeChartsDatabaseCallback extends b.t.s.a_2 {
    public final HomeChartsDatabase_Impl database;

    // Creates all tables.
    @Override
    public void a(b.u.a.b_2 db) {
        ((b.u.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `homecharts` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `TimeFilterType` INTEGER NOT NULL, `ChartType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((b.u.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.u.a.a.b_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fa0845d96cc27fd802bd96b1cc1268b')");
    }

    // Drops all tables.
    @Override
    public void b(b.u.a.b_2 db) {
        ((b.u.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `homecharts`");
    }

    public HomeChartsDatabaseCallback(HomeChartsDatabase_Impl homeChartsDatabaseImpl, int i) {
        super(i);
        this.database = homeChartsDatabaseImpl;
    }

    // Database created: notify the registered callbacks.
    @Override
    public void c(b.u.a.b_2 db) {
        // Callbacks are notified only when the callback list exists; the list is read through
        // separate accessors.
        if (HomeChartsDatabase_Impl.a(this.database) != null) {
            int size = HomeChartsDatabase_Impl.b(this.database).size();
            for (int i = 0; i < size; i++) {
                ((b.t.r.b_2) HomeChartsDatabase_Impl.c(this.database).get(i)).a(db);
            }
        }
    }

    // Database opened: attach it and notify the registered callbacks.
    @Override
    public void d(b.u.a.b_2 db) {
        // The opened database is attached before any open callbacks run, so they see it in place.
        HomeChartsDatabase_Impl.a(this.database, db);
        HomeChartsDatabase_Impl.b(this.database, db);
        if (HomeChartsDatabase_Impl.d(this.database) != null) {
            int size = HomeChartsDatabase_Impl.e(this.database).size();
            for (int i = 0; i < size; i++) {
                ((b.t.r.b_2) HomeChartsDatabase_Impl.f(this.database).get(i)).b(db);
            }
        }
    }

    // After migration.
    @Override
    public void e(b.u.a.b_2 db) {
    }

    // Before migration.
    @Override
    public void f(b.u.a.b_2 db) {
        b.t.b.a_2.a(db);
    }

    // Checks that the migrated homecharts table has the expected schema.
    @Override
    public void g(b.u.a.b_2 db) {
        HashMap hashMap = new HashMap(4);
        // The final argument marks primary-key position: id is 1, the other columns 0.
        hashMap.put("id", new b.t.b.b_2.a_2("id", "TEXT", true, 1));
        hashMap.put("timestamp", new b.t.b.b_2.a_2("timestamp", "INTEGER", true, 0));
        hashMap.put("TimeFilterType", new b.t.b.b_2.a_2("TimeFilterType", "INTEGER", true, 0));
        hashMap.put("ChartType", new b.t.b.b_2.a_2("ChartType", "INTEGER", true, 0));
        // The homecharts table is expected to have no foreign keys and no indices.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        b.t.b.b_2 expected = new b.t.b.b_2("homecharts", hashMap, hashSet, hashSet2);
        b.t.b.b_2 existing = b.t.b.b_2.a(db, "homecharts");

        // Any difference in column name, type, nullability or key position fails the open with an
        // IllegalStateException.
        if (!expected.equals(existing)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Migration didn't properly handle homecharts(com.ixveren.mywallet.persistence.HomeChart).\n Expected:\n");
            sb.append(expected);
            sb.append("\n Found:\n");
            sb.append(existing);
            throw new IllegalStateException(sb.toString());
        }
    }
}

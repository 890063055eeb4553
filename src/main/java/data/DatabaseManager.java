/*
 * A thin repository that opens the app database and returns all feeds or all entries as new lists,
 * reading the table again on each call. The field is typed as SQLiteOpenHelper, so each getter
 * casts it back to AppDatabase to reach the DAOs.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import org.jumborss.tanzania.db.AppDatabase;

import model.Entry;
import model.Feed;

/** The app's repository over its store. */
public class DatabaseManager {
    public final SQLiteOpenHelper database;

    public DatabaseManager(Context context) {
        this.database = new AppDatabase(context);
    }

    public List<Feed> getFeeds() {
        return ((AppDatabase) database).feedDao().getAll();
    }

    public List<Entry> getEntries() {
        return ((AppDatabase) database).entryDao().getAll();
    }
}

/*
 * A SQLite store with two tables, feeds and entries; each row holds an auto-increment id, a title
 * and one more text column. The generic inner Dao holds the shared insert, delete and read logic,
 * while FeedDao and EntryDao only name their table and second column and map rows to model objects
 * and back. Both DAOs are inner instances created with the helper, so they use its readable and
 * writable database.
 */
package org.jumborss.tanzania.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Entry;
import model.Feed;

/** The store of feeds and entries. */
public class AppDatabase extends SQLiteOpenHelper {
    private final FeedDao feedDao = new FeedDao();
    private final EntryDao entryDao = new EntryDao();

    public AppDatabase(Context context) {
        // The database file is app.db, with the default cursor factory and schema version 1.
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet.
        db.execSQL("CREATE TABLE feeds (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public FeedDao feedDao() {
        return feedDao;
    }

    public EntryDao entryDao() {
        return entryDao;
    }

    /** One table whose rows are an id, a title and a second text column. */
    abstract class Dao<T> {
        private final String table;
        private final String column;

        Dao(String table, String column) {
            this.table = table;
            this.column = column;
        }

        abstract String title(T item);

        abstract String second(T item);

        abstract T read(int id, String title, String second);

        public void deleteAll() {
            // A null where clause deletes every row. AUTOINCREMENT ids are not reused after this.
            getWritableDatabase().delete(table, null, null);
        }

        public void insertAll(List<T> items) {
            // One database handle serves the whole loop. No transaction is opened here, so each
            // insert commits on its own.
            SQLiteDatabase db = getWritableDatabase();
            for (T item : items) {
                ContentValues values = new ContentValues();
                // The id is left out so SQLite assigns the next one.
                values.put("title", title(item));
                values.put(column, second(item));
                db.insert(table, null, values);
            }
        }

        public List<T> getAll() {
            List<T> items = new ArrayList<>();
            // Columns are requested in the order id, title, second, which matches indexes 0, 1 and
            // 2 below, and rows are sorted by ascending id.
            try (Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "title", column}, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    // For example, a feeds row (3, "News", u) becomes a Feed with id 3, title
                    // "News" and url u.
                    items.add(read(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            return items;
        }
    }

    public class FeedDao extends Dao<Feed> {
        FeedDao() {
            // In the feeds table the second column is url.
            super("feeds", "url");
        }

        String title(Feed feed) {
            return feed.title;
        }

        String second(Feed feed) {
            return feed.url;
        }

        Feed read(int id, String title, String url) {
            Feed feed = new Feed();
            feed.id = id;
            feed.title = title;
            feed.url = url;
            return feed;
        }
    }

    public class EntryDao extends Dao<Entry> {
        EntryDao() {
            // In the entries table the second column is link.
            super("entries", "link");
        }

        String title(Entry entry) {
            return entry.title;
        }

        String second(Entry entry) {
            return entry.link;
        }

        Entry read(int id, String title, String link) {
            Entry entry = new Entry();
            entry.id = id;
            entry.title = title;
            entry.link = link;
            return entry;
        }
    }
}

/*
 * Turns a JSON feed list into Feed objects and stores all their entries in one insert.
 */
package parser;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jumborss.tanzania.db.AppDatabase;

import model.Entry;
import model.Feed;

public class FeedParser {
    /**
     * Parses a JSON array of feeds {"title","url","entries":[{"title","link"}]}, inserts their
     * entries into the database and returns the feeds. JSON it cannot read gives an empty list
     * and inserts nothing.
     */
    public static List<Feed> parseFeeds(Context context, AppDatabase database, String json) {
        // Feeds are returned while entries go to the database. The two lists are filled side by
        // side, but no entry is linked to its feed here.
        List<Feed> feeds = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Feed feed = new Feed();
                feed.title = item.getString("title");
                feed.url = item.getString("url");
                feeds.add(feed);
                // A feed without an "entries" array is kept with no entries, because optJSONArray
                // yields null and the null check in the loop skips it.
                JSONArray items = item.optJSONArray("entries");
                for (int j = 0; items != null && j < items.length(); j++) {
                    Entry entry = new Entry();
                    // A missing "title" or "link" throws JSONException. That abandons the whole
                    // parse, including feeds already read.
                    entry.title = items.getJSONObject(j).getString("title");
                    entry.link = items.getJSONObject(j).getString("link");
                    entries.add(entry);
                }
            }
        } catch (JSONException e) {
            // Returning before the insert means a failure at any item stores nothing, even for
            // items parsed earlier.
            return new ArrayList<>();
        }
        // Entries are inserted only after the whole array has parsed. For example, two feeds with
        // 1 and 3 entries give one insertAll of 4 entries.
        database.entryDao().insertAll(entries);
        return feeds;
    }
}

/*
 * SQLite store with two independent tables: categories keeps whole catalogue payloads as single
 * text rows in insertion order, and favourites keeps one row per item id with seventeen text
 * columns copied from Categories_Model. Every public method opens the database, runs one query or
 * write, and closes it before returning, so callers never hold a handle between calls. A favourite
 * written and read back round-trips only those columns; every other model field returns at its
 * default.
 */
package com.ixrolix.NaatandQawali.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrolix.NaatandQawali.models.Categories;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the cached catalogue payloads (categories) and the favourite items
 * (favourites, one row per item id, with the fields the favourites screen and its openers read).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "NaatandQawali.db";
    /**
     * Raising this runs onUpgrade, which drops both tables, so cached payloads and favourites are
     * lost rather than migrated.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CATEGORIES = "categories";
    /**
     * AUTOINCREMENT ids only grow, which lets getAllCategories order by them to get insertion
     * order.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_CATEGORIES_DATA = "categories_data";

    private static final String TABLE_FAVOURITES = "favourites";
    /**
     * Primary key of favourites, so an item id can appear only once.
     */
    private static final String KEY_ITEM_ID = "item_ID";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_CATEGORY_CONTENT = "category_content";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_PLAYLIST_CODE = "playlist_code";
    private static final String KEY_IS_PLAYLIST = "isPlaylist";
    private static final String KEY_IS_SINGAL_VIDEO = "is_singal_video";
    private static final String KEY_SINGLE_VIDEO_URL = "single_video_url";
    private static final String KEY_MAX_RECORDS = "max_records";
    private static final String KEY_PRO_URL = "pro_url";
    private static final String KEY_PRO_GENR = "pro_genr";
    private static final String KEY_PRO_TYPE = "pro_type";
    private static final String KEY_PRO_RESOLUTION = "pro_resolution";
    private static final String KEY_PRO_RATING = "pro_rating";
    private static final String KEY_PRO_DIRECT = "pro_direct";
    private static final String KEY_PRO_CAST = "pro_cast";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Payload rows have no key beyond the generated id, so equal payloads can be stored twice.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_CATEGORIES_DATA + " TEXT)");
        // All columns are TEXT, matching the model's String fields; the TEXT primary key is what
        // CONFLICT_REPLACE in addFavUnFavCategories collides on.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " ("
                + KEY_ITEM_ID + " TEXT PRIMARY KEY, "
                + KEY_NAME + " TEXT, "
                + KEY_IMAGE + " TEXT, "
                + KEY_CATEGORY_CONTENT + " TEXT, "
                + KEY_KEYWORD + " TEXT, "
                + KEY_PLAYLIST_CODE + " TEXT, "
                + KEY_IS_PLAYLIST + " TEXT, "
                + KEY_IS_SINGAL_VIDEO + " TEXT, "
                + KEY_SINGLE_VIDEO_URL + " TEXT, "
                + KEY_MAX_RECORDS + " TEXT, "
                + KEY_PRO_URL + " TEXT, "
                + KEY_PRO_GENR + " TEXT, "
                + KEY_PRO_TYPE + " TEXT, "
                + KEY_PRO_RESOLUTION + " TEXT, "
                + KEY_PRO_RATING + " TEXT, "
                + KEY_PRO_DIRECT + " TEXT, "
                + KEY_PRO_CAST + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops rather than alters and rebuilds through onCreate, so every upgrade empties both
        // tables whatever oldVersion was.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        onCreate(db);
    }

    /** Every cached payload, oldest first. */
    public List<Categories> getAllCategories() {
        List<Categories> categories = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Only the payload column is selected, so getString(0) below reads it; ordering by id
        // gives oldest first, and an empty table yields an empty list.
        Cursor cursor = db.query(TABLE_CATEGORIES, new String[]{KEY_CATEGORIES_DATA},
                null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            categories.add(new Categories(cursor.getString(0)));
        }
        cursor.close();
        db.close();
        return categories;
    }

    /**
     * Stores only categories_data; the Categories object itself is not kept.
     */
    public void addCategories(Categories categories) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORIES_DATA, categories.getCategories_data());
        // Appends even when an equal payload is already stored; nothing here replaces or trims
        // earlier rows.
        db.insert(TABLE_CATEGORIES, null, values);
        db.close();
    }

    /** Removes every cached payload. */
    public void deleteCategories() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row; AUTOINCREMENT still keeps later ids growing past
        // the deleted ones.
        db.delete(TABLE_CATEGORIES, null, null);
        db.close();
    }

    /** The favourite items, in the order they were added. */
    public ArrayList<Categories_Model> getAllFavUnFav() {
        ArrayList<Categories_Model> favourites = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by rowid gives insertion order, but a replace in addFavUnFavCategories deletes
        // and reinserts the row, so re-adding an existing favourite moves it to the end.
        Cursor cursor = db.query(TABLE_FAVOURITES, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            // Columns are read by name through text, so their order in the table does not matter;
            // model fields with no column keep their defaults.
            Categories_Model model = new Categories_Model(text(cursor, KEY_ITEM_ID));
            model.setName(text(cursor, KEY_NAME));
            model.setImage(text(cursor, KEY_IMAGE));
            model.setCategory_content(text(cursor, KEY_CATEGORY_CONTENT));
            model.setKeyword(text(cursor, KEY_KEYWORD));
            model.setPlaylist_code(text(cursor, KEY_PLAYLIST_CODE));
            model.setIsPlaylist(text(cursor, KEY_IS_PLAYLIST));
            model.setIs_singal_video(text(cursor, KEY_IS_SINGAL_VIDEO));
            model.setSingle_video_url(text(cursor, KEY_SINGLE_VIDEO_URL));
            model.setMax_records(text(cursor, KEY_MAX_RECORDS));
            model.setPro_url(text(cursor, KEY_PRO_URL));
            model.setPro_genr(text(cursor, KEY_PRO_GENR));
            model.setPro_type(text(cursor, KEY_PRO_TYPE));
            model.setPro_resolution(text(cursor, KEY_PRO_RESOLUTION));
            model.setPro_rating(text(cursor, KEY_PRO_RATING));
            model.setPro_direct(text(cursor, KEY_PRO_DIRECT));
            model.setPro_cast(text(cursor, KEY_PRO_CAST));
            favourites.add(model);
        }
        cursor.close();
        db.close();
        return favourites;
    }

    /** Adds the item to the favourites, replacing a row with the same item id. */
    public void addFavUnFavCategories(Categories_Model model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_ID, model.getItem_ID());
        values.put(KEY_NAME, model.getName());
        values.put(KEY_IMAGE, model.getImage());
        values.put(KEY_CATEGORY_CONTENT, model.getCategory_content());
        values.put(KEY_KEYWORD, model.getKeyword());
        values.put(KEY_PLAYLIST_CODE, model.getPlaylist_code());
        values.put(KEY_IS_PLAYLIST, model.getIsPlaylist());
        values.put(KEY_IS_SINGAL_VIDEO, model.getIs_singal_video());
        values.put(KEY_SINGLE_VIDEO_URL, model.getSingle_video_url());
        values.put(KEY_MAX_RECORDS, model.getMax_records());
        values.put(KEY_PRO_URL, model.getPro_url());
        values.put(KEY_PRO_GENR, model.getPro_genr());
        values.put(KEY_PRO_TYPE, model.getPro_type());
        values.put(KEY_PRO_RESOLUTION, model.getPro_resolution());
        values.put(KEY_PRO_RATING, model.getPro_rating());
        values.put(KEY_PRO_DIRECT, model.getPro_direct());
        values.put(KEY_PRO_CAST, model.getPro_cast());
        // On a duplicate item id the older row is deleted and this one inserted, so every column
        // takes the new values and the row gets a new rowid.
        db.insertWithOnConflict(TABLE_FAVOURITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /** Removes the favourite with the model's item id. */
    public void deleteFavUnFaveCategories(Categories_Model model) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches by item id alone through a bound argument; deleting an id that is not stored
        // changes nothing and raises no error.
        db.delete(TABLE_FAVOURITES, KEY_ITEM_ID + " = ?", new String[]{model.getItem_ID()});
        db.close();
    }

    public int getFavUnfavCategoriesCount() {
        SQLiteDatabase db = getReadableDatabase();
        // queryNumEntries returns a long; the cast to int is exact for any count up to
        // Integer.MAX_VALUE.
        int count = (int) DatabaseUtils.queryNumEntries(db, TABLE_FAVOURITES);
        db.close();
        return count;
    }

    /** A stored value, "" for NULL, as the model's fields start. */
    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, which cannot
        // happen here because getAllFavUnFav's query selects every column.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }
}

/*
 * Thin helpers over the download database. Each method gets the writable database from the
 * DownloadDbHelper singleton and runs one query or statement with bound arguments. Every exception
 * is caught and printed, and the method returns a neutral result (false, 0 or an empty list)
 * instead of throwing. queryList turns file_info rows into DownloadEntity objects, and the
 * favorite methods report their outcome as 1, 2 or 0.
 */
package app.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download2.DownloadDbHelper;
import app.download2.DownloadEntity;

/**
 * Queries and statements on file.db (app/download2/DownloadDbHelper). Values always go as
 * parameters.
 */
public final class ListUtils {

    private static SQLiteDatabase db() throws Exception {
        return DownloadDbHelper.getInstance().getWritableDatabase();
    }

    /** True when the query returns at least one row. */
    public static boolean exists(String sql, String[] args) {
        try (Cursor cursor = db().rawQuery(sql, args)) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            // A failed query reads as no rows, so callers can't tell an error from absence.
            e.printStackTrace();
            return false;
        }
    }

    /** Runs an insert, update or delete; false when it fails. */
    public static boolean execSql(String sql, Object[] args) {
        try {
            // SQLiteDatabase.execSQL rejects a null bind array, so a null args becomes an empty
            // one for statements with no placeholders.
            db().execSQL(sql, args == null ? new Object[0] : args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The first column of the first row of a count query; 0 when there is none. */
    public static int queryCount(String sql, String[] args) {
        try (Cursor cursor = db().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** file_info rows. */
    public static List<DownloadEntity> queryList(String sql, String[] args) {
        List<DownloadEntity> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                DownloadEntity entity = new DownloadEntity();
                // getColumnIndex gives -1 for a column the query didn't select, so the SQL must
                // return every column read here.
                String path = cursor.getString(cursor.getColumnIndex("file_path"));
                entity.filePath = path;
                entity.file = path == null ? null : new File(path);
                entity.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                entity.downloadType = cursor.getInt(cursor.getColumnIndex("download_type"));
                entity.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                entity.currentOffset = cursor.getLong(cursor.getColumnIndex("current_offset"));
                entity.totalLength = cursor.getLong(cursor.getColumnIndex("total_length"));
                entity.downloadFrom = cursor.getString(cursor.getColumnIndex("download_from"));
                entity.postId = cursor.getInt(cursor.getColumnIndex("post_id"));
                list.add(entity);
            }
        } catch (Exception e) {
            // Rows read before an error stay in the returned list; the row being read when it
            // failed is dropped.
            e.printStackTrace();
        }
        return list;
    }

    /** Adds path to favorite_info: 1 added, 2 already there, 0 failed. */
    public static int insertFavorite(String path) {
        try {
            // The duplicate check comes first, so a path already in favorite_info gives 2 without
            // a second insert.
            if (exists("select id from favorite_info where file_path = ?", new String[]{path})) {
                return 2;
            }
            ContentValues values = new ContentValues();
            values.put("file_path", path);
            // insert returns -1 when the row can't be written, and that is mapped here to 0.
            return db().insert("favorite_info", null, values) == -1 ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Removes path from favorite_info: 1 removed, 2 it was not there, 0 failed. */
    public static int deleteFavorite(String path) {
        try {
            // delete returns the number of rows removed; 0 means the path wasn't a favorite, so
            // the result is 2.
            return db().delete("favorite_info", "file_path = ?", new String[]{path}) > 0 ? 1 : 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}

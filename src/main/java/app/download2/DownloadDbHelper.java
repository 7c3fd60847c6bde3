/*
 * Keeps one shared SQLiteOpenHelper for the app's database. init builds it once and opens it for
 * writing, which makes the framework run onCreate on a new database or onUpgrade when the stored
 * version is lower. getInstance hands the helper out afterwards. The schema has four tables:
 * file_info, hide_info, favorite_info and post_info. onUpgrade's version steps are cumulative, so
 * a database several versions behind runs every step from its own version up.
 */
package app.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.util.LogUtils;
import app.media.file.DebugConfig;

public class DownloadDbHelper extends SQLiteOpenHelper {
    /**
     * volatile makes sure a thread that passes the unlocked check in init sees a fully built
     * helper written by another thread.
     */
    public static volatile DownloadDbHelper instance;

    public DownloadDbHelper(Context context, String dbName, int version) {
        super(context, dbName, null, version);
    }

    /**
     * Only the first successful construction counts; later calls return at once and ignore their
     * dbName and version.
     */
    public static void init(Context context, String dbName, int version) {
        if (instance == null) {
            synchronized (DownloadDbHelper.class) {
                // The second check, under the lock, stops two threads that passed the outer check
                // together from both building a helper.
                if (instance == null) {
                    try {
                        instance = new DownloadDbHelper(context, dbName, version);
                        // 打开可写数据库，触发建表或升级
                        instance.getWritableDatabase();
                    }catch (Exception e){
                        // Errors are printed, not rethrown, so init returns normally even when
                        // creating or opening fails.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Throws until init has assigned the helper, so init must run first and callers must handle
     * the checked Exception.
     */
    public static DownloadDbHelper getInstance() throws Exception {
        if (instance == null){
            throw new Exception("The db is not init");
        }
        return instance;
    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a database with no stored version and creates every table in its current
        // layout, so onUpgrade is not called afterwards; under SQLite's type rules the "Long"
        // columns get NUMERIC affinity, which still stores whole numbers as integers.
        if (DebugConfig.debugEnabled) {
            LogUtils.log("Thread.currentThread()");
        }

        //用于执行保存下载进度的sql语句
        db.execSQL("create table if not exists file_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "file_path TEXT," +
                "download_url TEXT," +
                "download_type INTEGER, " +
                "file_name TEXT," +
                "current_offset Long, " +
                "total_length Long, " +
                "download_from TEXT," +
                "post_id INTEGER)");

        //用于保存被隐藏视频的信息
        db.execSQL("create table if not exists hide_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "file_path TEXT," +
                "hide_path TEXT," +
                "download_url TEXT," +
                "download_type INTEGER)");

        //收藏的信息
        db.execSQL("create table if not exists favorite_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "file_path TEXT," +
                "expand_param1 TEXT," +
                "expand_param2 TEXT)");


        //Post info
        db.execSQL("create table if not exists post_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "caption TEXT, " +
                "label TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // String concatenation never gives null, so only debugEnabled decides whether the log
        // runs.
        String sql = "========== onUpgrade == old=" + oldVersion + " == new=" + newVersion;
        if (DebugConfig.debugEnabled && sql != null){
            LogUtils.log("Thread.currentThread()");
        }
        // The steps do not exclude each other: an upgrade from version 3 skips this block but runs
        // the three below, and "if not exists" makes a repeated create harmless.
        if (oldVersion <= 2) {
            //用于保存被隐藏视频的信息
            db.execSQL("create table if not exists hide_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "file_path TEXT," +
                    "hide_path TEXT," +
                    "download_url TEXT," +
                    "download_type INTEGER)");
        }
        if (oldVersion <= 3) {
            //用于被收藏的信息
            db.execSQL("create table if not exists favorite_info(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "file_path TEXT," +
                    "expand_param1 TEXT," +
                    "expand_param2 TEXT)");

        }
        // Rows that already exist get NULL in each added column.
        if (oldVersion <= 4) {
            // 修改表结构，添加文件名字、下载进度、总长度和下载来源列
            addColumn(db,"file_info","file_name","TEXT");
            addColumn(db, "file_info", "current_offset", "Long");
            addColumn(db, "file_info", "total_length", "Long");
            addColumn(db, "file_info", "download_from", "TEXT");
        }

        if (oldVersion <= 5) {
            addColumn(db, "file_info", "post_id", "INTEGER");
            db.execSQL("create table if not exists post_info(id INTEGER PRIMARY KEY AUTOINCREMENT,caption TEXT, label TEXT)");
        }
    }

    /**
     * 添加列
     */
    public final void addColumn(SQLiteDatabase db, String table, String column, String type) {
        // The three strings go into the SQL text verbatim, so they must be a valid table name,
        // column name and type; an error such as a duplicate column is printed and the caller
        // carries on.
        try {
            db.execSQL("alter table " + table + " add " + column + " " + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

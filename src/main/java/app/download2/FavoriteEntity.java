/*
 * Holds one file path, named like favorite_info's file_path column, and prints it through
 * toString.
 */
package app.download2;

/**
 * 数据库中的信息
 */
public class FavoriteEntity {
    public String filePath;

    @Override
    public String toString() {
        return "FavoriteDataEntity{" +
                "filePath='" + filePath + '\'' +
                '}';
    }
}

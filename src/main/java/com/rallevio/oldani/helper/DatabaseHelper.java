/*
 * Manages the app's single SQLite database. createDatabase copies the oldani.sqlite asset to a
 * fixed path, and getDatabase opens that file read-write on first use and keeps the connection in
 * a static field. selectAniList returns one AniVo per distinct anime name; selectAni returns one
 * anime's episodes ordered by number, each with a YouTube id taken from its url's v= parameter.
 * createDatabase has to run before the first query, because getDatabase opens only an existing
 * file.
 */
package com.rallevio.oldani.helper;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallevio.oldani.MainAct;
import com.rallevio.oldani.vo.AniVo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 데이터베이스 헬퍼
 */
public class DatabaseHelper {


    /** 데이터베이스 경로 및 데이터베이스 이름 */
    public static String dbFilePath = "/data/data/com.rallevio.oldani/database/";
    public static String dbFileName = "oldani.sqlite";

    /** Database object */
    private static SQLiteDatabase db;

    /**
     * Database open
     */
    public static SQLiteDatabase getDatabase() {
        // A connection that was never opened or has been closed is opened again; a failed open is
        // printed and leaves db null.
        if (db == null || db.isOpen() == false) {
            try {
                db = SQLiteDatabase.openDatabase(dbFilePath + dbFileName, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (Exception e) {
                e.printStackTrace();
                db = null;
            }
        }
        return DatabaseHelper.db;
    }

    /**
     * assets 디렉토리에 있는 DB파일을 데이터 디렉토리에 복사
     */
    public static void createDatabase(MainAct act) {

        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {

            /** 데이터 디렉토리가 없으면 생성 및 기존 DB파일 삭제 */
            File dbPath = new File(dbFilePath);
            File db = new File(dbFilePath + dbFileName);

            // Any existing copy is removed first, so each call replaces the database with the
            // asset version.
            if (db.exists())
                db.delete();

            if (!dbPath.exists())
                dbPath.mkdirs();

            db.createNewFile();

            /** assets 디렉토리의 DB파일을 데이터 디렉토리로 복사한다. */
            AssetManager mgr = act.getResources().getAssets();

            fos = new FileOutputStream(db);
            bis = new BufferedInputStream(mgr.open(dbFileName));

            int length = 0;
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop; the file is copied in
            // chunks of up to 1024 bytes.
            while ((length = bis.read(buf)) > 0) {
                fos.write(buf, 0, length);
                fos.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            /* 스트림 닫기 */
            if (bis != null) {
                // Each stream is closed in its own try, so an error closing one does not stop the
                // other from being closed.
                try {
                    bis.close();
                } catch (Exception ex) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public static ArrayList<AniVo> selectAniList() {
        ArrayList<AniVo> resultList = new ArrayList<AniVo>();

        // DISTINCT reduces the many episode rows of an anime to a single name, and the result is
        // sorted by that name.
        String sql = "SELECT DISTINCT ani_name FROM OldAni ORDER BY 1";
        Cursor cursor = getDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            String aniName = cursor.getString(0);
            resultList.add(new AniVo(aniName));
        }
        cursor.close();
        return resultList;
    }

    public static ArrayList<AniVo> selectAni(String aniName) {
        ArrayList<AniVo> resultList = new ArrayList<AniVo>();

        // ORDER BY 2 sorts by no, so list positions follow episode order; AniListAct saves these
        // positions as the last read index.
        String sql = "SELECT DISTINCT ani_name, no, title1, title2, url" +
                     "  FROM OldAni" +
                     " WHERE ani_name = ?" +
                     " ORDER BY 2";
        // The name is bound as a parameter instead of being joined into the SQL text.
        Cursor cursor = getDatabase().rawQuery(sql, new String[] { String.valueOf(aniName) });

        while (cursor.moveToNext()) {
            String aniN     = cursor.getString(0);
            int no          = cursor.getInt(1);
            String title1   = cursor.getString(2);
            String title2   = cursor.getString(3);
            String url      = cursor.getString(4);

            /** URL의 v= 파라미터에서 Youtube ID 추출 */
            String youtubeId = null;
            // Example: a url ending in watch?v=abc123&t=30 splits on ? into two parts. The query
            // part splits on & into v=abc123 and t=30. v=abc123 starts with V= after upper-casing,
            // and splitting it on = gives the id abc123. A url with no ? or with more than one
            // leaves the id null, and a v parameter that does not split on = into exactly two
            // pieces is skipped.
            if(url != null && !"".equals(url)) {
                String[] paramArr = url.split("\\?");
                if (paramArr.length == 2) {
                    String[] divParamArr = paramArr[1].split("&");
                    for (String divParamTmp : divParamArr) {
                        if (divParamTmp.toUpperCase().indexOf("V=") == 0) {
                            String[] youtubeParam = divParamTmp.split("=");
                            if (youtubeParam.length == 2) {
                                youtubeId = youtubeParam[1];
                                break;
                            }
                        }
                    }
                }
            }


            resultList.add(new AniVo(aniN, no, title1, title2, youtubeId, url));
        }
        cursor.close();
        return resultList;
    }
}

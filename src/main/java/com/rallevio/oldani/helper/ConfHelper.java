/*
 * Keeps per-anime reading state in the default SharedPreferences. The read episode numbers are
 * stored as one semicolon-joined string under the anime name, and the last tapped list position
 * under the name plus :IDX. AniListAct reads both values when it opens and saves both each time an
 * episode is played.
 */
package com.rallevio.oldani.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class ConfHelper {

    private static int limitedSize = 50;

    /**
     * 사용자가 확인한 글 목록을 가져온다.
     */
    public static ArrayList<String> getReadNoList(Context ctx, String aniName) {
        ArrayList<String> noList = new ArrayList<String>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);

        String confData = sp.getString(aniName, null);
        if(confData != null) {
            // A missing key gives an empty list; stored text such as 3;7;12 becomes the strings 3,
            // 7 and 12.
            for(String no : confData.split(";")) {
                noList.add(no);
            }
        }

        return noList;
    }

    /**
     * 사용자가 확인한 글 목록을 SharedPreferences에 저장한다.
     */
    public static ArrayList<String> saveReadNoList(Context ctx, String aniName, int no) {
        ArrayList<String> noList = getReadNoList(ctx, aniName);
        /** 중복체크 및 추가 */
        if(!noList.contains(String.valueOf(no))) {
            noList.add(String.valueOf(no));
        }

        /** 문자열로 변경 -> 1;2;3;4;5;6 형태.. */
        String confData = null;
        // The order of first reading is kept: with 3;7 stored, saving 5 writes 3;7;5.
        for(String tmpNo : noList) {
            if(confData == null) {
                confData = tmpNo;
            } else {
                confData += ";" + tmpNo;
            }
        }
        /** 저장 */
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(aniName, confData);
        // commit writes synchronously, so the next getReadNoList call already sees the new string.
        ed.commit();

        return noList;
    }

    /**
     * 사용자가 확인한 글 최종 인덱스 저장
     */
    public static void saveReadLastIndex(Context ctx, String aniName, int idx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(aniName + ":IDX", idx);
        ed.commit();
    }

    /**
     * 사용자가 확인한 글 최종 인덱즈 가지고 오기
     */
    public static int getReadLastIndex(Context ctx, String aniName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getInt(aniName + ":IDX", 0);
    }
}

/*
 * Checks helper rules directly rather than through the screens: how DatabaseHelper.selectAni pulls
 * a video id out of stored URLs, how ConfHelper keeps the read list, and how IconHelper maps
 * titles to drawables. The database rows are inserted inside a transaction that is never marked
 * successful, so endTransaction rolls them back.
 */
package com.rallevio.oldani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rallevio.oldani.helper.ConfHelper;
import com.rallevio.oldani.helper.DatabaseHelper;
import com.rallevio.oldani.helper.IconHelper;
import com.rallevio.oldani.vo.AniVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the jobs rest on: the v= id, the read list and the icons. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void youtubeIdIsTheVParameterOfASingleQuery() {
        // MainAct's setup is run only so that DatabaseHelper has a database to return below.
        Robolectric.buildActivity(MainAct.class).setup();
        // Cases in order: no query, an empty v, v as the second parameter, and a second ? inside
        // the query; only the third yields an id.
        String[] urls = {
                "https://www.youtube.com/watch",
                "https://www.youtube.com/watch?v=",
                "https://www.youtube.com/watch?list=L1&v=abc123",
                "https://www.youtube.com/watch?v=abc?t=1",
        };
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // Rolled back, so the shared copy of the asset stays as shipped.
        db.beginTransaction();
        try {
            for (int i = 0; i < urls.length; i++) {
                // Episode numbers 0 to 3 match the array indexes, so the rows are expected back in
                // that order; values follow the OldAni column order.
                db.execSQL("INSERT INTO OldAni VALUES (?, ?, ?, ?, ?)", new Object[] {"규칙", i, "t", "", urls[i]});
            }
            ArrayList<AniVo> episodes = DatabaseHelper.selectAni("규칙");
            assertNull(episodes.get(0).youtubeId);
            assertNull(episodes.get(1).youtubeId);
            assertEquals("abc123", episodes.get(2).youtubeId);
            // A query holding a second ? gives no id at all rather than one cut at the ?.
            assertNull(episodes.get(3).youtubeId);
        } finally {
            // setTransactionSuccessful is never called, so this discards the inserts.
            db.endTransaction();
        }
    }

    @Test
    public void readListKeepsEachNumberOnceInOrder() {
        assertTrue(ConfHelper.getReadNoList(ctx, "규칙").isEmpty());
        ConfHelper.saveReadNoList(ctx, "규칙", 3);
        ConfHelper.saveReadNoList(ctx, "규칙", 7);
        // Saving 3 again adds no duplicate and does not move it, so the list keeps first-save
        // order as strings.
        ConfHelper.saveReadNoList(ctx, "규칙", 3);
        ConfHelper.saveReadNoList(ctx, "규칙", 5);
        assertEquals(Arrays.asList("3", "7", "5"), ConfHelper.getReadNoList(ctx, "규칙"));
    }

    @Test
    public void iconsFallBackToTheAppIcon() {
        // A known title maps to its own drawable, while an unknown title and null both fall back
        // to R.drawable.icon.
        assertEquals(R.drawable.a02, IconHelper.getImageResource("미래소년 코난"));
        assertEquals(R.drawable.icon, IconHelper.getImageResource("옛날 만화 모음"));
        assertEquals(R.drawable.icon, IconHelper.getImageResource(null));
    }
}

/*
 * Tests the title grid screen, building a fresh MainAct before each test and keeping its
 * controller so lifecycle steps such as destroy can be driven. It checks the grid's sorted titles
 * and icons against TITLES and ICONS and the intent a tap sends. It also checks the exit dialog
 * that back raises and that destroying the activity clears the banner held in ADHelper's static
 * field.
 */
package com.rallevio.oldani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.rallevio.oldani.helper.ADHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /** The shipped asset's titles, sorted, and the icons IconHelper gives them. */
    static final String[] TITLES = {"개구리 왕눈이", "미래소년 코난", "빨간머리 앤", "옛날 만화 모음"};
    /**
     * Indexes line up with TITLES; the last title has no icon of its own and gets the app icon.
     */
    static final int[] ICONS = {R.drawable.a01, R.drawable.a02, R.drawable.a04, R.drawable.icon};

    ActivityController<MainAct> controller;
    MainAct act;
    GridView grid;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainAct.class).setup();
        act = controller.get();
        grid = act.findViewById(R.id.gv_ani);
    }

    @Test
    public void gridShowsEachTitleOnceSortedWithItsIconAndABanner() {
        assertEquals(TITLES.length, grid.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(TITLES[i], ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
            ImageView icon = cell.findViewById(R.id.iv_ani);
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        LinearLayout banner = act.findViewById(R.id.fan_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is the very view ADHelper keeps in its static field, not a separate copy.
        assertSame(ADHelper.fanAdView, banner.getChildAt(0));
        // The PopupMenu only supplies a Menu instance; onCreateOptionsMenu must return true for
        // the menu to be shown.
        assertTrue(act.onCreateOptionsMenu(new PopupMenu(act, grid).getMenu()));
    }

    @Test
    public void tappingACellOpensThatTitlesEpisodes() {
        // Cell 1 is the second sorted title, and its name travels in the NAME extra.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AniListAct.class.getName(), next.getComponent().getClassName());
        assertEquals(TITLES[1], next.getStringExtra("NAME"));
    }

    @Test
    public void backAsksBeforeLeavingWithARectangleAd() {
        act.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("종료하시겠습니까?", shadowOf(dialog).getMessage().toString());
        // The exit dialog carries an ad view as its custom view.
        assertTrue(shadowOf(dialog).getView() instanceof AdView);
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("아니오", no.getText().toString());
        no.performClick();
        // Idling the main looper lets the dismissal run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());

        act.onBackPressed();
        // A second back press raises a new dialog, so the latest one is fetched again.
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("예", yes.getText().toString());
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.isFinishing());
    }

    @Test
    public void destroyingTheScreenDestroysItsBannerOnce() {
        assertTrue(ADHelper.fanAdView instanceof AdView);
        controller.destroy();
        // Destroying the activity sets ADHelper.fanAdView to null; calling destoryFAN again with
        // it already null must not throw.
        assertNull(ADHelper.fanAdView);
        ADHelper.destoryFAN();
        assertNull(ADHelper.fanAdView);
    }
}

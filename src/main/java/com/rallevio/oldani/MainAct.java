/*
 * Opening screen: it copies the bundled SQLite file into place, lists each distinct anime name
 * from it in a grid, and opens AniListAct for the tapped name by passing that name as the NAME
 * extra. DatabaseHelper.createDatabase has to run before selectAniList, since the query opens the
 * file the copy writes. Pressing back asks for confirmation in a dialog that also holds a
 * rectangle ad. onDestroy releases the bottom banner kept by ADHelper.
 */
package com.rallevio.oldani;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.oldani.helper.ADHelper;
import com.rallevio.oldani.helper.DatabaseHelper;
import com.rallevio.oldani.helper.IconHelper;
import com.rallevio.oldani.vo.AniVo;

import java.util.ArrayList;
import java.util.HashMap;

public class MainAct extends AppCompatActivity {

    View adView;
    GridView gvAni;
    ArrayList<AniVo> aniList = new ArrayList<AniVo>();
    final HashMap<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
    final ArrayList<String> runPositionThreadList = new ArrayList<String>();

    /** 레퍼지토리 DB 파일을 생성한다. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Each launch deletes the database file and copies it again from assets, so changes
        // written to the earlier copy do not survive a restart.
        DatabaseHelper.createDatabase(this);

        /** DB로 애니 정보 가져오기 */
        aniList = DatabaseHelper.selectAniList();

        /** Grild View에 애니 보여주기 */
        ArrayList<AniVo> adapterList = new ArrayList<AniVo>();
        // The adapter gets its own list, so changes made through the adapter leave aniList as
        // loaded.
        adapterList.addAll(aniList);
        gvAni = findViewById(R.id.gv_ani);
        AniAdapter adp = new AniAdapter(MainAct.this, 0, adapterList);
        gvAni.setAdapter(adp);

        /** 애니 선택하면 */
        gvAni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
                AniAdapter adp = (AniAdapter) gvAni.getAdapter();
                // Grid items carry only a name, because selectAniList builds each AniVo from the
                // anime name alone.
                AniVo aniVo = adp.getItem(idx);

                /** 선택한 애니 내용 보여주기 */
                Intent intent = new Intent(MainAct.this, AniListAct.class);
                // AniListAct reads this extra as the anime name for its episode query and its read
                // marks.
                intent.putExtra("NAME", aniVo.aniName);
                startActivity(intent);
            }
        });

        /** FaceBook Audience Network 를 보여준다 */
        ADHelper.settingFANOnly(this);
    }

    /**
     * 어플 종료 팝업
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("종료하시겠습니까?");
        // The dialog cannot be cancelled, so taps outside it and the back key leave it open and
        // only the two buttons close it.
        builder.setCancelable(false);

        // The rectangle ad becomes the dialog's content view and destroys itself when the dialog
        // removes it from the window.
        ADHelper.setFanBanner320x250(this, builder);

        builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("예", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calling the superclass version directly skips this override, which would only
                // show the dialog again, and lets the activity finish as usual.
                MainAct.super.onBackPressed();
            }
        });

        builder.show();

    }

    /**
     * FaceBook Audience Network 배너 제거 (FAN)
     */
    @Override
    protected void onDestroy() {
        // Releases the banner held in ADHelper's static field before the activity is torn down.
        ADHelper.destoryFAN();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * 애니 Grild 리스트
     */
    private class AniAdapter extends ArrayAdapter<AniVo> {

        public ArrayList<AniVo> items;

        public AniAdapter(Context context, int textViewResourceId, ArrayList<AniVo> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
        }

        @Override
        public AniVo getItem(int pos) {

            AniVo item = null;
            try {
                item = items.get(pos);
            } catch (Exception e) {
                item = null;
            }
            return item;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.main_grid_item, null);
            }
            // Only aniName is used, so each cell shows the anime's icon and its name.
            final AniVo vo = items.get(position);

            /** 애니 이미지 */
            ImageView ivAni = v.findViewById(R.id.iv_ani);
            ivAni.setImageResource(IconHelper.getImageResource(vo.aniName));

            /** 애니 이름 */
            TextView tvName = v.findViewById(R.id.tv_name);
            tvName.setText(vo.aniName);

            return v;
        }
    }
}

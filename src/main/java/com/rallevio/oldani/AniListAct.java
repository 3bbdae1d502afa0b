/*
 * Shows one anime's episode list, chosen by the NAME extra that MainAct puts on its intent.
 * onCreate loads the episodes from DatabaseHelper.selectAni and the saved read numbers and last
 * position from ConfHelper, then binds the episodes to a ListView through the inner AniAdapter.
 * Tapping an episode that has a YouTube id opens its url in another app, records the episode as
 * read, and redraws the list so that row turns gray. The adapter downloads thumbnails on
 * background threads and passes control back to the main thread through its Handler, which
 * refreshes the list so getView can pick up the cached bitmap.
 */
package com.rallevio.oldani;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.oldani.helper.ADHelper;
import com.rallevio.oldani.helper.ConfHelper;
import com.rallevio.oldani.helper.DatabaseHelper;
import com.rallevio.oldani.helper.IconHelper;
import com.rallevio.oldani.helper.ImageHelper;
import com.rallevio.oldani.vo.AniVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AniListAct extends AppCompatActivity {

    LinearLayout llBloglevel;
    ImageView ivAni;               // 애니 이미지
    TextView tvName;               // 애니 이름
    ListView lvAni;                // 애니 에피소드 리스트
    ArrayList<String> readNoList;        // 사용자가 읽은는 글 번호 리스트
    int readLastIdx = 0;           // 사용자가 읽은 마지막 글 인덱스


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ani_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /** 넘어온 인텐트 받기 */
        Intent intent = getIntent();
        String aniName = intent.getStringExtra("NAME");
        // Read numbers are kept as strings, so getView compares them using String.valueOf(vo.no);
        // an anime that was never opened gives an empty list.
        readNoList = ConfHelper.getReadNoList(this, aniName);

        /** 이미지 셋팅 */
        ivAni     = findViewById(R.id.iv_ani);
        ivAni.setImageResource(IconHelper.getImageResource(aniName));

        /** 애니 이름 셋팅*/
        tvName    = findViewById(R.id.tv_name);
        tvName.setText(aniName);

        /** 애니 정보 가져오기 */
        ArrayList<AniVo> aniList = DatabaseHelper.selectAni(aniName);

        /** 애니 리스트 셋팅 */
        lvAni     = findViewById(R.id.lv_ani);
        // Resource id 0 is passed because getView inflates its own row layout and never relies on
        // the ArrayAdapter's default text view.
        AniAdapter adp = new AniAdapter(AniListAct.this, 0, aniList);
        lvAni.setAdapter(adp);
        /** 애니 클릭 시 영상 보여주기 */
        lvAni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
                AniAdapter adp = (AniAdapter)lvAni.getAdapter();
                AniVo aniVo = adp.getItem(idx);

                // An episode without an extracted YouTube id only shows a toast; selectAni leaves
                // youtubeId null when the url has no usable v= parameter.
                if(aniVo.youtubeId == null || "".equals(aniVo.youtubeId)) {
                    Toast.makeText(AniListAct.this, "애니 영상이 없습니다.", Toast.LENGTH_LONG).show();
                } else {
                    /** 외부 브라우져에 URL 보여주기 */
                    Intent i =new Intent(Intent.ACTION_VIEW, Uri.parse(aniVo.url));
                    startActivity(i);

                    /** 읽음표시를 남긴다. */
                    readNoList = ConfHelper.saveReadNoList(AniListAct.this, aniVo.aniName, aniVo.no);
                    // The tapped position is stored so the next onCreate for this anime scrolls
                    // back to it through getReadLastIndex, which returns 0, the top, when nothing
                    // was saved.
                    ConfHelper.saveReadLastIndex(AniListAct.this, aniVo.aniName, idx);
                    adp.notifyDataSetChanged();
                }
            }
        });

        /** 마지막으로 확인한 애니 위치로 이동하기 */
        lvAni.setSelection(ConfHelper.getReadLastIndex(AniListAct.this, aniName));

        /** FaceBook AD 공통모듈 */
        ADHelper.settingFANOnly(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, acts like the back key and closes this
        // screen; false is returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    /**
     * 애니 에피소드 리스트
     */
    private class AniAdapter extends ArrayAdapter<AniVo> {
        public ArrayList<AniVo> items;

        public AniAdapter(Context context, int textViewResourceId, ArrayList<AniVo> objects) {
            super(context, textViewResourceId, objects);
            items=objects;
        }

        @Override
        public AniVo getItem(int pos) {

            AniVo item = null;
            // An out-of-range position makes items.get throw, and that exception is turned into a
            // null result instead of propagating.
            try {
                item = items.get(pos);
            }catch(Exception e) {
                item = null;
            }
            return item;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A recycled row is reused as it is, so text, image, color and visibility are all set
            // again below, or it would show a previous episode's state.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.ani_list_item, null);
            }
            final AniVo vo = items.get(position);

            /** 에피소드 제목1 */
            TextView tvTitle1 = v.findViewById(R.id.tv_title1);
            tvTitle1.setText(vo.title1);

            /** 에피소드 제목2 */
            TextView tvTitle2 = v.findViewById(R.id.tv_title2);
            tvTitle2.setText(vo.title2);

            /** 애니 에피소드 이미지 */
            final ImageView ivImage = v.findViewById(R.id.iv_image);
            // The placeholder on white is set first so a recycled row never keeps another
            // episode's thumbnail while its own is still loading.
            ivImage.setImageResource(R.drawable.no_ani);
            ivImage.setBackgroundColor(Color.WHITE);


            /** 이미지를 Youtube로부터 받을 수 있으면 Youtube 에서 가져오기  */
            if (vo.youtubeId != null && !"".equals(vo.youtubeId)) {
                // The cache is keyed by YouTube id, so rows with the same id share one download; a
                // cached thumbnail is shown on black.
                if (bitmapMap.containsKey(vo.youtubeId)) {
                    ivImage.setImageBitmap(bitmapMap.get(vo.youtubeId));
                    ivImage.setBackgroundColor(Color.BLACK);
                } else {
                    // runPositionThreadList holds the ids being fetched, so repeated getView calls
                    // for a row do not start a second download for the same id.
                    if (!runPositionThreadList.contains(vo.youtubeId)) {
                        runPositionThreadList.add(vo.youtubeId);
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(100);
                                    String tmpUrl = "https://img.youtube.com/vi/" + vo.youtubeId + "/0.jpg";
                                    Bitmap tmpBitmap = ImageHelper.getImageByUrl(tmpUrl);
                                    // The bitmap is cached before its id leaves the pending list,
                                    // so a getView call between the two steps finds it cached
                                    // instead of starting another download.
                                    bitmapMap.put(vo.youtubeId, tmpBitmap);
                                    runPositionThreadList.remove(vo.youtubeId);
                                    // Views may only be changed on the main thread, so this thread
                                    // just sends an empty message and the Handler does the redraw.
                                    Message msg = addBitmapHandler.obtainMessage();
                                    addBitmapHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    // Nothing to do
                                }
                            }
                        }.start();
                    }
                }
            }
            /** 타이틀2가 없으면 알아서 사라져라 */
            if(vo.title2 ==  null || "".equals(vo.title2)) {
                // GONE removes the empty second title from the layout; VISIBLE is set back
                // explicitly because the row view may be recycled from one that hid it.
                tvTitle2.setVisibility(View.GONE);
            } else {
                tvTitle2.setVisibility(View.VISIBLE);
            }
            /** 읽음표시가 있으면 글자를 회색으로 */
            if(readNoList.contains(String.valueOf(vo.no))) {
                // Gray marks an episode whose number is in readNoList; dark blue marks one not yet
                // opened.
                tvTitle1.setTextColor(0xFF999999);
                tvTitle2.setTextColor(0xFF999999);
            } else {
                tvTitle1.setTextColor(0xFF114477);
                tvTitle2.setTextColor(0xFF114477);
            }

            return v;
        }

        // Synchronized because download threads change both while getView reads them.
        final Map<String, Bitmap> bitmapMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        final List<String> runPositionThreadList = Collections.synchronizedList(new ArrayList<String>());

        /**
         * This field is initialized when the adapter is built in onCreate, so the Handler is bound
         * to the main thread's looper and handleMessage runs there. The notifyDataSetChanged call
         * it makes runs getView again, which now finds the downloaded bitmap.
         */
        public Handler addBitmapHandler = new Handler() {
            public void handleMessage(Message msg) {
                AniAdapter adp = (AniAdapter)lvAni.getAdapter();
                synchronized(adp) {
                    adp.notifyDataSetChanged();
                }
            }
        };


    }

}

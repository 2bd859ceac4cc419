/*
 * Tests RecXbtjListAdapter in a plain RecyclerView inside a bare Robolectric Activity, with three
 * rows that Gson parses from JSON whose picture URLs point at the local API server from TestPages.
 * setUp waits until all three rows are laid out and each like icon shows its starting picture. The
 * tests then click praise icons, rebind holders, drag the goods-picture list and make the server
 * fail. They check the shown count, the icon's sampled pixel colour, the bean's fields and the
 * xbtj_like row in guide.db. Native graphics mode lets icon() read real bitmap pixels.
 */
package com.sytetia.shoppingguide.adapter;

import static com.sytetia.shoppingguide.testing.TestPages.texts;
import static com.sytetia.shoppingguide.testing.TestPages.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app637019.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytetia.shoppingguide.adapter.holder.XbtjListVH;
import com.sytetia.shoppingguide.model.XbtjBean;
import com.sytetia.shoppingguide.stub.ApiStubServer;
import com.sytetia.shoppingguide.testing.TestPages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rows hosted in a plain RecyclerView; like states are those of the stand-in's ids 3001-3003. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecXbtjListAdapterTest {

    /**
     * DEFAULT and SELECTED are the pixel colours that icon() expects from the unliked and liked
     * picture. setUp pairs them with is_like 0 and 1.
     */
    private static final int DEFAULT = 0xFFCFD8DC;
    private static final int SELECTED = 0xFFF44336;

    private ApiStubServer server;
    private Activity activity;
    private RecyclerView recycler;
    private RecXbtjListAdapter adapter;

    @Before
    public void setUp() {
        server = TestPages.server();
        // The four goods pictures all use the same server URL, which gives the horizontal picture
        // list enough width to drag. The JSON uses single quotes and unquoted names, which Gson's
        // fromJson accepts.
        String pic = "'" + server.baseUrl() + "img/xbtj-goods.png'";
        // Only row 0 has type 1 and goods fields. Row 1 starts liked with 5 likes, and row 2
        // starts unliked with 0, so the tests can like row 0, cancel it, and fail on row 2.
        String json = "[{type: 1, rid: '3001', nickname: 'Mia', start_time: '05-01 10:00', content: '<b>Warm</b> socks',"
                + " pic_list: [" + pic + ", " + pic + ", " + pic + ", " + pic + "], d_title: 'Wool socks', xiaoliang: '321 sold',"
                + " yuanjia: '19.9', quan_jine: '5 off', like_num: 12, is_like: 0},"
                + " {type: 2, rid: '3002', nickname: 'Leo', start_time: '05-02 09:00', pic_list: [], d_title: 'Hidden',"
                + " like_num: 5, is_like: 1},"
                + " {type: 2, rid: '3003', nickname: 'Ada', start_time: '05-03 08:00', pic_list: [], like_num: 0, is_like: 0}]";
        List<XbtjBean> items = new Gson().fromJson(json, new TypeToken<List<XbtjBean>>() { }.getType());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecXbtjListAdapter(activity, items);
        recycler.setAdapter(adapter);
        // A 6000 px tall RecyclerView lets all three rows be laid out at once. The wait on the
        // next line and row() both depend on that.
        activity.setContentView(recycler, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6000));
        waitUntil(() -> recycler.getChildCount() == 3);
        // Glide's engine outlives the test: a load left running would hang later loads of that picture
        waitUntil(() -> icon(0) == DEFAULT && icon(1) == SELECTED && icon(2) == DEFAULT);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * relies on setUp having all three rows on screen.
     */
    private View row(int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String count(int position) {
        return ((TextView) row(position).findViewById(R.id.item_xbtj_tv_praise_num)).getText().toString();
    }

    private ImageView praise(int position) {
        return (ImageView) row(position).findViewById(R.id.item_xbtj_img_praise);
    }

    private boolean gifShown(int position) {
        Drawable drawable = praise(position).getDrawable();
        // While a TransitionDrawable is shown, its second layer is the picture being faded in, so
        // that layer is the one checked for a GifDrawable.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GifDrawable;
    }

    /** The colour of the shown icon picture, 0 while it is no plain picture (the GIF). */
    private int icon(int position) {
        Drawable drawable = praise(position).getDrawable();
        // getCurrent resolves a state-based drawable to the one it shows. Anything that is not a
        // GlideBitmapDrawable, the GIF included, yields 0.
        drawable = drawable == null ? null : drawable.getCurrent();
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap().getPixel(12, 12) : 0;
    }

    /**
     * Reads the saved like state for the rid straight from guide.db, opened read-only. It returns
     * -1 when the rid has no row.
     */
    private int savedLike(String rid) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("guide.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT is_like FROM xbtj_like WHERE rid = ?", new String[]{rid})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    @Test
    public void rowsShowTheirTextsAndTheGoodsDetailOnlyForType1() {
        // Row 0's content "<b>Warm</b> socks" reads "Warm socks", so the markup is rendered, not
        // shown as raw text. The price "19.9" appears in the form the JSON gave it.
        assertEquals(Arrays.asList("Mia", "05-01 10:00", "", "Warm socks", "Wool socks", "19.9", "5 off", "321 sold", "12"),
                texts(row(0)));
        // A type 2 row hides the goods detail block, so only its header texts and like count
        // remain.
        assertEquals(View.GONE, row(1).findViewById(R.id.item_xbtj_linear_goods_detail).getVisibility());
        assertEquals(Arrays.asList("Leo", "05-02 09:00", "", "5"), texts(row(1)));
    }

    @Test
    public void praiseOfAnUnlikedRowPlaysTheGifThenLikesAndATapOnTheLikedRowCancels() {
        // The first tap on an unliked row plays the GIF while the count still reads 12. Only after
        // the answer does the count become 13 and the icon show the liked picture, with the bean
        // and guide.db both holding 1.
        praise(0).performClick();
        waitUntil(() -> gifShown(0));
        assertEquals("12", count(0));
        waitUntil(() -> count(0).equals("13") && icon(0) == SELECTED);
        assertEquals(1, adapter.dataList.get(0).getIs_like());
        assertEquals(1, savedLike("3001"));

        // A tap on the now-liked row cancels the like: the count returns to 12, and the bean and
        // the database go back to 0.
        praise(0).performClick();
        waitUntil(() -> count(0).equals("12") && icon(0) == DEFAULT);
        assertEquals(0, adapter.dataList.get(0).getIs_like());
        assertEquals(0, savedLike("3001"));
    }

    @Test
    public void likeAndCancelAnswersCountForTheTappedRowAfterItsHolderShowsAnother() {
        praise(0).performClick();
        waitUntil(() -> gifShown(0));
        // Scrolled meanwhile: the holder shows the third row when the answer comes.
        ((XbtjListVH) recycler.findViewHolderForAdapterPosition(0)).bind(adapter.dataList.get(2), 2);
        waitUntil(() -> adapter.dataList.get(0).getIs_like() == 1);
        assertEquals(13, adapter.dataList.get(0).getLike_num());
        waitUntil(() -> count(0).equals("13") && icon(0) == SELECTED);

        praise(0).performClick();
        ((XbtjListVH) recycler.findViewHolderForAdapterPosition(0)).bind(adapter.dataList.get(2), 2);
        waitUntil(() -> adapter.dataList.get(0).getIs_like() == 0);
        assertEquals(12, adapter.dataList.get(0).getLike_num());
        assertEquals(0, adapter.dataList.get(2).getIs_like());
        assertEquals(0, adapter.dataList.get(2).getLike_num());
        waitUntil(() -> count(0).equals("12") && icon(0) == DEFAULT && count(2).equals("0") && icon(2) == DEFAULT);
    }

    /**
     * Sends a down, two moves and an up at y 50, 10 ms apart. Equal fromX and toX make a tap, and
     * different ones make a horizontal drag.
     */
    private static void touch(View view, int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void aTapOnTheGoodsPicturesOpensTheRowAndADragScrollsThem() {
        List<Integer> calls = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> calls.add(position));
        RecyclerView pics = (RecyclerView) row(0).findViewById(R.id.item_xbtj_recycler_goods_pic);
        waitUntil(() -> pics.getChildCount() > 0);

        // A tap on the picture list reaches the row's item listener with position 0. The 200 px
        // drag that follows scrolls the list and adds no call.
        touch(pics, 100, 100);
        assertEquals(Arrays.asList(0), calls);
        touch(pics, 300, 100);
        assertTrue(pics.computeHorizontalScrollOffset() > 0);
        assertEquals(Arrays.asList(0), calls);
    }

    @Test
    public void aRefusedAnswerOrADeadServerRestoresTheIconAndKeepsTheCount() {
        // With home/setlike failing, the GIF still plays, then the icon goes back to the unliked
        // picture and the count stays "0".
        server.failRoute("home/setlike", 1);
        praise(2).performClick();
        waitUntil(() -> gifShown(2));
        waitUntil(() -> icon(2) == DEFAULT);
        assertEquals("0", count(2));

        // Port 1 on localhost refuses connections, which stands for a server that cannot be
        // reached. The finally block restores the server's URL so that later requests in the run
        // reach it again.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            praise(2).performClick();
            waitUntil(() -> gifShown(2));
            waitUntil(() -> icon(2) == DEFAULT);
            assertEquals("0", count(2));
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void headerTitleDetailAndPraiseRowsCallTheListenerSetLateWithTheRowPosition() {
        List<String> calls = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> calls.add(view.getId() + "@" + position));
        int[] ids = {R.id.item_xbtj_linear_header_name_time, R.id.item_xbtj_linear_title,
                R.id.item_xbtj_linear_recommend_detail, R.id.item_xbtj_linear_praise};
        List<String> expected = new ArrayList<>();
        for (int id : ids) {
            // performClick returns true only when the view has a click listener, so each area must
            // have one.
            assertTrue(row(1).findViewById(id).performClick());
            expected.add(id + "@1");
        }
        assertEquals(expected, calls);
    }
}

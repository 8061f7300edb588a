/*
 * Tests MapActivity's place picker. The screen opens on the current location and a keyword search
 * replaces the list. Confirming with the title bar's right button returns the picked place with
 * result code 3002 and finishes. The second test runs the main looper one task at a time so that a
 * search tip is picked before the reverse geocode answers, and it checks that confirming is
 * refused then.
 */
package com.cs.zhongxun.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.ServerTest;
import com.cs.zhongxun.activity.MapActivity;
import com.cs.zhongxun.adapter.AddressAdapter;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends ServerTest {

    @Test
    public void picksASearchedPlaceAndHandsItBack() {
        MapActivity map = start(MapActivity.class, null);
        RecyclerView rv = map.findViewById(R.id.rv);
        AddressAdapter places = (AddressAdapter) rv.getAdapter();
        // The header text and the first row both come from the current location.
        assertEquals("当前位置：北京市东城区东长安街天安门", ((TextView) map.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("天安门", places.getData().get(0).getTitle());

        EasyTitleBar title = map.findViewById(R.id.map_titleBar);
        title.getRightLayout(0).performClick();
        // Confirming before any row is picked is refused with a toast.
        assertEquals("请选择一个地址", lastToast());

        EditText search = map.findViewById(R.id.search_address);
        search.setText("王府井");
        // The search action is fired as the keyboard's search key would fire it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, places.getData().size());
        assertEquals("王府井步行街", places.getData().get(0).getTitle());
        // The list is laid out so view holders exist for the click below.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the header
        title.getRightLayout(0).performClick();

        // The result carries the name, coordinates as strings, city and city code of the picked
        // place.
        assertEquals(3002, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals("王府井步行街", picked.getStringExtra("selectedAddress"));
        assertEquals("39.9145", picked.getStringExtra("lat"));
        assertEquals("116.4109", picked.getStringExtra("lng"));
        assertEquals("北京市", picked.getStringExtra("selectedCity"));
        assertEquals("110100", picked.getStringExtra("cityCode"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void aTipPickedBeforeTheAddressLookupAnswersIsNotHandedBackWithoutItsCity() {
        // the screen is up but the map's reverse geocode has not answered yet
        MapActivity map = Robolectric.buildActivity(MapActivity.class).create().start().resume().get();
        RecyclerView rv = map.findViewById(R.id.rv);
        AddressAdapter places = (AddressAdapter) rv.getAdapter();
        EditText search = map.findViewById(R.id.search_address);
        search.setText("王府井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // settle would also run the geocode answer, so tasks run one by one and stop as soon as
        // the tips have filled the list.
        while (places.getData().isEmpty()) {
            looper.runOneTask(); // up to the tips' answer, which comes before the geocode's
        }
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EasyTitleBar) map.findViewById(R.id.map_titleBar)).getRightLayout(0).performClick();
        // Without the city, the pick is refused with a toast, and the activity stays open.
        assertEquals("正在获取所在城市，请稍后再试", lastToast());
        assertFalse(map.isFinishing());
        // Drains the tasks still queued, including the geocode answer.
        settle();
    }
}

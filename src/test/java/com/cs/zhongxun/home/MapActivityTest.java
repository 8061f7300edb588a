package com.cs.zhongxun.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.MapActivity;
import com.cs.zhongxun.adapter.AddressAdapter;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends HomeTestBase {

    @Test
    public void picksASearchedPlaceAndHandsItBack() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        RecyclerView rv = map.findViewById(R.id.rv);
        final AddressAdapter places = (AddressAdapter) rv.getAdapter();
        final TextView here = map.findViewById(R.id.tvLocation);
        waitFor(() -> here.getText().toString().startsWith("当前位置：北京市东城区"));
        assertEquals("天安门", places.getData().get(0).getTitle());

        EasyTitleBar title = map.findViewById(R.id.map_titleBar);
        title.getRightLayout(0).performClick();
        assertEquals("请选择一个地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        EditText search = map.findViewById(R.id.search_address);
        search.setText("王府井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> places.getData().size() == 1 && "王府井步行街".equals(places.getData().get(0).getTitle()));
        idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the header
        title.getRightLayout(0).performClick();

        assertEquals(3002, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        PoiItem poi = places.getData().get(0);
        assertEquals("王府井步行街", picked.getStringExtra("selectedAddress"));
        assertEquals(String.valueOf(poi.getLatLonPoint().getLatitude()), picked.getStringExtra("lat"));
        assertEquals("北京市", picked.getStringExtra("selectedCity"));
        assertEquals("110100", picked.getStringExtra("cityCode"));
        assertTrue(map.isFinishing());
    }
}

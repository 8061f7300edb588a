package com.cs.zhongxun.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ImagePagerActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.fragment.AnyFindFragment;
import com.cs.zhongxun.fragment.FindFragment;
import com.cs.zhongxun.fragment.HomePageFragment;
import com.cs.zhongxun.fragment.LostFoundFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListTest extends HomeTestBase {

    private MainActivity main;

    /** The list of the home tab's child fragment of this type. */
    private RecyclerView list(Class<? extends Fragment> type) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomePageFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) return f.getView().findViewById(R.id.homepage_list);
                }
            }
        }
        return null;
    }

    private List<String> titles(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (HomepageBean.DataBean b : ((HomepageListAdapter) rv.getAdapter()).getData()) l.add(b.getTitle());
        return l;
    }

    private void waitRows(final Class<? extends Fragment> type, final int n) throws Exception {
        waitFor(() -> list(type) != null && list(type).getAdapter() != null
                && ((HomepageListAdapter) list(type).getAdapter()).getData().size() == n);
    }

    @Test
    public void browsesEachCategoryWithRefreshAndMorePages() throws Exception {
        Map<String, Object> poster = user("13800000002", false);
        release(poster, "0", "寻找走失老人", 39.91, 116.40);
        for (int i = 1; i <= 12; i++) release(poster, "1", "捡到钱包" + i, 39.91, 116.40);
        release(poster, "1", "上海捡到雨伞", 31.24, 121.49);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitRows(FindFragment.class, 1);
        assertEquals(Arrays.asList("寻找走失老人"), titles(list(FindFragment.class)));

        main.findViewById(R.id.homepage_btn_two).performClick();
        waitRows(LostFoundFragment.class, 10);
        assertEquals("捡到钱包12", titles(list(LostFoundFragment.class)).get(0));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(LostFoundFragment.class).getParent();
        refresh.autoLoadMore();
        waitRows(LostFoundFragment.class, 12); // nearby: the Shanghai post is not listed
        main.findViewById(R.id.all_view).performClick();
        waitRows(LostFoundFragment.class, 10);
        assertEquals("上海捡到雨伞", titles(list(LostFoundFragment.class)).get(0));

        main.findViewById(R.id.homepage_btn_three).performClick();
        idle();
        RecyclerView any = list(AnyFindFragment.class);
        waitFor(() -> ((TextView) any.getRootView().findViewById(R.id.empty_view_text)) != null);
        assertEquals(0, ((HomepageListAdapter) any.getAdapter()).getData().size());
    }

    @Test
    public void opensItemPosterAndImagesFullScreen() throws Exception {
        Map<String, Object> me = user("13800000003", true);
        Map<String, Object> poster = user("13800000004", false);
        Map<String, Object> mine = release(me, "1", "我捡到的耳机", 39.91, 116.40);
        Map<String, Object> other = release(poster, "1", "捡到钥匙", 39.91, 116.40, "uploads/a.png", "uploads/b.png");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.homepage_btn_two).performClick();
        waitRows(LostFoundFragment.class, 2);
        RecyclerView rv = list(LostFoundFragment.class);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);

        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LostReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(other.get("id")), detail.getStringExtra("id"));

        row.findViewById(R.id.comment_user_head).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(poster.get("id")), profile.getStringExtra("userId"));

        ((ViewGroup) row.findViewById(R.id.nine_grid_view)).getChildAt(1).performClick();
        Intent images = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("image_index", -1));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(MyReleaseDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(String.valueOf(mine.get("id")), own.getStringExtra("id"));
        assertEquals("1", own.getStringExtra("flag"));

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, images).setup().get();
        TextView indicator = pager.findViewById(R.id.indicator);
        assertEquals("2/2", indicator.getText().toString());
        android.support.v4.view.ViewPager vp = pager.findViewById(R.id.pager);
        vp.setCurrentItem(0);
        assertEquals("1/2", indicator.getText().toString());
        idle();
        assertEquals(server.host() + "uploads/a.png",
                pager.getSupportFragmentManager().getFragments().get(0).getArguments().getString("url"));
    }

    @Test
    public void guestTappingAnItemIsSentToLogin() throws Exception {
        release(user("13800000005", false), "0", "寻找小狗", 39.91, 116.40);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitRows(FindFragment.class, 1);
        RecyclerView rv = list(FindFragment.class);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

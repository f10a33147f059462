/*
 * Builds a MoreTwoSpecialHorizotalList row by hand from three specials, adds it to the home
 * activity's content view, and finds its SpecialBannerView by searching the view tree. At two
 * tiles a page, three specials fill two pages, and the second holds only 专题2. The test moves the
 * banner's ViewPager to that page, taps the tile, and reads the extras of the activity it started.
 */
package com.evmeto.news.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.widget.MoreTwoSpecialHorizotalList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Recommended specials as a two-per-page banner (sub-show style 5): a tile opens its own special. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialBannerViewTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    @After
    public void fresh() {
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aTileOnTheSecondPageOpensItsSpecial() {
        Activity home = AppStart.startHome();
        List<RecSubColumn.RecSubsBean> specials = new ArrayList<>();
        // With i running from 0 to 2, the third special gets columnID and fileID 102 and the name
        // 专题2, which the opened intent must carry.
        for (int i = 0; i < 3; i++) {
            RecSubColumn.RecSubsBean special = new RecSubColumn.RecSubsBean();
            special.columnID = 100 + i;
            special.fileID = 100 + i;
            special.columnName = "专题" + i;
            specials.add(special);
        }
        MoreTwoSpecialHorizotalList row = new MoreTwoSpecialHorizotalList("1", home, home, "5", "推荐专题", "9", specials, 0, "", 1);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(row);
        // banner(row) is null until the row has built its banner, so the ternary stops the lambda
        // from dereferencing it. waitFor keeps asking until the inner ViewPager can be returned.
        ViewPager pages = AppStart.waitFor(() -> banner(row) == null ? null : banner(row).viewPager.getViewPager());
        // Passing false jumps to page 1 without a scroll animation. Idling the main looper then
        // lets the pager lay out that page before its views are read.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // the second page holds the third special alone
        View page = pages.getChildAt(pages.getChildCount() - 1);
        // The pager's last child is taken as the page just laid out, and its only text must be the
        // third special's name.
        assertEquals("[专题2]", AppStart.texts(page).toString());
        page.findViewById(R.id.more_special_col_item_lay).performClick();
        // getNextStartedActivity returns the intent the tap started. fileID comes back as the
        // string "102" although the bean held the int 102.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("102", opened.getStringExtra("fileID"));
        assertEquals("专题2", opened.getStringExtra("specialTitle"));
    }

    /**
     * A depth-first search that returns the first SpecialBannerView under view, or null. The loop
     * condition ends at once for views that are not ViewGroups.
     */
    private static SpecialBannerView banner(View view) {
        if (view instanceof SpecialBannerView) {
            return (SpecialBannerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SpecialBannerView found = banner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

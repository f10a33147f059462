/*
 * Robolectric test of HelpActivity, a ViewPager guide whose hint TextView reads "current/total".
 * It first sets the app config's use_help_num to 3, then starts the activity with an empty extras
 * bundle. It moves the pager to the last page and then to the first, and checks the counter after
 * each move.
 */
package com.evmeto.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The feature guide (use_help, three pages): its counter reads the page of the pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpTest {

    @Test
    public void theGuideCountsItsPages() throws Exception {
        // The page count is set on the application's config before the activity is created,
        // because the guide is sized from this value when it starts.
        ReaderApplication.getInstace().configBean.ListFunctionSetting.use_help_num = 3;
        // as the splash starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtras(new Bundle());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().visible().get();
        ViewPager pages = help.findViewById(R.id.pager);
        TextView counter = help.findViewById(R.id.hint);
        // Index 2 is the third page, so the counter reads index + 1 over the count: 2 + 1 = 3,
        // giving "3/3".
        pages.setCurrentItem(2);
        AppStart.waitFor(() -> true);
        assertEquals("3/3", counter.getText().toString());
        // Going back to index 0 gives 0 + 1 = 1, so "1/3".
        pages.setCurrentItem(0);
        AppStart.waitFor(() -> true);
        assertEquals("1/3", counter.getText().toString());
    }
}

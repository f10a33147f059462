/*
 * Checks that tapping the video row of the news tab opens VideoDetailsActivity, and that its
 * window shows the video title and three related news titles from the stub NewsServer. The test
 * finds the list whose adapter holds the video and scrolls to it. It waits for that row to be laid
 * out, clicks it, then waits on the new screen. The helpers walk the view tree depth-first. Unlike
 * the other tests here, it resets no singletons.
 */
package com.evmeto.news.videoPlayer.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a video: the news column's video row, tapped, opens the video screen with its title and related news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoDetailsTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theVideoRowOpensTheVideoWithItsRelatedNews() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.startHome();
        // the video screen the lists open when the app's config chooses it
        ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails = true;
        View tab = AppStart.textView(home.findViewById(R.id.rl_home_bottom_navigation_bottom), "新闻");
        assertNotNull(AppStart.tabs(home).toString(), tab);
        // The label itself may not take clicks, so the click goes to its first clickable ancestor.
        clickable(tab).performClick();
        // the user scrolls the news list down to the video
        android.widget.ListView list = AppStart.waitFor(() -> listHolding(home.getWindow().getDecorView(), "视频：河道治理回访"));
        assertNotNull(list);
        // Scrolls the list to the adapter index of the video item.
        list.setSelection(position(list, "视频：河道治理回访"));
        View row = AppStart.waitFor(() -> rowWith(list, "视频：河道治理回访"));
        assertNotNull(AppStart.texts(home.getWindow().getDecorView()).toString(), row);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        // Read without waiting, so the video screen must be launched within the click.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(VideoDetailsActivity.class.getName(), open.getComponent().getClassName());

        Activity video = AppStart.start(open);
        List<String> related = Arrays.asList("市区新增三条公交线路", "城市公园改造完成向市民开放", "秋季农产品展销会开幕");
        // Gives the texts only once all three related titles are shown together, and null
        // otherwise.
        List<String> shown = AppStart.waitFor(() -> {
            List<String> texts = AppStart.texts(video.getWindow().getDecorView());
            return texts.containsAll(related) ? texts : null;
        });
        // Read again after the wait, to serve as the failure message and for the title check.
        List<String> texts = AppStart.texts(video.getWindow().getDecorView());
        assertNotNull(texts.toString(), shown);
        assertTrue(texts.toString(), texts.contains("视频：河道治理回访"));
    }

    /** The visible list whose items hold the text. */
    private static android.widget.ListView listHolding(View view, String text) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.ListView && position((android.widget.ListView) view, text) >= 0) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView list = listHolding(((ViewGroup) view).getChildAt(i), text);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the item's string form containing "title=" + text + ","; the trailing comma keeps
     * "title=AB," from matching text A. Gives -1 when there is no adapter or no match.
     */
    private static int position(android.widget.ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains("title=" + text + ",")) {
                return i;
            }
        }
        return -1;
    }

    private static View clickable(View view) {
        // Stops at the root, whose parent is not a View, and returns that root even if it is not
        // clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row of a visible list that shows the text. */
    private static View rowWith(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}

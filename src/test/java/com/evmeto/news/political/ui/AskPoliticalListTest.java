/*
 * Opens MyPoliticalListActivity the way a public "问政" column is opened, with isMyPolitical false
 * and the column from AppStart.column. The first test finds a known question, sees "已回复" on its
 * row and taps it. That tap must start LinkPoliticalDetailActivity with news_id 60001, whose
 * WebView loads that question's politicsDetail page. The second test taps the "交通出行" tab and
 * expects that page to list a 交通出行 question but not one of another type. The third test leaves the
 * "全部" tab and returns to it, expecting one reload with the same row count.
 */
package com.evmeto.news.political.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questions to government: the "问政" column lists the published questions, and a tapped one opens its page (question and reply). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskPoliticalListTest {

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
        // Runs before and after each test; zeroing lastClickTime keeps one test's taps from
        // carrying a stored click time into the next.
        Fresh.singletons(BaseService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void listShowsTheQuestionsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        NewColumn column = AppStart.column("问政");
        // As ActivityUtils opens a "问政" column: MyPoliticalListActivity hosts AskPoliticalParentFragment.
        Intent intent = new Intent(app, MyPoliticalListActivity.class);
        intent.putExtra("columnName", column.columnName);
        intent.putExtra("isMyPolitical", false);
        intent.putExtra("column", column);
        // setup() moves the activity through create, start and resume, and visible() attaches its
        // window, so rows get laid out and can be found as showing.
        Activity host = Robolectric.buildActivity(MyPoliticalListActivity.class, intent).setup().visible().get();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(host.getWindow().getDecorView(), "小区门口道路何时修复"));
        assertNotNull(AppStart.texts(host.getWindow().getDecorView()).toString(), row);

        // The question has an answer in data.json: the row says it is replied.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("已回复"));
        // Clears queued activities so the next one read is the one started by this row's click.
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(LinkPoliticalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail the comparison instead of passing.
        assertEquals(60001, detail.getIntExtra("news_id", -1));

        Activity page = Robolectric.buildActivity(LinkPoliticalDetailActivity.class, detail).setup().visible().get();
        // The question and its reply show in the server's H5 page for this question.
        WebView web = AppStart.webView(page.getWindow().getDecorView());
        assertNotNull(web);
        String url = AppStart.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        // Checks for null first, since waitFor's result is used directly; the URL doubles as the
        // failure message.
        assertTrue(url, url != null && url.contains("politicsDetail/60001_zwbd.html"));
    }


    @Test
    public void aTypeTabListsOnlyItsQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewColumn column = AppStart.column("问政");
        Intent intent = new Intent(app, MyPoliticalListActivity.class);
        intent.putExtra("columnName", column.columnName);
        intent.putExtra("isMyPolitical", false);
        intent.putExtra("column", column);
        View decor = Robolectric.buildActivity(MyPoliticalListActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        AppStart.waitFor(() -> AppStart.textView(decor, "交通出行"));
        AppStart.textView(decor, "交通出行").performClick();
        ViewPager pages = decor.findViewById(R.id.vp_news);
        // the tab's page (全部 comes first): the 交通出行 questions only
        View shown = AppStart.waitFor(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                // The pager lays pages side by side, so page i has its left edge at i × width; on
                // a 720 px wide pager page 3 sits at 2160. Children are matched by position
                // because their order need not follow page order. Page 3 is 交通出行, with 全部 at 0.
                if (pages.getCurrentItem() == 3 && pages.getChildAt(i).getLeft() == 3 * pages.getWidth()) {
                    // Returning null until the row appears keeps waitFor polling while the tab's
                    // list loads.
                    return AppStart.rowShowing(pages.getChildAt(i), "学校周边能否增设斑马线") != null ? pages.getChildAt(i) : null;
                }
            }
            return null;
        });
        assertNotNull(AppStart.texts(decor).toString(), shown);
        // A question of another type must not be on this tab's page.
        assertNull(AppStart.texts(shown).toString(), AppStart.rowShowing(shown, "小区门口道路何时修复"));
    }

    @Test
    public void backOnTheFirstTabItsQuestionsShowOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewColumn column = AppStart.column("问政");
        Intent intent = new Intent(app, MyPoliticalListActivity.class);
        intent.putExtra("columnName", column.columnName);
        intent.putExtra("isMyPolitical", false);
        intent.putExtra("column", column);
        View decor = Robolectric.buildActivity(MyPoliticalListActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        ListView all = AppStart.waitFor(() -> {
            View row = AppStart.rowShowing(decor, "小区门口道路何时修复");
            // The found row's parent is taken as the 全部 tab's ListView.
            return row == null ? null : (ListView) row.getParent();
        });
        assertNotNull(AppStart.texts(decor).toString(), all);
        // Row count of the first load, compared after returning to the tab.
        int shown = all.getAdapter().getCount();
        // the reader looks at the next tab, then comes back to 全部: its first page loads again, in place of the old one
        AppStart.textView(decor, "城市建设").performClick();
        ViewPager pages = decor.findViewById(R.id.vp_news);
        // The observer is registered only after the pager reaches page 1, so only a data change
        // caused by returning to 全部 sets the flag.
        AppStart.waitFor(() -> pages.getCurrentItem() == 1);
        AtomicBoolean reloaded = new AtomicBoolean();
        all.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        AppStart.textView(decor, "全部").performClick();
        assertTrue(AppStart.waitFor(reloaded::get));
        // An equal count means the reloaded first page replaced the old rows; 10 rows appended to
        // again would give 20.
        assertEquals(shown, all.getAdapter().getCount());
    }
}

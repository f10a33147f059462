package com.evmeto.news.newsdetail;

import android.app.Activity;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.UserBehaviorService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;

/** The first open of an article is counted at the server (/api/eventPro): the next open shows one click more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleClickCountTest {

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
        Fresh.singletons(BaseService.class, UserBehaviorService.class);
    }

    @Test
    public void theFirstOpenIsCounted() throws Exception {
        int clicks = ColumnScreen.article("fileID", "10004").get("countClick").getAsInt();
        AppStart.startHome();
        open();
        // the click the first open posted, as the next open reads the counts
        assertEquals(clicks + 1, open().getCountClick());
    }

    /** Opens the article from its column's list, as a tap does, and returns the counts the article screen got. */
    private static ArticalStatCountBean open() throws Exception {
        Activity column = ColumnScreen.open(server, "2");
        Activity article = AppStart.start(AppStart.waitFor(() -> ColumnScreen.tap(column, "老旧小区加装电梯进展顺利")));
        Field stat = article.getClass().getDeclaredField("articalStatCountBean");
        stat.setAccessible(true);
        return (ArticalStatCountBean) AppStart.waitFor(() -> {
            try {
                return stat.get(article);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}

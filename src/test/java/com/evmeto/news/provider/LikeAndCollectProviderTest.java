package com.evmeto.news.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evmeto.news.Fresh;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Likes and collections kept on the device through the app's content providers (PriseProvider, CollectProvider). */
@RunWith(RobolectricTestRunner.class)
public class LikeAndCollectProviderTest {

    /** Before and after: no test meets the singletons of another test's application (nor leaves its own behind). */
    @Before
    @After
    public void freshManagers() {
        Fresh.singletons(PriseProviderManager.class, CollectProviderManager.class);
    }

    @Test
    public void likedArticleIsFoundAndOthersAreNot() {
        PriseProviderManager likes = PriseProviderManager.getInstance();
        assertTrue(likes.saveNews(ReaderApplication.getInstace(), "7001"));
        assertTrue(likes.selectOneNews("7001"));
        assertFalse(likes.selectOneNews("7002"));
    }

    /** Collect, find and remove an article; an id with a quote (escaped into the SQL) works the same. */
    @Test
    public void collectedArticleIsFoundThenRemoved() {
        CollectProviderManager collect = CollectProviderManager.getInstance();
        for (String id : new String[]{"7001", "70'02"}) {
            assertTrue(collect.saveNews(ReaderApplication.getInstace(), "标题", "", id, "0", "2026-12-14 23:00"));
            assertTrue(id, collect.selectOneNews(id));
            assertTrue(collect.deleteNews(id));
            assertFalse(collect.selectOneNews(id));
            assertFalse(collect.deleteNews(id));
        }
        assertFalse(collect.selectOneNews("7003"));
    }

    /** A database kept from before version 17 is rebuilt when the app opens it, and collecting works again. */
    @Test
    public void aDatabaseFromBeforeVersion17IsUpgraded() {
        Context app = ReaderApplication.getInstace();
        app.deleteDatabase(DBHelper.DATABASE_NAME);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DBHelper.DATABASE_NAME), null);
        old.setVersion(16);
        old.close();
        // the provider as a new process starts it, on the old file
        Robolectric.setupContentProvider(CollectProvider.class, CollectProvider.AUTHORITY);
        CollectProviderManager collect = CollectProviderManager.getInstance();
        assertTrue(collect.saveNews(app, "标题", "", "7001", "0", "2026-12-14 23:00"));
        assertTrue(collect.selectOneNews("7001"));
    }
}

/*
 * Starts its own stub server with interestLabelCheck set to 1, and runs the app from its launcher
 * until ClassTagSelectActivity. It checks that each tag in the data's classTags shows as a row.
 * The server is stopped in finally, so a failed assertion still stops it.
 */
package com.evmeto.news.classTag.view;

import android.app.Activity;
import android.view.View;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** With the configuration's interest tags on (interestLabelCheck), a new reader picks tags at start-up from the server's tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassTagStartTest {

    @Test
    public void aNewReaderIsShownTheTagsToPick() throws Exception {
        NewsServer server = AppStart.startServer("interestLabelCheck", "1");
        try {
            Activity tags = AppStart.launchTo(AppStart.launcher(), "ClassTagSelectActivity");
            assertEquals(ClassTagSelectActivity.class, tags.getClass());
            View decor = tags.getWindow().getDecorView();
            // The expected names come from the same data the server serves, with one wait for each
            // tag.
            for (JsonElement tag : ColumnScreen.data().getAsJsonArray("classTags")) {
                String name = tag.getAsJsonObject().get("tagName").getAsString();
                assertNotNull(AppStart.texts(decor).toString(), AppStart.waitFor(() -> AppStart.rowShowing(decor, name)));
            }
        } finally {
            server.stop();
        }
    }
}

/*
 * Takes a photo-set article (articleType 1) from the stub data and builds the expected image URLs
 * and captions from its images. It then taps the article in its column and checks that the tap
 * targets ImageViewActivity. The opened screen is checked three ways. The pager must hold one page
 * per image, and the ImageViewerFragments must hold the image entities in the same order.
 * Selecting each page must show that image's caption and an i/n counter.
 */
package com.evmeto.news.newsdetail;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppStart;
import com.evmeto.news.ColumnScreen;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.newsdetail.bean.ImageViewDetailResponse;
import com.evmeto.news.newsdetail.fragments.ImageViewerFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A photo set (图集) tapped in its column opens with the set's images, each page with its caption. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageViewTest {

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
    }

    @Test
    public void photoSetShowsItsImagesAndCaptions() throws Exception {
        JsonObject article = ColumnScreen.article("articleType", "1");
        List<String> images = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        for (JsonElement image : article.getAsJsonArray("images")) {
            // Stored URLs hold an {origin} placeholder; replacing it with the running server's
            // origin gives the URL the app should hold, so {origin}/img/a.png becomes the origin
            // followed by /img/a.png.
            images.add(image.getAsJsonObject().get("imageUrl").getAsString().replace("{origin}", server.origin()));
            captions.add(image.getAsJsonObject().get("summary").getAsString());
        }
        Activity column = ColumnScreen.open(server, article.get("columnID").getAsString());
        // ColumnScreen.tap gives back the Intent the tap produced; the screen is started from it
        // separately below, after its target is checked.
        Intent intent = ColumnScreen.tap(column, article.get("title").getAsString());
        assertNotNull(intent);
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());

        Activity photos = AppStart.start(intent);
        ViewPager pager = photos.findViewById(R.id.image_viewpager);
        TextView caption = photos.findViewById(R.id.tv_img_detail_content);
        TextView page = photos.findViewById(R.id.tv_page_header);
        // The adapter appears once the set's details arrive, so the wait holds until it exists and
        // counts one page per image.
        AppStart.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == images.size());
        assertNotNull(pager.getAdapter());
        assertEquals(article.get("title").getAsString(), ((TextView) photos.findViewById(R.id.tv_img_detail_title)).getText().toString());
        // every image of the set is a page (the pager keeps them all), in order
        List<String> shown = new ArrayList<>();
        // Reading the fragment manager's fragments works because the pager keeps every page
        // attached; each page's image entity is in its arguments under imgEntity.
        for (Fragment f : ((FragmentActivity) photos).getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageViewerFragment) {
                shown.add(((ImageViewDetailResponse.ImagesEntity) f.getArguments().getSerializable("imgEntity")).getImageUrl());
            }
        }
        assertEquals(images, shown);
        // swiping through: each page with its caption and its place in the set
        for (int i = 0; i < images.size(); i++) {
            pager.setCurrentItem(i);
            // A wait whose condition is already met, used only to let the page change settle
            // before the texts are read.
            AppStart.waitFor(() -> true);
            assertEquals(captions.get(i), caption.getText().toString());
            // The counter is one-based: with three images, index 0 shows 1/3 and index 2 shows
            // 3/3.
            assertEquals((i + 1) + "/" + images.size(), page.getText().toString());
        }
    }
}

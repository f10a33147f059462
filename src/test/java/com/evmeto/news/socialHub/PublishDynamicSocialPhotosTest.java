package com.evmeto.news.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post published in a social circle with two picked photos: both show in the circle's list and on the post's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishDynamicSocialPhotosTest {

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
    public void freshServices() {
        Fresh.singletons(BaseService.class, MemberCenterService.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void aPostsTwoPhotosShowInTheCircleAndOnItsPage() throws Exception {
        String post = "湖边的日出。";
        AppStart.logIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // circle 90001 (data.json), as SocialDataCommon.intoSocialDetail opens it
        Intent circle = new Intent(app, SocialDetailsActivity.class).putExtra("aid", "90001");
        View page = AppStart.start(circle).getWindow().getDecorView();
        // the circle's details are in (its title shows): the publish button hands the form the circle
        AppStart.waitFor(() -> AppStart.texts(page).contains("跑步爱好者"));
        View publish = AppStart.waitFor(() -> AppStart.shown(page, R.id.publish_social));
        shadowOf(app).clearNextStartedActivities();
        publish.performClick();
        Activity form = AppStart.start(shadowOf(app).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.discuss_change_content_et)).setText(post);
        // the add-photo tile opens the picker; the reader picks two photos
        RecyclerView grid = form.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppStart.pickPhotos(form, "sunrise.png", "lake.png");
        AppStart.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.baoliao_save).performClick();
        assertTrue(AppStart.waitFor(form::isFinishing));

        // the circle opened again: the post's row shows both photos, and so does the post's page
        View decor = AppStart.start(circle).getWindow().getDecorView();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(decor, post));
        assertNotNull(AppStart.texts(decor).toString(), row);
        assertPhotos(row, 2);
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Activity postPage = AppStart.start(shadowOf(app).getNextStartedActivity());
        assertPhotos(postPage.getWindow().getDecorView(), 2);
        AppStart.screenshot(postPage, "circle-post-photos");
    }

    private static void assertPhotos(View view, int count) {
        RecyclerView photos = (RecyclerView) AppStart.waitFor(() -> AppStart.shown(view, R.id.rv_topic_discuss_image));
        assertNotNull(AppStart.texts(view).toString(), photos);
        assertTrue(AppStart.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == count));
    }
}

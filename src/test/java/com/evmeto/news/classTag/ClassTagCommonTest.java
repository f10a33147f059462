/*
 * Saves a logged-in reader's interest tags through ClassTagCommon and reads them back from the
 * stub server. Each callback puts its result into an AtomicReference that the test waits on. The
 * save is awaited before the read, because the read must return exactly the saved tags.
 * ClassTagCommon itself is among the singletons reset before and after each test.
 */
package com.evmeto.news.classTag;


import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;

/** My interest tags: the tags a reader saves (as the tag page saves them) are the ones the server hands back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassTagCommonTest {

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
        Fresh.singletons(BaseService.class, MemberCenterService.class, ClassTagCommon.class);
        Fresh.set(ViewUtil.class, "lastClickTime", 0L);
    }

    @Test
    public void theChosenTagsComeBack() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // saved as the tag page's 保存 saves the picked tags (民生, 教育) for a column
        AtomicReference<String> saved = new AtomicReference<>();
        // The tags go to column 2 as comma-separated ids, here 2 and 3.
        ClassTagCommon.getInstance().setMyColumnTag(2, "2,3", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Separate markers for success and failure make a failed save show up as the value
                // failed, not as a missing answer.
                saved.set("saved");
            }

            @Override
            public void onFail(String data) {
                saved.set("failed");
            }
        });
        assertEquals("saved", AppStart.waitFor(saved::get));

        // as the splash screen asks for them
        AtomicReference<List<String>> mine = new AtomicReference<>();
        // Read with 0 as the first argument, not the 2 used for the save. The names that come back
        // must still be the two saved ones, in order.
        ClassTagCommon.getInstance().getMyColumnTag(0, new CallBackListener<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> result) {
                List<String> names = new ArrayList<>();
                // Only the tag names are compared, in the order the server returns them.
                result.forEach(tag -> names.add(tag.tagName));
                mine.set(names);
            }

            @Override
            public void onFail(ArrayList<ClassTagBean> result) {
                // A failed read leaves null, the same as no answer, so the assertion below fails.
                mine.set(null);
            }
        });
        assertEquals(Arrays.asList("民生", "教育"), AppStart.waitFor(mine::get));
    }
}

package com.evmeto.news.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.baoliao.ui.MySourceReplyListActivity;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;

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

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader sends a text tip (报料) from the tip form; the server keeps it and "my tips" lists it as awaiting reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeBaoliaoTest {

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
    public void aSentTipIsListedAmongMyTips() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // As the tips list's "报料" button opens the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("isHomeLeft", true);
        Activity form = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().visible().get();
        // The form is ready once its upload settings came: its loading bar goes.
        AppStart.waitFor(() -> form.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.et_baoliao_title)).setText("桥下积水");
        ((EditText) form.findViewById(R.id.et_baoliao_content)).setText("东风桥下雨后积水很深，车辆难行。");
        ((EditText) form.findViewById(R.id.et_baoliao_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.et_baoliao_phone)).setText("13800000001");
        form.findViewById(R.id.cb_agreement_layout).performClick();
        AppStart.nextTap();
        form.findViewById(R.id.btn_commit_bl).performClick();
        // A form opened this way closes once the server took the tip.
        assertTrue(AppStart.waitFor(form::isFinishing));

        Bundle extras = new Bundle();
        extras.putString("columnName", "我的报料");
        Activity mine = Robolectric.buildActivity(MySourceReplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySourceReplyListActivity.class).putExtras(extras)).setup().visible().get();
        ListView rows = mine.findViewById(R.id.lv_my_tipoffs);
        View row = AppStart.waitFor(() -> rowShowing(rows, "桥下积水"));
        assertNotNull(AppStart.texts(rows).toString(), row);
        // Not yet reviewed by the newsroom.
        assertTrue(AppStart.texts(row).toString(), AppStart.texts(row).contains("待审核"));
    }

    private static View rowShowing(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

}

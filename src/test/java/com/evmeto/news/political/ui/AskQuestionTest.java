package com.evmeto.news.political.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.AppStart;
import com.evmeto.news.Fresh;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in reader asks the government a question (text only); the server keeps it and "my questions" lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskQuestionTest {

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
    public void anAskedQuestionIsListedAmongMyQuestions() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // As the political column's "我要提问" opens the form (the column allows anonymous questions, no secrecy choice).
        Bundle extras = new Bundle();
        extras.putString("columnName", "我要提问");
        extras.putBoolean("isAskQuesPolitical", true);
        extras.putInt("anonymous", 1);
        extras.putInt("agreement", 0);
        Activity form = Robolectric.buildActivity(MyPoliticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPoliticalListActivity.class).putExtras(extras)).setup().visible().get();
        AppStart.waitFor(() -> form.findViewById(R.id.political_title_edit));
        ((EditText) form.findViewById(R.id.political_title_edit)).setText("公园路灯不亮");
        ((EditText) form.findViewById(R.id.political_content_edit)).setText("滨河公园晚上路灯不亮，散步很不安全。");

        // Question type and department: each picker wheel settles on its first row.
        pick(form, R.id.political_class_dialog, "城市建设");
        pick(form, R.id.political_group_dialog, "住建局");
        // Region: a district, then its street.
        form.findViewById(R.id.political_city_dialog).performClick();
        Dialog regions = AppStart.waitFor(ShadowDialog::getLatestDialog);
        ListView list = regions.findViewById(R.id.listview);
        AppStart.waitFor(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        AppStart.waitFor(() -> list.getChildCount() > 1);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("城区东街道", ((TextView) form.findViewById(R.id.political_city_dialog)).getText().toString());

        ((CheckBox) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        AppStart.nextTap();
        form.findViewById(R.id.img_right_galley).performClick();
        // The form closes once the server took the question.
        assertTrue(AppStart.waitFor(form::isFinishing));

        // As the user centre's "我的问政" opens the list.
        NewColumn mine = new NewColumn();
        mine.columnName = "我的问政";
        mine.columnID = -1;
        Bundle listExtras = new Bundle();
        listExtras.putString("columnName", "我的问政");
        listExtras.putBoolean("isMyPolitical", true);
        listExtras.putSerializable("column", mine);
        Activity host = Robolectric.buildActivity(MyPoliticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPoliticalListActivity.class).putExtras(listExtras)).setup().visible().get();
        View row = AppStart.waitFor(() -> AppStart.rowShowing(host.getWindow().getDecorView(), "公园路灯不亮"));
        assertNotNull(AppStart.texts(host.getWindow().getDecorView()).toString(), row);
    }

    /** Taps a picker's label and lets its wheel settle; the label then shows the row picked. */
    private static void pick(Activity form, int label, String expected) throws InterruptedException {
        AppStart.nextTap();
        form.findViewById(label).performClick();
        Dialog dialog = AppStart.waitFor(ShadowDialog::getLatestDialog);
        assertNotNull(dialog);
        // The user touches the wheel and lets go where it stands.
        View wheel = dialog.findViewById(R.id.wheelListview);
        AppStart.waitFor(() -> wheel.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        TextView text = form.findViewById(label);
        AppStart.waitFor(() -> expected.equals(text.getText().toString()));
        assertEquals(expected, text.getText().toString());
        dialog.dismiss();
        AppStart.nextTap();
    }

}

package tmpcheck;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeto.news.AppStart;
import com.evmeto.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTabCheck {
    @Test
    public void check() throws Exception {
        NewsServer server = AppStart.startServer();
        Activity home = AppStart.startHome();
        for (String name : new String[]{"新闻", "视频", "本地"}) {
            tab(home.findViewById(R.id.rl_home_bottom_navigation_bottom), name).performClick();
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                AppStart.waitFor(() -> true);
                Thread.sleep(200);
            }
            System.out.println("TAB " + name + ": " + AppStart.titles(home));
            AppStart.screenshot(home, "tab_" + name);
        }
        server.stop();
    }

    private static View tab(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tab = tab(((ViewGroup) view).getChildAt(i), text);
                if (tab != null) {
                    return tab;
                }
            }
        }
        return null;
    }
}

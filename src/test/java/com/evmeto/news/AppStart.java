package com.evmeto.news;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeto.news.audio.service.MediaService;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.memberCenter.ui.NewLoginActivity;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.newsdetail.service.AudioService;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.NewsServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android would, under Robolectric: the launcher intent, the privacy notice, the home screen. */
public final class AppStart {

    private AppStart() {
    }

    /** Starts the stand-in server on a free port and points the app at it ({@code news.server}). */
    public static NewsServer startServer() throws IOException {
        NewsServer server = NewsServer.start(0);
        System.setProperty("news.server", server.origin());
        return server;
    }

    /** The column tabs of the home screen (its bottom navigation), as it shows them. */
    public static List<String> tabs(Activity home) {
        View tabs = home.findViewById(R.id.rl_home_bottom_navigation_bottom);
        return tabs == null ? new ArrayList<>() : texts(tabs);
    }

    /** The texts of the news list the home screen shows. */
    public static List<String> titles(Activity home) {
        View list = firstList(home.getWindow().getDecorView());
        return list == null ? new ArrayList<>() : texts(list);
    }

    private static View firstList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((view instanceof android.widget.AbsListView || view instanceof androidx.recyclerview.widget.RecyclerView)
                && ((ViewGroup) view).getChildCount() > 0 && view.getWidth() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The stand-in server with a switch of the app's configuration (getConfigDy's theme) set, as a test may set it. */
    public static NewsServer startServer(String themeSwitch, String value) throws IOException {
        JsonObject data;
        try (FileReader in = new FileReader("stubs/server/data.json")) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        data.getAsJsonObject("config").getAsJsonObject("theme").addProperty(themeSwitch, value);
        return startServer(data, themeSwitch);
    }

    /** The stand-in server serving this data in place of its data file, written as target/data-{name}.json. */
    public static NewsServer startServer(JsonObject data, String name) throws IOException {
        File file = new File("target/data-" + name + ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("news.server.data", file.getPath());
        try {
            return startServer();
        } finally {
            System.clearProperty("news.server.data");
        }
    }

    /** The home screen the launcher chain reaches, with the server's replies taken in. */
    public static Activity startHome() {
        return startHome(launcher());
    }

    /** The home screen that the chain from this first intent (the launcher's, or a tapped push's) reaches. */
    public static Activity startHome(Intent first) {
        Activity home = launchTo(first, "HomeActivityNew");
        waitFor(() -> tabs(home).isEmpty() || titles(home).isEmpty() ? null : true);
        return home;
    }

    /** The launcher's intent for the app. */
    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app from this first intent, agrees to the privacy notice and follows the screens it opens to the named one. */
    public static Activity launchTo(Intent first, String screen) {
        Application app = RuntimeEnvironment.getApplication();
        startApp(first);
        waitFor(() -> privacyOk() != null || shadowOf(app).peekNextStartedActivity() != null);
        View ok = privacyOk();
        if (ok != null) {
            ok.performClick();
        }
        return followTo(screen);
    }

    /** Starts the screens that the app opens, one after the other, up to the named one. */
    public static Activity followTo(String screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        while (!next.getComponent().getClassName().endsWith(screen)) {
            start(next);
            next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        }
        return start(next);
    }

    /** The shown view with this id under the given one (findViewById gives the first, shown or not). */
    public static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The privacy notice's agree button while the notice shows (a log-in's own dialog may be the latest). */
    private static View privacyOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.tv_privacy_ok) : null;
    }

    /** The app's first screen, started from this intent as a new process starts it. */
    public static Activity startApp(Intent first) {
        // a start is a new process: no singleton of an earlier test's application
        Fresh.singletons(BaseService.class, WelcomeService.class, NewsListService.class, ApiNewsList.class,
                DataAnalysisService.class, UserBehaviorService.class);
        bindServices(RuntimeEnvironment.getApplication(), AudioService.class, MediaService.class);
        return start(first);
    }

    /** Robolectric binds no service by itself: the app's bound services answer with their own binders, as on Android. */
    @SafeVarargs
    static void bindServices(Application app, Class<? extends Service>... services) {
        for (Class<? extends Service> cls : services) {
            Service service = Robolectric.buildService(cls).create().get();
            Intent intent = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), service.onBind(intent));
        }
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock going as real time goes, until the supplier gives a value (or true), 60 s at most. */
    public static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return what.get();
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A user's taps come apart: a second on the looper and over half a second on the wall clock (ViewUtil.isFastDoubleClick). */
    public static void nextTap() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
    }

    /** Logs in on the login screen, as the user centre sends a reader who is not. */
    public static void logIn(String mobile, String password) throws InterruptedException {
        submitLogIn(mobile, password);
        ACache cache = ACache.get(ReaderApplication.applicationContext);
        assertNotNull(waitFor(() -> cache.getAsString("login")));
        waitFor(() -> ReaderApplication.getInstace().isLogins);
    }

    /** Fills in the login screen and taps "log in"; what the server answers is the caller's to wait for. */
    public static void submitLogIn(String mobile, String password) throws InterruptedException {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.img_checkbox).performClick();
        nextTap();
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The text of the latest toast, plain or in the app's own toast layout. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.join("", texts(toast.getView()));
    }

    /** The column of this style in the server's data file, as the app reads it (its links on the running server). */
    public static NewColumn column(String style) throws IOException {
        NewColumn column = null;
        try (FileReader in = new FileReader("stubs/server/data.json")) {
            for (JsonElement c : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("columns")) {
                if (style.equals(c.getAsJsonObject().get("columnStyle").getAsString())) {
                    column = new Gson().fromJson(c.toString().replace("{origin}", System.getProperty("news.server")), NewColumn.class);
                }
            }
        }
        return column;
    }

    /** The row of a list (a child of a RecyclerView or list view) that shows the text. */
    public static View rowShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (texts(((ViewGroup) view).getChildAt(i)).contains(text)) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The web view under a view. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webView(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text under a view (the text, or the nearest ancestor that takes taps), as a user would; the screen it starts, if any. */
    public static Intent tap(View root, String text) {
        View view = waitFor(() -> textView(root, text));
        assertNotNull(texts(root).toString(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Fresh.set(com.evmeto.news.digital.utils.ViewUtil.class, "lastClickTime", 0L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The first shown text view under a view that shows exactly this text. */
    public static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picker the activity has just opened answers with photos, written as PNG files under these names. */
    public static void pickPhotos(Activity activity, String... names) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (String name : names) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            File file = new File(activity.getExternalCacheDir(), name);
            ImageIO.write(image, "png", file);
            LocalMedia photo = LocalMedia.create();
            photo.setPath(file.getAbsolutePath());
            photo.setRealPath(file.getAbsolutePath());
            photo.setSandboxPath(file.getAbsolutePath());
            photo.setMimeType("image/png");
            photos.add(photo);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
    }

    /** The server's upload host can no longer be reached. */
    public static void stopUploads(NewsServer server) throws ReflectiveOperationException {
        java.lang.reflect.Field oss = NewsServer.class.getDeclaredField("oss");
        oss.setAccessible(true);
        java.lang.reflect.Method stop = oss.getType().getDeclaredMethod("stop");
        stop.setAccessible(true);
        stop.invoke(oss.get(server));
    }

    /**
     * The picker the activity has just opened answers with a video of the media store (its id ends the path), written
     * under this name (2 MB, so that its upload ends after its cover's, as a video's does); the media store's
     * thumbnail of it is a frame of one colour.
     */
    public static File pickVideo(Activity activity, String name) throws IOException {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        File file = new File(activity.getExternalCacheDir(), name);
        byte[] bytes = new byte[2 * 1024 * 1024];
        new java.util.Random(name.hashCode()).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(name.hashCode() | 0xff000000);
        ShadowMediaStore.setStubBitmapForThumbnails(frame);
        LocalMedia video = LocalMedia.create();
        video.setPath("content://media/external/video/media/" + (name.hashCode() & 0xffff));
        video.setRealPath(file.getAbsolutePath());
        video.setSandboxPath(file.getAbsolutePath());
        video.setMimeType("video/mp4");
        video.setFileName(name);
        video.setDuration(5000);
        video.setSize(file.length());
        ArrayList<LocalMedia> videos = new ArrayList<>();
        videos.add(video);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(videos));
        return file;
    }

    /** The text a URL serves, fetched as the app's network reaches the server. */
    public static String fetch(String url) throws IOException {
        try (Response reply = OkHttpClientFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return reply.body().string();
        }
    }

    /** The page that a web view shows (as a link took it there) asks the app for the reader, as its script does; what the web view loads last. */
    public static String pageAsksForReader(WebView web, String page) {
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkUserLogin://?url=");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Whether the URL serves a picture. */
    public static boolean isImage(String url) throws IOException {
        try (Response reply = OkHttpClientFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return ImageIO.read(reply.body().byteStream()) != null;
        }
    }
}

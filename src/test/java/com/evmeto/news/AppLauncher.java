package com.evmeto.news;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.NewsServer;

/**
 * The start (README): runs the stand-in server on a free port with the setting pointing at it, starts the app from
 * the launcher intent, agrees to the privacy notice, prints what the home screen shows and writes a screenshot.
 * Run with {@code mvn -q test -Dtest=AppLauncher}; plain {@code mvn test} leaves it out (its name ends in no "Test").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.origin());
        Activity home = AppStart.startHome();
        System.out.println("screen: " + home.getClass().getName());
        System.out.println("column tabs: " + AppStart.tabs(home));
        System.out.println("news titles: " + AppStart.titles(home));
        File png = AppStart.screenshot(home, "home");
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}

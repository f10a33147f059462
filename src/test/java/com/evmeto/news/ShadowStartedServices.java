package com.evmeto.news;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evmeto.news.home.ui.BaoliaoService;
import com.evmeto.news.topicPlus.ui.TopicService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;
import java.util.List;

/**
 * Robolectric runs no started service by itself: it only records the intent. The app's video upload services run as
 * Android runs them, created and handed the intent on the main thread (an IntentService then handles it on its own
 * worker thread). The other started services (the splash's and the update's downloads, audio) stay recorded only.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowStartedServices extends ShadowContextImpl {

    private static final List<Class<? extends Service>> RUN = Arrays.asList(BaoliaoService.class, TopicService.class);

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        for (Class<? extends Service> cls : RUN) {
            if (service.getComponent() != null && cls.getName().equals(service.getComponent().getClassName())) {
                Intent intent = new Intent(service);
                new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildService(cls, intent).create().startCommand(0, 1));
            }
        }
        return name;
    }
}

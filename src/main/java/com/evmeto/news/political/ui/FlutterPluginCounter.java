/*
 * Exposes a Flutter event channel that sends one JSON string with a numeric cid and the current
 * sid each time the Dart side starts listening. registerWith creates the channel on the engine's
 * Dart executor and installs a new handler for the given cid.
 */
package com.evmeto.news.political.ui;

import android.content.Context;

import com.evmeto.news.common.TokenUtils;
import com.galvovex.common.util.Loger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterPluginCounter implements EventChannel.StreamHandler {

    public static String CHANNEL = "com.galvovex/native_post";

    private Context mContext;
    private String cid;
    /**
     * Static, so each registerWith call replaces the channel held here with the one for the newest
     * engine.
     */
    static EventChannel channel;

    private FlutterPluginCounter(Context context, String cidTemp) {
        this.mContext = context;
        this.cid = cidTemp;
    }

    public static void registerWith(FlutterEngine flutterEngine, Context context, String cid) {
        channel = new EventChannel(flutterEngine.getDartExecutor(), CHANNEL);
        FlutterPluginCounter counter = new FlutterPluginCounter(context, cid);
        channel.setStreamHandler(counter);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", cid);
        String sid = TokenUtils.getRequestHeadersAndParams().get("sid");
        params.put("sid", sid);

        try {
            JSONObject jsonObject = new JSONObject(params);
            // This put replaces the string cid from the map with an integer: "42" becomes 42. A
            // null or non-numeric cid throws NumberFormatException, which the catch below does not
            // handle.
            jsonObject.put("cid", Integer.parseInt(cid));
            events.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(Object arguments) {
        Loger.i("FlutterPluginCounter", "FlutterPluginCounter:onCancel");
    }
}

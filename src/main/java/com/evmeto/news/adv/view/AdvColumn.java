package com.evmeto.news.adv.view;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class AdvColumn {
    static AdvDialog advDialog=null;
    static WeakReference<Activity> advActivity=null;
    public static AdvDialog getInstance(Context context, Activity activity){
        // Creates the dialog lazily and keeps it in a static field, so later calls for the same
        // activity return the same instance, while a different activity gets a new one.
        if(advDialog ==null || advActivity ==null || advActivity.get() !=activity){
            advDialog =new AdvDialog(context,activity);
            advActivity =new WeakReference<Activity>(activity);
        }
        return advDialog;
    }
}

package com.evmeto.news.adv.view;

import android.app.Activity;
import android.content.Context;

public class AdvColumn {
    static AdvDialog advDialog=null;
    public static AdvDialog getInstance(Context context, Activity activity){
        // Creates the dialog lazily and keeps it in a static field, so every later call returns
        // the first instance and ignores the context and activity passed in.
        if(advDialog ==null){
            advDialog =new AdvDialog(context,activity);
        }
        return advDialog;
    }
}

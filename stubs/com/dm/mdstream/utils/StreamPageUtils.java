/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): makes the (empty) stream pages. */
package com.dm.mdstream.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.ui.StreamFragment;

public class StreamPageUtils {

    public static Fragment createStreamListFragment(String key) {
        StreamFragment fragment = new StreamFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment createStreamDetailsFragment(String url) {
        StreamFragment fragment = new StreamFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}

/* Stand-in for the MdStream content-stream SDK (com.dm.mdstream, not on Maven Central; its feed service is not rebuilt): a stream page; it stays empty. */
package com.dm.mdstream.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;

public class StreamFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The page's own address, with no title or image, since no page content was loaded. */
    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.shareTitle = "";
        info.shareImageUrl = "";
        info.shareWebUrl = getArguments() == null ? "" : getArguments().getString("url", "");
        return info;
    }
}

/*
 * Binds the attachment entries of a video article to one title row each. A null list gives no
 * rows. Each bind attaches a click listener that captures that row's entry and sends its url to
 * the system as an ACTION_VIEW intent. Entries with no url do nothing on tap, and a url no
 * installed app can open is caught instead of crashing the tap.
 */
package com.evmeto.news.videoPlayer.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * The attachments of a video article ("file" of its widgets): one row per file showing its title;
 * a tap opens the file's url in the app that handles it.
 */
public class VideoAttachmentAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> files;

    public VideoAttachmentAdapter(Context context, ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> files) {
        this.mContext = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_attachment_item, parent, false);
        }
        final NewsDetailResponse.WidgetsBean.ArrayBean file = files.get(position);
        TextView title = convertView.findViewById(R.id.tv_attachment_title);
        title.setText(file.title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url ends the tap here, so Uri.parse only ever sees text.
                if (file.url == null || file.url.isEmpty()) {
                    return;
                }
                // When no installed app handles the url, ActivityNotFoundException is printed and
                // swallowed.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }
}

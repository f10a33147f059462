/*
 * Binds a list of related articles to title rows for an AdapterView. getCount guards a null list,
 * so getItem and getView are not reached for it. getView reuses a recycled row when one is given,
 * fills it from the article at that position and attaches a new click listener each time, so a
 * reused row reports its current position and article. The screen's callback is read at click
 * time, so it may be set before or after the rows are bound.
 */
package com.evmeto.news.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * The related articles under a video: one title row each; a tap goes to the OnItemClick set by the
 * screen, with the row's position and article.
 */
public class RelatedAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<VideoDetailResponse.RelatedEntity> related;
    /**
     * Null until setOnItemClick is called; clicks in the meantime are dropped.
     */
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(int pos, VideoDetailResponse.RelatedEntity ItemBean);
    }

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> related) {
        this.mContext = context;
        this.related = related;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return related == null ? 0 : related.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here; it relies on getCount returning 0 for a null list.
        return related.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_related_item, parent, false);
        }
        final VideoDetailResponse.RelatedEntity item = related.get(position);
        TextView title = convertView.findViewById(R.id.tv_related_title);
        TextView time = convertView.findViewById(R.id.tv_related_time);
        title.setText(item.getTitle());
        time.setText(item.getpublishtime());
        // A fresh listener on every bind replaces the one a recycled row carried for its old
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, item);
                }
            }
        });
        return convertView;
    }
}

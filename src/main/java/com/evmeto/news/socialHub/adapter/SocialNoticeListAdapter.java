/*
 * Binds SocialDetailBean.infoBean notices into rows. Only when type is "mine" does it add the
 * review status and a delete button handled through SocialDataCommon.showDeleteNoticeDialog. A
 * successful delete removes the bean from the shared list, redraws, and asks the fragment to
 * reload once nothing is left. Any row tap opens SocialNoticeDetailActivity with the notice's id
 * and title.
 */
package com.evmeto.news.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.SocialNoticeDetailActivity;
import com.evmeto.news.socialHub.SocialNoticeListFragment;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.SocialNoticeListPresenterIml;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

/**
 * The notices of one circle. A row shows title, content and time; tapping it opens the notice. On
 * the creator's own list (type "mine") each row also shows its review state and a delete button;
 * when the last row is deleted the list is loaded again.
 */
public class SocialNoticeListAdapter extends RecyclerView.Adapter<SocialNoticeListAdapter.MyViewHolder> {

    private SocialNoticeListFragment fragment;
    private String page_type;
    private String aid;
    private String type;
    /**
     * Held by reference and changed in place by deletes, so the caller's list shrinks too.
     */
    private ArrayList<SocialDetailBean.infoBean> dataList;
    private int themeColor;
    private Context mContext;
    private SocialNoticeListPresenterIml presenterIml;
    private SocialDataCommon socialDataCommon = new SocialDataCommon();

    public SocialNoticeListAdapter(SocialNoticeListFragment fragment, String page_type, String aid, String type,
                                   ArrayList<SocialDetailBean.infoBean> dataList, int themeColor, Context mContext,
                                   SocialNoticeListPresenterIml presenterIml) {
        this.fragment = fragment;
        this.page_type = page_type;
        this.aid = aid;
        this.type = type;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.mContext = mContext;
        this.presenterIml = presenterIml;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.social_notice_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SocialDetailBean.infoBean bean = dataList.get(position);
        holder.title.setText(bean.title);
        holder.content.setText(bean.content);
        String ipLocation = bean.getIpLocation();
        // A null creatTime becomes empty text, and the location is added after one space only when
        // it isn't blank. A notice with both shows "time location"; one without a location shows
        // just the time.
        holder.time_tv.setText((bean.creatTime == null ? "" : bean.creatTime) + (StringUtils.isBlank(ipLocation) ? "" : " " + ipLocation));
        // "mine".equals is used so that a null type simply means not mine.
        boolean mine = "mine".equals(type);
        holder.status_tv.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.delete_tv.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            socialDataCommon.setStatus(mContext, holder.status_tv, bean.status);
            holder.delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's aid goes to the dialog with each notice's own noticeID.
                    socialDataCommon.showDeleteNoticeDialog(mContext, aid, bean.noticeID, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The bean is removed by object, not by the bound position, so the
                            // right notice goes even if earlier rows were deleted after this row
                            // was bound.
                            dataList.remove(bean);
                            notifyDataSetChanged();
                            // fragment may be null, and then the emptied list just stays empty.
                            if (dataList.isEmpty() && fragment != null) {
                                fragment.onRefresh();
                            }
                        }

                        @Override
                        public void onFail(String result) {
                        }
                    });
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the keys noticeID and title, so the detail screen has to read the
                // same names.
                Intent intent = new Intent(mContext, SocialNoticeDetailActivity.class);
                intent.putExtra("noticeID", bean.noticeID);
                intent.putExtra("title", bean.title);
                mContext.startActivity(intent);
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView time_tv;
        TextView status_tv;
        TextView delete_tv;

        /**
         * Each view is looked up once per holder.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time_tv = itemView.findViewById(R.id.time_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            delete_tv = itemView.findViewById(R.id.delete_tv);
        }
    }
}

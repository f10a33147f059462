/*
 * BaseAdapter over a list of PoliticalListchildBean owned by the caller. setNextData appends the
 * next page and setNewData swaps in a new list. getView binds one political_list_item row per
 * entry. A tap opens the question through ActivityUtils.PoliticalItemClick with the constructor's
 * columnId and the value from setAllowDiscuss, which onClick reads at tap time.
 */
package com.evmeto.news.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

/**
 * Lists the published questions of a column, one row per PoliticalListchildBean: title, content,
 * a status label by currentStatus and the submit time. The "my" variant is MyPoliticalListAdatper.
 */
public class PoliticalListAdatper extends BaseAdapter {
    private Activity activity;
    private Context context;
    /**
     * Kept by reference, not copied, so setNextData and clearListData change the caller's list
     * object too. getCount needs this list to be non-null.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList;

    private int columnId;
    /**
     * Stays 0 until setAllowDiscuss is called, and with 0 a tap passes 1.
     */
    private int allowDiscuss;

    public PoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> listEntityArrayList, int columnId) {
        this.activity = activity;
        this.context = context;
        this.listEntityList = listEntityArrayList;
        this.columnId = columnId;
    }

    public void setNextData(ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList) {
        this.listEntityList.addAll(listEntityList);
        notifyDataSetChanged();
    }

    public void setNewData(ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList) {
        this.listEntityList = listEntityList;
        notifyDataSetChanged();
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getListEntityList() {
        return listEntityList;
    }

    /**
     * Empties the list in place without calling notifyDataSetChanged, so the caller must refresh
     * the list view.
     */
    public void clearListData() {
        if (listEntityList != null) {
            listEntityList.clear();
        }
    }

    @Override
    public int getCount() {
        return listEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PoliticalBean.PoliticalListchildBean listBean = listEntityList.get(position);
        // Rows are reused, and every field is set on each call, so nothing from an earlier row
        // shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.political_list_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.political_item_title);
        TextView content = convertView.findViewById(R.id.political_item_content);
        TextView status = convertView.findViewById(R.id.political_item_status);
        TextView time = convertView.findViewById(R.id.political_item_time);
        title.setText(listBean.getTitle());
        content.setText(listBean.getContent());
        int currentStatus = listBean.getCurrentStatus();
        // Example: 5 gives the replied label, 6 gives transferred, 2 to 4 give accepted, and 0 or
        // 1 fall to the submitted label.
        status.setText(currentStatus == 5 ? "已回复" : currentStatus == 6 ? "已转交" : currentStatus >= 2 ? "已受理" : "已提交");
        status.setTextColor(ReaderApplication.getInstace().dialogColor);
        // A blank createTime shows nothing instead of being passed to the formatter.
        time.setText(StringUtils.isBlank(listBean.getCreateTime()) ? "" : DateUtils.getFormatTime3(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // A new listener on each bind captures this row's bean, so a reused view opens the right
        // question.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allowDiscuss 1 is passed as 0 (comments open) and any other value as 1, as in
                // the "my" list.
                ActivityUtils.PoliticalItemClick(context, "", listBean.getFileID(), allowDiscuss == 1 ? 0 : 1, listBean.getTitle(), listBean.getContent(), columnId, false);
            }
        });
        return convertView;
    }

    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }
}

/*
 * ListView adapter that shows political question entries, one row per PoliticalListchildBean. Each
 * row has a status label, a time line and a status message, all chosen by the item's
 * currentStatus. Callers pass the initial list and a column id to the constructor. They then
 * replace the list with setNewData or append pages with setNextData, and both refresh the view.
 * getView reuses rows through a ViewHolder kept as the view's tag. It also attaches a click
 * listener that opens the item's detail using columnId and the allowDiscuss value current at click
 * time.
 */
package com.evmeto.news.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class MyPoliticalListAdatper extends BaseAdapter {
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private Activity activity;
    private Context context;
    /**
     * The constructor stores the caller's list itself, not a copy, so appends and clears here also
     * change that caller's list.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList;

    private int columnId;
    /**
     * Stays 0 until setAllowDiscuss is called.
     */
    private int allowDiscuss;

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> listEntityArrayList, int columnId) {
        this.activity = activity;
        this.context = context;
        this.listEntityList = listEntityArrayList;
        this.columnId = columnId;
    }

    /**
     * Appends into whichever list is currently held, then refreshes so the new page appears below
     * the existing rows.
     */
    public void setNextData(ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList) {
        this.listEntityList.addAll(listEntityList);
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference; later setNextData calls append into this passed-in list.
     */
    public void setNewData(ArrayList<PoliticalBean.PoliticalListchildBean> listEntityList) {
        this.listEntityList = listEntityList;
        notifyDataSetChanged();
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getListEntityList() {
        return listEntityList;
    }

    /**
     * Empties the list but does not notify the view, so callers must refresh the list themselves
     * afterwards.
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
        ViewHolder holder;
        getItemViewType(position);
        // A recycled view without a tag is inflated afresh, so every row handled below carries a
        // ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_political_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 按问政当前状态设置时间、状态文字和官方回复
        int currentStatus = listBean.getCurrentStatus();
        String statusStr;
        // For a status outside 0 to 6 the default branch sets none of the texts, so a recycled row
        // keeps its previous label, time and message. Each branch also sets the time only when its
        // checked field is non-blank, so an earlier row's time can remain.
        statusStr = "我们已收到您的问政，请耐心等待回复！";
        // Labels by status: 0 submitted, 1 not passed, 2 to 4 accepted, 5 replied or evaluated, 6
        // transferred.
        switch (currentStatus) {
            case 0:
                if (!StringUtils.isBlank(listBean.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtils.getFormatTime3(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已提交");
                statusStr = "我们已经收到您的问政，请耐心等待回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 1:
                if (!StringUtils.isBlank(listBean.getCreateTime())) {
                    holder.my_political_time.setText("提交时间：" + DateUtils.getFormatTime3(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("未通过");
                // Shows the refusal reason behind a label when one is present; otherwise it falls
                // back to the generic received message.
                statusStr = !StringUtils.isBlank(listBean.getRefuse_log()) ? "不通过理由：" + listBean.getRefuse_log() : "我们已收到您的问政，请耐心等待回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 2:
                if (!StringUtils.isBlank(listBean.getAcceptTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.getFormatTime3(listBean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                statusStr = "您的问政已受理，请耐心等待相关部门回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 3:
                if (!StringUtils.isBlank(listBean.getAnswerTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.getFormatTime3(listBean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                statusStr = "您的问政已受理，请耐心等待相关部门回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 4:
                if (!StringUtils.isBlank(listBean.getAnswerTime())) {
                    holder.my_political_time.setText("受理时间：" + DateUtils.getFormatTime3(listBean.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已受理");
                statusStr = "您的问政已受理，请耐心等待相关部门回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 5:
                if (!StringUtils.isBlank(listBean.getAnswerTime())) {
                    // Evaluation 0 picks the reply label with answerTime; any other value picks
                    // the evaluation label with evaluateTime. For example, evaluation 1 shows
                    // "评价时间：" followed by evaluateTime formatted as yyyy-MM-dd HH:mm.
                    holder.my_political_time.setText((listBean.getEvaluation() == 0 ? "回复" : "评价") + "时间：" + DateUtils.getFormatTime3(listBean.getEvaluation() == 0 ? listBean.getAnswerTime() : listBean.getEvaluateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText(listBean.getEvaluation() == 0 ? "已回复" : "已评价");
                // The replied message puts region and askTo directly in front of the fixed text,
                // with no separator.
                statusStr = listBean.getEvaluation() == 0 ? listBean.getRegion() + listBean.getAskTo() + "已回复，请点击查看问政详情！" : "您已完成评价。点击查看问政详情，可一键分享哦！";
                holder.my_political_official_content.setText(statusStr);
                break;
            case 6:
                if (!StringUtils.isBlank(listBean.getAcceptTime())){
                    holder.my_political_time.setText("提交时间：" + DateUtils.getFormatTime3(listBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                holder.my_political_plan_tv.setText("已转交");
                statusStr = "我们已收到您的问政，请耐心等待回复！";
                holder.my_political_official_content.setText(statusStr);
                break;
            default:
                break;
        }

        //设置状态字体颜色
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        // The status label and message take the app-wide dialogColor, which is reapplied on every
        // bind.
        holder.my_political_plan_tv.setTextColor(dialogColor);
        holder.my_political_official_content.setTextColor(dialogColor);
        holder.my_political_title.setText(listBean.getTitle());
        holder.my_political_content.setText(listBean.getContent());
        //夜间模式下设置不同背景
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.my_content_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }
        //点击item事件-跳转到问政详情
        convertView.setOnClickListener(new OnItemClick(listBean));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner class, so onClick reads context, allowDiscuss and columnId when the click happens, not
     * when the row was bound.
     */
    public class OnItemClick implements View.OnClickListener {
        PoliticalBean.PoliticalListchildBean listBean;

        public OnItemClick(PoliticalBean.PoliticalListchildBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onClick(View v) {
            // Passes an empty string, the file id, and 0 when allowDiscuss is 1 or 1 for any other
            // value. It then passes the title, content, column id and true.
            ActivityUtils.PoliticalItemClick(context, "", listBean.getFileID(), allowDiscuss == 1 ? 0 : 1, listBean.getTitle(), listBean.getContent(), columnId, true);
        }
    }

    /**
     * No refresh is needed, because listeners read the field when clicked.
     */
    public void setAllowDiscuss(int allowDiscuss) {
        this.allowDiscuss = allowDiscuss;
    }

    /**
     * Row views are filled by ButterKnife in the constructor; the holder lives as the row's tag
     * for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.my_political_plan_tv)
        TypefaceTextView my_political_plan_tv;
        @BindView(R.id.my_political_time)
        TypefaceTextView my_political_time;
        @BindView(R.id.my_political_title)
        TypefaceTextView my_political_title;
        @BindView(R.id.my_political_content)
        TypefaceTextViewNoPadding my_political_content;
        @BindView(R.id.my_political_official_content)
        TypefaceTextView my_political_official_content;
        @BindView(R.id.my_content_layout)
        RelativeLayout my_content_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

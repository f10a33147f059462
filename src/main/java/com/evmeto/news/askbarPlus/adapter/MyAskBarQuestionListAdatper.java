/*
 * Feeds a ListView with the questions the user asked in ask bars. getView fills each row with a
 * coloured status tag and status line chosen from askStatus and answerTime. It also shows the
 * question text, the time with IP location, and a replied marker when an answer exists. A click
 * opens AskBarPlusQuestionDetailActivity for answered questions, passing a copy built by objToObj;
 * otherwise it opens AskBarPlusDetailActivity for the ask bar itself. Colours come from the
 * inherited dialogColor and switch to grey when isOneKeyGray is set.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.bean.MyAskBarQuestionBean;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

import java.util.List;

/**
 * 我的问吧-问答列表
 * <p/>
 */
public class MyAskBarQuestionListAdatper extends BaseListViewAdapter {

    private Context mContext;
    /**
     * Used by reference for count, lookup and binding; the caller owns it.
     */
    private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    public MyAskBarQuestionListAdatper(Context context, List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        super();
        this.mContext = context;
        this.myAskBarQuestionBeanList = myAskBarQuestionBeanList;
    }

    @Override
    public int getCount() {
        return myAskBarQuestionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return myAskBarQuestionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate a row and tag it with a holder only when there is no view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_askbar_questionlist_item, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyAskBarQuestionBean.ListEntity listEntity = myAskBarQuestionBeanList.get(position);
        // askStatus 0 gives the new-ask texts; 1 gives the published texts, upgraded to the
        // replied texts once answerTime is non-blank. Any other value leaves the tag and status as
        // a recycled row last had them.
        if (listEntity.getAskStatus() == 0) {
            // A fixed grey prefix and the status word in dialogColor are joined as two font tags
            // and rendered with Html.fromHtml.
            viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>" + "<font color=" + dialogColor + ">" + mContext.getResources().getString(R.string.my_askbar_question_new_ask) + "</font>"));
            viewHolder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_ask_status));
        } else if (listEntity.getAskStatus() == 1) {
            viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>" + "<font color=" + dialogColor + ">" + mContext.getResources().getString(R.string.my_askbar_question_new_publish) + "</font>"));
            viewHolder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_publish_status));
            if (!StringUtils.isBlank(listEntity.getAnswerTime())) {
                viewHolder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">" + mContext.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>" + "<font color=" + dialogColor + ">" + mContext.getResources().getString(R.string.my_askbar_question_new_reply) + "</font>"));
                viewHolder.tvMyAskbarQuestionStatus.setText(mContext.getResources().getString(R.string.my_askbar_question_new_reply_status));
            }
        }
        // The replied marker follows answerContent, not askStatus: for example, askStatus 1 with a
        // blank answerTime but non-blank answer content still shows it.
        viewHolder.imgMyAskbarQuestionRepled.setVisibility(StringUtils.isBlank(listEntity.getAnswerContent()) ? View.GONE : View.VISIBLE);
        viewHolder.tvMyAskbarQuestionContent.setText(listEntity.getContent());
        // Without a create time the time view is not updated; otherwise the formatted time has the
        // IP location appended with no separator.
        if (!StringUtils.isBlank(listEntity.getCreateTime())) {
            String ip = listEntity.getIpLocation();
            viewHolder.tvMyAskbarQuestionTime.setText(String.format(mContext.getResources().getString(R.string.my_askbar_question_new_ask_time), listEntity.getCreateTime()) + ip);
        }
        // Grey mode sets grey status text and a zero-saturation colour filter on the replied
        // marker.
        if (isOneKeyGray) {
            viewHolder.tvMyAskbarQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            viewHolder.imgMyAskbarQuestionRepled.setColorFilter(filter);
        } else {
            viewHolder.tvMyAskbarQuestionStatus.setTextColor(dialogColor);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on answerContent, as the marker does, so rows that show the marker open
                // the question detail.
                if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                    Intent intent = new Intent(mContext, AskBarPlusQuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The ask bar id is sent here as a string, but as an int under news_id in the
                    // other branch.
                    bundle.putString("askbar_aid", "" + listEntity.getAskbarID());
                    // Passes a Serializable copy of the AskBarPlusQuestListResponse type built by
                    // objToObj.
                    bundle.putSerializable("askbar_question", objToObj(listEntity));
                    bundle.putString("askbar_top_img", listEntity.getAskbarTopImg());
                    bundle.putString("askbar_title", listEntity.getAskbarTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", listEntity.getAskbarID());
                    bundle.putString("news_title", listEntity.getContent());
                    bundle.putString("share_pic", listEntity.getSharePic());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;

    }

    /**
     * Copies fifteen fields into a new AskBarPlusQuestListResponse.ListEntity. Source fields such
     * as answerTime, askbarTitle, askbarTopImg and sharePic are not copied. askbarTitle and
     * askbarTopImg travel as separate extras in the click handler instead.
     */
    private AskBarPlusQuestListResponse.ListEntity objToObj(MyAskBarQuestionBean.ListEntity fromListEntity) {
        AskBarPlusQuestListResponse.ListEntity toListEntity = new AskBarPlusQuestListResponse.ListEntity();
        toListEntity.setQid(fromListEntity.getQid());
        toListEntity.setSid(fromListEntity.getSid());
        toListEntity.setContent(fromListEntity.getContent());
        toListEntity.setUid(fromListEntity.getUid());
        toListEntity.setCreateTime(fromListEntity.getCreateTime());
        toListEntity.setIpLocation(fromListEntity.getIpLocation());
        toListEntity.setAnswerContent(fromListEntity.getAnswerContent());
        toListEntity.setPraiseCount(fromListEntity.getPraiseCount());
        toListEntity.setAskStatus(fromListEntity.getAskStatus());
        toListEntity.setAskbarID(fromListEntity.getAskbarID());
        toListEntity.setOrderID(fromListEntity.getOrderID());
        toListEntity.setAskFaceUrl(fromListEntity.getAskFaceUrl());
        toListEntity.setAnswerFaceUrl(fromListEntity.getAnswerFaceUrl());
        toListEntity.setAnswerName(fromListEntity.getAnswerName());
        toListEntity.setAskUserName(fromListEntity.getAskUserName());

        return toListEntity;

    }

    /**
     * Caches the row's views, filled by ButterKnife through the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_my_askbar_question_tag)
        TextView tvMyAskbarQuestionTag;
        @BindView(R.id.tv_my_askbar_question_time)
        TextView tvMyAskbarQuestionTime;
        @BindView(R.id.tv_my_askbar_question_content)
        TypefaceTextViewInCircle tvMyAskbarQuestionContent;
        @BindView(R.id.tv_my_askbar_question_status)
        TextView tvMyAskbarQuestionStatus;
        @BindView(R.id.img_my_askbar_question_repled)
        ImageView imgMyAskbarQuestionRepled;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills a RecyclerView with ask-bar questions, each row showing the asker, an optional answer and
 * a praise control with a count. setDataList replaces the contents of the shared entity list and
 * resets per-position flags; onBindViewHolder passes those flags to MoreTextView2 and updates them
 * from its line-count callback. Binding loads avatars with Glide, applies gray styling when
 * themeGray is 1, and picks the praised or unpraised icon by whether AskBarPlusQuestionHelper
 * holds a record for the question id. A praise click raises the local count, stores the entity
 * through the helper, plays a +1 animation and posts a signed request, then passes the reply to
 * the PriaseView.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.provider.AskBarPlusQuestionHelper;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.ExpandableTextView;
import com.evmeto.news.widget.MoreTextView2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {

    /**
     * Row-click callback, normally set through setOnItemClickListener; while it is null, row
     * clicks do nothing.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * The application context cast to ThemeData; its themeGray value of 1 switches badges, avatars
     * and the praise icon to gray styling.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Read once when the adapter is built and used as the tint for the badge, the +1 label and the
     * cancel icon.
     */
    private int dialogColor = ReaderApplication.getInstace().dialogColor;
    private Context context;
    private PriaseView priaseView;
    /**
     * The same list object the caller passed in; setDataList changes it in place rather than
     * replacing the reference.
     */
    public ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList;
    private AskBarPlusQuestionHelper askBarPlusQuestionHelper;
    /**
     * Maps an adapter position to whether that row's question text has more lines than its
     * maximum; keys are positions, not question ids.
     */
    private HashMap<Integer,Boolean> flagHashmap = new HashMap<>();
    /**
     * setDataList calls clear on the list passed here, so it must be non-null before setDataList
     * is used; only getItemCount allows a null list.
     */
    public DetailAskBarPlusQuestionRVListAdapter(Context context, PriaseView priaseView,ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList) {
        this.context = context;
        this.priaseView = priaseView;
        this.listEntityList = listEntityList;
        askBarPlusQuestionHelper = new AskBarPlusQuestionHelper(context);
    }

    /**
     * A null argument is ignored. Otherwise the items are copied into the existing list and
     * positions 0 to size-1 are reset to false, so three items give keys 0, 1 and 2. Keys beyond
     * the new size keep their old values.
     */
    public void setDataList(ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList){
        if(listEntityList!=null){
            this.listEntityList.clear();
            this.listEntityList.addAll(listEntityList);
            notifyDataSetChanged();
            for(int i=0;i<listEntityList.size();i++){
                flagHashmap.put(i,false);
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_askbar_plus_detail_question_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AskBarPlusQuestListResponse.ListEntity listEntity = listEntityList.get(position);
        // A null entity returns early, so a recycled holder keeps whatever an earlier bind put in
        // its views.
        if (listEntity == null) return;
        // The badge background is built with 5dp converted to pixels and a color chosen by theme:
        // one_key_grey in gray mode, dialogColor otherwise.
        holder.ask_icon.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(context, 5), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : dialogColor, true, 0));
        holder.tvAskbarPlusAskName.setText(listEntity.getAskUserName());
        // A position with no entry yields null, and false is passed instead. The callback then
        // stores true only when the real line count exceeds the maximum; for example 6 real lines
        // against a maximum of 3 store true and show the down image.
        Boolean flag = flagHashmap.get(position);
        holder.moreTv.setText(flag==null?false:flag,4,listEntity.getContent(),new MoreTextView2.GetLineCountCallBack(){

            @Override
            public void getLineCountCallBack(int maxLineCount, int realityLineCount) {
                if(realityLineCount>maxLineCount){
                    //说明需要显示更多
                    flagHashmap.put(position,true);
                    holder.moreTv.setDownImgVisiable(true);
                }else{
                    flagHashmap.put(position,false);
                    holder.moreTv.setDownImgVisiable(false);
                }
            }
        });
        // A blank asker avatar URL sets the placeholder directly. Otherwise Glide shows the same
        // placeholder while it loads and caches the decoded resource on disk.
        if(!StringUtils.isBlank(listEntity.getAskFaceUrl())){
            Glide.with(context).load(listEntity.getAskFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(holder.imgAskbarPlusAskFace);
        }else{
            holder.imgAskbarPlusAskFace.setImageResource(R.drawable.sub_normal_icon11);
        }
        // The gray filter is set on the ImageView after the load request, not on the image that is
        // loaded.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(holder.imgAskbarPlusAskFace);
        }

        // The answer block is shown only when the answer content is non-blank; otherwise the
        // layout and the content view are both set to GONE.
        if(!StringUtils.isBlank(listEntity.getAnswerContent())){
            holder.llAskbarPlusAnswer.setVisibility(View.VISIBLE);
            holder.tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);

            holder.tvAskbarPlusAnswerName.setText(listEntity.getAnswerName());
            // A new empty toggle array is passed on every bind, so no toggle state from earlier
            // binds reaches the view through this argument.
            SparseBooleanArray mTogglePositionsContent = new SparseBooleanArray();
            holder.tvAskbarPlusAnswerContent.setText(listEntity.getAnswerContent(), mTogglePositionsContent,position);
            if(!StringUtils.isBlank(listEntity.getAnswerFaceUrl())){
                Glide.with(context).load(listEntity.getAnswerFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.sub_normal_icon11).into(holder.imgAskbarPlusAnswerFace);
            }else{
                holder.imgAskbarPlusAnswerFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.imgAskbarPlusAnswerFace);
            }
        }else{
            holder.llAskbarPlusAnswer.setVisibility(View.GONE);
            holder.tvAskbarPlusAnswerContent.setVisibility(View.GONE);
        }
        // The date text is the relative time followed directly by the IP location string. When
        // createTime is blank the text is not set, so a recycled row keeps its earlier date; the
        // answer date below works the same way.
        if(!StringUtils.isBlank(listEntity.getCreateTime())){
            String ip = listEntity.getIpLocation();
            holder.tvAskbarPlusAskDate.setText(DateUtils.transRelativeTime(listEntity.getCreateTime())+ip);
        }
        if(!StringUtils.isBlank(listEntity.getAnswerTime())){
            String ip = listEntity.getAnswerIpLocation();
            holder.tvAskbarPlusAnswerDate.setText(DateUtils.transRelativeTime(listEntity.getAnswerTime())+ip);
        }
        // Praised state comes from the local helper record for this qid, not from the server: a
        // stored record shows the cancel icon and hides the praise icon.
        AskBarPlusQuestListResponse.ListEntity listEntityPriase = askBarPlusQuestionHelper.select(listEntity.getQid());
        if(listEntityPriase!=null){
            holder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
            holder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
        }else {
            holder.imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
            holder.imgAskbarAnwserCancelImage.setVisibility(View.GONE);
        }
        holder.tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

        //添加点赞数+1动画
        holder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
        holder.tvAskbarAnwserDianzan1.setTextColor(dialogColor);

        // The cancel icon's drawable is chosen by theme, turned into a bitmap, tinted with
        // dialogColor and wrapped back into a drawable.
        Bitmap plabit = BitmapUtil.drawableToBitmap3(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        holder.imgAskbarAnwserCancelImage.setImageDrawable(drawable);

        holder.llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible cancel icon means this question is already praised, so the click only
                // shows a toast. This check keeps each question to one local praise.
                if(holder.imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE){
                    ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (holder.tvAskbarPlusAnswerGreatCount != null) {

                    // The icons are swapped at once, and the scale animation plays on the +1
                    // label; the listener shows the label during the animation and hides it again
                    // when it ends.
                    holder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                    holder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
                    Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    // 设置动画，做完后就消失
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            holder.tvAskbarPlusAnswerGreatCount.setText("" + listEntity.getPraiseCount());// 一个点赞数
                            holder.tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);// 一个+1
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.tvAskbarPlusAnswerGreatCount.setText("" + listEntity.getPraiseCount());// 已加1的点赞数
                            holder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);// 一个+1
                            holder.tvAskbarAnwserDianzan1.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    holder.tvAskbarAnwserDianzan1.startAnimation(scaleAnimation);
                }
                // The count is raised and the entity stored before the request is sent, so the
                // praised state and the new count stay even if the request fails; for example 7
                // becomes 8.
                int praiseCount = 1+listEntity.getPraiseCount();
                listEntity.setPraiseCount(praiseCount);
                askBarPlusQuestionHelper.create(listEntity);
                // The qid is sent as text, and the parameter map comes from getPriseMap.
                BaseService.getInstance().simplePostRequestRefer(getPriseUrl(), getPriseMap(listEntity.getQid() + ""), new CallBackListener<String>() {
                    @Override
                    public void onStart() { }
                    @Override
                    public void onSuccess(String result) {
                        // A blank reply is ignored. The reply must be JSON with an integer
                        // praiseCount, or the JSONException skips priaseResult; the raw reply
                        // string, not the parsed count, is handed to the PriaseView.
                        if (!StringUtils.isBlank(result)) {
                            int praiseCount = 0;
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                praiseCount = jsonObject.getInt("praiseCount");
                                if (praiseCount > 0) {
                                    Loger.i("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                                priaseView.priaseResult(result);
                            } catch (JSONException ex) {
                            }
                        }
                    }
                    @Override
                    public void onFail(String result) { //点赞失败
                        // Only a toast is shown; the local increment and the stored helper record
                        // are left as they are.
                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
        // Reports the position captured when the row was bound, not a position looked up at click
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return listEntityList != null ? listEntityList.size() : 0;
    }

    private String getPriseUrl() {
        return "https://askbar.example/api/submitAskPlusQuestionEvent";
    }

    /**
     * The sign is the AES encryption, with the fixed key, of the site id joined to the qid. Any
     * exception during encryption makes this method return null instead of a map.
     */
    private HashMap getPriseMap(String qid) {
        try {
            HashMap<String, String> priseMap = new HashMap<>();
            // sign = AES(key, sid + qid)
            String sign = AESCrypt.encrypt("YOUR_AES_KEY",
                    "YOUR_SITE_ID" + qid);
            priseMap.put("sid", "YOUR_SITE_ID");
            priseMap.put("qid", "" + qid);
            priseMap.put("sign", sign);
            return priseMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives the bound position of a clicked row.
     */
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_askbar_plus_ask_face)
        CircleImageView imgAskbarPlusAskFace;
        @BindView(R.id.ask_icon)
        TextView ask_icon;
        @BindView(R.id.tv_askbar_plus_ask_name)
        TextView tvAskbarPlusAskName;
        @BindView(R.id.tv_askbar_plus_ask_date)
        TextView tvAskbarPlusAskDate;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;
        @BindView(R.id.img_askbar_plus_answer_face)
        CircleImageView imgAskbarPlusAnswerFace;
        @BindView(R.id.tv_askbar_plus_answer_name)
        TextView tvAskbarPlusAnswerName;
        @BindView(R.id.tv_askbar_plus_answer_date)
        TextView tvAskbarPlusAnswerDate;
        @BindView(R.id.tv_askbar_plus_answer_content)
        ExpandableTextView tvAskbarPlusAnswerContent;
        @BindView(R.id.ll_askbar_plus_answer)
        View llAskbarPlusAnswer;
        @BindView(R.id.view_askbar_plus_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_askbar_plus_answer_great)
        LinearLayout llAskbarPlusAnswerGreat;
        @BindView(R.id.tv_askbar_plus_answer_great_count)
        TextView tvAskbarPlusAnswerGreatCount;
        @BindView(R.id.tv_askbar_anwser_dianzan_1)
        TextView tvAskbarAnwserDianzan1;
        @BindView(R.id.img_askbar_anwser_great_image)
        ImageView imgAskbarAnwserGreatImage;
        @BindView(R.id.img_askbar_anwser_cancel_image)
        ImageView imgAskbarAnwserCancelImage;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

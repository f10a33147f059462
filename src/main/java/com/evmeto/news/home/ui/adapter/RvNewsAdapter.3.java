package com.evmeto.news.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.widget.NewHeaderView;
import com.evmeto.news.widget.NewHeaderViewOnClickListener;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One adapter serves every item type of the news list. The integer viewType picks both the layout
 * and the holder class, and any type not listed falls back to the plain news row.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapterK.onItemSelectListener {
    private Column column;
    private Context mContext;
    private ArrayList<HashMap<String, String>> topDataList;//TOP 数据
    private Activity activity;
    /**
     * Upper bound on how many top entries the header view shows. The header uses the smaller of
     * this and the size of topDataList.
     */
    public int topArticleNum;//置顶个数
    public int thisParentColumnId; //父栏目Id
    private ViewHolderTop viewHolderTop;
    private boolean hideReadCountFromServer;
    /**
     * Boxed flag, unboxed when a quick item is created, so it must never be set to null.
     */
    private Boolean isVideoPlayer=false;

    /**
     * All holders below bind their views through ButterKnife. Every layout inflated for a holder,
     * including the _older variants, has to contain each id that holder binds.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;

        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;

        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;

        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;

        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv; //栏目标题
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;// 更多Layout
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Shares news_list_subcolumn_item with the other gallery holders, but also binds
     * splite_column_line and column_gallery. That layout must therefore keep those ids even for
     * types that do not use them.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Each type gets a distinct holder class even when layouts coincide, so binding can tell the
     * types apart by holder class. The older-version flag only swaps in the _older layout and
     * never changes the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // Types 1, 3, 4, 5, 6 and 29 all render as the plain news row.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal,parent,false);
                holder = new ViewHolderNomal(view);
                break;

            case 2:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image,parent,false);
                holder = new ViewHolderImageNomal(view);
                break;

            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big,parent,false);
                holder = new ViewHolderBig(view);
                break;

            // Types 7 and 15 reuse ViewHolderBig with their own layouts. Those layouts have to
            // provide the same views as the big-image row.
            case 7:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active,parent,false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_active_item_older : R.layout.news_list_active_item,parent,false);
                holder = new ViewHolderBig(view);
                break;
            case 17:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_rec_older : R.layout.item_sub_home_rec,parent,false);
                holder = new ViewHolderRec(view);
                break;
            case 18:
                if(isVideoPlayer){
                    view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item,parent,false);
                    holder = new ViewHolderQuick(view);
                    // 视频播放时隐藏该条目
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
                    view.setLayoutParams(params);
                }else{
                    view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_quick_item_older : R.layout.news_list_quick_item,parent,false);
                    holder = new ViewHolderQuick(view);
                }
                break;
            case 19:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_special_item_older : R.layout.news_list_special_item,parent,false);
                holder = new ViewHolderSpecial(view);
                break;
            // Types 16, 20, 33, 22, 25, 23 and 32 inflate the same gallery layout. Only the holder
            // class separates them.
            case 16:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderSubColumn(view);
                break;
            case 0:
                // Keeps the header from asking for more top articles than exist. For example,
                // topArticleNum 5 with 3 entries in topDataList gives 3. topDataList has to be set
                // before a type 0 view is created.
                int topCount = Math.min(topArticleNum, topDataList.size());
                view = new NewHeaderView(mContext,topCount,thisParentColumnId,hideReadCountFromServer,column,
                        new NewHeaderViewOnClickListener() {
                            @Override
                            public void onClick(HashMap<String, String> hm) {
                                // A click on a header entry hands its article map to this adapter
                                // as the current article.
                                RvNewsAdapter.this.setCurArticleHashMap(hm);
                            }
                        }, activity);
                // Only the most recently created header holder is kept. If the header is created
                // again, this field points to the new one.
                holder = viewHolderTop = new ViewHolderTop(view);
                break;
            case 20:
            case 33:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderRecSub(view);
                break;
            case 21:
                Loger.d("zzz", "TYPES_21");
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_single_subscribe_older : R.layout.news_list_item_single_subscribe,parent,false);
                holder = new RvNewsAdapter.ViewHolderSingleSub(view);
                break;
            case 22:
            case 25:
                Loger.d("zzz", "TYPES_22");
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            case 23:
                view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 32:
                    view = LayoutInflater.from(mContext).inflate(R.layout.news_list_subcolumn_item,parent,false);
                    holder = new ViewHolderSmallVideoSpecial(view);
                    break;
            case 24:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_item_one_subscribe_recommend_older : R.layout.news_list_item_one_subscribe_recommend,parent,false);
                holder = new RvNewsAdapter.ViewHolderOneSubRec(view);
                break;
            case 26:
                // 推荐评论
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderRecComments(view);
                break;
            case 27:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderSubMarkRanking(view);
                break;
            case 28:
                // 订阅的排行相关
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderSubNewsRanking(view);
                break;
            case 31:
                // 倒计时
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.count_down_layout_older : R.layout.count_down_layout,parent,false);
                holder = new RvNewsAdapter.ViewHolderCountDown(view);
                break;
            // This is the last case and has no break. Any case added after it needs one.
            case 8:
                view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item,parent,false);
                holder = new ViewHolderAd(view);
        }

        // Fallback for unknown view types. It means this method never returns null, which
        // RecyclerView does not accept.
        if (null == holder) {
            view = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal,parent,false);
            holder = new ViewHolderNomal(view);
        }

        return holder;
    }

}

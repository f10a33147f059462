/*
 * Binds RecSubColumn.RecSubsBean entries into recommendation cards. recType picks the layout
 * family (5, 3, or any other value), each with an older-version variant chosen by
 * ReaderApplication.olderVersion. Binding sizes each card from the screen width, loads the image
 * with Glide when allowed, shortens long names and sets click handlers. A click on a "政情" column
 * opens one of two political screens, while other styles go to ActivityUtils.recSubItemClick.
 * Every click is then reported through commitColumnJiFenBehavior. recType is fixed after
 * construction, and the ViewHolder also reads it.
 */
package com.evmeto.news.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.home.ui.HomePoliticalActivity;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.shadowLayout.ShadowLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.List;

public class ColumnRecommenddapter extends RecyclerView.Adapter<ColumnRecommenddapter.ViewHolder> {

    Context mContext;
    List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * Layout and sizing key: 5 and 3 pick their own layouts, and any other value uses the default
     * layout. Only 1 and 3 get a computed item width.
     */
    private int recType = 1; //栏目推荐类型，1是一个界面三个栏目（默认值）
    /**
     * Type 3 item width, computed on the first bind and reused for every later item.
     */
    private int recTypeItemWidth = 0;
    private int itemWidth = 0;
    Activity activity;
    private boolean hideTitle;
    /**
     * Divisor for the type 3 width when subShowStyle is "7"; zero here makes that integer division
     * throw ArithmeticException.
     */
    private int singleShowCount;
    /**
     * Style code read only by the width rules: "6" for type 5 and "7" for type 3.
     */
    private String subShowStyle;

    public ColumnRecommenddapter(Activity activity, Context mContext, List<RecSubColumn.RecSubsBean> recList, String subShowStyle, int recType, boolean hideTitle, int singleShowCount) {
        this.mContext = mContext;
        this.subShowStyle = subShowStyle;
        this.recSubList = recList;
        this.recType = recType;
        this.activity = activity;
        this.hideTitle = hideTitle;
        this.singleShowCount = singleShowCount;
        // hideTitle overrides the recType argument, and under type 3 it also hides the name and
        // shortens the card height.
        if (hideTitle) {
            this.recType = 3;
        }
        itemWidth = DisplayUtil.getWidth(mContext) / 2;
    }

    int recType5Width = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // Inflating with a null root drops the item root's layout_width and layout_height, so the
        // layout manager's default params apply to the item.
        if (recType == 5) {
            inflate = LayoutInflater.from(mContext).inflate(
                    (ReaderApplication.getInstace().olderVersion ? R.layout.recommend_column_item_5_older : R.layout.recommend_column_item_5),
                    null);
        } else if (recType == 3) {
            inflate = LayoutInflater.from(mContext).inflate(
                    (ReaderApplication.getInstace().olderVersion ? R.layout.recommend_column_item_2_older : R.layout.recommend_column_item_2),
                    null);
        } else {
            inflate = LayoutInflater.from(mContext).inflate((ReaderApplication.getInstace().olderVersion ? R.layout.recommend_column_item_older : R.layout.recommend_column_item), null);
        }

        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecSubColumn.RecSubsBean recSubsBean = recSubList.get(position);
        // The dark background is set only for the default layout types, and only while dark mode
        // is on.
        if (recType != 3 && recType != 5) {
            if (ReaderApplication.getInstace().isDarkMode)
                holder.parent_layout.setBackground(mContext.getResources().getDrawable(R.drawable.recommend_column_bg_dark));
        }
        if (recType == 5) {
            // 处理居中问题
            ViewGroup.LayoutParams layoutParams = holder.people_layout.getLayoutParams();
            // Style "6" sizes the card to the screen width divided by 2.343; 1080 px gives 460.
            if("6".equals(subShowStyle)){ // 宽度是屏幕宽度的 1/2.343
                if(0 == recType5Width)recType5Width = ReaderApplication.getInstace().screenWidth / 2 - DisplayUtil.dip2px(mContext, 25); // 减去左右间距
                layoutParams.width = (int) (ReaderApplication.getInstace().screenWidth / 2.343);
            } else {
                // Other styles use half the screen minus the dip2px value for 22. With 1080 px and
                // 66 px from dip2px, that is 540 − 66 = 474, cached for later binds.
                if(0 == recType5Width)recType5Width = ReaderApplication.getInstace().screenWidth / 2 - DisplayUtil.dip2px(mContext, 22); // 减去左右间距
                layoutParams.width = recType5Width;
            }
            holder.people_layout.setLayoutParams(layoutParams);
            // people_layout is found only for type 5, so this listener must stay inside the
            // recType 5 branch.
            holder.people_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickToActivity(recSubsBean);
                }
            });
        } else {
            //初始化宽度
            ViewGroup.LayoutParams layoutParams = holder.recommendLayout.getLayoutParams();
            // Resets the width first. Types 1 and 3 replace it below, so any other non-5 type
            // keeps WRAP_CONTENT.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.recommendLayout.setLayoutParams(layoutParams);
        }
        //加载图片
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            // The placeholder depends on the type. When isAgreeWifiLoadPic is off, every type
            // shows the static holder_big_11 drawable instead.
            Glide.with(mContext).load(recSubsBean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(recType == 5 ? R.drawable.holder_pure_color : R.drawable.holder_big_11)
                    .centerCrop()
                    .into(holder.columnReImg);
        } else {
            holder.columnReImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_11));
        }
        //一键换灰
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(holder.columnReImg);
        }

        /*
         *  设置ITEM的内容
         * */
        if (holder.recommendLayout != null) {
            if (recType != 5) {
                ViewGroup.LayoutParams layoutParams = holder.recommendLayout.getLayoutParams();
                if (recType == 1) {
                    // Three cards share the width left after 60 dp of spacing. With 1080 px and
                    // dip2px returning 180, each card is (1080 − 180) / 3 = 300.
                    layoutParams.width = (ReaderApplication.getInstace().screenWidth - DisplayUtil.dip2px(mContext, 60)) / 3;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.recommendLayout.setLayoutParams(layoutParams);
                } else if (recType == 3) {
                    // Computed once. Style "7" divides the screen by singleShowCount (1080 / 4 =
                    // 270); other styles divide by 4.5 (1080 / 4.5 = 240).
                    if (recTypeItemWidth <= 0) {
                        if("7".equals(subShowStyle)){
                            recTypeItemWidth = ReaderApplication.getInstace().screenWidth / singleShowCount;
                        }else{
                            recTypeItemWidth = (int) (ReaderApplication.getInstace().screenWidth / 4.5);
                        }
                    }
                    layoutParams.width = recTypeItemWidth;
                    // The card is square, shortened by the dip2px value for 16 when the title is
                    // hidden, e.g. 240 − 48 = 192.
                    layoutParams.height = recTypeItemWidth - (hideTitle ? DisplayUtil.dip2px(mContext, 16) : 0);
                    holder.recommendLayout.setLayoutParams(layoutParams);
                }
            }
        }

        //设置栏目名称
        if (!StringUtils.isBlank(recSubsBean.getColumnName())) {
            String name = recSubsBean.getColumnName();
            // Names up to 3 characters (type 1) or 4 (other types) show whole. Longer ones show
            // their first four characters plus "…", so "ABCDEF" becomes "ABCD…".
            if (name.length() <= (recType == 1 ? 3 : 4)) { //单行显示的需要满足长度 否则不满足列表就不统一
                holder.columnReName.setText(name);
            } else {
                String subName = name.substring(0, 4);
                subName = subName + "…";
                holder.columnReName.setText(subName);
            }
        }

        // Both branches set visibility because holders are reused across positions.
        if (recType == 3 && hideTitle) {
            holder.columnReName.setVisibility(View.GONE);
        } else {
            holder.columnReName.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickToActivity(recSubsBean);
            }
        });
    }

    /**
     * columnStyle must be non-null, since equals is called on it. A "政情" column with non-zero
     * parentID and hasSubColumn opens the sub-column list. Other "政情" columns open the detail page
     * with a NewColumn holding six copied fields.
     */
    private void itemClickToActivity(RecSubColumn.RecSubsBean recSubsBean) {
        if (!recSubsBean.columnStyle.equals("政情")) {
            ActivityUtils.recSubItemClick(mContext, recSubsBean, activity, ReaderApplication.getInstace().dialogColor);
        } else {
            //有子栏目时进入政情栏目列表
            if (recSubsBean.parentID != 0 && recSubsBean.hasSubColumn != 0) {
                Intent intent = new Intent();
                intent.setClass(mContext, HomePoliticalActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("thisAttID", recSubsBean.columnID);
                bd.putString("theParentColumnName", recSubsBean.columnName);
                intent.putExtras(bd);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                intent.setClass(mContext, HomePoliticalDetailActivity.class);
                NewColumn layoutBean = new NewColumn();
                layoutBean.columnStyle = recSubsBean.columnStyle;
                layoutBean.columnName = recSubsBean.columnName;
                layoutBean.columnID = recSubsBean.columnID;
                layoutBean.imgUrl = recSubsBean.imgUrl;
                layoutBean.fullColumn = recSubsBean.fullColumn;
                layoutBean.description = recSubsBean.description;

                b.putSerializable("political_column", layoutBean);
                b.putBoolean("from_column_rec", true);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        }

        if (recSubsBean.columnStyle.equalsIgnoreCase("广播")) {

        } else if (recSubsBean.columnStyle.equalsIgnoreCase("电视")) {

        } else if ("外链".equalsIgnoreCase(recSubsBean.columnStyle)) {
        }

        if (recSubsBean != null) {
            // Reported after every click, whichever screen was opened, with the ID converted to a
            // string.
            ReaderApplication.getInstace().commitColumnJiFenBehavior(recSubsBean.columnID + "", recSubsBean.columnName);
        }
    }

    @Override
    public int getItemCount() {
        // recSubList is held by reference and must be non-null; after the caller changes it, the
        // adapter needs a notify call.
        return recSubList.size();
    }

    //自定义Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_re_img)
        ImageView columnReImg;
        @BindView(R.id.column_re_name)
        TextView columnReName;
        @BindView(R.id.recommend_layout)
        LinearLayout recommendLayout;
        @BindView(R.id.parent_layout)
        View parent_layout;
        ShadowLayout people_layout;

        public ViewHolder(View view) {
            super(view);
            // Looked up only for type 5, so for other types it stays null. ButterKnife.bind then
            // fills the four annotated fields.
            if(recType == 5){
                people_layout = (ShadowLayout)view.findViewById(R.id.people_layout);
            }
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Builds a vertical ranking of up to three subscription-column articles, one inflated row per
 * article, each showing a rank label, a shortened column name, the title, a heat count, the column
 * avatar and one cover image. The four-argument constructor and setInit both store the activity,
 * context, column ID and list, then rebuild every row through initView. The XML constructors only
 * fetch the cache and theme, so setInit must be called before any rows appear. Colors, gray
 * filters and whether images are loaded come from the application-wide ThemeData, and the image
 * side comes from the app configuration. Avatar and name clicks open the column details, while a
 * row click goes to an optional callback or else opens the article.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.HashMap;
import java.util.List;

/**订阅号排行列表view*/
public class SubNewsVerticalList extends LinearLayout {

    /**
     * Passed to ActivityUtils.dealSubDetailsItemClick when the avatar or name is tapped.
     */
    private Activity activity;
    private String columnID ;
    /**
     * Source articles; initView shows at most its first three entries, in list order.
     */
    private List<RecSubColumn.RecSubsArticlesBean> list;
    /**
     * Set in every constructor and read only by getAccountInfo.
     */
    private ACache mCache;
    private Context mContext;
    private ThemeData themeData;
    private int dialogColor;
    /**
     * Receives the clicked article as a string map built by MapUtils.object2HashMap; when set, it
     * replaces the default article opening.
     */
    public interface SubNewsItemClickCallBack{
        void clickCallback(HashMap<String, String> hashMap);
    }
    private SubNewsItemClickCallBack subNewsItemClickCallBack;

    /**
     * Builds the rows at once; mContext, the given context, is used for inflation, resources and
     * Glide.
     */
    public SubNewsVerticalList(Activity activity, Context context, String columnID, List<RecSubColumn.RecSubsArticlesBean> list) {
        super(context);
        mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.mContext = context;
        this.activity=activity;
        this.columnID=columnID;
        this.list=list;
        initView();
        initData();
    }

    /**
     * Leaves list null, so the view stays empty until setInit supplies data.
     */
    public SubNewsVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mCache = ACache.get(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
    }

    /**
     * Can be called more than once, because initView clears existing children before adding rows.
     */
    public void setInit(Activity activity, Context context, String columnID, List<RecSubColumn.RecSubsArticlesBean> list){
        this.mContext = context;
        this.activity=activity;
        this.columnID=columnID;
        this.list=list;
        initView();
        initData();
    }

    /**
     * In gray mode (themeGray 1) the color is the one_key_grey resource, with 0 it parses
     * themeData.themeColor, and for any other value it parses the configured overall theme color.
     */
    private void initView(){
        /** 灰度模式 */
        if (this.themeData.themeGray == 1) {
            this.dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0){
            this.dialogColor = Color.parseColor(this.themeData.themeColor);
        }else{
            this.dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setOrientation(LinearLayout.VERTICAL);
        // Without this, a second setInit would append a new set of rows under the old ones.
        if(this.getChildCount()>0){
            this.removeAllViews();
        }
        if(list!=null&&list.size()>0){
            // Caps the row count at three: a list of 5 gives 3 rows, and a list of 2 gives 2.
            for (int i = 0,lenght=list.size()>3?3:list.size(); i < lenght; i++) {
                final RecSubColumn.RecSubsArticlesBean bean = list.get(i);
                // The layout follows the olderVersion flag; both layouts must contain every id
                // looked up below, since the results are cast and used directly.
                View view = inflate(mContext, ReaderApplication.getInstace().olderVersion?R.layout.sub_news_ranking_item_layout_older:R.layout.sub_news_ranking_item_layout, null);
                TypefaceTextView lv_number = (TypefaceTextView) view.findViewById(R.id.lv_number);
                TypefaceTextView name = (TypefaceTextView) view.findViewById(R.id.name);
                CircleImageView header_img=view.findViewById(R.id.header_img);
                RoundImageView left_img = (RoundImageView) view.findViewById(R.id.left_img);
                RoundImageView right_img = (RoundImageView) view.findViewById(R.id.right_img);
                TypefaceTextViewNoPadding title = (TypefaceTextViewNoPadding) view.findViewById(R.id.title);
                TypefaceTextView hot_count = (TypefaceTextView) view.findViewById(R.id.hot_count);
                RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
                ImageView fire_icon = (ImageView) view.findViewById(R.id.fire_icon);
                RatioFrameLayout layoutAdRatioLeft = (RatioFrameLayout) view.findViewById(R.id.layoutAdRatioLeft);
                RatioFrameLayout layoutAdRatioRight = (RatioFrameLayout) view.findViewById(R.id.layoutAdRatioRight);

                String name_=bean.getColumnName();
                // Names longer than six characters keep their first six plus "...", so an
                // eight-character name shows as six characters and an ellipsis.
                if(bean.getColumnName().length()>6){
                    name_=bean.getColumnName().substring(0,6)+"...";
                }
                name.setText(name_);
                title.setText(bean.getTitle());
                // The heat value, converted to Float, is formatted by
                // StringUtils.getSubRankHotRule and followed by the literal 热度.
                hot_count.setText(StringUtils.getSubRankHotRule(Float.valueOf(bean.getSubDegree()))+"热度");
                // Produces "01/", "02/" and "03/"; the literal leading zero fits because there are
                // never more than three rows.
                lv_number.setText("0"+(i+1)+"/");
                // Each of the three ranks has its own color, but in gray mode all three use
                // one_key_grey.
                if(i==0){
                    lv_number.setTextColor(themeData.themeGray==1?mContext.getResources().getColor(R.color.one_key_grey):Color.parseColor("#F45E23"));
                }else if(i==1){
                    lv_number.setTextColor(themeData.themeGray==1?mContext.getResources().getColor(R.color.one_key_grey):Color.parseColor("#13B7F6"));
                }else if(i==2){
                    lv_number.setTextColor(themeData.themeGray==1?mContext.getResources().getColor(R.color.one_key_grey):Color.parseColor("#05AF61"));
                }
                 /** 设置图片居中裁剪显示 */
                header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The flame icon is grayed only in gray mode and keeps its own colors otherwise.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(fire_icon);
                }
                /** 显示订阅号头像、封面图片等信息 */
                if(!StringUtils.isBlank(bean.getColumnImgUrl())){
                    if(!themeData.isWiFi){
                        header_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }else{
                        Glide.with(mContext)
                                .load(bean.getColumnImgUrl()) //设置图片路径
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(header_img);
                        // The gray filter is applied to the view right after the load starts, so
                        // it also covers the placeholder.
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(header_img);
                        }
                    }
                }else{
                   header_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11));
                }

                /** 根据配置，图片显示在左侧或右侧*/
               if("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)){
                   layoutAdRatioLeft.setVisibility(View.VISIBLE);
                   layoutAdRatioRight.setVisibility(View.GONE);
                   // Without WiFi the holder image is shown and nothing is downloaded; with WiFi,
                   // pic1 is loaded and the same holder is used as placeholder and on error.
                   if(!themeData.isWiFi){
                       left_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_43));
                   }else{
                       Glide.with(mContext)
                               .load(bean.getPic1()) //设置图片路径
                               .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                               .placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                               .error(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                               .into(left_img);
                       // Unlike the avatar, the cover image is tinted with the grey color through
                       // setColorFilter.
                       if (themeData.themeGray == 1) {
                           left_img.setColorFilter(mContext.getResources().getColor(R.color.one_key_grey));
                       }
                   }
               }else{
                   layoutAdRatioLeft.setVisibility(View.GONE);
                   layoutAdRatioRight.setVisibility(View.VISIBLE);
                   // Mirrors the left branch, but targets the right image view.
                   if(!themeData.isWiFi){
                       right_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_43));
                   }else{
                       Glide.with(mContext)
                               .load(bean.getPic1()) //设置图片路径
                               .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                               .placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                               .error(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                               .into(right_img);
                       if (themeData.themeGray == 1) {
                           right_img.setColorFilter(mContext.getResources().getColor(R.color.one_key_grey));
                       }
                   }

               }

                /** 进入订阅号详情页*/
                header_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ViewUtil.isFastDoubleClick drops rapid repeat taps so the details page
                        // is not opened twice.
                        if (!ViewUtil.isFastDoubleClick()) {
                            ActivityUtils.dealSubDetailsItemClick(activity, mContext, "" + bean.getColumnID(), bean.getColumnName(), "", header_img, "");
                        }
                    }
                });

                // The name opens the same column details as the avatar, with the same guard.
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            ActivityUtils.dealSubDetailsItemClick(activity, mContext, "" + bean.getColumnID(), bean.getColumnName(), "", header_img, "");
                        }
                    }
                });
                /** 进入文章详情*/
                item_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewUtil.isFastDoubleClick()) {
                            // The bean is converted to a map only after the double-click check;
                            // the "" prefixes below turn the numeric IDs and version into strings.
                            HashMap<String, String> stringObjectMap = MapUtils.object2HashMap(bean);
                            if (subNewsItemClickCallBack != null) {
                                subNewsItemClickCallBack.clickCallback(stringObjectMap);
                            } else {
                                ActivityUtils.dealItemClick(mContext, "title", "" + bean.getFileID(), "" + bean.getColumnID(), bean.getSharePic(), bean.getContentUrl(), "" + bean.getVersion(), false, 1, false);
                            }
                        }
                    }
                });
                // Rows are appended in list order, so the displayed rank follows the list's order.
                addView(view);
            }
        }
    }

    /**
     * Listeners read this field at click time, so a callback set after the rows are built still
     * takes effect.
     */
    public void setSubNewsItemClickCallBack(SubNewsItemClickCallBack subNewsItemClickCallBack) {
        this.subNewsItemClickCallBack = subNewsItemClickCallBack;
    }

    private void initData(){

    }

    /**
     * Returns null when the cached "login" string is absent, empty or only whitespace; otherwise
     * it parses it with Account.objectFromData.
     */
    public Account getAccountInfo(){
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }
}

/*
 * Fills a recommended-article card: the image loads through Glide with a placeholder and is greyed
 * in grey theme mode, and the title colour reflects read state and dark mode. Publish time and
 * read count are shown or hidden by flags fixed at construction, and the count label depends on
 * the article type.
 */
package com.evmeto.news.cardslideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;

public class NormalCardHolder implements CardHolder<RecSubColumn.RecArticlesBean> {
    private Context context;
    /**
     * Reads theme flags from the application object, which must implement ThemeData or this
     * initializer throws a ClassCastException when the holder is created.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    private boolean isShowPublishTime;
    private boolean isShowReadCount;

    public NormalCardHolder(Context mContext, boolean isShowPublishTime, boolean isShowReadCount) {
        this.context = mContext;

        this.isShowPublishTime = isShowPublishTime;
        this.isShowReadCount = isShowReadCount;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false so the caller decides when the card view is added to
        // the container.
        View view = inflater.inflate(R.layout.single_rec_item_layout, container, false);
        return view;
    }

    @Override
    public void onBindView(CardViewHolder holder, RecSubColumn.RecArticlesBean data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        TextView title_new = (TextView) holder.getView(R.id.title);
        TextView publishTime = (TextView) holder.getView(R.id.publish_time);
        TextView read_count = (TextView) holder.getView(R.id.read_count);



        String img = data.pic1;

        Glide.with(imageView.getContext())
                .load(img)
                .placeholder(context.getResources().getDrawable(R.drawable.holder_169))
                .centerCrop()
                .into(imageView);

        // Grey mode is checked on every bind, so a change of themeGray shows on the next rebind.
        if (themeData.themeGray == 1) {//灰色模式
            ColorFilterUtils.setImageView2Gray(imageView);
        }

        // Read articles get a dark grey title and unread ones the normal list text colour for
        // light or dark mode; both branches set a colour, so a recycled view never keeps a stale
        // one.
        if (ReadStatusHelper.isRead(context, data.fileID)) {
            title_new.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            title_new.setTextColor(context.getResources().getColor(
                    ReaderApplication.getInstace().isDarkMode
                            ? R.color.new_list_text_color_nomal_dark
                            : R.color.new_list_text_color_nomal));
        }

        title_new.setText(data.title);

        // 发布时间
        if (isShowPublishTime) {
            publishTime.setVisibility(View.VISIBLE);
            String publishTimeStr = DateUtils.transRelativeTime(data.publishTime);
            publishTime.setText(publishTimeStr);
        } else {
            // GONE rather than INVISIBLE removes the time view from layout so it takes no space.
            publishTime.setVisibility(View.GONE);
        }

        // 阅读量
        if (isShowReadCount) {
            read_count.setVisibility(View.VISIBLE);
            String countClick = StringUtils.getCountRule(data.countClick);
            // Article type 6 labels the formatted count with the participant suffix, every other
            // type with the read suffix.
            if(data.articleType==6) {
                read_count.setText(countClick + "人参与");
            }else{
                read_count.setText(countClick + "阅读");
            }
        } else {
            read_count.setVisibility(View.GONE);
        }
    }
}

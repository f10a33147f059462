/*
 * Shows at most five recommended articles as equal-width icon items, each with a picture and a
 * title, and opens the tapped article according to its type. The constructor divides the available
 * width by the capped count once, so onBindViewHolder only applies that width, and the item height
 * comes from the layout. A click sends one analytics event, flattens the article into a string map
 * and routes it to an opener chosen by type, or to the in-app web view activity for type 4.
 */
package com.evmeto.news.home.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.HashMap;
import java.util.List;

public class SingleSpecialNewStyle3IconAdapter extends RecyclerView.Adapter<SingleSpecialNewStyle3IconAdapter.ViewHolder> {

    private Context context;
    private List<RecSubColumn.RecArticlesBean> list;
    private String columnName;
    private int columnID;

    /**
     * Pixel width of each icon, derived once from the capped count. It stays 0 for an empty list,
     * in which case no item is bound anyway.
     */
    private int itemW;

    Column column;

    public SingleSpecialNewStyle3IconAdapter(Context context, String columnName, int columnID, List<RecSubColumn.RecArticlesBean> list, Column column) {
        this.context = context;
        this.list = list;
        this.columnName = columnName;
        this.column = column;

        // icons share the row width equally
        int count = getItemCount();
        if (count > 0) {
            // Screen width minus 52dp is split evenly. On a 1080px screen where dip2px returns
            // 156, five items give 924 / 5 = 184 px (184.8 truncated) and three items give 308 px.
            itemW = (StatusBarUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 52 ))/ count;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style3_icon_item_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String img;
        // The recommended picture comes first, then the first picture field; a blank result leads
        // to the placeholder below.
        if (!StringUtils.isEmpty(list.get(position).recommendedPic)) {
            img = list.get(position).recommendedPic;
        } else {
            img = list.get(position).getPic1();
        }
        String title = StringUtils.formatString(list.get(position).getTitle(), context);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only the width is set; each item keeps the height its layout declares.
        layoutParams.width = itemW;
        holder.itemView.setLayoutParams(layoutParams);

        holder.title.setText(title);

        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Loading needs the application-wide picture flag and a non-blank URL. Otherwise the
        // placeholder is set directly; it is the same drawable Glide shows while loading.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            if (!StringUtils.isBlank(img)) {
                Glide.with(context)
                        .load(img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(R.drawable.holder_11))
                        .into(holder.img);
                // Gray mode desaturates the image view once the load is requested.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.img);
                }
            }else{
                holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_11));
            }
        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_11));
        }
        // The handler reads list at the position captured when the item was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only one analytics event is sent here, with the adapter's columnName as the last
                // argument; a null column becomes empty strings.
                GetuiGsDataAnalysis.getInstance().articleClickEvent(list.get(position).getColumnID() + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", columnName);

                HashMap<String, String> map = MapUtils.object2HashMap(list.get(position));
                map.put("columnFullColumn", columnName);
                String clickType = (list.get(position).getArticleType() + "");

                // Types 0, 1 and 7 use opener overloads that take no column, and type 3 goes to
                // dealSpecial; types not listed do nothing.
                int columnID = list.get(position).getColumnID();
                // open the article according to its type
                if (clickType.equalsIgnoreCase("0")) {
                    ActivityUtils.dealItemClick(context, map, columnID);
                } else if (clickType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealVideoItemClick(context, map, column);
                } else if (clickType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(context, map, columnID);
                } else if (clickType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealSpecial(context, map);
                } else if (clickType.equalsIgnoreCase("4")) {
                    // Type 4 opens the web view activity with the article title as the column
                    // name, hideTitle set to the string true and contentUrl as the url.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", MapUtils.getString(map, "title"));
                    bundle.putString("hideTitle", "true");
                    bundle.putString("url", MapUtils.getString(map, "contentUrl"));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent);
                } else if (clickType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(context, map, column);
                } else if (clickType.equals("7")) {
                    ActivityUtils.dealItemClick(context, map, columnID);
                } else if (clickType.equals("8")) {
                    ActivityUtils.dealAdItemClick(context, map, clickType, column);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the shown items at five; the constructor's width calculation depends on this same
        // cap.
        return list.size() <= 5 ? list.size(): 5;
    }

    /**
     * Here the title is a TypefaceTextViewInCircle, not a plain TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView img;
        private TypefaceTextViewInCircle title;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }
    }
}

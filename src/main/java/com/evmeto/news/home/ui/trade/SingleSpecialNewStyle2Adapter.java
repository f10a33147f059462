/*
 * Turns a list of recommended articles into RecyclerView items whose layout, size, padding and
 * placeholder image depend on the style number passed in as type. The constructor works out one
 * shared item width for every style except 4. onCreateViewHolder picks the layout file;
 * onBindViewHolder sizes the item, loads the picture and attaches a click handler. A click reports
 * analytics events, flattens the article into a string map and hands it to an opener chosen by
 * article type, or opens the in-app web view activity for type 4.
 */
package com.evmeto.news.home.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SingleSpecialNewStyle2Adapter extends RecyclerView.Adapter<SingleSpecialNewStyle2Adapter.ViewHolder> {

    private Context context;
    private List<RecSubColumn.RecArticlesBean> list;
    private String columnName;
    private int columnID;
    /**
     * Style selector: 2 and 4 share one item layout and every other value uses the other. Style 3
     * also shows an abstract and gets a square image.
     */
    private int type;
    /**
     * Pixel width shared by items of every style except 4; it stays 0 when type is 4, because that
     * style uses a fixed width.
     */
    private int itemW;

    /**
     * May be null. The click handler guards the analytics arguments against null and passes the
     * value to the openers as it is.
     */
    Column column;

    public SingleSpecialNewStyle2Adapter(int type,String columnName,int columnID, Context context, List<RecSubColumn.RecArticlesBean> list, Column column) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.columnName = columnName;
        this.column = column;
        if (type != 4) {
            int tempSize = 3;
            // Three items share the screen width minus 52dp, with 5.5dp added back to match the
            // right padding each item gets on bind. For example, on a 1080px screen where dip2px
            // returns 156 and 17, (1080 - 156 + 17) / 3 = 313 px, with integer division dropping
            // the remainder.
            itemW = ((StatusBarUtil.getScreenWidth(context)) - DisplayUtil.dip2px(context, 52) + DisplayUtil.dip2px(context, 5.5f)) / tempSize;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Style 4 reuses the style 2 layout; style 3 and any other value use the style 3 layout,
        // which carries the abstract text.
        if (type == 2 || type == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style2_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style3_item_layout, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String img;
        // The recommended picture wins when present; otherwise the first picture field is used,
        // which may be blank and then leads to the placeholder below.
        if (!StringUtils.isEmpty(list.get(position).recommendedPic)) {
            img = list.get(position).recommendedPic;
        } else {
            img = list.get(position).getPic1();
        }
        String title = StringUtils.formatString(list.get(position).getTitle(), context);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width: style 4 gets a fixed 160.5dp, and every other style gets the precomputed itemW.
        if (type == 4) {
            layoutParams.width = DisplayUtil.dip2px(context, 160.5f);
        } else {
            layoutParams.width = itemW;
        }
        // Height: style 2 uses itemW / 0.7, so 313 / 0.7 = 447.1 is truncated to 447. Style 3
        // leaves the item height alone and makes the image square at itemW. Other styles,
        // including 4, get a fixed 121dp.
        if (type == 2) {
            layoutParams.height = (int) (itemW / 0.7);
        } else if (type == 3) {
            ViewGroup.LayoutParams imgParm = holder.img.getLayoutParams();
            imgParm.height = itemW;
            holder.img.setLayoutParams(imgParm);
        } else {
            layoutParams.height = DisplayUtil.dip2px(context, 121);
        }
        // Setting the params again makes the view request a new layout with the changed size.
        holder.itemView.setLayoutParams(layoutParams);
        // The right padding forms the gap between neighbouring items: 10.5dp in style 4 and 5.5dp
        // otherwise.
        holder.itemView.setPadding(0, 0, DisplayUtil.dip2px(context, type == 4 ? 10.5f : 5.5f), 0);
        // Only style 3 shows an abstract.
        if (type == 3) {
            holder.content_abs.setText(list.get(position).getAbstractX());
        }

        holder.title.setText(title);

        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int holder2;
        // Placeholder drawable chosen by style; it is shown while Glide loads and whenever no
        // picture is loaded.
        if (type == 2) {
            holder2 = R.drawable.holder_34;
        } else if (type == 4) {
            holder2 = R.drawable.holder_43;
        } else {
            holder2 = R.drawable.holder_11;
        }

        // Pictures load only when the application-wide picture flag is on; when it is off, or the
        // URL is blank, the placeholder is set directly.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            if (!StringUtils.isBlank(img)) {
                Glide.with(context)
                        .load(img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getResources().getDrawable(holder2))
                        .into(holder.img);
                // Gray mode desaturates the image view after the load is requested.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(holder.img);
                }
            }else{
                holder.img.setImageDrawable(context.getResources().getDrawable(holder2));
            }
        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(holder2));
        }
        // The listener reads list at the position captured at bind time, so it relies on the list
        // still matching what was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This first analytics event sends the adapter's columnName as its last argument;
                // the second one below sends the article title instead.
                GetuiGsDataAnalysis.getInstance().articleClickEvent(list.get(position).getColumnID() + "",
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? column.getColumnName() : "", columnName);

                // The article bean is flattened into a string map, plus the adapter's column name
                // under columnFullColumn; this map is what each opener receives.
                HashMap<String, String> map = MapUtils.object2HashMap(list.get(position));
                map.put("columnFullColumn", columnName);
                // The article type becomes text for the branches below. Types 0 and 7 share the
                // plain article opener, and a type not listed does nothing.
                String clickType = (list.get(position).getArticleType() + "");

                int columnID = list.get(position).getColumnID();
                GetuiGsDataAnalysis.getInstance().articleClickEvent((columnID + ""),
                        column != null ? (column.getColumnId() + "") : "",
                        column != null ? (column.getColumnName() + "") : "",
                        MapUtils.getString(map, "title")
                        );
                // open the article according to its type
                if (clickType.equalsIgnoreCase("0")) {
                    ActivityUtils.dealItemClick(context, map, columnID, column);
                } else if (clickType.equalsIgnoreCase("2")) {
                    ActivityUtils.dealVideoItemClick(context, map, column);
                } else if (clickType.equalsIgnoreCase("1")) {
                    ActivityUtils.dealImageItemClick(context, map, columnID, column);
                } else if (clickType.equalsIgnoreCase("3")) {
                    ActivityUtils.dealSpecialColumn(context, map, column);
                } else if (clickType.equalsIgnoreCase("4")) {
                    // Type 4 opens the web view activity with the article's contentUrl, an empty
                    // column name and hideTitle set to the string true.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", "");
                    bundle.putString("hideTitle", "true");
                    bundle.putString("url", MapUtils.getString(map, "contentUrl"));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent);
                } else if (clickType.equalsIgnoreCase("6")) {
                    ActivityUtils.dealLive(context, map, column);
                } else if (clickType.equals("7")) {
                    ActivityUtils.dealItemClick(context, map, columnID, column);
                } else if (clickType.equals("8")) {
                    ActivityUtils.dealAdItemClick(context, map, clickType, column);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every article in the list becomes an item; there is no cap here.
        return list.size();
    }

    /**
     * Holds each item's views; content_abs is written only for style 3.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout style2_layout;

        private RoundImageView img;
        private TextView title;
        private TypefaceTextViewInCircle content_abs;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            content_abs = itemView.findViewById(R.id.content_abs);
            style2_layout = itemView.findViewById(R.id.style2_layout);
        }
    }
}

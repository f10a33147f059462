/*
 * Feeds a vertical list of local-news sections in which each entry is a group of columns. A group
 * whose first column has isShowRaw 0 becomes a grid row of tappable columns; any other group
 * becomes a single image banner for its first column. Tapping a column opens its news list when it
 * has no sub-columns, and otherwise the local detail screen, which also gets the list name passed
 * to the constructor. columns drives both the view type and the item count, so callers replace or
 * change it and then notify the adapter themselves.
 */
package com.evmeto.news.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.Local.LocalDetailActivity;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.widget.MyGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 本地加载
 * */
public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per row. Every inner list must hold at least one column, because the view type and
     * the banner binding both read index 0.
     */
    List<ArrayList<NewColumn>> columns;
    List<ArrayList<NewColumn>> rawColumns;

    Context mContext;
    String columnName;
    /**
     * Column count applied to each grid row's MyGridView.
     */
    int spanCount;
    public void setListRaw(List<ArrayList<NewColumn>> Strartcolumns){
        this.rawColumns=Strartcolumns;
    }
    /**
     * spanCount sets the grid's column count; columnName is forwarded to the detail screen as the
     * list name.
     */
    public LocalAdapter(Context mContext, List<ArrayList<NewColumn>> columns, String columnName, int spanCount) {
        this.columns = columns;
        this.mContext = mContext;
        this.columnName = columnName;
        this.spanCount = spanCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the value from getItemViewType: 0 builds a grid row and 1 builds a banner row.
        if (i == 0) {
            return new LocalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_grid, null));
        } else {
            return new LocalRawViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_home_img_item, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a group [A(isShowRaw 0), B(isShowRaw 1)] gives type 0, since only the first
        // column is checked.
        if (columns.get(position).get(0).isShowRaw == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Recomputing the type from the position keeps the cast below in line with the holder
        // created for that type.
        int type = getItemViewType(i);

        if (type == 0) {

            final ArrayList<NewColumn> newColumns = columns.get(i);
            LocalViewHolder localVh = (LocalViewHolder) viewHolder;
            // A fresh grid adapter is made on every bind, so a recycled row never shows a previous
            // group's columns.
            LocalHomeGridAdapter localHomeGridAdapter = new LocalHomeGridAdapter(mContext, newColumns);
            localVh.scrollGrid.setNumColumns(spanCount);
            localVh.scrollGrid.setAdapter(localHomeGridAdapter);
            localVh.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the index inside this row's group, not the outer list index.
                    NewColumn newColumn = newColumns.get(position);
                    // hasSubColumn 0 opens the column's news list with the converted
                    // ExchangeColumnBean; any other value sends the raw NewColumn to
                    // LocalDetailActivity.
                    if (newColumn.hasSubColumn == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewsColumnListActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Only the detail branch drops a tap when isFastDoubleClick returns true;
                        // the list branch starts an activity on every tap.
                        if(ViewUtil.isFastDoubleClick()){
                            return;
                        }
                        Intent intent = new Intent(mContext, LocalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", newColumn);
                        //列表名称
                        bundle.putString("columnName", columnName);
                        //详情名称
                        bundle.putString("columnDetailName", newColumn.columnName);
                        bundle.putString("colLifeBg", newColumn.colLifeBg);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            LocalRawViewHolder localVh = (LocalRawViewHolder) viewHolder;
            // Reports the adapter position to the listener set through setOnItemClick; without a
            // listener, a tap here does nothing.
            localVh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.postion(i);
                    }
                }
            });
            NewColumn newColumn = columns.get(i).get(0);
            if (newColumn != null) {
                localVh.localImg.setRatio(3f);
                if (!StringUtils.isBlank(newColumn.imgUrl)) {
                    // Glide shows the placeholder while loading and center-crops into the image; a
                    // blank imgUrl skips loading and shows the same placeholder directly.
                    Glide.with(mContext).load(newColumn.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(localVh.localImg);
                } else {
                    localVh.localImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
                }
                // With the application-wide isOneKeyGray flag on, the banner image is rendered in
                // gray.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(localVh.localImg);
                }
                localVh.localName.setText(newColumn.columnName);
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int scWidth = width - DisplayUtil.dip2px(mContext, 40);
                // Integer math, for example: a 1080 px screen where 40 dp equals 120 px gives
                // scWidth 960, then 960 / 3 = 320, times 1, / 3 = 106 px of background height.
                int height = scWidth / 3 * 1 / 3;
                ViewGroup.MarginLayoutParams layoutParamsBg = (ViewGroup.MarginLayoutParams) localVh.viewBg.getLayoutParams();
                // Both the background and the image get 10 dp side margins, so they line up over
                // the same width.
                layoutParamsBg.leftMargin = DisplayUtil.dip2px(mContext, 10);
                layoutParamsBg.rightMargin = DisplayUtil.dip2px(mContext, 10);
                layoutParamsBg.height = height;
                localVh.viewBg.setLayoutParams(layoutParamsBg);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) localVh.localImg.getLayoutParams();
                layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 10);
                // Only the image is pushed down 10 dp; the background keeps the height computed
                // above.
                layoutParams.topMargin = DisplayUtil.dip2px(mContext, 10);
                localVh.localImg.setLayoutParams(layoutParams);

                localVh.localLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The column is read again at click time from columns, so it reflects the
                        // list's contents then rather than at bind.
                        NewColumn newColumn = columns.get(i).get(0);
                        if (newColumn.hasSubColumn == 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsColumnListActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            if(ViewUtil.isFastDoubleClick()){
                                return;
                            }
                            Intent intent = new Intent(mContext, LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", newColumn);
                            //列表名称
                            bundle.putString("columnName", columnName);
                            //详情名称
                            bundle.putString("columnDetailName", newColumn.columnName);
                            bundle.putString("colLifeBg", newColumn.colLifeBg);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Holder for type 0 rows; ButterKnife fills scrollGrid through the generated binding.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 1 rows, holding the banner's image, caption, background strip and clickable
     * frame.
     */
    class LocalRawViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;

        public LocalRawViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Null until setOnItemClick is called; banner clicks check it before use.
     */
    OnItemClick onItemClick;

    public interface OnItemClick {
        /**
         * Receives the adapter position of the tapped banner row.
         */
        void postion(int position);
    }
}

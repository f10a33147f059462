/*
 * Feeds the local detail list, choosing each row's layout by columnProperty. Value 2 gets a card
 * with an image, name, description and an outlined detail button; any other value gets a street
 * row whose grid shows the separate streetColumns list. Every row of either kind opens the
 * column's news list when tapped. streetColumns starts empty and is only replaced through
 * setListStreet, so street rows show nothing until that is called before binding.
 */
package com.evmeto.news.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.widget.MyGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/*
 * 本地加载详情
 * 本地加载
 * */
public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NewColumn> columns;
    /**
     * Shared by every street row; starting as an empty list means LocalGridAdapter can be built
     * before any streets arrive.
     */
    ArrayList<NewColumn> streetColumns = new ArrayList<>();

    Context mContext;
    String columnName;

    public LocalDtailAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.mContext = mContext;
        this.columnName = columnName;

    }

    /**
     * Replaces the reference without notifying the adapter, so rows already bound keep the old
     * grid until they are rebound.
     */
    public void setListStreet(ArrayList<NewColumn> startcolumns) {
        this.streetColumns = startcolumns;
    }

    @Override
    public int getItemViewType(int position) {
        NewColumn newColumn = columns.get(position);

        // Example: columnProperty 2 gives type 0 (county card); 0, 1 or 3 all give type 1 (street
        // row).
        if(newColumn.columnProperty==2){//县城
            return 0;
        }else{//街道
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new LocalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.local_detail_p_item, null));

        } else {
            return new LocalStreetVH(LayoutInflater.from(mContext).inflate(R.layout.local_detail_street, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final NewColumn newColumn = columns.get(i);
        int type = getItemViewType(i);
        if (type == 0) {
            LocalViewHolder localVH = (LocalViewHolder) viewHolder;
            // Glide loads the column image with center crop, using holder_big_169 until the image
            // arrives.
            Glide.with(mContext).load(newColumn.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(localVH.PImg);
            localVH.PName.setText(newColumn.columnName);
            localVH.Postion.setText(newColumn.description);

            // Both drawables use a 4 dp corner radius and a 1 dp stroke in the app's dialogColor,
            // so the button looks the same in every state; rgd fills the first state slot and lgd
            // the other three.
            int radius = 4;
            GradientDrawable rgd = new GradientDrawable();
            rgd.setCornerRadius(DisplayUtil.dip2px(mContext, radius));
            rgd.setStroke(DisplayUtil.dip2px(mContext, 1), ReaderApplication.getInstace().dialogColor);
            GradientDrawable lgd = new GradientDrawable();
            lgd.setCornerRadius(DisplayUtil.dip2px(mContext, radius));
            lgd.setStroke(DisplayUtil.dip2px(mContext, 1), ReaderApplication.getInstace().dialogColor);
            localVH.Detail.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, rgd, lgd, lgd, lgd));
            // The text color uses the same dialogColor, so the text and the border match.
            localVH.Detail.setTextColor(ReaderApplication.getInstace().dialogColor);
        } else {
            final LocalStreetVH localStreetVH = (LocalStreetVH) viewHolder;
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int winWidth = wm.getDefaultDisplay().getWidth();
            int winHeight = wm.getDefaultDisplay().getHeight();
            localStreetVH.scrollGrid.setFocusable(false);
            // The grid always gets the whole streetColumns list with an empty name, whatever
            // column this row holds.
            LocalGridAdapter localGridAdapter = new LocalGridAdapter(mContext, streetColumns, "");
            localStreetVH.scrollGrid.setAdapter(localGridAdapter);
        }
        // Set after the type branch so both row kinds share it. For street rows it replaces the
        // empty listener the holder installed in its constructor, since a view keeps only one
        // click listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the column at click time and converts it with ExchangeColumnBean before
                // handing it to NewsColumnListActivity.
                NewColumn newColumn = columns.get(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                intent.putExtras(bundle);
                intent.setClass(mContext, NewsColumnListActivity.class);
                mContext.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return columns.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its own onClick does nothing, and it applies only until onBindViewHolder replaces the item's
     * click listener.
     */
    class LocalStreetVH extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;

        public LocalStreetVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
        }

    }


    /**
     * Spacing for grid items. Halving space on each side puts neighbours a full space apart; for
     * example, space 20 gives 10 + 10. The top is topSpace, and the bottom is left as RecyclerView
     * passes it.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        int topSpace;

        public SpaceItemDecoration(int space, int topSpace) {

            this.space = space;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space / 2;
            outRect.top = topSpace;
            outRect.right = space / 2;
        }
    }
}

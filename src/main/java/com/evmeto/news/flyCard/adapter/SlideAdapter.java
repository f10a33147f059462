/*
 * Supplies card items, each a string map, to a card stack built on SlideBaseAdapter. A map with
 * "isHint" set to "true" shows a placeholder picture, either the no-data or the loading image
 * depending on "isNoData". Any other map is handed to FlyCardDataCommon.setItemeViews to fill the
 * card, and bound real cards are remembered by position in holderListMap so callers can reach them
 * later. setData clears that map before replacing the list, while ordering and load callbacks are
 * left to the base class.
 */
package com.evmeto.news.flyCard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.view.RatioFrameLayout;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideAdapter extends SlideBaseAdapter<SlideAdapter.CoorVH, HashMap<String,String>> {
    Context mContext;

    /**
     * Entries are written only when a real card is bound and cleared only in setData.
     */
    public HashMap<Integer, CoorVH> holderListMap = new HashMap<>();

    public SlideAdapter(Context context) {
        this.mContext = context;
        holderListMap.clear();
    }

    /**
     * 填充数据时先放入一条提示用的占位 item
     */
    public SlideAdapter(Context context, boolean isAddHintData) {
        // Seeds the list with one hint map that has no isNoData, so the first card shows the
        // loading picture. isAddHintData is passed through so the base class can keep this
        // placeholder out of its first-page list.
        this.mContext = context;
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("isHint","true");
        data.add(map);
        setData(data,isAddHintData);
    }

    @Override
    public CoorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final CoorVH holder, final int position) {
        // position must lie within the current list, since an empty list comes back as a fresh
        // empty ArrayList.
        final HashMap<String, String> map = getDataList().get(position);
        String isHint = map.get("isHint");
        if("true".equals(isHint)){
            String isNoData = map.get("isNoData");
            // Only the exact string "true" picks the empty-feed picture; any other value,
            // including a missing key, shows the loading picture.
            holder.hint_img.setImageDrawable(mContext.getResources().getDrawable("true".equals(isNoData)?R.drawable.fly_card_nodata_bg:R.drawable.fly_card_load_bg));
            holder.hint_img.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            // Hint cards always get a white background, while real cards follow the dark-mode flag
            // below.
            holder.card_layout.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.hint_img.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            FlyCardDataCommon.setItemeViews(mContext,position,map,holder.ratioFrameLayout,holder.slide_item_bottom_layout, holder.title,holder.pic,holder.content,holder.video_play_icon, holder.player_layout, holder.living_status_layout, holder.living_status_tv, holder.living_alert);
            // Records the holder for getHolderWithPosition; a later bind of the same position
            // replaces it.
            holderListMap.put(position, holder);
            holder.card_layout.setCardBackgroundColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light));
        }
        // Only hint_img is filtered here, on hint and real cards alike, even though it is hidden
        // on real ones.
        if(ReaderApplication.getInstace().isOneKeyGray){
            ColorFilterUtils.setImageView2Gray(holder.hint_img);
        }
    }

    public HashMap<String,String> getCurrentShowData(){
        // The last entry is treated as the card on show: the base class reverses each list, so
        // after setData the first item of the given list ends up here. An empty list makes get(-1)
        // throw.
        return getDataList().get(getDataList().size()-1);
    }

    /**
     * Returns null for positions never bound as real cards.
     */
    public CoorVH getHolderWithPosition(int position){
        return holderListMap.get(position);
    }

    public List<HashMap<String,String>> getDataList2(){
        return getDataList();
    }

    /**
     * The base class reverses list in place and keeps it as its live list, so the caller should
     * not reuse it afterwards.
     */
    public void setData(List<HashMap<String,String>> list, boolean isHintData) {
        holderListMap.clear();
        setDataList(list, isHintData);
    }


    /**
     * isRecoverData true appends the items at the end, where the shown card sits, and false
     * inserts them at the front; holderListMap is not cleared.
     */
    public void addData(List<HashMap<String, String>> mData, boolean isRecoverData) {
        addDataList(mData, isRecoverData);
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    public static class CoorVH extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card_layout;
        public TextView living_alert;
        public RelativeLayout slide_item_bottom_layout;
        public ImageView video_play_icon;
        public TextView content;
        public RatioFrameLayout ratioFrameLayout;
        public ImageView pic;
        public FrameLayout player_layout;
        public View living_status_layout;
        public TextView living_status_tv;
        public ImageView hint_img;
        public View layout;

        /**
         * Each child is looked up once per holder. hint_img, layout and card_layout are set in
         * onBindViewHolder, and the rest go to setItemeViews.
         */
        public CoorVH(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            card_layout = view.findViewById(R.id.card_layout);
            living_alert = view.findViewById(R.id.living_alert);
            slide_item_bottom_layout = view.findViewById(R.id.slide_item_bottom_layout);
            video_play_icon = view.findViewById(R.id.video_play_icon);
            content = view.findViewById(R.id.content);
            ratioFrameLayout = view.findViewById(R.id.ratioFrameLayout);
            pic = view.findViewById(R.id.pic);
            player_layout = view.findViewById(R.id.player_layout);
            living_status_layout = view.findViewById(R.id.living_status_layout);
            living_status_tv = view.findViewById(R.id.living_status_tv);
            hint_img = view.findViewById(R.id.hint_img);
            layout = view.findViewById(R.id.layout);
        }
    }
}

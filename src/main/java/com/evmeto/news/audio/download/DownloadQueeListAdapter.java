/*
 * Backs a RecyclerView of audio items to pick for download, keeping each row's selection both as a
 * position-to-boolean map and as a list of the chosen beans. Rows whose item the download manager
 * already knows are greyed out, flagged and cannot be selected, and binding writes that result
 * into the bean's state field. Checkbox changes, row taps and the select-all and reset calls all
 * update the two collections and then tell the owning activity whether everything selectable is
 * selected.
 */
package com.evmeto.news.audio.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.downloadManager.DownloadManager;
import com.evmeto.news.common.CacheUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadQueeListAdapter extends RecyclerView.Adapter<DownloadQueeListAdapter.MyViewHolder>{
    private List<MyDownloadBean> dataList;
    private Context mContext;
    private String stateExistQueeStr = "existQuee";
    private String stateNullStr = "null";
    private DownloadQueeActivity activity;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

    public boolean isCheckingState = true;//是否可编辑状态
    /**
     * Keys are row positions, not item ids, so setDataList keeps existing entries at the same
     * positions even when different items now sit there.
     */
    public HashMap<Integer, Boolean> checkStateList = new HashMap<>();//<position,checkState>键值对应列表
    public ArrayList<MyDownloadBean> selectedList = new ArrayList<>();

    private int themeColor;

    /**
     * Calls resetCheckAllState at once, which reads dataList.size() and calls back into activity,
     * so both arguments must be non-null.
     */
    public DownloadQueeListAdapter(List<MyDownloadBean> list, int themeColor, Context context, DownloadQueeActivity activity) {
        this.dataList = list;
        this.themeColor=themeColor;
        this.mContext = context;
        this.activity = activity;
        resetCheckAllState();
    }

    //设置是否可编辑状态
    public void setCheckingState(boolean state){
        this.isCheckingState=state;
        notifyDataSetChanged();
    }

    //重置全部未选中状态
    public void resetCheckAllState() {
        // Rebuilds the map with a false entry for each index from 0 to size-1, which
        // onBindViewHolder depends on, and tells the activity that not everything is selected.
        checkStateList.clear();
        selectedList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            checkStateList.put(i, false);
        }
        activity.setBottomNumberHint(false);
        notifyDataSetChanged();
    }

    //设置所有非被选择项处于选中状态
    public void CheckAllState() {
        // Marks every item the download manager does not know as selected and every known one as
        // unselected. For example, with five items of which two are known, three map entries
        // become true, two become false, and selectedList ends up holding the three unknown beans.
        selectedList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            String state = dataList.get(i).state;
            // This asks the download manager directly, so rows that have not been bound yet are
            // also recognised.
            boolean equals = ReaderApplication.getInstace().downloadManager.checkIsExist(dataList.get(i).id);//是否存在下载或已下载的状态，若不是则为null状态
            checkStateList.put(i, !equals);
            if (!equals) {
                selectedList.add(dataList.get(i));
            }
        }
        // When nothing is selectable, the activity's bottom checkbox is unchecked and a toast is
        // shown instead, and the list is not redrawn.
        if (selectedList.size() == 0) {
            activity.bottom_checkbox.setChecked(false);
            DownloadManager.getInstance().showToast(false);
        } else {
            notifyDataSetChanged();
            activity.setBottomNumberHint(true);
        }
    }

    public void setDataList(List<MyDownloadBean> list) {
        this.dataList = list;
        // A null list is accepted here and makes getItemCount return 0. Only missing keys are
        // added: entries past the new size stay, and selectedList is left unchanged.
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            if (!checkStateList.containsKey(i)) {
                checkStateList.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    //改变某项的选中状态
    public void setItemCheckState(int position, boolean checkState) {
        if (checkStateList != null && checkStateList.size() > position) {
            checkStateList.put(position, checkState);
            if (checkState) {
                selectedList.add(dataList.get(position));
                //如果选中的数量和数据总数一致，则表示全部选中状态
                int size = 0;
                for(int i=0;i<dataList.size();i++){
                    String state=dataList.get(i).state;
                    // The literal must match stateExistQueeStr, the value onBindViewHolder writes
                    // for known items.
                    if("existQuee".equals(state)){
                        size++;
                    }
                }
                activity.setBottomNumberHint((dataList.size()-size)==selectedList.size()?true:false);
            } else {
                // Any deselection means not all items are selected, so the hint is cleared without
                // counting.
                selectedList.remove(dataList.get(position));
                activity.setBottomNumberHint(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.download_quee_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so a holder and the position its listeners
        // capture are not handed to another row.
        holder.setIsRecyclable(false);
        final MyDownloadBean data = dataList.get(position);
        if (data != null) {
            int forbidColor = mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray : R.color.gray_999999);//灰色
            int normalColor = mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.black);//黑色
            // data.state is written only here, during binding. setItemCheckState reads it, so a
            // row's state is current only once that row has been bound.
            final boolean existQuee = ReaderApplication.getInstace().downloadManager.checkIsExist(data.id);
            if(existQuee){
                holder.right_selected_flag.setVisibility(View.VISIBLE);
                holder.title.setTextColor(forbidColor);
                holder.left_checkbox.setClickable(false);
                data.state=stateExistQueeStr;
            }else{
                holder.right_selected_flag.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(normalColor);
                holder.left_checkbox.setClickable(true);
                data.state=stateNullStr;
            }
            // mutate() gives this drawable its own state, so tinting it with the theme colour does
            // not tint other uses of the same resource.
            final Drawable select_icon = mContext.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
            select_icon.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            final Drawable normal_icon = mContext.getResources().getDrawable(R.drawable.checkbox_normal_icon);
            normal_icon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
            if(existQuee){//若存在下载列表中或是已下载状态
                holder.left_checkbox.setChecked(false);
                // Known items always render unchecked with a grey-tinted selected icon, whatever
                // their map entry says.
                final Drawable select_icon_nocheck = mContext.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
                select_icon_nocheck.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
                holder.left_checkbox.setBackground(select_icon_nocheck);
            }else{
                // This unboxes the map value, so checkStateList needs an entry for every position.
                // resetCheckAllState fills keys 0..size-1, and setDataList adds any missing keys.
                holder.left_checkbox.setChecked(checkStateList.get(position));
                holder.left_checkbox.setBackground(checkStateList.get(position)?select_icon:normal_icon);
            }
            // Runs on any later change to the checkbox's checked state, swapping its icon and
            // updating both selection collections for the position captured at bind time; unlike
            // the row click, it does not redraw the list.
            holder.left_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    holder.left_checkbox.setBackground(isChecked ? select_icon : normal_icon);
                    setItemCheckState(position, isChecked);
                }
            });

            String title = data.getTitle();
            holder.title.setText(title);

            String time = data.getPublishTime();
            holder.publish_time.setText(time);

            String audioTime = data.getAudioTime();
            holder.audio_time.setText(audioTime);

            long audioSize = data.getAudioSizeLong();
            // A zero size is shown as the fixed text 0K instead of being passed to
            // CacheUtil.getFormatSize.
            if (audioSize == 0) {
                holder.audio_size.setText("0K");
            } else {
                String formatSize = CacheUtil.getFormatSize(audioSize);
                holder.audio_size.setText(formatSize);

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling happens only in editing mode and only for items the manager did not
                    // know at bind time; the redraw then rebinds the rows so the checkbox shows
                    // the new state.
                    if(isCheckingState&&!existQuee){
                        Boolean aBoolean = checkStateList.get(position);//获取原先item的选择状态
                        //改变某项的选中状态
                        setItemCheckState(position,!aBoolean);
                        notifyDataSetChanged();
                    }

                    // The code treats state 2 as finished (its toast says the audio is already
                    // downloaded) and 0, 1, 4 and 5 as queued; any other value shows no toast.
                    long itemState = ReaderApplication.getInstace().downloadManager.getItemState(data.id);
                    if(itemState==2L){
                        ToastUtils.show("该音频已经下载完毕");
                    }else if(itemState==0L||itemState==1L
                    ||itemState==5L||itemState==4L){
                        ToastUtils.show("该音频已经在下载队列中");
                    }

                    // The listener is optional and also receives whether the item counted as
                    // downloaded; it is called even for rows that cannot be selected.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position,itemState==2L);//传回该音频是否下载完毕
                    }
                }
            });
        }

    }

    // 定义接口  
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position,boolean isDownloadCompleted);//isDownloadCompleted就是该音频是否下载完毕
    }

    // 向外暴露注册接口方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Fields are package-private so the generated binding class in this package can assign and
     * clear them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_checkbox)
        CheckBox left_checkbox;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.publish_time)
        TextView publish_time;
        @BindView(R.id.audio_time)
        TextView audio_time;
        @BindView(R.id.audio_size)
        TextView audio_size;
        @BindView(R.id.right_selected_flag)
        ImageView right_selected_flag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

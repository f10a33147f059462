/*
 * RecyclerView adapter that lists audio columns. listType 2 and 3 inflate their own layouts; any
 * other value gets the single-row layout, though some binding runs only when it is exactly 1. For
 * listType 3 each adapter row shows up to three columns: type2PositionList maps a row to a
 * comma-separated string of mData indices, built by setPositionData in the constructor and
 * extended by setData when another page arrives, with lastP as the next index not yet placed in a
 * row. Every layout fills its text through setTime and setCountClick. Clicks go through
 * intoAudioDetails, which drops fast repeats and opens the detail screen with this adapter's
 * ratio, columnID, display flags and parentColumnID.
 */
package com.evmeto.news.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioListColumnAdapter extends RecyclerView.Adapter<AudioListColumnAdapter.ViewHolder> {
    /**
     * Chooses the layout, the binding branch, which views the holder looks up and how getItemCount
     * counts; 3 packs three columns into each row.
     */
    private int listType;
    private OnItemClickListener mListener;
    private Context context;
    private List<AudioColumnsBean.ColumnsBean> mData;
    /**
     * Value 1 selects the holder_43 placeholder and a 1.3334 aspect; 2 selects holder_big_169 and
     * 1.7778; any other value keeps the holder_big_169 placeholder but sets no aspect.
     */
    private int ratio = 1;// 图片宽高比
    /**
     * Only used when listType is 3; one entry per row, e.g. for 7 items: "0,1,2", "3,4,5", "6".
     * Only the last entry can hold fewer than three indices.
     */
    private ArrayList<String> type2PositionList = new ArrayList<>();
    private String columnID;
    /**
     * Parent-level flag; when 1 the publish time is hidden for every item whatever the item's own
     * flag says. It is also passed on to the detail screen.
     */
    private int showColPubTime;
    /**
     * Parent-level flag; when 1 the read count is hidden for every item, overriding each item's
     * showColRead.
     */
    private int showColRead;
    /**
     * Index of the first mData item not yet in a row; after the row list is built it equals
     * mData.size().
     */
    private int lastP = 0;// 记录位置
    /**
     * Stays 0 until the setter is called, and is only read when opening the detail screen.
     */
    private int parentColumnID;

    public void setParentColumnID(int parentColumnID) {
        this.parentColumnID = parentColumnID;
    }


    interface OnItemClickListener {
        void onClick(View view, int postion, AudioColumnsBean.ColumnsBean audioColumnsBean);
    }

    /**
     * The list is kept as given, not copied, so setData and removeData change the caller's list
     * too. A null list becomes an empty one before the row map is built.
     */
    public AudioListColumnAdapter(List<AudioColumnsBean.ColumnsBean> data, Context context, int listType, int ratio, String columnID, int showColPubTime, int showColRead) {
        this.mData = data;
        this.context = context;
        this.listType = listType;
        this.ratio = ratio;
        this.columnID = columnID;
        this.showColPubTime = showColPubTime;
        this.showColRead = showColRead;
        if (data == null) {
            mData = new ArrayList<>();
        }
        setPositionData();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Runs once from the constructor, while lastP is 0 and the row list is empty, which is why
     * add(i, ...) lines up. Example with 7 items: t = 7/3 + 1 = 3; row 0 takes 0,1,2, row 1 takes
     * 3,4,5, row 2 takes only "6" because ++lastP reaches 7; lastP ends at 7.
     */
    private void setPositionData() {
        if (listType == 3) {
            int t = (mData.size() % 3 == 0) ? (mData.size() / 3) : (mData.size() / 3 + 1);
            for (int i = 0; i < t; i++) {
                String posStr = "" + lastP;
                if (++lastP < mData.size()) {
                    posStr = posStr + "," + lastP;
                    lastP++;
                }
                if (lastP < mData.size()) {
                    posStr = posStr + "," + lastP;
                    lastP++;
                }
                type2PositionList.add(i, posStr);
            }
        }
    }


    // 上拉加载更多
    public void setData(List<AudioColumnsBean.ColumnsBean> mData) {
        // Appends a loaded page. For listType 3 a partly filled last row is taken apart first so
        // the new rows start on a row boundary and every row but the last stays full.
        if (listType == 3) {
            if (this.mData.size() % 3 != 0) {
                // 要不最后一个重复，要不所有移动补位(先只做移动)
                if (this.mData.size() % 3 == 1) {// 最后一个移动到第1位
                    AudioColumnsBean.ColumnsBean lastB = this.mData.get(this.mData.size() - 1);
                    removeData(this.mData.size() - 1);
                    mData.add(0, lastB);
                    type2PositionList.remove(type2PositionList.size() - 1);
                    lastP--;
                } else { // 最后两个移动到前2位
                    // Remainder 2, e.g. 8 items with last row "6,7": item 6 goes to page index 0
                    // and item 7 to index 1, so their order is kept. The row entry is dropped
                    // once, and lastP goes 8 to 6.
                    AudioColumnsBean.ColumnsBean last1 = this.mData.get(this.mData.size() - 1);
                    AudioColumnsBean.ColumnsBean last2 = this.mData.get(this.mData.size() - 2);
                    removeData(this.mData.size() - 1);
                    mData.add(0, last2);
                    type2PositionList.remove(type2PositionList.size() - 1);
                    lastP--;
                    removeData(this.mData.size() - 1);
                    mData.add(1, last1);
                    lastP--;
                }
            }
            // The incoming list itself now also holds any items moved to its front.
            this.mData.addAll(mData);
            // 只在上拉刷新后
            int t = (mData.size() % 3 == 0) ? (mData.size() / 3) : (mData.size() / 3 + 1);
            for (int i = 0; i < t; i++) {
                String posStr = "" + lastP;
                if (++lastP < this.mData.size()) {
                    posStr = posStr + "," + lastP;
                    lastP++;
                }
                if (lastP < this.mData.size()) {
                    posStr = posStr + "," + lastP;
                    lastP++;
                }
                // Appends at the end, unlike the constructor's indexed add.
                type2PositionList.add(posStr);
            }
        } else {
            this.mData.addAll(mData);
        }
        // A full refresh is used because rows of listType 3 change their contents, not only their
        // count.
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; the layout depends only on listType.
        View convertView = null;
        if (listType == 2) {// 2行
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_list_item_2_layout, parent, false);
        } else if (listType == 3) {// 3行
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_list_item_3_layout, parent, false);
        } else {// 1行
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_list_item_layout, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders for listType 2, and any value other than 1 and 3, are kept from being recycled.
        if (listType != 3 && listType != 1) {
            holder.setIsRecyclable(false);
        }
        // For listType 3, position is a row index, which is never past the item count, so this
        // read stays in range. The title and image set from it are then overwritten by the first
        // cell's data below.
        final AudioColumnsBean.ColumnsBean audioColumnBean = mData.get(position);
        holder.title.setText(audioColumnBean.getColumnName());
        // content is only looked up in holders built for listType 1, so the other layouts must
        // skip it.
        if (listType == 1) {// 因为是复用所以判断
            String description = audioColumnBean.getDescription();
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(description);
        }
        // Images load only while isAgreeWifiLoadPic is set, with gray filtering when isOneKeyGray
        // is on. Otherwise the placeholder matching ratio is shown directly.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(audioColumnBean.getColLifeBg()).placeholder(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_big_169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.column_img);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(holder.column_img);
            }
        } else {
            holder.column_img.setImageDrawable(context.getResources().getDrawable(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_big_169));
        }
        // 1.3334 is about 4/3 and 1.7778 about 16/9. The second and third frames exist only in
        // listType 3 holders.
        if (ratio == 1) {
            holder.img_layout.setRatioCusCode(1.3334f);
            if (listType == 3) {
                holder.img_layout2.setRatioCusCode(1.3334f);
                holder.img_layout3.setRatioCusCode(1.3334f);
            }
        } else if (ratio == 2) {
            holder.img_layout.setRatioCusCode(1.7778f);
            if (listType == 3) {
                holder.img_layout2.setRatioCusCode(1.7778f);
                holder.img_layout3.setRatioCusCode(1.7778f);
            }
        }
        if (listType == 1) {
            if (showColPubTime == 1) {// 父级已经设置不显示
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(audioColumnBean.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);//0 显示
            }
           // Called after the visibility is decided because setTime can only hide the time view
           // (empty time), never show it.
           setTime(holder.time, audioColumnBean.getLastPubTime());

            setCountClick(holder.read_count, audioColumnBean.getCountClick(), holder.sum_count, audioColumnBean.getTotal(), audioColumnBean.getShowColRead());
            if (ratio == 1) {
                // Top padding only for ratio 1; other ratios get a smaller top and an added bottom
                // padding.
                holder.content.setPadding(0, DisplayUtil.dip2px(context, 6), 0, 0);
            } else {
                holder.content.setPadding(0, DisplayUtil.dip2px(context, 2), 0, DisplayUtil.dip2px(context, 4));
            }
            // Setting this listener replaces the one the ViewHolder constructor put on itemView,
            // so mListener is not called for listType 1 and 2 items.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intoAudioDetails(audioColumnBean);
                }
            });
        } else if (listType == 2) {
            if (showColPubTime == 1) {// 父级已经设置不显示
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(audioColumnBean.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);//0 显示
            }
            setTime(holder.time, audioColumnBean.getLastPubTime());
            setCountClick(holder.read_count, audioColumnBean.getCountClick(), holder.sum_count, audioColumnBean.getTotal(), audioColumnBean.getShowColRead());
            // Even positions get 15dp left and 5dp right, odd ones 5dp and 15dp, e.g. position 4
            // gets 15/5 and position 5 gets 5/15.
            holder.parent_layout.setPadding(DisplayUtil.dip2px(context, position % 2 == 0 ? 15 : 5), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, position % 2 == 0 ? 5 : 15), DisplayUtil.dip2px(context, 10));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intoAudioDetails(audioColumnBean);
                }
            });
        } else if (listType == 3) {
            // Only dark mode changes the divider color here.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.line_left.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
                holder.line_right.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            }
            // The number of indices in the row string decides how many cells are filled. Unused
            // cells are set INVISIBLE rather than GONE, so the filled ones keep their width, e.g.
            // "6" shows only layout1.
            String s = type2PositionList.get(position);
            if (s != null) {
                String[] split = s.split(",");
                if (split != null && split.length == 1) {
                    int s1 = Integer.parseInt(split[0]);
                    final AudioColumnsBean.ColumnsBean b1 = mData.get(s1);
                    setListType2Views(b1, holder.title, holder.read_count, holder.sum_count, holder.column_img,holder.time);
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.INVISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);
                    // Each cell gets its own listener so a tap opens the column shown in that cell
                    // rather than the row's item.
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b1);
                        }
                    });
                } else if (split != null && split.length == 2) {
                    int s1 = Integer.parseInt(split[0]);
                    int s2 = Integer.parseInt(split[1]);
                    final AudioColumnsBean.ColumnsBean b1 = mData.get(s1);
                    final AudioColumnsBean.ColumnsBean b2 = mData.get(s2);
                    setListType2Views(b1, holder.title, holder.read_count, holder.sum_count, holder.column_img,holder.time);
                    setListType2Views(b2, holder.title2, holder.read_count2, holder.sum_count2, holder.column_img2,holder.time2);
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b1);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b2);
                        }
                    });
                } else if (split != null && split.length == 3) {
                    int s1 = Integer.parseInt(split[0]);
                    int s2 = Integer.parseInt(split[1]);
                    int s3 = Integer.parseInt(split[2]);
                    final AudioColumnsBean.ColumnsBean b1 = mData.get(s1);
                    final AudioColumnsBean.ColumnsBean b2 = mData.get(s2);
                    final AudioColumnsBean.ColumnsBean b3 = mData.get(s3);
                    setListType2Views(b1, holder.title, holder.read_count, holder.sum_count, holder.column_img,holder.time);
                    setListType2Views(b2, holder.title2, holder.read_count2, holder.sum_count2, holder.column_img2,holder.time2);
                    setListType2Views(b3, holder.title3, holder.read_count3, holder.sum_count3, holder.column_img3,holder.time3);
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b1);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b2);
                        }
                    });
                    holder.layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intoAudioDetails(b3);
                        }
                    });
                }
            }
        }
    }

    /**
     * isFastDoubleClick drops taps that come too quickly after the previous one, so repeated taps
     * don't open the screen twice.
     */
    private void intoAudioDetails(AudioColumnsBean.ColumnsBean audioColumnBean) {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        ActivityUtils.AudioColumnDetailsActivity2(context, ratio, columnID, audioColumnBean, showColPubTime, showColRead, parentColumnID);// 跳转到详情页
    }

    /**
     * Fills one cell of a listType 3 row the same way single rows are filled. A null bean leaves
     * the cell's views as they were.
     */
    private void setListType2Views(AudioColumnsBean.ColumnsBean b, TextView title, TextView read_count, TextView sumCount, ImageView column_img, TextView time) {
        if (b == null) return;

        title.setText(b.getColumnName());
        if (showColPubTime == 1) {// 父级已经设置不显示
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(b.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);//0 显示
        }
        setTime(time, b.getLastPubTime());
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(b.getColLifeBg()).placeholder(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_big_169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(column_img);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(column_img);
            }
        } else {
            column_img.setImageDrawable(context.getResources().getDrawable(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_big_169));
        }

        setCountClick(read_count, b.getCountClick(), sumCount, b.getTotal(), b.getShowColRead());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (listType == 3) {
            if (mData.size() % 3 == 0) {
                count = mData.size() / 3;
            } else {
                count = mData.size() / 3 + 1;
            }
            // mData is never null here, since the constructor replaces a null list with an empty
            // one.
            if (mData != null) {
                if (mData.size() % 3 == 0) {
                    count = mData.size() / 3;
                } else {
                    count = mData.size() / 3 + 1;
                }
            }
        } else {
            count = mData != null ? mData.size() : 0;
        }

        return count;
    }

    /**
     * Not static, so it reads listType, mListener and mData of the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView read_count;
        TextView sum_count;
        RatioFrameLayout img_layout;
        ImageView column_img;
        LinearLayout parent_layout;
        LinearLayout tv_layout;
        View line_left;
        View line_right;
        TextView title2;
        TextView title3;
        TextView sum_count2;
        TextView sum_count3;
        TextView time2;
        TextView time3;
        TextView read_count2;
        TextView read_count3;
        RatioFrameLayout img_layout2;
        ImageView column_img2;
        RatioFrameLayout img_layout3;
        ImageView column_img3;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            read_count = itemView.findViewById(R.id.read_count);
            sum_count = itemView.findViewById(R.id.sum_count);
            img_layout = itemView.findViewById(R.id.img_layout);
            column_img = itemView.findViewById(R.id.column_img);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            tv_layout = itemView.findViewById(R.id.tv_layout);

            // The extra cell views are only looked up for listType 3 and content only for 1. In
            // other holders those fields stay null, so binding must check listType before touching
            // them.
            if (listType == 3) {
                line_left = itemView.findViewById(R.id.line_left);
                line_right = itemView.findViewById(R.id.line_right);
                title2 = itemView.findViewById(R.id.title2);
                title3 = itemView.findViewById(R.id.title3);
                sum_count2 = itemView.findViewById(R.id.sum_count2);
                sum_count3 = itemView.findViewById(R.id.sum_count3);
                time2 = itemView.findViewById(R.id.time2);
                time3 = itemView.findViewById(R.id.time3);
                read_count2 = itemView.findViewById(R.id.read_count2);
                read_count3 = itemView.findViewById(R.id.read_count3);
                img_layout2 = itemView.findViewById(R.id.img_layout2);
                column_img2 = itemView.findViewById(R.id.column_img2);
                img_layout3 = itemView.findViewById(R.id.img_layout3);
                column_img3 = itemView.findViewById(R.id.column_img3);
                layout1 = itemView.findViewById(R.id.layout1);
                layout2 = itemView.findViewById(R.id.layout2);
                layout3 = itemView.findViewById(R.id.layout3);
            } else if (listType == 1) {
                content = itemView.findViewById(R.id.content);
            }
            // Default click handler, reporting the layout position and the item at that index.
            // onBindViewHolder replaces it for listType 1 and 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(view, getLayoutPosition(), mData.get(getLayoutPosition()));
                    }
                }
            });
        }
    }


    /**
     * With unified formatting on, strings containing "T" and ending in "Z" go to getFormatTime and
     * all others to getFormatTime3, both with the configured pattern. Otherwise a relative time is
     * shown. A null or empty time hides the view and leaves its text untouched.
     */
    private void setTime(TextView time, String publishTime) {
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (publishTime == null || publishTime.equals("")) {
            time.setVisibility(View.GONE);
        } else {
            String formatTime = isUnifyPublishTimeFormat ? ((publishTime.contains("T") && publishTime.endsWith("Z")) ? DateUtils.getFormatTime(publishTime, unifyPatternFormat) : DateUtils.getFormatTime3(publishTime, unifyPatternFormat)) : DateUtils.transRelativeTime(publishTime);
            time.setText(formatTime);
        }
    }

    /**
     * countClick and total must be numeric strings, as Float.parseFloat throws on anything else,
     * including null. The item's showColRead decides visibility unless the parent flag is 1, which
     * hides the count regardless. Example: parent 0 and item 1 hides it; parent 1 and item 0 also
     * hides it.
     */
    private void setCountClick(TextView read_count, String countClick, TextView sumCount, String total, int showColRead) {
        countClick = StringUtils.getCountRule(Float.parseFloat(countClick));
        int hideRead = showColRead;
        if (this.showColRead == 1) {// 父级已经设置不显示
            hideRead = this.showColRead;
        }
        read_count.setText(countClick);
        read_count.setVisibility(hideRead == 1 ? View.GONE : View.VISIBLE);
        total = StringUtils.getCountRule(Float.parseFloat(total));
        // The formatted total is shown with the suffix "集".
        sumCount.setText(total + "集");
    }

    /**
     * Removes one entry from mData and notifies that same position.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }
}

/*
 * Shows reply comments in a list. Each row gives the converted user name, the content with a time
 * label appended, and the time label on its own. getView reuses rows through a ViewHolder bound by
 * ButterKnife. getTime turns each comment's created string into a relative label, or into a
 * month-day stamp once it is past seven days. The adapter reads, and appends to, the very list
 * passed to its constructor.
 */
package com.evmeto.news.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.comment.bean.Comment;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.MyBottomSheetDialog;
import com.evmeto.news.provider.NewsCommentHelper;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReplyCommentAdapter extends BaseAdapter {

    private ArrayList<Comment> mCommentData = new ArrayList<>();
    private ArrayList<Comment> getDBComments = new ArrayList<>();
    private NewsCommentHelper commentDBHelper;
    private RelativeSizeSpan sizeSpan;
    private ForegroundColorSpan blueSpan, blackSpan, greySpan;
    private boolean isReply = false;
    private Context context;
    private CommitCommentPresenterIml commitCommentPresenterIml;
    private String userId;
    private boolean canReply = true;
    private int theNewsID;
    private MyBottomSheetDialog.Builder mMyBottomSheetDialog;

    /**
     * The caller's list is stored itself, not copied, so setData later appends into that same
     * list.
     */
    public ReplyCommentAdapter(Context context, ArrayList<Comment> data) {
        this.mCommentData = data;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        setSpan();
    }

    public ReplyCommentAdapter(Context context, ArrayList<Comment> data, String userId) {
        this.mCommentData = data;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        setSpan();
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows its comments twice;
     * notifyDataSetChanged then makes the list redraw.
     */
    public void setData(ArrayList<Comment> data) {
        mCommentData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * RGB components range from 0 to 255: a bright blue, dark grey (51) and light grey (153). The
     * size span scales text to 90%.
     */
    private void setSpan() {
        blueSpan = new ForegroundColorSpan(Color.rgb(19, 175, 253));
        blackSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        greySpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));
        sizeSpan = new RelativeSizeSpan(0.9f);
    }

    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it does not follow a comment when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view with no tag carries no holder, so it is handled like a missing view and
        // a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_replycomment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Comment comment = mCommentData.get(position);
        viewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()) + ":");
        // getTime runs on the same created string twice, once for the suffix after five spaces and
        // once for the time view.
        viewHolder.textNewcommentContent.setText(comment.getContent() + "     " + getTime(comment.getCreated()));
        viewHolder.textNewcommentTime.setText(getTime(comment.getCreated()));
        return convertView;
    }

    // Relative time; falls back to an absolute date once it is more than 7 days old
    private String getTime(String mtime) {
        // Stays empty if parsing fails, so the row then shows no time.
        String tempTime = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date = formatter.parse(mtime);
            tempTime = DateUtils.compressData(new Date().getTime(), date.getTime());
            // Example: for "12天前", the text before "天" parses to 12, which exceeds 7, so the label
            // becomes the month-day hour:minute form of the parsed date. "7天前" keeps the relative
            // text.
            if (tempTime != null && tempTime.contains("天前")) {
                String dayString = tempTime.substring(0, tempTime.indexOf("天"));
                int days = Integer.parseInt(String.valueOf(dayString).trim());
                if (days > 7) {
                    SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd HH:mm");
                    tempTime = formatter2.format(date);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, such as an unparseable or null mtime, or a non-number
            // before "天". The result is whatever tempTime held at that point: "" or the relative
            // label.
            e.printStackTrace();
        }
        return tempTime;
    }

    /**
     * Holds one row's three text views; the constructor needs a row that contains all three ids.
     */
    static class ViewHolder {
        @BindView(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}

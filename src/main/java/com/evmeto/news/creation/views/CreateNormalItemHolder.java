/*
 * Holds the views of one list row showing a left and a right image beside the usual title,
 * counters, review hint, draft checkbox and author header with follow control. Fields are filled
 * once by the constructor's bind and then used directly by callers.
 */
package com.evmeto.news.creation.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;

@SuppressLint("NonConstantResourceId")
public class CreateNormalItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.readcount)
    public TextView readcount;
    @BindView(R.id.comment)
    public TextView comment;
    @BindView(R.id.like)
    public TextView like;
    @BindView(R.id.more)
    public ImageView more;
    /**
     * Both image views must exist in the row layout as ImageView, since every binding here is
     * required.
     */
    @BindView(R.id.left_image)
    public ImageView left_image;
    @BindView(R.id.right_image)
    public ImageView right_image;

    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;


    @BindView(R.id.user_header)
    public ImageView user_header;
    @BindView(R.id.nick_name)
    public TextView nick_name;
    @BindView(R.id.user_publish_time)
    public TextView user_publish_time;

    @BindView(R.id.follow_tv)
    public TextView follow_tv;

    @BindView(R.id.follow_layout)
    public RelativeLayout follow_layout;

    @BindView(R.id.user_header_layout)
    public LinearLayout user_header_layout;

    public CreateNormalItemHolder(View itemView) {
        super(itemView);
        // After this call all eighteen fields are set; a missing or mistyped view throws instead.
        ButterKnife.bind(this, itemView);
    }
}

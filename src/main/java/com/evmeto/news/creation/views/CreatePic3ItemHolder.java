/*
 * Holds the views of one list row showing three pictures, each paired with its own container, plus
 * title, counters, review hint, draft checkbox and author header with follow control. The
 * constructor binds every annotated field once, and callers then work on these public fields
 * directly.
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
import com.evmeto.news.view.RatioFrameLayout;

@SuppressLint("NonConstantResourceId")
public class CreatePic3ItemHolder extends RecyclerView.ViewHolder {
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
     * Three separate picture fields rather than an array, so each one is bound and reached by its
     * own ID.
     */
    @BindView(R.id.pic1)
    public ImageView pic1;
    @BindView(R.id.pic2)
    public ImageView pic2;
    @BindView(R.id.pic3)
    public ImageView pic3;
    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;

    @BindView(R.id.count_layout)
    public LinearLayout count_layout;

    /**
     * The three container views must be declared as RatioFrameLayout in the row layout, or the
     * type check during binding fails.
     */
    @BindView(R.id.pic_layout1)
    public RatioFrameLayout pic_layout1;
    @BindView(R.id.pic_layout2)
    public RatioFrameLayout pic_layout2;
    @BindView(R.id.pic_layout3)
    public RatioFrameLayout pic_layout3;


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

    public CreatePic3ItemHolder(View itemView) {
        super(itemView);
        // All twenty-two fields are set once this returns; any missing or mistyped view throws
        // here instead.
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Copies sixteen views from one question-list item layout into the matching fields of a
 * DetailAskBarPlusQuestionRVListAdapter.ViewHolder, and clears those fields again in unbind. The
 * constructor looks up each view by resource id through ButterKnife's Utils and casts it to the
 * field's type. unbind nulls the same fields, and it may be called only once for each binding
 * object.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.ExpandableTextView;
import com.evmeto.news.widget.MoreTextView2;

public class DetailAskBarPlusQuestionRVListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it stays set until unbind, and null afterwards marks the
     * binding as cleared.
     */
    private DetailAskBarPlusQuestionRVListAdapter.ViewHolder target;

    /**
     * Each lookup is required: ButterKnife throws IllegalStateException when the id is missing
     * from source or the view has the wrong type, and the quoted field description is used in that
     * message.
     */
    public DetailAskBarPlusQuestionRVListAdapter$ViewHolder_ViewBinding(DetailAskBarPlusQuestionRVListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgAskbarPlusAskFace = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'", CircleImageView.class);
        target.ask_icon = Utils.findRequiredViewAsType(source, R.id.ask_icon, "field 'ask_icon'", TextView.class);
        target.tvAskbarPlusAskName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'", TextView.class);
        target.tvAskbarPlusAskDate = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'", TextView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
        target.imgAskbarPlusAnswerFace = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'", CircleImageView.class);
        target.tvAskbarPlusAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'", TextView.class);
        target.tvAskbarPlusAnswerDate = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'", TextView.class);
        target.tvAskbarPlusAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'", ExpandableTextView.class);
        // This view and the next one use findRequiredView with no type argument because the holder
        // declares them as plain View, so no cast is needed.
        target.llAskbarPlusAnswer = Utils.findRequiredView(source, R.id.ll_askbar_plus_answer, "field 'llAskbarPlusAnswer'");
        target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_askbar_plus_line, "field 'viewAskbarPlusLine'");
        target.llAskbarPlusAnswerGreat = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'", LinearLayout.class);
        target.tvAskbarPlusAnswerGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'", TextView.class);
        target.tvAskbarAnwserDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'", TextView.class);
        target.imgAskbarAnwserGreatImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'", ImageView.class);
        target.imgAskbarAnwserCancelImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is set to null before the views are
        // cleared, so a second unbind call hits the null check and throws instead of clearing
        // twice.
        DetailAskBarPlusQuestionRVListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the holder's references to the inflated item views.
        target.imgAskbarPlusAskFace = null;
        target.ask_icon = null;
        target.tvAskbarPlusAskName = null;
        target.tvAskbarPlusAskDate = null;
        target.moreTv = null;
        target.imgAskbarPlusAnswerFace = null;
        target.tvAskbarPlusAnswerName = null;
        target.tvAskbarPlusAnswerDate = null;
        target.tvAskbarPlusAnswerContent = null;
        target.llAskbarPlusAnswer = null;
        target.viewAskbarPlusLine = null;
        target.llAskbarPlusAnswerGreat = null;
        target.tvAskbarPlusAnswerGreatCount = null;
        target.tvAskbarAnwserDianzan1 = null;
        target.imgAskbarAnwserGreatImage = null;
        target.imgAskbarAnwserCancelImage = null;
    }
}

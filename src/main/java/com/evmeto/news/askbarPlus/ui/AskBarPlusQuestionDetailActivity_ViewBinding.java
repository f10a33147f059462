/*
 * Binds thirteen views of AskBarPlusQuestionDetailActivity's layout into the activity's fields,
 * with no click handlers attached. Each lookup fails immediately if its id is missing or has the
 * wrong type. unbind clears those fields once, and a second call throws.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusQuestionDetailActivity_ViewBinding implements Unbinder {
    private AskBarPlusQuestionDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set; otherwise every lookup fails and the constructor throws.
     */
    public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Callers that already hold a root view, or that bind against something other than the window,
     * pass it here directly.
     */
    public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target, View source) {
        this.target = target;

        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img,
                "field 'imgAskbarPlusDetailTopImg'", ImageView.class);
        target.tvAskbarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title,
                "field 'tvAskbarPlusTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back,
                "field 'imgBack'", ImageView.class);
        target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back,
                "field 'lldetailBack'", LinearLayout.class);
        // The field is typed as TextView, so any TextView subclass placed under this id in the
        // layout passes the cast.
        target.edtAskbarPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_comment,
                "field 'edtAskbarPlusInputComment'", TextView.class);
        target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share,
                "field 'imgBtnDetailShare'", ImageButton.class);
        target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share,
                "field 'llBtnDetailShare'", LinearLayout.class);
        // The loading indicator is looked up under the id avi and must be an
        // AVLoadingIndicatorView.
        target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avi,
                "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
        target.lvAskbarQuestionComment = Utils.findRequiredViewAsType(source, R.id.lv_askbar_question_comment,
                "field 'lvAskbarQuestionComment'", ListViewOfNews.class);
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask,
                "field 'edtAskbarPlusInputAsk'", TypefaceTextViewInCircle.class);
        target.llAskbarPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom,
                "field 'llAskbarPlusDetailBottom'", LinearLayout.class);
        target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom,
                "field 'contentBotom'", LinearLayout.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back,
                "field 'img_left_navagation_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes any later call fail with IllegalStateException rather
        // than nulling fields twice.
        AskBarPlusQuestionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs after unbind
        // must not use them.
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
        target.img_left_navagation_back = null;
    }
}

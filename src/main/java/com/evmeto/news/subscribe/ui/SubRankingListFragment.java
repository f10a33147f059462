/*
 * Shows a ranked list of subscription articles for one ranking period and lets the user switch
 * periods from a bottom wheel dialog. initViewsAndEvents picks theme colours, then asks the
 * presenter for both the period list and the article list for the fixed rankType. The answers come
 * back through the view callbacks: loadPhaseView fills the parallel strings and phaseList, and
 * loadRankListView feeds the adapter. The period dialog takes its labels from strings and maps the
 * chosen index back into phaseList to get a new rankID and refetch. lastPos carries the wheel
 * position from one dialog opening to the next.
 */
package com.evmeto.news.subscribe.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.subscribe.adapter.SubNewsRankingListAdatper;
import com.evmeto.news.subscribe.bean.RankPhaseResponse;
import com.evmeto.news.subscribe.presenter.SubRankingListPresenterIml;
import com.evmeto.news.subscribe.view.SubRankingListView;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.RotateUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.WheelView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class SubRankingListFragment  extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, View.OnClickListener, SubRankingListView {

    @BindView(R.id.list_layout)
    ListViewOfNews list_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.lv_date)
    TypefaceTextView date_screening;
    @BindView(R.id.down_icon)
    ImageView down_icon;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    /**
     * Both come from the fragment arguments. rankID is replaced when the user confirms another
     * period and is reused by the error-panel retry; columnID is only stored.
     */
    private String columnID,rankID;
    /**
     * The cast requires the application object to be a ThemeData, otherwise fragment construction
     * fails with ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String uid;
    private SubRankingListPresenterIml presenterIml;
    /**
     * Sent unchanged with every presenter request.
     */
    private String rankType = "2";
    private SubNewsRankingListAdatper subNewsRankingListAdatper;
    /**
     * Period labels: index i describes phaseList.get(i), and the dialog's OK handler depends on
     * that pairing.
     */
    private ArrayList<String>strings = new ArrayList<>();
    private ArrayList<RankPhaseResponse>phaseList;
    /**
     * Replaced, not appended to, by each non-empty result in loadRankListView.
     */
    private ArrayList<RecSubColumn.RecSubsArticlesBean>listData = new ArrayList<>();
    /**
     * Text colour for the dialog's OK button, fixed once in initViewsAndEvents.
     */
    private int dialogColor;
    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_sub_news_ranking_list_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves the field null, and a null rankID is then passed to the first list
        // request.
        columnID = extras.getString("columnID");
        rankID = extras.getString("rankID");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(list_layout, this);
        // themeGray selects the colour: 1 uses the grey resource, 0 the user theme colour string,
        // any other value the theme colour from app config; parseColor throws
        // IllegalArgumentException on a malformed string.
        if (themeData.themeGray == 1) {
            // 一键灰色
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2){
            list_layout.setDividerHeight(DisplayUtil.dip2px(mContext,0f));
        }else{
            list_layout.setDividerHeight(DisplayUtil.dip2px(mContext, 0f));
        }
        // Only 1 is tested here, so every other themeGray value takes themeData.themeColor for the
        // loading colours, even where dialogColor came from config.
        if(themeData.themeGray == 1){
            list_layout.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }else{
            list_layout.setLoadingColor(Color.parseColor(themeData.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }
        // uid is the account uid as text, or "-1" when there is no account.
        if (getAccountInfo() != null){
            uid = getAccountInfo().getUid() + "";
        }else{
            uid = "-1";
        }
        // The presenter receives this fragment as its view. The two requests are independent: the
        // phase list feeds the dialog labels, and the rank list feeds the adapter.
        presenterIml = new SubRankingListPresenterIml(mContext,this);
        presenterIml.getSubRankPhaseList(rankType);
        presenterIml.getSubRankList(rankType,rankID);
        subNewsRankingListAdatper = new SubNewsRankingListAdatper(activity,mContext,listData);
        date_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only once loadPhaseView has produced labels. The arrow is
                // rotated with false here and back with true in the dialog's dismiss listener.
                if(strings.size() >0){
                    showScreeningDialog(strings,"请选择历史排行");
                    RotateUtils.rotateArrow(down_icon, false, 300);
                }
            }
        });
        list_layout.setAdapter(subNewsRankingListAdatper);
        // The error panel acts as a retry button, handled in onClick.
        layout_error.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // Showing loading also hides the error panel; hideLoading touches only the progress
        // indicator.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Callbacks can arrive after the fragment has left its activity; view work is skipped
        // then. msg is ignored: the fixed empty-state text is shown, and the list stays hidden
        // until loadRankListView shows it again.
        if(isDetached() || !isAdded()){
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂时还没有内容");
        list_layout.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * lastPos is the data index last reported by the wheel, or -1 at start and after Cancel.
     * firstNorPos is the index the wheel opens at and keeps its value across openings.
     */
    int lastPos = -1;
    int firstNorPos = 0;
    /**
     * Null or empty data returns without building a dialog.
     */
    private void showScreeningDialog(final ArrayList<String> data, String title) {
        if ((data == null || data.size() == 0)) {

            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = getLayoutInflater().inflate(R.layout.view_sub_ranking_screening_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The height is overridden after show() to 30% of screenHeight, for example 1920 gives 576
        // pixels, replacing the WRAP_CONTENT height set above.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (readApp.screenHeight * 0.3);
        dialog.getWindow().setAttributes(p);

        final TypefaceTextView dialog_cancel = (TypefaceTextView) view.findViewById(R.id.dialog_cancel);
        final TypefaceTextView dialog_ok = (TypefaceTextView) view.findViewById(R.id.dialog_ok);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheelListview);
        TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        dialog_ok.setTextColor(dialogColor);
        // The same offset is given to the wheel and subtracted in its listener.
        final int offset = 1;
        wheelView.setOffset(offset);
        wheelView.setItemsStringData(data);
        // The wheel reopens where it last stopped: with lastPos 3 it starts at 3. After Cancel,
        // lastPos is -1, so firstNorPos keeps the value from the previous opening. It falls back
        // to 0 when the list is shorter than that index.
        firstNorPos = lastPos == -1 ? firstNorPos : lastPos;
        if (data.size() > firstNorPos){
            wheelView.setSeletion(firstNorPos);
        }else{
            wheelView.setSeletion(0);
        }
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The reported index includes the offset, so a reported 3 becomes data index 2.
                // Scrolling alone updates lastPos, and closing by an outside touch does not reset
                // it.
                lastPos = selectedIndex - offset;
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Forgetting the position means the next opening falls back to firstNorPos.
                lastPos = -1;
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener that turns the arrow back. With
                // lastPos -1, nothing else changes. Otherwise the header label and the new rankID
                // come from the same index of the two parallel lists, and the list is fetched
                // again.
                dialog.dismiss();
                if (date_screening != null) {
                    if (lastPos >= 0 && lastPos < strings.size()){
                        String i = strings.get(lastPos);
                        date_screening.setText(i);
                    }
                }
                if (presenterIml != null){
                    // phaseList is set here, because the dialog only opens after loadPhaseView has
                    // filled strings, and that method also sets phaseList.
                    if (lastPos >= 0 && lastPos < phaseList.size()){
                        rankID =  phaseList.get(lastPos).getRankID()+"";
                        presenterIml.getSubRankList(rankType,rankID);

                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                RotateUtils.rotateArrow(down_icon, true, 300);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This detaches the fragment from the presenter on destroy. The null check covers the case
        // where initViewsAndEvents never ran.
        if (presenterIml != null) {
            presenterIml.detachView();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the error panel is registered with this listener; a tap retries the list for the
        // current rankType and rankID.
        switch (view.getId()){
            case R.id.layout_error:
                if (presenterIml != null){
                    presenterIml.getSubRankList(rankType,rankID);
                }
                break;
        }
    }

    @Override
    public void loadRankListView(ArrayList<RecSubColumn.RecSubsArticlesBean> data) {
        // A null or empty result counts as an error: the empty-state panel is shown and the
        // adapter keeps its old rows. Otherwise the list is stored, the error panel is hidden, the
        // list hidden by showError is shown again, and the rows go to the adapter.
        if(isDetached() || !isAdded()){
            return;
        }
        if(data == null){
            showError("");
            return;
        }else{
            if(data.size() ==0){
                showError("");
                return;
            }
        }
        listData = data;
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }
        if (list_layout != null) {
            if (list_layout.getVisibility() != View.VISIBLE) {
                list_layout.setVisibility(View.VISIBLE);
            }
        }
        subNewsRankingListAdatper.setNewData(listData);
    }

    @Override
    public void loadPhaseView(ArrayList<RankPhaseResponse> data) {
        if(isDetached() || !isAdded()){
            return;
        }
        // Null data keeps the previous labels. Otherwise phaseList is replaced and strings is
        // rebuilt in the same order, so index i matches in both. Each label joins the rank number
        // with the start and end times reformatted to MM/dd. The header takes the first label only
        // while it is blank, so later labels and reloads do not overwrite it.
        if(data != null){
            phaseList = data;
            strings.clear();
            for (int i = 0; i < phaseList.size(); i++) {
                RankPhaseResponse rankPhaseResponse = phaseList.get(i);
                String start_time = DateUtils.str2strByFormat(rankPhaseResponse.getRankStartTime(),"MM/dd");
                String end_time = DateUtils.str2strByFormat(rankPhaseResponse.getRankEndTime(),"MM/dd");
                String tempStr = "第" + rankPhaseResponse.getRankNum() + "期排行" + "(" + start_time + " - " + end_time + ")";
                strings.add(tempStr);
                if (date_screening != null) {
                    if (StringUtils.isBlank(date_screening.getText().toString())) {
                        date_screening.setText(tempStr);
                    }
                }
            }
        }
    }
}

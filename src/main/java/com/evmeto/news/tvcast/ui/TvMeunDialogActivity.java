/*
 * Shows a programme schedule as a bottom panel: a left list of up to seven dates (three days back,
 * today, three days ahead) and a right list of the programmes for the chosen date. onCreate reads
 * the launch extras, sizes the window, then builds the views and the presenter in initViews before
 * initData uses them. Tapping a date asks the presenter for that date's list, and the presenter
 * answers through the TvcastView callbacks, either initTvcastListData or emptyData. Tapping a
 * programme posts an EventBus event carrying the loaded list, the chosen item, the column and the
 * list's date, then closes the panel.
 */
package com.evmeto.news.tvcast.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.tvcast.adapter.BannerSavListAdapter;
import com.evmeto.news.tvcast.adapter.SelectTvDateListAdapter;
import com.evmeto.news.tvcast.bean.TvDateBean;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TvMeunDialogActivity extends AppCompatActivity  implements TvcastView {
    /**
     * Window height in pixels, taken from the "dialogHeight" extra with 1200 as the default.
     */
    private int dialogHeight = 0;
    /**
     * Read from extras, and forced to true in initData when the starting date is today or not
     * given.
     */
    private boolean autoCheckToCurrentTimeMenu = true;
    /**
     * Id of the programme marked as playing; passed to the programme adapter, replaced when a
     * programme is tapped, and sent in the event.
     */
    private int currentPlayingMuenID = 0;
    /**
     * Column whose schedule is requested; -1 when the extra is missing. It is read in onCreate
     * before initViews hands it to the presenter.
     */
    private int columnID = -1;
    /**
     * yyyy-MM-dd date last chosen; empty means today.
     */
    private String currentPlayingDate = "";
    /**
     * Date of the most recent list request; initTvcastListData copies it into shownListDate when
     * the list arrives.
     */
    private String requestedListDate = "";
    private String shownListDate = "";
    RecyclerView left_date_recyclerview;
    public ListView right_menu_recyclerview;
    RelativeLayout top_layout;
    TextView right_no_data_tv;
    TextView menu_tv;
    ImageView right_close_icon;
    View splite_view,splite_view2;

    private ArrayList<TvDateBean> left_list = new ArrayList<>();
    //右侧，栏目列表
    private List<TvcastProgrammeBean.SvaListBean> right_list = new ArrayList<>(); // 节目列表
    private TvcastParentPresenterImpl tvcastParentPresenter;
    public BannerSavListAdapter savListAdapter;
    private String todayStr;//yyyy-MM-dd
    private SelectTvDateListAdapter selectTvDateListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and layout are built with the
        // dark or light dialog style.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        if(ReaderApplication.getInstace().isDarkMode){
            setTheme(R.style.dialog_style_dark);
        }else{
            setTheme(R.style.dialog_style_light);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_menu_dialog_activity_layout);

        Bundle bundle = getIntent().getExtras();
        dialogHeight =  bundle.getInt("dialogHeight",1200);
        autoCheckToCurrentTimeMenu = bundle.getBoolean("autoCheckToCurrentTimeMenu",true);
        currentPlayingMuenID = bundle.getInt("currentPlayingMuenID",0);
        columnID = bundle.getInt("columnID",-1);
        currentPlayingDate = bundle.getString("currentPlayingDate","");

        // Pins the window to the bottom edge at full screen width with the height from extras, so
        // the activity shows as a sheet rising from below.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;//弹出后在底部的位置
        p.height = dialogHeight;
        p.width = ReaderApplication.getInstace().screenWidth;
        getWindow().setAttributes(p);
        // Order matters: initData uses the presenter and list views that initViews creates.
        initViews();
        initData();
    }

    private void initData() {
        //左侧时间栏目列表
        String old_threedays = DateUtils.getOldDateAndWeek(-3);
        String[] old_threedays_li = old_threedays.split("~");
        if(old_threedays_li.length == 2){
            String dateStr = DateUtils.getOldDate(-3);
            left_list.add(new TvDateBean(dateStr,old_threedays_li[0],old_threedays_li[1],"-3"));
        }

        String old_twodays = DateUtils.getOldDateAndWeek(-2);
        String[] old_twodays_li = old_twodays.split("~");
        if(old_twodays_li.length == 2){
            String dateStr = DateUtils.getOldDate(-2);
            left_list.add(new TvDateBean(dateStr,old_twodays_li[0],old_twodays_li[1],"-2"));
        }

        String old_oneday = DateUtils.getOldDateAndWeek(-1);
        String[] old_oneday_li =old_oneday.split("~");
        if(old_oneday_li.length == 2){
            String dateStr = DateUtils.getOldDate(-1);
            left_list.add(new TvDateBean(dateStr,old_oneday_li[0],old_oneday_li[1],"-1"));
        }
        // Today is built locally with the label "今天" and the id "-111", which the click handler
        // maps back to todayStr instead of calling getOldDate.
        String mon_day2 = new SimpleDateFormat("MM月dd日").format(new Date());
        todayStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        left_list.add(new TvDateBean(todayStr,mon_day2,"今天","-111"));

        String new_oneday = DateUtils.getOldDateAndWeek(1);
        String[] new_oneday_li = new_oneday.split("~");
        if(new_oneday_li.length == 2){
            String dateStr = DateUtils.getOldDate(1);
            left_list.add(new TvDateBean(dateStr,new_oneday_li[0],new_oneday_li[1],"1"));
        }
        String new_twodays = DateUtils.getOldDateAndWeek(2);
        String[] new_twodays_li = new_twodays.split("~");
        if(new_twodays_li.length == 2){
            String dateStr = DateUtils.getOldDate(2);
            left_list.add(new TvDateBean(dateStr,new_twodays_li[0],new_twodays_li[1],"2"));
        }
        String new_threedays = DateUtils.getOldDateAndWeek(3);
        String[] new_threedays_li = new_threedays.split("~");
        if(new_threedays_li.length == 2){
            String dateStr = DateUtils.getOldDate(3);
            left_list.add(new TvDateBean(dateStr,new_threedays_li[0],new_threedays_li[1],"3"));
        }
        selectTvDateListAdapter = new SelectTvDateListAdapter(left_list,currentPlayingDate,this);
        left_date_recyclerview.setAdapter(selectTvDateListAdapter);
        selectTvDateListAdapter.setOnItemClickListener(new SelectTvDateListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the date that is already selected does nothing, so no duplicate request
                // is sent.
                if(selectTvDateListAdapter.currentSelectIndex != position){
                    TvMeunDialogActivity.this.selectTvDateListAdapter.currentSelectIndex = position;
                    selectTvDateListAdapter.notifyDataSetChanged();
                    // The id string is parsed back to an offset: "-2" gives getOldDate(-2), and
                    // "-111" gives todayStr.
                    Integer dateID = Integer.valueOf(TvMeunDialogActivity.this.left_list.get(position).id);
                    String requestDate ;
                    if(dateID == -111){
                        requestDate = todayStr;
                    }else{
                        requestDate = DateUtils.getOldDate(dateID);
                    }
                    // currentPlayingDate follows the last tapped date. The click event sends the
                    // date of the list that has actually loaded.
                    TvMeunDialogActivity.this.currentPlayingDate = requestDate;
                    TvMeunDialogActivity.this.requestedListDate = requestDate;
                    // Tells the programme adapter whether the list about to load is today's.
                    TvMeunDialogActivity.this.savListAdapter.setToday(todayStr.equals(TvMeunDialogActivity.this.currentPlayingDate));
                    TvMeunDialogActivity.this.tvcastParentPresenter.getTvcastList(0,
                            TvMeunDialogActivity.this.columnID,requestDate);
                }
            }
        });

        // Falls back to today when no date was passed; for example, an empty extra requests
        // todayStr.
        String reqDate = StringUtils.isEmpty(TvMeunDialogActivity.this.currentPlayingDate) ? todayStr : TvMeunDialogActivity.this.currentPlayingDate;
        // 传入查询的日期
        requestedListDate = currentPlayingDate;
        tvcastParentPresenter.getTvcastList(0,columnID,reqDate);
        boolean isToday = false;
        // An empty or current date counts as today for the adapter and turns on auto-checking of
        // the current-time programme.
        if(currentPlayingDate.equals(todayStr) || "".equals(currentPlayingDate)){
            isToday = true;
            autoCheckToCurrentTimeMenu = true;
        }
        //右侧，栏目列表
        savListAdapter = new BannerSavListAdapter(this,this,right_list,
                currentPlayingMuenID, ReaderApplication.getInstace().dialogColor,isToday);
        right_menu_recyclerview.setAdapter(savListAdapter);
        savListAdapter.setOnItemClick(new BannerSavListAdapter.OnItemClick() {
            @Override
            public void onItemClick(final int pos, boolean isGuaAdaptLive, final TvcastProgrammeBean.SvaListBean ItemBean) {
                currentPlayingMuenID = ItemBean.getFileId();
                // The cast holds because right_list is created as an ArrayList and afterwards only
                // cleared and refilled. The list and shownListDate describe the same loaded data.
                EventBus.getDefault().post(new MessageEvent.ChangeTvCastPlayAddressMessageEvent((ArrayList<TvcastProgrammeBean.SvaListBean>)right_list,
                        ItemBean, isGuaAdaptLive,columnID, currentPlayingMuenID,pos,shownListDate));
                TvMeunDialogActivity.this.finish();
            }
        });
    }
    private void initViews() {
        right_no_data_tv = findViewById(R.id.right_no_data_tv);
        left_date_recyclerview = (RecyclerView)findViewById(R.id.left_date_recyclerview);
        right_menu_recyclerview = (ListView)findViewById(R.id.right_menu_recyclerview);
        menu_tv = (TextView)findViewById(R.id.menu_tv);
        top_layout = (RelativeLayout)findViewById(R.id.top_layout);
        right_close_icon = (ImageView)findViewById(R.id.right_close_icon);
        splite_view = findViewById(R.id.splite_view);
        splite_view2 =findViewById(R.id.splite_view2);

        // The presenter receives this activity as its view, so its results return through the
        // TvcastView methods below.
        tvcastParentPresenter = new TvcastParentPresenterImpl(this,this,columnID,ReaderApplication.getInstace());
        if(ReaderApplication.getInstace().isDarkMode){
            menu_tv.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            top_layout.setBackground(getResources().getDrawable( R.drawable.top_round_white_dark_bg));
        }else{
            menu_tv.setTextColor(getResources().getColor(R.color.title_text_color_light));
            top_layout.setBackground(getResources().getDrawable(R.drawable.top_round_white_light_bg));
        }
        // Closing goes through onBackPressed so the same slide-down animation is applied as for
        // the back key.
        right_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        left_date_recyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the bottom slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @Override
    public void finish() {
        super.finish();
        // finish is also reached from a programme tap, so the exit animation is applied here as
        // well as in onBackPressed.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> TvcastProgrammeList) {

    }

    /**
     * Copies the new list into right_list so that a later tap sends the list shown on screen, and
     * records its date in shownListDate. The position argument is not used.
     */
    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> SvaList, int position) {
        this.right_list.clear();
        this.right_list.addAll(SvaList);
        this.shownListDate = this.requestedListDate;
        //右侧，节目列表
        if(right_menu_recyclerview != null){
            // The adapter gets the presenter's list directly. The views are switched so the list
            // shows and the no-data text hides.
            savListAdapter.setData(SvaList);
            right_no_data_tv.setVisibility(View.GONE);
            if(right_menu_recyclerview.getVisibility() == View.GONE){
                right_menu_recyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void emptyData() {
        // Only the views change here; right_list and shownListDate keep whatever the previous
        // successful load put there.
        right_no_data_tv.setVisibility(View.VISIBLE);
        if(right_menu_recyclerview.getVisibility() == View.VISIBLE ){
            right_menu_recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

}

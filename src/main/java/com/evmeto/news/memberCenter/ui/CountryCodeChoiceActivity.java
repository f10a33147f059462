/*
 * Presents country dialing codes for selection. initData fetches a JSON list, and both success and
 * failure call setUI. setUI copies the parsed entries into a display list, marks the entry
 * matching the currentCode extra, and sorts by the first pinyin letter of each country name. The
 * list shows sticky letter headers and a side letter bar bound to the RecyclerView. Tapping an
 * entry posts its country and code as a sticky EventBus event and finishes the activity.
 */
package com.evmeto.news.memberCenter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.pinyin.CharacterParser;
import com.evmeto.news.common.pinyin.PinyinCountryComparator;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.adapter.CountryCodeAdapter;
import com.evmeto.news.memberCenter.beans.CountryCodeMobel;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ZSideBar;
import com.evmeto.news.widget.customRecyclerView.DividerDecoration;
import com.evmeto.news.widget.customRecyclerView.StickyRecyclerHeadersDecoration;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeChoiceActivity extends BaseActivity {
    @BindView(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @BindView(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;
    @BindView(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CountryCodeAdapter countryCodeAdapter;
    /**
     * The display list, holding sorted copies with sort letters and current flags; the adapter and
     * the click handler both read this list.
     */
    private List<CountryCodeMobel> countryCodeMobelList = new ArrayList<>();
    /**
     * Raw entries parsed from the download; the list stays empty when the fetch fails or returns
     * blank text.
     */
    private List<CountryCodeMobel> countryCodeMobel = new ArrayList<>();
    /**
     * Replaced by the currentCode extra, then compared with each entry's code using equals.
     */
    private String currentCode = "0";
    /**
     * Index, in the raw unsorted list, of the entry whose code matches; it stays 0 when nothing
     * matches.
     */
    private int listCurrent = 0;
    private CharacterParser characterParser;
    private PinyinCountryComparator pinyinCountryComparator;
    /**
     * The application object also serves as the theme holder.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int dialogColor;
    @Override
    protected void initView() {
        if(VersionJudgeUtils.API21()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // themeGray 1 picks grey, 0 picks the current theme color, and any other value picks the
        // configured default color.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray == 0){
            dialogColor = Color.parseColor(themeData.themeColor);
        } else{
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();
        characterParser = CharacterParser.getInstance();
        pinyinCountryComparator = new PinyinCountryComparator();
    }

    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing currentCode key leaves null, and equals then matches no entry.
        currentCode = extras.getString("currentCode");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.choice_country_area);
    }

    public void getCountryCodeFromNet() {
        // Both outcomes call setUI, so the screen is built even when there is no data.
        BaseService.getInstance().simpleGetRequest("https://oss.example//global/config/country-code.json", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A blank body keeps the current list, which starts out empty.
                if (!StringUtils.isBlank(result)) {
                    countryCodeMobel = CountryCodeMobel.arraycountryCodeMobelFromData(result);
                }
                setUI();
            }

            @Override
            public void onFail(String result) {
                setUI();
            }
        });
    }

    private void setUI() {
        seperateCountryLists();
        final StickyRecyclerHeadersDecoration headersDecor;
        // The first call creates the adapter over the display list and adds the sticky-header and
        // divider decorations. Later calls only notify, because the adapter holds the same list
        // object.
        if (countryCodeAdapter == null) {
            countryCodeAdapter = new CountryCodeAdapter(this, countryCodeMobelList, currentCode);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(countryCodeAdapter);
            headersDecor = new StickyRecyclerHeadersDecoration(countryCodeAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            mRecyclerView.addItemDecoration(new DividerDecoration(this));
            // Invalidates the header decoration on each data change so its headers are rebuilt for
            // the new rows.
            countryCodeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            countryCodeAdapter.notifyDataSetChanged();
        }
        // Scrolls so the current entry sits about eight rows down. For example, listCurrent 20
        // scrolls to position 12, while any listCurrent below 8 leaves the list at the top.
        if ((listCurrent - 8 <= countryCodeMobel.size()) && (listCurrent - 8 >= 0)) {
            mRecyclerView.scrollToPosition(listCurrent - 8);
        }
        // The click listener is set again on every setUI call and reads positions from the display
        // list.
        countryCodeAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The event is posted as sticky, so subscribers that register after this activity
                // finishes still receive the choice.
                EventBus.getDefault().postSticky(new MessageEvent.CountryCodeMessageEvent(countryCodeMobelList.get(position).getCountry(), countryCodeMobelList.get(position).getCode()));
                finish();
            }
        });
        // Gray mode uses the grey resource; otherwise themeColor is used, falling back to the
        // configured theme color when it is blank.
        if (themeData.themeGray == 1) {
            mZSideBar.setSelectColor(R.color.one_key_grey);
        } else {
            mZSideBar.setSelectColor(Color.parseColor(!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /**
     * Builds the display list from the raw list. Each entry is copied, flagged when its code
     * equals currentCode, and given a sort letter, and the copies are appended to
     * countryCodeMobelList. The list is then sorted with the pinyin comparator.
     */
    private void seperateCountryLists() {
        if (countryCodeMobel != null && countryCodeMobel.size() > 0) {
            for (int i = 0; i < countryCodeMobel.size(); i++) {
                CountryCodeMobel countryCodeMobel1 = new CountryCodeMobel();
                countryCodeMobel1.setCountry(countryCodeMobel.get(i).getCountry());
                countryCodeMobel1.setCode(countryCodeMobel.get(i).getCode());
                if (countryCodeMobel.get(i).getCode().equals(currentCode)) {
                    // When codes repeat, listCurrent keeps the last match, although every match is
                    // flagged.
                    listCurrent = i;
                    countryCodeMobel1.setCurrentFlag(true);
                } else {
                    countryCodeMobel1.setCurrentFlag(false);
                }
                String pinyin = characterParser.getSelling(countryCodeMobel.get(i).getCountry());
                // The first pinyin letter, upper-cased, becomes the section. A name whose pinyin
                // starts with "zh" files under Z, and any non-letter start files under #.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    countryCodeMobel1.setSortLetters(sortString.toUpperCase());
                } else {
                    countryCodeMobel1.setSortLetters("#");
                }
                countryCodeMobelList.add(countryCodeMobel1);
            }
            // Sorting happens after every copy is added, so listCurrent still refers to the order
            // of the raw list.
            Collections.sort(countryCodeMobelList, pinyinCountryComparator);
        }
    }
}

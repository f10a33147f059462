/*
 * Builds a tab page for one parent column. On view setup it requests that parent's child columns,
 * and on success it fills a ViewPager with one or two child fragments. When the visible children
 * include both a "新闻" style and a "政情" style column, the pager shows a HomePoliticalFragment for
 * the first political child and a NewsColumnListFragment for the first news child, under a visible
 * TabLayout with custom colored tabs. Otherwise it shows a single HomePoliticalFragment for the
 * parent itself and hides the tabs. The pending request is cancelled in onDestroy.
 */
package com.evmeto.news.home.ui.political;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 政情tablayout
 */

public class HomePoliticalTabFragment  extends NewsListBaseFragment {
  /**
   * Set in initViewsAndEvents from getContext; the pager adapter uses it to inflate tab views.
   */
  Context context;
  @BindView(R.id.tablayout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  /**
   * Keeps the handles returned by the columns request so onDestroy can cancel it.
   */
  private Call[] columnsDyRequest;
  @BindView(R.id.political_line_view)
  View politicalLineView;
  private ArrayList<String> titleList;//页卡标题集合
  /**
   * Pages for the pager, kept parallel to titleList: position i holds the fragment titled
   * titleList.get(i), so both lists must be appended in the same order.
   */
  private ArrayList<Fragment> fragmentList;

  private String theParentColumnName;
  private int parentColumnId;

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
  protected int getContentViewLayoutID() {
    return R.layout.political_tab_fragment;
  }


  @Override
  protected void getBundleExtras(Bundle extras) {
    // The key "thisAttID" carries the parent column id; the id and name feed the request and the
    // single-page fallback.
    parentColumnId=extras.getInt("thisAttID");
    theParentColumnName=extras.getString("theParentColumnName");
  }

  @Override
  protected void initViewsAndEvents() {
    context = getContext();
    // The lists must exist before the request starts, because the success callback appends to
    // them.
    fragmentList=new ArrayList<>();
    titleList=new ArrayList<>();
    getPoliticalAndNewsColums();
  }

  private void getPoliticalAndNewsColums() {
    columnsDyRequest = BaseService.getInstance().getColumnsDyRequest(String.valueOf(parentColumnId), "", new CallBackListener<String>() {
      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(String result) {
        ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
        setPoliticalAndNewsFragment(newResponse);
      }

      @Override
      public void onFail(String result) {

      }
    });
  }

  private void setPoliticalAndNewsFragment(ColumnsResponse newResponse) {

    // Only columns whose isHide is 0 are considered; for example, children with isHide values 1
    // and 0 leave just the second.
    ArrayList<NewColumn> columns=new ArrayList<>();
    for (int i=0;i<newResponse.columns.size();i++){
      if (newResponse.columns.get(i).isHide==0){
        columns.add(newResponse.columns.get(i));
      }
    }
    boolean hasNews=false;//标识有没有新闻子栏目
    boolean hasPolitical=false;//标识有没有政情子栏目
    // After a break the index stays on the first match; without a match it ends at columns.size(),
    // which is never used because hasNews then stays false.
    int newsColumnIndex;
    for(newsColumnIndex=0;newsColumnIndex<columns.size();newsColumnIndex++){
      if(columns.get(newsColumnIndex).columnStyle.equals("新闻")){
        hasNews=true;
        break;
      }
    }
    int politicalColumnIndex;
    for(politicalColumnIndex=0;politicalColumnIndex<columns.size();politicalColumnIndex++){
      if(columns.get(politicalColumnIndex).columnStyle.equals("政情")){
        hasPolitical=true;
        break;
      }
    }
    // Example: visible styles in the order political, other, news give politicalColumnIndex 0 and
    // newsColumnIndex 2, so page 0 is political and page 1 is news.
    if (hasNews&&hasPolitical){
      Fragment homePoliticalFragment=new HomePoliticalFragment();
      Bundle bundle=new Bundle();
      bundle.putInt("thisAttID", columns.get(politicalColumnIndex).columnID);
      bundle.putString("theParentColumnName", columns.get(politicalColumnIndex).columnName);
      homePoliticalFragment.setArguments(bundle);
      fragmentList.add(homePoliticalFragment);
      Fragment newsColumnListFragment = new NewsColumnListFragment();
      // Reuses the bundle already given to the political fragment and adds the searchbar and
      // column keys to it. The news fragment therefore also carries the political child's id and
      // name.
      bundle.putBoolean("searchbar", false);
      bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columns.get(newsColumnIndex)));
      newsColumnListFragment.setArguments(bundle);
      fragmentList.add(newsColumnListFragment);

      // Titles follow the fragment order, political first, so each title lines up with its page.
      titleList.add(columns.get(politicalColumnIndex).columnName);
      titleList.add(columns.get(newsColumnIndex).columnName);

      PoliticalTabPagerAdapter politicalTabPagerAdapter=new PoliticalTabPagerAdapter(getChildFragmentManager(),context,fragmentList,titleList);
      viewPager.setAdapter(politicalTabPagerAdapter);
      // setupWithViewPager makes one tab per page, titled through getPageTitle; the loop below
      // then swaps in the inflated custom views.
      tabLayout.setupWithViewPager(viewPager);

      for (int i = 0; i < tabLayout.getTabCount(); i++) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        // Stops decorating at the first missing tab and also skips the listener and visibility
        // steps below.
        if (tab == null) {
          return;
        }
        tab.setCustomView(politicalTabPagerAdapter.getCustomView(i));
      }

      // Keeps tab text colors in step with selection. A tab without a custom view first gets the
      // plain custom layout, so the lookup of custom_tab_text has a view to search.
      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          View view=tab.getCustomView();
          if(view==null){
            tab.setCustomView(R.layout.custom_tab_layout_text);
          }

          TextView textView=((TextView) tab.getCustomView().findViewById(R.id.custom_tab_text));
          textView.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_selected_font_bg1));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

          View view=tab.getCustomView();
          if(view==null){
            tab.setCustomView(R.layout.custom_tab_layout_text);
          }

          TextView textView=((TextView) tab.getCustomView().findViewById(R.id.custom_tab_text));
          textView.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
      });

      tabLayout.setVisibility(View.VISIBLE);
      politicalLineView.setVisibility(View.VISIBLE);
    }
    else {
      Fragment homePoliticalFragment=new HomePoliticalFragment();
      Bundle bundle=new Bundle();
      // Without both child styles, the single page shows the parent column itself, using the id
      // and name from this fragment's own arguments.
      bundle.putInt("thisAttID", parentColumnId);
      bundle.putString("theParentColumnName", theParentColumnName);
      homePoliticalFragment.setArguments(bundle);
      fragmentList.add(homePoliticalFragment);

      titleList.add(theParentColumnName);

      PoliticalTabPagerAdapter politicalTabPagerAdapter=new PoliticalTabPagerAdapter(getChildFragmentManager(),context,fragmentList,titleList);
      viewPager.setAdapter(politicalTabPagerAdapter);

      tabLayout.setupWithViewPager(viewPager);

      // With only one page there is nothing to switch between, so the tabs and the divider line
      // are hidden.
      tabLayout.setVisibility(View.GONE);
      politicalLineView.setVisibility(View.GONE);
    }
  }

  /**
   * getCount follows the title list while getItem reads the fragment list, so every title needs a
   * fragment at the same index.
   */
  public class PoliticalTabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<String> list_Title;
    private ArrayList<Fragment> fragmentList;

    public PoliticalTabPagerAdapter(FragmentManager fm, Context context,ArrayList<Fragment> fragmentList, ArrayList<String> list_Title) {
      super(fm);
      this.context = context;
      this.fragmentList=fragmentList;
      this.list_Title = list_Title;
    }


    @Override
    public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    /**
     * Position 0 starts in the selected color because the pager opens on its first page; the other
     * tabs start in the normal color.
     */
    public View getCustomView(int position) {
      View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_text, null);
      TextView tv = (TextView) v.findViewById(R.id.custom_tab_text);
      tv.setText(getPageTitle(position));
      if(position==0){
        tv.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_selected_font_bg1));
      }
      else {
        tv.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1));
      }
      return v;
    }
    @Override
    public int getCount() {
      return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return list_Title.get(position );
    }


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

  @Override
  public void showNetError() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skips cancelling when the request was never made or returned no handles; only the first
    // handle is cancelled, and the field is then dropped.
    if (columnsDyRequest!=null&&columnsDyRequest.length>0){
      columnsDyRequest[0].cancel();
      columnsDyRequest = null;
    }
  }
}

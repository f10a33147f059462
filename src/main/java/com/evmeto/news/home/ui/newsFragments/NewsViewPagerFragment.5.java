package com.evmeto.news.home.ui.newsFragments;
import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.CustomUnderColumnAdapter;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.political.ui.FlutterPoliticalFragment;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.DragGridView;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.galvovex.common.util.Loger;

import io.flutter.embedding.engine.FlutterEngineCache;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻viewpage的fragment
 */
public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    private ArrayList<ColumnsResponse.ChannelBean> channel;
    private HashMap<Integer, ArrayList<NewColumn>> channelList;
    private NewColumn parentColumn;
    public int theParentColumnId = 0;// 当前栏目id
    private int currentPosition = 0;// 当前栏目的位置
    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    private ArrayList<NewColumn> moreColumnList = new ArrayList<>();
    public int myChannelID;//上方栏目id
    public int moreChannelID;//下方更多id
    public boolean isEnterCustom = false;
    /**
     * The application object must be a ThemeData, or this cast fails when the fragment is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int currentIndex;

    public void detachFragments() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null) {
                // The search runs over the fragments of this fragment's own manager and matches
                // any NewsViewPagerFragment with the same parent column id, this one included.
                List<Fragment> fragments = getFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof NewsViewPagerFragment) {
                        int id = ((NewsViewPagerFragment) fragments.get(i)).theParentColumnId;
                        if (theParentColumnId == id) {
                            FragmentManager childManager = fragments.get(i).getChildFragmentManager();
                            List<Fragment> fragmentsL = childManager.getFragments();
                            FragmentTransaction transaction = childManager.beginTransaction();
                            for (int j = 0; j < fragmentsL.size(); j++) {
                                // A child is skipped only when it is both not added and detached.
                                if (fragmentsL.get(j).isAdded() || !fragmentsL.get(j).isDetached()) {
                                    transaction.detach(fragmentsL.get(j));
                                    transaction.remove(fragmentsL.get(j));
                                    if (fragmentsL.get(j) instanceof FlutterPoliticalFragment) {
                                        int parentColumnId = ((FlutterPoliticalFragment) fragmentsL.get(j)).parentColumnId;
                                        // Each Flutter child keeps its engine in the shared cache
                                        // under "engine_id" plus its parent column id. The entry
                                        // is dropped here so a later fragment for that column does
                                        // not pick up the old engine.
                                        FlutterEngineCache.getInstance().remove("engine_id" + parentColumnId);
                                    }
                                }
                            }
                            // Allowing state loss lets this run after the host has saved its state
                            // without throwing.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while tearing down is logged and swallowed, so callers never see it.
            e.printStackTrace();
        }

    }
    
    /**
     * 自定义栏目-弹出操作
     */
    public void ShowOrHideSubscribePopWindown() {
        // Nothing is built without a parent column or with an empty "my columns" list.
        if (parentColumn == null) {
            return;
        }
        if (myColumnList.size() == 0) {
            return;
        }
        // The current tab index is read before the adapters are rebuilt, so the new top adapter
        // can mark it.
        currentIndex = getCurrentPosition();
        // This adapter exists so the setCustomViews calls below have a target. It is built with
        // myChannelID as it stood before the loop below updates it.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new CustomAboveColumnAdapter(mContext,
                    this, theParentColumnId, this, readApp.isDarkMode, myChannelID);
        }
        if (null != channel && channel.size() > 0) {
            // A type 1 channel names the top section and type 0 the "more" section. Other types
            // are ignored here, and if a type repeats, the last one wins.
            for (ColumnsResponse.ChannelBean channelBean : channel) {
                int type = channelBean.type;
                if (activity instanceof HomeActivityNew) {
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channelBean.name);
                        myChannelID = channelBean.id;
                    } else if (type == 0) {
                        ((HomeActivityNew) activity).more_category_text.setText(channelBean.name);
                        moreChannelID = channelBean.id;
                    }
                }
            }
        }
        // Channels at indices 2, 3 and 4 feed custom sections 1 to 3. Example: with 4 channels,
        // sections 1 and 2 can show and section 3 is hidden. A section is also hidden when
        // channelList has no entry for its channel id.
        if (channelList != null && channelList.size() > 0 && channel != null) {
            if (channel.size() > 2) {
                if (channel.size() >= 3) {
                    ColumnsResponse.ChannelBean channelBean1 = channel.get(2);
                    ArrayList<NewColumn> columnArrayList1 = channelList.get(channelBean1.id);
                    if (columnArrayList1 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text1.setText(channelBean1.name);
                            ((HomeActivityNew) activity).customColumnAdapter1 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata1, channelBean1.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, columnArrayList1, ((HomeActivityNew) activity).moreNodata1);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews1(channelBean1.id, columnArrayList1, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    }
                }
                if (channel.size() >= 4) {
                    ColumnsResponse.ChannelBean channelBean2 = channel.get(3);
                    ArrayList<NewColumn> columnArrayList2 = channelList.get(channelBean2.id);
                    if (columnArrayList2 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text2.setText(channelBean2.name);
                            ((HomeActivityNew) activity).customColumnAdapter2 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata2, channelBean2.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, columnArrayList2, ((HomeActivityNew) activity).moreNodata2);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews2(channelBean2.id, columnArrayList2, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    }
                }
                if (channel.size() >= 5) {
                    ColumnsResponse.ChannelBean channelBean3 = channel.get(4);
                    ArrayList<NewColumn> columnArrayList3 = channelList.get(channelBean3.id);
                    if (columnArrayList3 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text3.setText(channelBean3.name);
                            ((HomeActivityNew) activity).customColumnAdapter3 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata3, channelBean3.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, columnArrayList3, ((HomeActivityNew) activity).moreNodata3);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews3(channelBean3.id, columnArrayList3, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
                if (channel.size() == 3) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
                if (channel.size() == 4) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        }
        // This replaces the earlier top adapter, now with the channel ids set by the loop above.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new CustomAboveColumnAdapter(mContext,
                    this, theParentColumnId, this, readApp.isDarkMode, myChannelID);
            ((HomeActivityNew) activity).aboveAdapter.setCurrentIndex(currentIndex);
            ((HomeActivityNew) activity).underColumnAdapter = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreChannelID);
            ((HomeActivityNew) activity).aboveAdapter.setAdboveAdapterData(myColumnList, moreColumnList, parentColumn);
            ((HomeActivityNew) activity).customGridviewAbove.setGridViewAdapter(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, myColumnList);

            ((HomeActivityNew) activity).aboveAdapter.setMoreAdapter(((HomeActivityNew) activity).underColumnAdapter);
            ((HomeActivityNew) activity).aboveAdapter.setMoreGridView(((HomeActivityNew) activity).customGridviewUnder);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);
            ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
            ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChanageListener() {
                @Override
                public void onChange(int from, int to) {
                    Loger.e("column", "onChange   form:" + from + "---- to:" + to);
                    isEnterCustom = true;
                    // A negative from means no valid start slot. isEnterCustom is still set above,
                    // so the grid counts as edited even then.
                    if (from < 0)
                        return;
                    NewColumn column = myColumnList.get(from);
                    int intervalColumnSize;//移动间隔
                    int intervalColumnFiexdSize;//移动间隔中固定项数量
                    int f;
                    int d;
                    NewColumn t;
                    if (from < to) {
                        // Neighbouring slots have nothing between them, so a swap is all that is
                        // needed.
                        if (from + 1 == to) {
                            Collections.swap(myColumnList, from, to);
                        } else {
                            // This counts the columns strictly between the two slots. Example:
                            // from=1, to=4 gives 2 columns, at indices 2 and 3.
                            intervalColumnSize = to - (from + 1);
                            intervalColumnFiexdSize = 0;
                            for (int i = to - 1; i > from; i--) {
                                if (myColumnList.get(i).fixedPosition == 1) {
                                    intervalColumnFiexdSize++;
                                }
                            }
                            // When every column in between is fixed, a plain swap moves only the
                            // two ends. Example: [A,B*,C*,D] dragged 0→3 becomes [D,B*,C*,A].
                            if (intervalColumnFiexdSize == intervalColumnSize) {
                                Collections.swap(myColumnList, from, to);
                            } else {
                                if (intervalColumnFiexdSize == 0) {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    // The insert at to+1 comes before the removal at from, so from
                                    // still points at the original. After the removal the column
                                    // sits at to. Example: from=1, to=3 inserts at 4, removes
                                    // index 1, and leaves it at 3.
                                    myColumnList.add(to + 1, indexColumn);
                                    myColumnList.remove(from);
                                } else {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to + 1, indexColumn);
                                    myColumnList.remove(from);

                                    // 非固定项逐个前移到固定项的位置上
                                    f = -1;
                                    // After the move, every column between from and to has shifted
                                    // one slot left, fixed ones included. Each pass walks down
                                    // from start and moves the nearest non-fixed column above a
                                    // fixed one into the fixed one's slot, which pushes the fixed
                                    // column back to where it was. Example: [A,B*,C,D] with B
                                    // fixed, drag 0→3 gives [B*,C,D,A]; the pass moves C to index
                                    // 0, giving [C,B*,D,A].
                                    int start = to;
                                    for (int s = 0; s < intervalColumnFiexdSize; s++) {
                                        for (d = start; d >= from; d--) {
                                            t = myColumnList.get(d);
                                            if (t.fixedPosition == 0) {
                                                f = d;
                                            } else {
                                                if (f != -1) {
                                                    NewColumn indexColumnF = myColumnList.get(f);
                                                    myColumnList.add(d, indexColumnF);
                                                    myColumnList.remove(f + 1);
                                                    start = d;
                                                    f = d;
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else if (from > to) {
                        if (from - 1 == to) {
                            Collections.swap(myColumnList, from, to);
                        } else {
                            // This counts the columns strictly between to and from, checked upward
                            // from to+1.
                            intervalColumnSize = from - (to + 1);
                            intervalColumnFiexdSize = 0;
                            for (int i = 1; i < intervalColumnSize + 1; i++) {
                                if (myColumnList.get(to + i).fixedPosition == 1) {
                                    intervalColumnFiexdSize++;
                                }
                            }
                            if (intervalColumnFiexdSize == intervalColumnSize) {
                                Collections.swap(myColumnList, from, to);
                            } else {
                                if (intervalColumnFiexdSize == 0) {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    // Inserting at to shifts the original one place right, so it
                                    // is removed at from+1. Example: from=4, to=1 inserts at 1 and
                                    // removes index 5.
                                    myColumnList.add(to, indexColumn);
                                    myColumnList.remove(from + 1);
                                } else {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to, indexColumn);
                                    myColumnList.remove(from + 1);
                                    // 非固定项逐个后移到固定项的位置上
                                    f = -1;
                                    // After the move, every column between to and from has shifted
                                    // one slot right, fixed ones included. Each pass finds the
                                    // highest fixed column, then removes the next non-fixed column
                                    // below it and re-adds it at that fixed index, which drops the
                                    // fixed column back one slot. Example: [A,B*,C,D] with B
                                    // fixed, drag 3→0 gives [D,A,B*,C]; the pass moves A behind B,
                                    // giving [D,B*,A,C].
                                    int start = from;
                                    for (int s = 0; s < intervalColumnFiexdSize; s++) {
                                        for (d = start; d > to; d--) {
                                            t = myColumnList.get(d);
                                            if (t.fixedPosition == 0) {
                                                if (f >= 0) {
                                                    myColumnList.remove(t);
                                                    myColumnList.add(f, t);
                                                    f = -1;
                                                    start = d - 1;
                                                    break;
                                                }
                                            } else {
                                                if (f == -1) {
                                                    f = d;
                                                }
                                            }
                                        }
                                    }
                                    Loger.e("column", myColumnList.toString());

                                }
                            }
                        }
                    }
                    // The dragged column is always written into the drop slot, whatever the
                    // shifting above left at index to.
                    myColumnList.set(to, column);
                    ((HomeActivityNew) activity).aboveAdapter.setColumns(myColumnList, true);
                    ((HomeActivityNew) activity).aboveAdapter.setItemHide(to);
                    //拖动更改我的频道之后，存入缓存
                    mCacheColumns.putArrayList(getMyColumnsCacheFlag(), myColumnList);

                    //触摸后改变currentPosition
                    for (int i = 0; i < myColumnList.size(); i++) {
                        // currentPosition follows the selected column to its new index. If no
                        // column matches, it keeps its old value; if several match, the last one
                        // wins.
                        if (myColumnList.get(i).columnID == CustomAboveColumnAdapter.firstSelectedID) {
                            currentPosition = i;
                        }
                    }

                }

                @Override
                public void onLongClick(boolean isLong) {
                    Loger.i(TAG_LOG, TAG_LOG + "-column-onLongClick-" + isLong);
                    if (isLong) {
                        int colors = mContext.getResources().getColor(R.color.one_key_grey);
                        // A grey theme or an empty theme colour uses the grey resource. Otherwise
                        // Color.parseColor is used, which throws on a string it cannot parse.
                        if (themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor)) {
                            colors = mContext.getResources().getColor(R.color.one_key_grey);
                        } else {
                            colors = Color.parseColor(themeData.themeColor);//设置按钮字体颜色
                        }
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(colors);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    }
                }
            });
            initColumnCustomAdapter(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, moreColumnList, ((HomeActivityNew) activity).moreNodata);
            ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles edit mode. When edit mode is off it enters it through
                    // longClickMethod(2); when it is on, it clears drag state and the shared
                    // static isLong flag and turns back to "编辑".
                    if (!CustomAboveColumnAdapter.isLong) {
                        ((HomeActivityNew) activity).customGridviewAbove.longClickMethod(2);
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                        int colors = mContext.getResources().getColor(R.color.one_key_grey);
                        if (themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor)) {
                            colors = mContext.getResources().getColor(R.color.one_key_grey);
                        } else {
                            colors = Color.parseColor(themeData.themeColor);//设置按钮字体颜色
                        }
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(colors);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    } else {
                        ((HomeActivityNew) activity).customGridviewAbove.isDrag = false;
                        CustomAboveColumnAdapter.isLong = false;
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(mContext.getResources().getColor(R.color.gray_999_light));
                        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                    }
                }
            });//完成或编辑点击事件
        }
    }

}

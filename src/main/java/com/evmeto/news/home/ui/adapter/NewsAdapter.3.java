package com.evmeto.news.home.ui.adapter;
import android.widget.BaseAdapter;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

    public ArrayList<NewColumn> newsSubColumnsList;

    private ArrayList<HashMap<String, String>> dataList;


    /**
     * 记录是否是大图模式 大于0时为大图模式
     */
    private int isBigMode;

    private String activeStartTime;
    private String voteStartTime;
    private String askStartTime;


    private boolean isShowSubColumn;

    public int topArticleNum;


    /**
     * Returns 99 when no header or item applies. Sets isShowSubColumn when the sub-column header
     * is chosen.
     */
    private int getHeaderType(int position, boolean isShowSubColumn) {
        int viewType = 99;

        HashMap<String, String> item = null;

        if (position == 0) {
            if (dataList != null && dataList.size() > 0) {
                item = dataList.get(position);
            }

            if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                if (topArticleNum == 0) {//普通页
                    if (isShowSubColumn && position == 0) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }
                }
            }
        } else {
            if (topArticleNum == 0) {//普通页
                if (dataList != null && dataList.size() > 0) {
                    item = dataList.get(position);
                }

                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    if (isShowSubColumn && position == 0) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }

                }
            } else {//置顶页
                // Past the end of the list no item is read and the default type 99 is returned;
                // when position equals the size, the last entry is used instead.
                if (dataList.size() < position) {
                    return viewType;
                }
                if (dataList.size() == position && dataList.size() >= position - 1) {
                    item = dataList.get(position - 1);
                } else {
                    item = dataList.get(position);
                }

                if (newsSubColumnsList != null && newsSubColumnsList.size() > 0) {
                    // On a top page the sub-column header sits at position 1, not 0.
                    if (position == 1 && isShowSubColumn) {
                        this.isShowSubColumn = true;
                        viewType = 16;
                    }

                }
            }
        }
        // 显示订阅栏目头部时不再按文章类型取样式
        if (viewType == 16) {
            item = null;
        }

        if (item != null) {
            String articleType = MapUtils.getString(item, "articleType");

            // bigPic must be an integer string. A blank value keeps the mode from the previous row
            // because isBigMode is a field.
            if (!StringUtils.isBlank(MapUtils.getString(item, "bigPic"))) {
                isBigMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
            }

            // 先把文章类型映射为序号，再由序号得出视图类型
            int typeIndex;
            // articleType must be non-null, because a switch on a null String throws
            // NullPointerException. For example, "110" maps to index 9 and then to view type 18.
            switch (articleType) {
                case "0":
                    typeIndex = 0;
                    break;
                case "1":
                    typeIndex = 1;
                    break;
                case "2":
                    typeIndex = 2;
                    break;
                case "3":
                    typeIndex = 3;
                    break;
                case "4":
                    typeIndex = 4;
                    break;
                case "5":
                    typeIndex = 5;
                    break;
                case "6":
                    typeIndex = 6;
                    break;
                case "7":
                    typeIndex = 7;
                    break;
                case "8":
                    typeIndex = 8;
                    break;
                case "110":
                    typeIndex = 9;
                    break;
                case "111":
                    typeIndex = 10;
                    break;
                case "9":
                    typeIndex = 11;
                    break;
                case "10":
                    typeIndex = 12;
                    break;
                case "11":
                    typeIndex = 13;
                    break;

                case "12":
                    typeIndex = 14;
                    break;
                case "13":
                    typeIndex = 15;
                    break;
                case "14":
                    typeIndex = 16;
                    break;
                case "15":
                    typeIndex = 17;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            // Big mode shifts the basic types 1..7 to 9..15. Type 8 and types 18..26 ignore the
            // mode.
            switch (typeIndex) {
                case 0:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;

                case 1:
                    viewType = isBigMode > 0 ? 10 : 2;
                    break;

                case 2:
                    viewType = isBigMode > 0 ? 11 : 3;
                    break;

                case 3:
                    viewType = isBigMode > 0 ? 12 : 4;
                    break;

                case 4:
                    viewType = isBigMode > 0 ? 13 : 5;
                    // These read the item under the keys held in voteStartTime and askStartTime. A
                    // literal "null", in any case, counts as absent.
                    String startTime = MapUtils.getString(item, voteStartTime);
                    String askTime = MapUtils.getString(item, askStartTime);
                    if (null == startTime || "null".equalsIgnoreCase(startTime) || 0 >= startTime.length()) {

                    } else {
                        viewType = 7;
                        break;
                    }
                    if (null != askTime && !"null".equalsIgnoreCase(askTime) && 0 < askTime.length()) {
                        viewType = 7;
                    }
                    break;

                case 5:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;

                case 6:
                    viewType = isBigMode > 0 ? 14 : 6;
                    break;

                case 7:
                    viewType = isBigMode > 0 ? 15 : 7;
                    break;

                case 8:
                    viewType = 8;
                    break;

                case 9:
                    viewType = 18;
                    break;

                case 10:
                    viewType = 19;
                    break;

                case 11:
                    viewType = 20;
                    break;

                case 12:
                    viewType = 21;
                    break;

                case 13:
                    viewType = 22;
                    break;
                case 14:
                    viewType = 23;
                    break;
                case 15:
                    viewType = 24;
                    break;
                case 16:
                    viewType = 25;
                    break;
                case 17:
                    viewType = 26;
                    break;

                default:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
            }
            // 带有活动、投票或问答开始时间的条目统一使用活动样式
            String startTime = MapUtils.getString(item, activeStartTime);
            String voteTime = MapUtils.getString(item, voteStartTime);
            String askTime = MapUtils.getString(item, askStartTime);
            // This runs after the switch, so any start time present overrides the big-mode and
            // special types with 7.
            if (null == startTime || "null".equalsIgnoreCase(startTime) || 0 >= startTime.length()) {

            } else {
                viewType = 7;
            }

            if (null == voteTime || "null".equalsIgnoreCase(voteTime) || 0 >= voteTime.length()) {

            } else {
                viewType = 7;
            }

            if (null == askTime || "null".equalsIgnoreCase(askTime) || 0 >= askTime.length()) {

            } else {
                viewType = 7;
            }
        }

        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Item view types must stay below this count, since list views recycle rows per type.
        return 29;
    }

    @Override
    public Object getItem(int position) {
        // Any non-null list takes this branch, even an empty one.
        if (newsSubColumnsList != null && newsSubColumnsList.size() >= 0) {
            if (topArticleNum == 0) {//普通页
                if (position == 0) {
                    // Position 0 of a normal page is the sub-column header, so it has no data
                    // item.
                    return null;
                } else {
                    return dataList.get(position);
                }
            } else {//置顶页
                // Top page. The header takes position 1, so with topArticleNum 3, position 2 reads
                // index 3.
                return dataList.get(topArticleNum + position - 2);
            }
        } else {
            if (topArticleNum == 0) {//普通页
                return dataList.get(position);
            } else {//置顶页
                // With no sub-column list, topArticleNum 3 and position 1 read index 3.
                return dataList.get(topArticleNum + position - 1);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }
}

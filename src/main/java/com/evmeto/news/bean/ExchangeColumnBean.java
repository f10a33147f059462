/*
 * Static converters that build Column and NewColumn objects from several source shapes:
 * recommended-subscription entries, each other, notice wrappers, special-topic entities, related
 * small-video beans and plain string maps. Every call creates one new target and copies fields
 * from the source, so nothing is shared between calls and no call order matters. Most converters
 * follow the same steps. They read colSubRelID as a number, using 0 when StringUtils.isNumber
 * rejects it. They turn isHide into either a boolean isForbidden or a 0/1 flag. They map a
 * column-style label to a style code through a chain of independent if statements. Last, they copy
 * the raw style when the mapped style is still empty.
 */
package com.evmeto.news.bean;

import com.evmeto.news.common.MapUtils;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.newsdetail.bean.RecSubColumnsTypeBean;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.util.StringUtils;

import java.util.HashMap;

public class ExchangeColumnBean {
    public boolean isChosenColumn;
    public boolean isClicked;

    public String channelType;


    public int isHide;


    public int columnID;
    public String columnName;
    public String columnStyle;
    public String imgUrl;
    public String description;
    public String linkUrl;
    public int topCount;
    public boolean showcolumn;

    /**
     * Builds a Column from a RecSubColumnsTypeBean subscription entry. Unlike the other overloads,
     * it sets the style exactly as given, with no label-to-code mapping, and it does not fill
     * colSubRelID.
     */
    public static Column exchangeNewColumn(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean newColumn) {
        Column column = new Column();
        column.columnId = newColumn.columnID;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl = newColumn.imgBigUrl;
        column.colLifeBg = newColumn.colLifeBg;
        // The value is turned into text before the StringUtils.isNumber check. A value the check
        // rejects gives 0 instead of being copied; for a boxed null the text is "null".
        column.topicDetailType = StringUtils.isNumber(newColumn.topicDetailType + "") ? newColumn.topicDetailType : 0;
        column.videoType = newColumn.videoType;
        column.setColumnStyle(newColumn.columnStyle);
        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);
        // isHide is read as a boxed number here. Any nonzero value marks the column forbidden, so
        // 1 or 2 gives isForbidden true and 0 gives false.
        column.isForbidden = newColumn.isHide.intValue() != 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullNodeName(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        // Concatenating with "" turns these source values into the text that Column stores.
        column.showColRead = newColumn.showColRead + "";
        column.showColPubTime = newColumn.showColPubTime + "";
        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        // If the style is still empty after the steps above, the source's getColumnStyle() result
        // is copied in.
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Builds a Column from a RecSubColumn entry and maps its style label to a code before falling
     * back to the raw style.
     */
    public static Column exchangeNewColumn(RecSubColumn.RecSubsBean newColumn) {
        Column column = new Column();
        column.columnId = newColumn.columnID;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl = newColumn.imgBigUrl;
        // colSubRelID arrives as text and Column keeps it as an int. For example, "12" becomes 12,
        // while text that isNumber rejects, such as "abc", becomes 0.
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID()) : 0;
        column.colLifeBg = newColumn.colLifeBg;
        column.topicDetailType = newColumn.topicDetailType;
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID()) : 0;

        // Each label is tested with its own if, and the labels differ, so at most one branch
        // fires. For example, 读报 sets "102", and both 新闻 and 专题库 set "201". Labels such as 生活 or
        // 视频 are stored unchanged. A label that matches no branch leaves the style untouched, and
        // the empty-style fallback below then copies the raw value.
        if ("新闻".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(newColumn.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(newColumn.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(newColumn.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(newColumn.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(newColumn.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(newColumn.columnStyle))
            column.setColumnStyle("视频");

        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);
        // Here isHide is compared directly with 0, so any nonzero value sets isForbidden.
        column.isForbidden = newColumn.isHide != 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullNodeName(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        column.showColRead = newColumn.showColRead + "";
        column.showColPubTime = newColumn.showColPubTime + "";
        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Converts a NewColumn into a Column. It also carries fields the other Column converters do
     * not set, such as relationid, subColumnAlign, showCityPlace and switchStyle.
     */
    public static Column exchangeNewColumn(NewColumn newColumn) {
        Column column = new Column();
        column.relationid = newColumn.relationid;
        column.columnId = newColumn.columnID;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl = newColumn.imgBigUrl;
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID()) : 0;
        column.colLifeBg = newColumn.colLifeBg;
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID()) : 0;
        column.subColumnAlign = newColumn.subColumnAlign;
        column.showCityPlace = newColumn.showCityPlace;
        column.accessType = newColumn.accessType;
        column.tipOffType = newColumn.tipOffType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        column.topicDetailType = newColumn.topicDetailType;
        // The raw style is copied first, and only 专题库 is then replaced with "201". So 新闻 stays 新闻
        // on this path, while the RecSubColumn converter turns it into "201".
        column.setColumnStyle(newColumn.columnStyle);
        try {
            column.switchStyle = newColumn.switchStyle;
        }catch (Exception e){
            e.printStackTrace();
        }
        if ("专题库".equals(newColumn.columnStyle))
            column.setColumnStyle("201");

        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);
        column.isForbidden = newColumn.isHide != 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullNodeName(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        // Both classes keep these values as text here, so they are copied without conversion.
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Converts a recommended-subscription entry into a NewColumn. NewColumn keeps colSubRelID as
     * text, and a nonzero isHide is stored as 1 (see below).
     */
    public static NewColumn exchangeNewsColumn(RecSubColumn.RecSubsBean newColumn) {
        NewColumn column = new NewColumn();
        column.columnID = newColumn.columnID;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl = newColumn.imgBigUrl;
        // Parsing and printing the number again normalises the text. Once isNumber accepts "007",
        // it is stored as "7", and rejected text is stored as "0".
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID())+"" : "0";
        column.colLifeBg = newColumn.colLifeBg;
        column.tipOffType = newColumn.tipOffType;
        column.colSubRelID = StringUtils.isNumber(newColumn.getColSubRelID()) ? Integer.valueOf(newColumn.getColSubRelID())+"" : "0";
        // Same label-to-code chain as the RecSubColumn-to-Column converter, but it writes into a
        // NewColumn.
        if ("新闻".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(newColumn.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(newColumn.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(newColumn.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(newColumn.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(newColumn.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(newColumn.columnStyle))
            column.setColumnStyle("视频");

        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setImgUrl(newColumn.imgUrl);
        // The flag keeps its sense on this path: a nonzero source isHide stores 1 in NewColumn.isHide,
        // and 0 stores 0. The Column converters likewise turn a nonzero isHide into isForbidden =
        // true, so going from NewColumn to Column keeps the sense.
        column.isHide = newColumn.isHide != 0 ? 1 : 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullColumn(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        column.showColRead = newColumn.showColRead + "";
        column.showColPubTime = newColumn.showColPubTime + "";
        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Converts a Column back into a NewColumn. A Column style that is already a code, such as
     * "201", matches none of the label branches, and the empty-style fallback keeps it as it is.
     */
    public static NewColumn exchangeNewsColumn(Column newColumn) {
        NewColumn column = new NewColumn();
        column.columnID = newColumn.columnId;
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl = newColumn.imgBigUrl;
        column.tipOffType = newColumn.tipOffType;
        column.colLifeBg = newColumn.colLifeBg;

        // Column holds colSubRelID as a number, because the other converters assign an int to it.
        // Here it is turned into text without a check, so 12 becomes "12".
        column.colSubRelID = "" + newColumn.getColSubRelID();
        if ("新闻".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(newColumn.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(newColumn.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(newColumn.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(newColumn.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(newColumn.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(newColumn.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(newColumn.columnStyle))
            column.setColumnStyle("视频");

        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setImgUrl(newColumn.imgUrl);
        // Same handling as the other NewColumn converter: a nonzero Column.isHide gives 1 here,
        // and 0 gives 0.
        column.isHide = newColumn.isHide != 0 ? 1 : 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.setFullColumn(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        column.showColRead = newColumn.showColRead + "";
        column.showColPubTime = newColumn.showColPubTime + "";
        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Builds a Column from a NoticeColumn. Every field is read from the inner object that
     * getColumn() returns.
     */
    public static Column exchangeNoticeColumn(NoticeColumn newColumn) {
        Column column = new Column();
        column.columnId = newColumn.getColumn().getColumnID();
        column.setColumnName(newColumn.getColumn().getColumnName());
        column.setDescription(newColumn.getColumn().getDescription());
        column.imgBigUrl = newColumn.getColumn().getImgBigUrl();
        // A missing or non-numeric colSubRelID becomes 0, as in the other converters.
        column.colSubRelID = StringUtils.isNumber(newColumn.getColumn().colSubRelID) ? Integer.valueOf(newColumn.getColumn().colSubRelID) : 0;
        column.colLifeBg = newColumn.getColumn().colLifeBg;

        // This chain has no 视频 branch. That label is therefore written only through the
        // empty-style fallback at the end, and only if the style is still empty there.
        if ("新闻".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("201");
        if ("读报".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("102");
        if ("报料".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("103");
        if ("专题库".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("生活");
        if ("推荐".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("推荐");
        if ("订阅".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("订阅");
        if ("本地".equals(newColumn.getColumn().getColumnStyle()))
            column.setColumnStyle("本地");

        column.setLinkUrl(newColumn.getColumn().getLinkUrl());
        column.setTopCount(newColumn.getColumn().getTopCount());
        column.setColumnImgUrl(newColumn.getColumn().getImgUrl());
        // A nonzero isHide on the inner column marks the result forbidden.
        column.isForbidden = newColumn.getColumn().getIsHide() != 0;
        column.hasSubColumn = newColumn.getColumn().getHasSubColumn();
        column.setFullNodeName(newColumn.getColumn().getFullColumn());
        column.keyword = newColumn.getColumn().getKeyword();
        // These are copied as they are, with no "" concatenation, so the inner column already
        // gives text.
        column.showColRead = newColumn.getColumn().getShowColRead();
        column.showColPubTime = newColumn.getColumn().getShowColPubTime();
        column.accessType = newColumn.getColumn().accessType;
        column.allowUserGroupID = newColumn.getColumn().allowUserGroupID;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumn().getColumnStyle();
        }
        return column;
    }

    /**
     * Builds a minimal Column from a related small-video entry. pic1 fills both the big image and
     * the column image, and relUrl becomes the link. Style, description, isForbidden and
     * colSubRelID are not set here.
     */
    public static Column exchangeSmallRelatedNewColumn(SmallRelatedVideoBean smallRelatedVideoBean) {
        Column column = new Column();
        column.columnId = smallRelatedVideoBean.columnID;
        column.setColumnName(smallRelatedVideoBean.columnName);
        column.imgBigUrl = smallRelatedVideoBean.pic1;
        column.tipOffType = smallRelatedVideoBean.tipOffType;
        column.setLinkUrl(smallRelatedVideoBean.relUrl);
        column.setColumnImgUrl(smallRelatedVideoBean.pic1);
        column.keyword = smallRelatedVideoBean.keyword;
        column.accessType = smallRelatedVideoBean.accessType;
        column.allowUserGroupID = smallRelatedVideoBean.allowUserGroupID;
        return column;
    }


    /**
     * Builds a Column from a special-topic column entity. It uses the same colSubRelID parsing and
     * label chain as the notice converter, again without a 视频 branch.
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity newColumn) {
        Column column = new Column();
        column.columnId = newColumn.getColumnID();
        column.setColumnName(newColumn.getColumnName());
        column.setDescription(newColumn.getDescription());
        column.imgBigUrl = newColumn.imgBigUrl;
        // For example, "5" gives 5, and text that isNumber rejects gives 0.
        column.colSubRelID = StringUtils.isNumber(newColumn.colSubRelID) ? Integer.valueOf(newColumn.colSubRelID) : 0;
        column.colLifeBg = newColumn.colLifeBg;
        column.tipOffType = newColumn.tipOffType;
        // The entity's showColRead and showColPubTime are assigned directly, so they are already
        // text.
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        column.topicDetailType = newColumn.topicDetailType;
        if ("新闻".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("201");
        if ("读报".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("102");
        if ("报料".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("109");
        if ("服务".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("103");
        if ("专题库".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("201");
        if ("生活".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("生活");
        if ("推荐".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("推荐");
        if ("订阅".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("订阅");
        if ("本地".equals(newColumn.getColumnStyle()))
            column.setColumnStyle("本地");

        column.setLinkUrl(newColumn.getLinkUrl());
        column.setTopCount(newColumn.getTopCount());
        column.setColumnImgUrl(newColumn.getImgUrl());
        // getIsHide() is compared with 0, and any nonzero value makes the column forbidden.
        column.isForbidden = newColumn.getIsHide() != 0;
        column.hasSubColumn = newColumn.hasSubColumn;
        // The entity's fullNodeName fills the node name that the other converters take from
        // fullColumn.
        column.setFullNodeName(newColumn.fullNodeName);
        column.keyword = newColumn.keyword;
        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = newColumn.getColumnStyle();
        }
        return column;
    }

    /**
     * Builds a NewColumn from a string map keyed by field name. Only the keys read below are used.
     * Numbers go through MapUtils.getInteger, and text goes through MapUtils.getString, except for
     * columnName.
     */
    public static NewColumn exchangeHashMapNewColumn(HashMap<String, String> resultMap) {
        NewColumn column = new NewColumn();
        column.columnID = MapUtils.getInteger(resultMap, "columnID");
        // columnName is read with HashMap.get, so an absent key yields null.
        column.setColumnName(resultMap.get("columnName"));
        column.setDescription(MapUtils.getString(resultMap, "description"));
        column.imgBigUrl = MapUtils.getString(resultMap, "imgBigUrl");
        // colSubRelID is kept as the map's text with no numeric check, unlike the bean converters,
        // which fall back to "0".
        column.colSubRelID = MapUtils.getString(resultMap, "colSubRelID");
        column.colLifeBg = MapUtils.getString(resultMap, "colLifeBg");
        column.colSubRelID = MapUtils.getString(resultMap, "colSubRelID");

        // Each test reads "columnStyle" from the map again. For example, a map value of 报料 sets
        // "109", and 视频 is kept as 视频.
        if ("新闻".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("201");
        if ("读报".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("102");
        if ("报料".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("109");
        if ("服务".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("103");
        if ("专题库".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("201");
        if ("生活".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("生活");
        if ("推荐".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("推荐");
        if ("订阅".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("订阅");
        if ("本地".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("本地");
        if ("视频".equals(MapUtils.getString(resultMap, "columnStyle")))
            column.setColumnStyle("视频");

        column.setLinkUrl(MapUtils.getString(resultMap, "linkUrl"));
        // topCount and hasSubColumn both come from MapUtils.getInteger, so they are read as
        // integers, not as text.
        column.setTopCount(MapUtils.getInteger(resultMap, "topCount"));
        column.hasSubColumn = MapUtils.getInteger(resultMap, "hasSubColumn");
        column.keyword = MapUtils.getString(resultMap, "keyword");
        column.showColRead = MapUtils.getString(resultMap, "showColRead");
        column.showColPubTime = MapUtils.getString(resultMap, "showColPubTime");

        column.subColumnAlign = MapUtils.getString(resultMap, "subColumnAlign");

        // When the map's style matched no label, the raw map value becomes the style.
        if (StringUtils.isEmpty(column.columnStyle)) {
            column.columnStyle = MapUtils.getString(resultMap, "columnStyle");
        }
        return column;
    }

}

/*
 * Models a column-classification JSON payload and converts its column records to and from the
 * app's other column types. Gson fills a ColumnClassifyResponse with one ColumnBean and a list of
 * ColumnsBean, and each ColumnsBean may hold its own list of ColumnBean, which gives a two-level
 * tree. ColumnClassifyResponse, ColumnBean and ColumnsBean each offer the same four parse helpers:
 * whole string or keyed, and single object or list. The keyed forms first open the text with
 * org.json and pass the string found under the key on to Gson. Each static converter builds a new
 * target object and copies a chosen set of fields one by one, and fields it skips keep the
 * target's own defaults.
 */
package com.evmeto.news.welcome.beans;

import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.newsdetail.bean.RecSubColumnsTypeBean;
import com.evmeto.news.tvcast.bean.TvNowSvgInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no logic beyond its two fields. Gson matches JSON keys to the field names column and
 * columns, since no field carries a serialized-name annotation, so renaming either field changes
 * which key is read.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * Stays null when the payload has no column key, because Gson leaves absent fields at their
     * Java default.
     */
    public ColumnBean column;

    /**
     * Null, not empty, when the columns key is absent, so code that iterates it needs a null check
     * first.
     */
    public List<ColumnsBean> columns;

    /**
     * Parses str directly as a response. Gson returns null for null or empty input and throws its
     * own unchecked exception on malformed JSON, and nothing is caught here.
     */
    public static ColumnClassifyResponse objectFromData(String str) {

        return new Gson().fromJson(str, ColumnClassifyResponse.class);
    }

    /**
     * Reads str as a JSON object, takes the text under key with getString and parses that text
     * with Gson. A missing key, or a str that is not a JSON object, raises JSONException, which is
     * printed and turned into a null return. Gson's parse exceptions are not JSONException, so
     * they pass straight through to the caller.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            // printStackTrace only writes to standard error; control then falls through to the
            // null return below.
            e.printStackTrace();
        }
        return null;
    }

    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime. With a raw
        // List type, Gson would build untyped maps instead of ColumnClassifyResponse objects.
        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
        }.getType();

        // Returns null rather than an empty list when str is null or empty.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list form. Unlike the single-object form, a JSONException here yields a fresh empty
     * ArrayList, so a missing key gives an empty list rather than null.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Builds a placeholder NewColumn from nothing but an id. Each string field listed here is set
     * to empty text and each int to 0, so none of them is null, and columnStyle gets a fixed
     * literal instead of a blank. Fields not listed, such as accessType, allowUserGroupID and
     * imgBigUrl, keep whatever NewColumn's own initialisation gives them.
     */
    public static NewColumn columnsBean2NewColumn(int ColumnId){
        NewColumn new_bean = new NewColumn();
        new_bean.columnID = ColumnId;
        new_bean.columnName = "";
        new_bean.description = "";
        new_bean.hasSubColumn = 0;
        // The only listed field given a non-empty value, so every placeholder from this method
        // carries exactly this style string.
        new_bean.columnStyle = "小视频";
        new_bean.linkUrl = "";
        new_bean.channelType = "";
        new_bean.topCount = 0;
        new_bean.imgUrl = "";
        new_bean.isHide = 0;
        new_bean.keyword = "";
        new_bean.fullColumn = "";
        new_bean.version = "";
        new_bean.politicsType = 0;
        // A placeholder whose colSubRelID is empty text cannot then be passed to
        // columnColumnsBean(NewColumn), because Integer.parseInt throws NumberFormatException for
        // empty input.
        new_bean.setColSubRelID("");
        return new_bean;
    }

    /**
     * Copies a parsed ColumnBean into a NewColumn, mostly through getters, and reads colSubRelID,
     * accessType and allowUserGroupID directly. imgBigUrl, imgUrlUncheck, showColRead,
     * showColPubTime and the link-app fields are not carried over, so the result holds less than
     * the source.
     */
    public static NewColumn columnsBean2NewColumn(ColumnBean column){
        NewColumn new_bean = new NewColumn();
        new_bean.columnID = column.getColumnID();
        new_bean.columnName = column.getColumnName();
        new_bean.description = column.getDescription();
        new_bean.hasSubColumn = column.getHasSubColumn();
        new_bean.columnStyle = column.getColumnStyle();
        new_bean.linkUrl = column.getLinkUrl();
        new_bean.channelType = column.getChannelType();
        new_bean.topCount = column.getTopCount();
        new_bean.imgUrl = column.getImgUrl();
        new_bean.isHide = column.getIsHide();
        new_bean.keyword = column.getKeyword();
        new_bean.fullColumn = column.getFullColumn();
        new_bean.version = column.getVersion();
        new_bean.politicsType = column.getPoliticsType();
        new_bean.setColSubRelID(column.colSubRelID);
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * Turns a ColumnBean into a Column. channelType and version are not copied, and the call fails
     * as a whole if colSubRelID cannot be parsed.
     */
    public static Column columnColumnsBean(ColumnBean column){
        Column new_bean = new Column();
        new_bean.setColumnId(column.columnID);
        new_bean.setColumnName(column.columnName);
        new_bean.setDescription(column.description);
        new_bean.setHasSubColumn(column.hasSubColumn);
        new_bean.setColumnStyle(column.columnStyle);
        new_bean.setLinkUrl(column.linkUrl);
        new_bean.setTopCount(column.topCount);
        // The names change on the way across: imgUrl lands in Column's column-image URL, and
        // fullColumn lands in its full-node name.
        new_bean.setColumnImgUrl(column.imgUrl);
        new_bean.setIsHide(column.isHide);
        new_bean.setKeyword(column.keyword);
        new_bean.setFullNodeName(column.fullColumn);
        new_bean.setImgBigUrl(column.imgBigUrl);
        new_bean.setPoliticsType(column.politicsType);
        new_bean.setShowColPubTime(column.showColPubTime);
        new_bean.setShowColRead(column.showColRead);
        // Column stores this id as an int. For example, "42" becomes 42, while null, empty text or
        // "4a" throws NumberFormatException, and then no Column is returned.
        new_bean.setColSubRelID(Integer.parseInt(column.colSubRelID));
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * Same field mapping as the ColumnBean overload, but reading from a NewColumn. The source's
     * colSubRelID is likewise parsed as an int, so it must hold decimal digits.
     */
    public static Column columnColumnsBean(NewColumn column){
        Column new_bean = new Column();
        new_bean.setColumnId(column.columnID);
        new_bean.setColumnName(column.columnName);
        new_bean.setDescription(column.description);
        new_bean.setHasSubColumn(column.hasSubColumn);
        new_bean.setColumnStyle(column.columnStyle);
        new_bean.setLinkUrl(column.linkUrl);
        new_bean.setTopCount(column.topCount);
        new_bean.setColumnImgUrl(column.imgUrl);
        new_bean.setIsHide(column.isHide);
        new_bean.setKeyword(column.keyword);
        new_bean.setFullNodeName(column.fullColumn);
        new_bean.setImgBigUrl(column.imgBigUrl);
        new_bean.setPoliticsType(column.politicsType);
        new_bean.setShowColPubTime(column.showColPubTime);
        new_bean.setShowColRead(column.showColRead);
        new_bean.setColSubRelID(Integer.parseInt(column.colSubRelID));
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * Maps a ColumnsBean onto a NewColumn with the same field set as
     * columnsBean2NewColumn(ColumnBean), minus colSubRelID. ColumnsBean.ColumnsBean2NewColumn
     * carries colSubRelID, relationid and colNaviType as well, but not politicsType.
     */
    public static NewColumn columnsBean2NewColumn2(ColumnClassifyResponse.ColumnsBean column){
        NewColumn new_bean = new NewColumn();
        new_bean.columnID = column.getColumnID();
        new_bean.columnName = column.getColumnName();
        new_bean.description = column.getDescription();
        new_bean.hasSubColumn = column.getHasSubColumn();
        new_bean.columnStyle = column.getColumnStyle();
        new_bean.linkUrl = column.getLinkUrl();
        new_bean.channelType = column.getChannelType();
        new_bean.topCount = column.getTopCount();
        new_bean.imgUrl = column.getImgUrl();
        new_bean.isHide = column.getIsHide();
        new_bean.keyword = column.getKeyword();
        new_bean.fullColumn = column.getFullColumn();
        new_bean.version = column.getVersion();
        new_bean.politicsType = column.getPoliticsType();
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * Copies a ColumnsBean into a ColumnBean, including the live, poster, default-show, position
     * and keyLeader fields. Not copied: colSubRelID, colSubCount, colSubType, colNaviType,
     * colLifeBg, relationid, nowSvgInfo, the link-app fields and the nested columns list.
     */
    public static ColumnBean columnsBean2TvColumnBean(ColumnClassifyResponse.ColumnsBean column){
        ColumnBean new_bean = new ColumnBean();
        new_bean.setColumnID(column.columnID);
        new_bean.setColumnName(column.columnName);
        new_bean.setDescription(column.description);
        new_bean.setHasSubColumn(column.hasSubColumn);
        new_bean.setColumnStyle(column.columnStyle);
        new_bean.setLinkUrl(column.linkUrl);
        new_bean.setChannelType(column.channelType);
        new_bean.setTopCount(column.topCount);
        new_bean.setImgUrl(column.imgUrl);
        new_bean.setIsHide(column.isHide);
        new_bean.setKeyword(column.keyword);
        new_bean.setFullColumn(column.fullColumn);
        new_bean.setVersion(column.version);
        new_bean.setLiveAddress(column.liveAddress);
        new_bean.setColInitSubCount(column.colInitSubCount);
        new_bean.setDefaultShow(column.defaultShow);
        new_bean.setDefaultSwitchPostion(column.defaultSwitchPostion);
        new_bean.setFixedPosition(column.fixedPosition);
        new_bean.setHomePoster(column.homePoster);
        new_bean.setImgBigUrl(column.imgBigUrl);
        new_bean.setImgUrlUncheck(column.imgUrlUncheck);
        new_bean.setLiveBackground(column.liveBackground);
        new_bean.setPoliticsType(column.politicsType);
        new_bean.setShowColPubTime(column.showColPubTime);
        new_bean.setShowColRead(column.showColRead);
        new_bean.setKeyLeader(column.keyLeader);
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * Same as columnColumnsBean(ColumnBean), except that colSubRelID is never read. This call
     * therefore cannot throw on a null or non-numeric colSubRelID, and the Column's colSubRelID is
     * left unset.
     */
    public static Column columnColumnBean(ColumnBean column){
        Column new_bean = new Column();
        new_bean.setColumnId(column.columnID);
        new_bean.setColumnName(column.columnName);
        new_bean.setDescription(column.description);
        new_bean.setHasSubColumn(column.hasSubColumn);
        new_bean.setColumnStyle(column.columnStyle);
        new_bean.setLinkUrl(column.linkUrl);
        new_bean.setTopCount(column.topCount);
        new_bean.setColumnImgUrl(column.imgUrl);
        new_bean.setIsHide(column.isHide);
        new_bean.setKeyword(column.keyword);
        new_bean.setFullNodeName(column.fullColumn);
        new_bean.setImgBigUrl(column.imgBigUrl);
        new_bean.setPoliticsType(column.politicsType);
        new_bean.setShowColPubTime(column.showColPubTime);
        new_bean.setShowColRead(column.showColRead);
        new_bean.accessType = column.accessType;
        new_bean.allowUserGroupID = column.allowUserGroupID;
        return new_bean;
    }

    /**
     * A single column as parsed by Gson. Gson creates it through the implicit no-arg constructor,
     * so fields with initialisers (topicDetailType, articleNewUpdateTime, columnHomeCover43) keep
     * those values when their keys are absent. Other strings stay null and other ints stay 0.
     */
    public static class ColumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public int isHide;
        public String keyword;
        public String fullColumn;
        public String version;
        public int politicsType;

        //首页海报图
        public String homePoster;
        //内容区背景图
        public String liveBackground;
        //首播地址
        public String liveAddress;
        //电视直播关注人数
        public String colInitSubCount;
        //电视直播无关注效果图
        public String imgUrlUncheck;
        //电视直播是否默认展示 0或空 默认展示 1不默认展示
        public int defaultShow;
        //电视直播默认展示位置
        public int defaultSwitchPostion;
        //电视直播固定显示位置（可能为空）
        public int fixedPosition;
        //关注数
        public String colSubCount;
        //是否展示阅读量
        public String showColRead;
        //是否展示发布时间
        public String showColPubTime;
        //栏目层级类型
        public int colSubType;
        public String imgBigUrl;
        //整套生活服务ID
        public String colSubRelID;

        /**
         * Gson binds this field by the name nowSvgInfo. The accessor pair below uses a different
         * name, which matters only to code that calls them, not to parsing. No converter in this
         * file copies it.
         */
        public TvNowSvgInfoBean nowSvgInfo;

        public TvNowSvgInfoBean getTvNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setTvNowSvgInfo(TvNowSvgInfoBean nowSvgInfo) {
            this.nowSvgInfo = nowSvgInfo;
        }

        //路由跳转类型
        public int linkAppType;
        //路由跳转：小程序原始id，兼容合作的小程序和自己研发小程序
        public String linkmpUserName;
        //路由跳转：小程序页面
        public String linkmpPath;
        //路由跳转：目标APP android包名
        public String linkappAndroidpkg;
        public int closeShare;
        public int videoType;
        //详情版式
        public int topicDetailType = 0;
        //头条样式的专题，日期日期，用于排序
        public String articleNewUpdateTime = "";
        /**
         * 头条样式的栏目封面图，宽高比4:3
         */
        public String columnHomeCover43 = "";

        /**
         * Filled by Gson. Among the converters here, only
         * NewColumn2ColumnBean(RecSubColumn.RecSubsBean) writes it.
         */
        public int columnShowStyle;

        /**
         * 援引类型栏目下级是否允许分享，0-不允许，1-允许
         */
        public String tvAllowShare;

        /**
         * No converter in this file reads or writes this field, so only Gson fills it.
         */
        public String colLifeBg;

        /**
         * 全局关注栏目：栏目前后位置关联ID
         */
        public int relationid;

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        /**
         * Copied from a ColumnsBean only by columnsBean2TvColumnBean; all other converters leave
         * it at 0.
         */
        public int keyLeader;
        /**
         * Every converter in this file except the id-only factory columnsBean2NewColumn(int)
         * carries accessType and allowUserGroupID across, unlike most optional fields.
         */
        public int accessType;//0学习强国，新矩阵
        public String allowUserGroupID;//允许享有权限的学习强国单位列表，多个以,隔开

        /**
         * Converts to NewColumn and, unlike columnsBean2NewColumn(ColumnBean), also carries
         * imgBigUrl, imgUrlUncheck, showColRead and showColPubTime. It does not copy colSubRelID
         * or the link-app fields.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnClassifyResponse.ColumnBean b) {
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = b.getColumnID();
            newColumn.columnName = b.getColumnName();
            newColumn.description = b.getDescription();
            newColumn.columnStyle = b.getColumnStyle();
            newColumn.linkUrl = b.getLinkUrl();
            newColumn.channelType = b.getChannelType();
            newColumn.topCount = b.getTopCount();
            newColumn.imgUrl = b.getImgUrl();
            newColumn.isHide = b.getIsHide();
            newColumn.hasSubColumn = b.getHasSubColumn();
            newColumn.keyword = b.getKeyword();
            newColumn.fullColumn = b.getFullColumn();
            newColumn.version = b.getVersion();
            newColumn.imgBigUrl = b.getImgBigUrl();
            newColumn.imgUrlUncheck = b.getImgUrlUncheck();
            newColumn.showColRead = b.getShowColRead();
            newColumn.showColPubTime = b.getShowColPubTime();
            newColumn.politicsType = b.getPoliticsType();
            newColumn.allowUserGroupID = b.allowUserGroupID;
            newColumn.accessType = b.accessType;
            return newColumn;
        }

        /**
         * Same mapping, but from RecSubColumnsTypeBean.RecSubListBean.RecSubsBean. version,
         * showColRead and showColPubTime are not copied.
         */
        public static NewColumn ColumnBean2NewColumn( RecSubColumnsTypeBean.RecSubListBean.RecSubsBean b) {
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = b.getColumnID();
            newColumn.columnName = b.getColumnName();
            newColumn.description = b.getDescription();
            newColumn.columnStyle = b.getColumnStyle();
            newColumn.linkUrl = b.getLinkUrl();
            newColumn.channelType = b.getChannelType();
            newColumn.topCount = b.getTopCount();
            newColumn.imgUrl = b.getImgUrl();
            newColumn.isHide = b.getIsHide();
            newColumn.hasSubColumn = b.getHasSubColumn();
            newColumn.keyword = b.getKeyword();
            newColumn.fullColumn = b.getFullColumn();
            newColumn.imgBigUrl = b.getImgBigUrl();
            newColumn.imgUrlUncheck = b.getImgUrlUncheck();
            newColumn.politicsType = b.getPoliticsType();
            newColumn.allowUserGroupID = b.allowUserGroupID;
            newColumn.accessType = b.accessType;
            return newColumn;
        }

        /**
         * Builds a ColumnBean from RecSubColumn.RecSubsBean. It is the only converter here that
         * copies relationid and columnShowStyle, and it copies neither linkUrl nor politicsType.
         */
        public static ColumnBean NewColumn2ColumnBean(RecSubColumn.RecSubsBean b) {
            ColumnBean newColumn = new ColumnBean();
            newColumn.relationid = b.relationid;
            newColumn.setColumnID(b.columnID);
            newColumn.columnShowStyle = b.columnShowStyle;
            newColumn.setColumnName(b.columnName);
            newColumn.setDescription(b.description);
            newColumn.setColumnStyle(b.columnStyle);
            newColumn.setChannelType(b.channelType);
            newColumn.setTopCount(b.topCount);
            newColumn.setImgUrl(b.imgUrl);
            newColumn.setIsHide(b.isHide);
            newColumn.setHasSubColumn(b.hasSubColumn);
            newColumn.setKeyword(b.keyword);
            newColumn.setFullColumn(b.fullColumn);
            newColumn.setVersion(b.version);
            newColumn.setImgBigUrl(b.imgBigUrl);
            newColumn.setImgUrlUncheck(b.imgUrlUncheck);
            // Appending empty text turns the source value into a String whatever its type. An int
            // 1 becomes "1", and a null reference becomes the four-letter text "null" rather than
            // staying null.
            newColumn.setShowColRead(b.showColRead + "");
            newColumn.setShowColPubTime(b.showColPubTime + "");
            newColumn.allowUserGroupID = b.allowUserGroupID;
            newColumn.accessType = b.accessType;
            return newColumn;
        }

        /**
         * Like the RecSubColumn overload, but without relationid, columnShowStyle, version or
         * linkUrl. The same empty-text append turns the read and publish-time flags into strings.
         */
        public static ColumnBean NewColumn2ColumnBean(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean b) {
            ColumnBean newColumn = new ColumnBean();
            newColumn.setColumnID(b.columnID);
            newColumn.setColumnName(b.columnName);
            newColumn.setDescription(b.description);
            newColumn.setColumnStyle(b.columnStyle);
            newColumn.setChannelType(b.channelType);
            newColumn.setTopCount(b.topCount);
            newColumn.setImgUrl(b.imgUrl);
            newColumn.setIsHide(b.isHide);
            newColumn.setHasSubColumn(b.hasSubColumn);
            newColumn.setKeyword(b.keyword);
            newColumn.setFullColumn(b.fullColumn);

            newColumn.setImgBigUrl(b.imgBigUrl);
            newColumn.setImgUrlUncheck(b.imgUrlUncheck);
            newColumn.setShowColRead(b.showColRead + "");
            newColumn.setShowColPubTime(b.showColPubTime + "");
            newColumn.allowUserGroupID = b.allowUserGroupID;
            newColumn.accessType = b.accessType;
            return newColumn;
        }

        /**
         * Reverse of the NewColumn mapping. It is the only converter here that copies the link-app
         * routing fields (type, mini-program user name and path, Android package), and it does not
         * copy linkUrl.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn b) {
            ColumnBean newColumn = new ColumnBean();
            newColumn.setColumnID(b.columnID);
            newColumn.setColumnName(b.columnName);
            newColumn.setDescription(b.description);
            newColumn.setColumnStyle(b.columnStyle);
            newColumn.setChannelType(b.channelType);
            newColumn.setTopCount(b.topCount);
            newColumn.setImgUrl(b.imgUrl);
            newColumn.setIsHide(b.isHide);
            newColumn.setHasSubColumn(b.hasSubColumn);
            newColumn.setKeyword(b.keyword);
            newColumn.setFullColumn(b.fullColumn);
            newColumn.setVersion(b.version);
            newColumn.setImgBigUrl(b.imgBigUrl);
            newColumn.setImgUrlUncheck(b.imgUrlUncheck);
            // Passed through without the empty-text append used in the RecSubsBean overloads, so a
            // null source value stays null here.
            newColumn.setShowColRead(b.showColRead);
            newColumn.setShowColPubTime(b.showColPubTime);
            newColumn.setLinkAppType(b.linkAppType);
            newColumn.setLinkmpUserName(b.linkmpUserName);
            newColumn.setLinkmpPath(b.linkmpPath);
            newColumn.setLinkappAndroidpkg(b.linkappAndroidpkg);
            newColumn.setPoliticsType(b.politicsType);
            newColumn.accessType = b.accessType;
            newColumn.allowUserGroupID = b.allowUserGroupID;
            return newColumn;
        }

        /**
         * Reads a Column, whose id field is columnId rather than columnID. colSubRelID, version
         * and linkUrl are not taken back.
         */
        public static ColumnBean NewColumn2ColumnBean(Column b) {
            ColumnBean newColumn = new ColumnBean();
            newColumn.setColumnID(b.columnId);
            newColumn.setColumnName(b.columnName);
            newColumn.setDescription(b.description);
            newColumn.setColumnStyle(b.columnStyle);
            newColumn.setChannelType(b.channelType);
            newColumn.setTopCount(b.topCount);
            newColumn.setImgUrl(b.imgUrl);
            newColumn.setIsHide(b.isHide);
            newColumn.setHasSubColumn(b.hasSubColumn);
            newColumn.setKeyword(b.keyword);
            newColumn.setFullColumn(b.fullColumn);
            newColumn.setImgBigUrl(b.imgBigUrl);
            newColumn.setShowColRead(b.showColRead);
            newColumn.setShowColPubTime(b.showColPubTime);
            newColumn.setPoliticsType(b.politicsType);
            newColumn.accessType = b.accessType;
            newColumn.allowUserGroupID = b.allowUserGroupID;
            return newColumn;
        }

        /**
         * Single-object parse. Null or empty input yields null, and malformed JSON throws Gson's
         * unchecked exception.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        /**
         * Returns null when the key is missing or str is not a JSON object.
         */
        public static ColumnBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The TypeToken keeps ColumnBean as the element type. Null or empty input yields null, not
         * an empty list.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list instead of null when the JSONException path is taken.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }

        public int getFixedPosition() {
            return fixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }

        public int getDefaultShow() {
            return defaultShow;
        }

        public void setDefaultShow(int defaultShow) {
            this.defaultShow = defaultShow;
        }

        public int getLinkAppType() {
            return linkAppType;
        }

        public void setLinkAppType(int linkAppType) {
            this.linkAppType = linkAppType;
        }

        public String getLinkmpUserName() {
            return linkmpUserName;
        }

        public void setLinkmpUserName(String linkmpUserName) {
            this.linkmpUserName = linkmpUserName;
        }

        public String getLinkmpPath() {
            return linkmpPath;
        }

        public void setLinkmpPath(String linkmpPath) {
            this.linkmpPath = linkmpPath;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }

        public void setLinkappAndroidpkg(String linkappAndroidpkg) {
            this.linkappAndroidpkg = linkappAndroidpkg;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * One entry of the response's columns list. Besides its own fields it can hold a nested list
     * of ColumnBean children, so one ColumnsBean with its columns forms one branch of the tree.
     */
    public static class ColumnsBean implements Serializable {
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public String imgUrlUncheck;
        public int isHide;
        public String keyword;
        public String fullColumn;
        public String version;
        public String homePoster;
        public String liveBackground;
        public String liveAddress;
        //关注数
        public String colSubCount;
        //初始化关注数
        public String colInitSubCount;
        public String imgBigUrl;
        //整套生活服务ID
        public String colSubRelID;
        //是否使用滑屏样式
        public String colNaviType;
        //是否展示阅读量
        public String showColRead;
        //是否展示发布时间
        public String showColPubTime;
        public String colLifeBg;
        //栏目层级类型
        public int colSubType;
        /**
         * These three ints stay 0 when the JSON omits them. The ColumnBean comment on defaultShow
         * counts 0 as shown by default, and columnsBean2TvColumnBean copies all three unchanged.
         */
        public int defaultShow;
        public int defaultSwitchPostion;
        public int fixedPosition;

        /**
         * 该栏目是否添加自定义标记
         */
        public boolean customFlag;
        /**
         * 援引类型栏目下级是否允许分享，0-不允许，1-允许
         */
        public String tvAllowShare;
        /**
         * 全局关注栏目：栏目前后位置关联ID
         */
        public int relationid;

        public int accessType;//0学习强国，新矩阵
        public String allowUserGroupID;//允许享有权限的学习强国单位列表，多个以,隔开
        /**
         * No converter in this file carries it over to another type.
         */
        public TvNowSvgInfoBean nowSvgInfo;

        public TvNowSvgInfoBean getNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setNowSvgInfo(TvNowSvgInfoBean nowSvgInfo) {
            this.nowSvgInfo = nowSvgInfo;
        }

        public int keyLeader;

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public int linkAppType;
        //路由跳转：小程序原始id，兼容合作的小程序和自己研发小程序
        public String linkmpUserName;
        //路由跳转：小程序页面
        public String linkmpPath;
        //路由跳转：目标APP android包名
        public String linkappAndroidpkg;
        /**
         * Child columns, each built by Gson as a ColumnBean. No converter copies this list, so
         * mapping a ColumnsBean to another type drops its children.
         */
        public List<ColumnBean> columns;
        /**
         * Read by columnsBean2NewColumn2 and columnsBean2TvColumnBean, but not by
         * ColumnsBean2NewColumn.
         */
        public int politicsType;

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        /**
         * Prints only part of the fields. customFlag, tvAllowShare, relationid, accessType,
         * allowUserGroupID, nowSvgInfo, keyLeader, the link-app fields, the position fields and
         * politicsType are left out. Nested columns print through List.toString, and ColumnBean
         * does not override toString, so each child shows as a class name and hash. colSubRelID is
         * the only string printed without quotes.
         */
        @Override
        public String toString() {
            return "ColumnsBean{" +
                    "columnID=" + columnID +
                    ", columnName='" + columnName + '\'' +
                    ", description='" + description + '\'' +
                    ", hasSubColumn=" + hasSubColumn +
                    ", columnStyle='" + columnStyle + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", topCount=" + topCount +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                    ", isHide=" + isHide +
                    ", keyword='" + keyword + '\'' +
                    ", fullColumn='" + fullColumn + '\'' +
                    ", version='" + version + '\'' +
                    ", homePoster='" + homePoster + '\'' +
                    ", liveBackground='" + liveBackground + '\'' +
                    ", liveAddress='" + liveAddress + '\'' +
                    ", colSubCount='" + colSubCount + '\'' +
                    ", colInitSubCount='" + colInitSubCount + '\'' +
                    ", imgBigUrl='" + imgBigUrl + '\'' +
                    ", colNaviType='" + colNaviType + '\'' +
                    ", colSubRelID=" + colSubRelID +
                    ", showColPubTime='" + showColPubTime + '\'' +
                    ", showColRead='" + showColRead + '\'' +
                    ", colLifeBg='" + colLifeBg + '\'' +
                    ", colSubType=" + colSubType +
                    ", columns=" + columns +
                    '}';
        }

        /**
         * The fullest ColumnsBean-to-NewColumn mapping. It copies relationid, colNaviType,
         * colSubRelID, colLifeBg and colSubType, but not politicsType.
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean b) {
            NewColumn newColumn = new NewColumn();
            newColumn.relationid = b.relationid;
            newColumn.columnID = b.getColumnID();
            newColumn.columnName = b.getColumnName();
            newColumn.description = b.getDescription();
            newColumn.columnStyle = b.getColumnStyle();
            newColumn.linkUrl = b.getLinkUrl();
            newColumn.channelType = b.getChannelType();
            newColumn.topCount = b.getTopCount();
            newColumn.imgUrl = b.getImgUrl();
            newColumn.isHide = b.getIsHide();
            newColumn.hasSubColumn = b.getHasSubColumn();
            newColumn.keyword = b.getKeyword();
            newColumn.fullColumn = b.getFullColumn();
            newColumn.version = b.getVersion();
            newColumn.imgBigUrl = b.getImgBigUrl();
            // colNaviType exists only on ColumnsBean, and this is the only converter that carries
            // it.
            newColumn.colNaviType = b.getColNaviType();
            newColumn.imgUrlUncheck = b.getImgUrlUncheck();
            newColumn.showColRead = b.getShowColRead();
            newColumn.showColPubTime = b.getShowColPubTime();
            newColumn.colSubRelID = b.getColSubRelID();
            newColumn.colLifeBg = b.getColLifeBg();
            newColumn.colSubType = b.getColSubType();
            newColumn.accessType = b.accessType;
            newColumn.allowUserGroupID = b.allowUserGroupID;
            return newColumn;
        }

        /**
         * Parses str as one ColumnsBean. Null or empty input yields null, and Gson's exceptions
         * are not caught.
         */
        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        /**
         * Null on a missing key or a non-object str, after the stack trace is printed.
         */
        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The TypeToken subclass keeps ColumnsBean as the list element type, so each element and
         * its nested columns are typed.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list form. It returns an empty list on JSONException, and Gson errors still
         * propagate.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }

        /**
         * Returns the raw string as parsed. Only the Column converters turn a colSubRelID string
         * into an int.
         */
        public String getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(String colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it alter this bean. It
         * is null when the key was absent.
         */
        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }
    }
}

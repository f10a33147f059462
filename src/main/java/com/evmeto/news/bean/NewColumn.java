/*
 * Holds the settings of one news column as mostly public fields, filled from JSON by Gson through
 * the static factory methods and readable through plain getters and setters. Gson matches JSON
 * keys to field names directly, so renaming a field changes which key fills it. The class has an
 * implicit no-argument constructor, so Gson runs the field initializers and their defaults survive
 * whenever a key is absent. A few accessors derive values instead of returning them: two-line
 * style, title visibility and the sub-relation id with a "0" fallback. The class is Serializable,
 * so whole instances, nested lists included, can go through Java serialization.
 */
package com.evmeto.news.bean;

import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumn implements Serializable {

    /**
     * Public fields are what Gson reads and writes; the getters and setters alongside them are not
     * used during parsing.
     */
    public int columnProperty;
    public String version;
    public String recommendedPic;

    /**
     * True only when childLineNum is exactly 2, so a column whose JSON lacks childLineNum (left at
     * 0) or sends 1 or 3 reports false.
     */
    public boolean columnIsTwoLineStyle() {
        return childLineNum == 2;
    }

    /**
     * Gson builds this nested list from a JSON array of ColumnClassifyResponse.ColumnsBean
     * objects; it stays null when the key is absent, so callers must check before iterating.
     */
    public List<ColumnClassifyResponse.ColumnsBean> columns;
    /**
     * List of id and name pairs parsed from JSON; also null when the key is missing.
     */
    public List<showPaperBean> showPaper;

    public String switchStyle;

    public String getSwitchStyle() {
        return switchStyle;
    }

    /**
     * Compares against exactly 1, so the default 0 and any other number hide the column title.
     */
    public boolean isShowTitle() {
        return 1 == showColumnName;
    }

    public void setSwitchStyle(String switchStyle) {
        this.switchStyle = switchStyle;
    }

    public boolean isChosenColumn;// 是否为栏目编辑页中已选中栏目

    public boolean isClicked;

    public boolean showcolumn;

    public String imgUrlUncheck;
    public String colNaviType;

    public int columnID;
    // 1 =RSSChannel 2=GovWebChannel 3=GuangDianChannel 4=SegmentChannel	5=CmsChannel
    public String channelType;
    //子栏目id
    public int relationid;

    public String columnName;
    public String customColumnName;

    public String showColRead;
    public String showColPubTime;
    public String imgUrl;
    public String imgBigUrl;
    public String description;

    public int isHide;

    public String fullColumn;
    //父栏目ID
    public int parentID = 0;
    public int tipOffType;
    public int showColumnName;

    public int showCityPlace;
    public int bulShowMore;
    public int childLineNum;
    /**
     * Starts as an empty string rather than null, so getColumnStyle yields "" when the JSON omits
     * this key.
     */
    public String columnStyle = "";
    public String tvAllowShare;
    public String allowUserGroupID;
    public String leftSlideFixed;
    // 首页频道扩展栏目是否展示 false为收起 true 为展开状态
    public boolean hasMore = false;

    public String subColumnAlign;

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getSubColumnAlign() {
        return subColumnAlign;
    }

    public void setSubColumnAlign(String subColumnAlign) {
        this.subColumnAlign = subColumnAlign;
    }

    /**
     * These defaults apply when the JSON has no matching keys; colSubRelID starts at "0", the same
     * value getColSubRelID falls back to.
     */
    public boolean colSubRelHome = false;
    public String colSubRelID = "0";

    public String colLifeBg = "";

    public String homePoster;
    public int colSubType;

    public String liveBackground;

    public String liveAddress;

    /**
     * Defaults to -1, so a column whose JSON never sent this key can be told apart from one that
     * sent 0.
     */
    public int topicDetailType = -1;

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public void setTopicDetailType(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    public int isShowRaw;

    public int linkAppType;
    public String linkmpUserName;
    public String linkmpPath;
    public String linkappAndroidpkg;

    //栏目进入方式：0打开二级页面；1弹出目标应用
    public int accessType;

    /**
     * 频道业务类型 0为新闻，1为视频,2为政务,3为专题,9为数图
     */
    public int videoType;

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int fixedPosition;//是否处于切换模块中定位不变位置
    public int defaultShow;//该模块是否为通过接口默认添加的模块，若未定义则为非选定模块
    public int defaultSwitchPostion;//默认进入二级页面的位置

    public int columnShowStyle;

    /**
     * 作用 页面风格类型
     */
    public int lifeColumnStyle;
    public int lifeColumnRowNum;
    public int lifeColumnLinNum;

    public int politicsType;

    public int getPoliticsType() {
        return politicsType;
    }

    public void setPoliticsType(int politicsType) {
        this.politicsType = politicsType;
    }

    /**
     * Must itself be Serializable because NewColumn keeps a list of these; a non-serializable
     * element would make serializing a column with a non-empty showPaper fail.
     */
    public static class showPaperBean implements Serializable{


        public long id;
        public String name;
    }


    /**
     * Catches every exception, including malformed-JSON errors, and returns null, so callers get
     * null for bad input. Gson also returns null for null or empty input, so a null check is
     * always needed.
     */
    public static NewColumn objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, NewColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public void setTipOffType(int tipOffType) {
        this.tipOffType = tipOffType;
    }

    /**
     * Returns the stored id unless StringUtils.isBlank accepts it, in which case it returns "0".
     * For example, "12" gives "12", and a blank value written through setColSubRelID still reads
     * as "0".
     */
    public String getColSubRelID() {
        return !StringUtils.isBlank(colSubRelID) ? colSubRelID : "0";
    }

    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    /**
     * Parses the outer JSON object, reads the value under key as a string and hands that text to
     * Gson, so the value must hold the column's own JSON. Only JSONException is caught, from
     * invalid outer JSON or a missing key, and it yields null. A Gson parsing error on the inner
     * text is not caught here and propagates to the caller.
     */
    public static NewColumn objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewColumn.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass captures ArrayList<NewColumn> as a full generic type, which
     * a plain class literal cannot carry because of erasure. Nothing is caught here, so malformed
     * JSON throws, and null or empty input gives null rather than an empty list.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Invalid outer JSON or a missing key is caught and turned into a new empty ArrayList, so
     * those cases never return null. Errors Gson raises while parsing the inner array text are not
     * caught and propagate.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // The list type is built inside the try, but only the JSON steps around it can throw
            // the exception handled below.
            Type listType = new TypeToken<ArrayList<NewColumn>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<NewColumn>();
    }

    public int getIsShowRaw() {
        return isShowRaw;
    }

    public void setIsShowRaw(int isShowRaw) {
        this.isShowRaw = isShowRaw;
    }

    public int getColumnProperty() {
        return columnProperty;
    }

    public void setColumnProperty(int columnProperty) {
        this.columnProperty = columnProperty;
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

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }


    public String linkUrl;
    public String keyword;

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

    public int topCount;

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

    public int hasSubColumn;

    public int getHasSubColumn() {
        return hasSubColumn;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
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

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isColSubRelHome() {
        return colSubRelHome;
    }

    public void setColSubRelHome(boolean colSubRelHome) {
        this.colSubRelHome = colSubRelHome;
    }


    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public boolean isChosenColumn() {
        return isChosenColumn;
    }

    /**
     * The parameter is named chosenColumn while the field is isChosenColumn, so the unqualified
     * assignment writes the field without needing this.
     */
    public void setChosenColumn(boolean chosenColumn) {
        isChosenColumn = chosenColumn;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public String getColNaviType() {
        return colNaviType;
    }

    public void setColNaviType(String colNaviType) {
        this.colNaviType = colNaviType;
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

    public int getLifeColumnStyle() {
        return lifeColumnStyle;
    }

    public void setLifeColumnStyle(int lifeColumnStyle) {
        this.lifeColumnStyle = lifeColumnStyle;
    }

    public int getLifeColumnRowNum() {
        return lifeColumnRowNum;
    }

    public void setLifeColumnRowNum(int lifeColumnRowNum) {
        this.lifeColumnRowNum = lifeColumnRowNum;
    }

    public int getLifeColumnLinNum() {
        return lifeColumnLinNum;
    }

    public void setLifeColumnLinNum(int lifeColumnLinNum) {
        this.lifeColumnLinNum = lifeColumnLinNum;
    }

    /**
     * Includes only name, hide flag and fixed position, so two columns with the same three values
     * print identically.
     */
    @Override
    public String toString() {
        return "NewColumn{" +
                "columnName='" + columnName + '\'' +
                ", isHide=" + isHide +
                ", fixedPosition=" + fixedPosition +
                '}';
    }

    /**
     * Fixes the serialization identity so stored instances can still be read after compatible
     * field changes. Altering this number makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2615921314402899506L;

}

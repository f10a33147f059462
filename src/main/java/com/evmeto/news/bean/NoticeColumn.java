/*
 * Models a column payload decoded from JSON with Gson: a ColumnBean holding the column's settings,
 * and a list of ListBean entries. Each of the three classes has static helpers that parse either
 * one JSON object or a JSON array into instances. The outer single-object parser catches parse
 * errors and returns an empty instance. The other parsers let Gson's exceptions reach the caller.
 * Gson fills fields by reflection from JSON keys that match the field names, so renaming a field
 * changes which key it reads unless a SerializedName is added. All three classes are Serializable,
 * so a decoded column can be written out together with its nested beans.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * column and list stay null when the JSON lacks those keys, so getColumn and getList carry no
 * guarantee of a non-null result.
 */
public class NoticeColumn implements Serializable {

    private ColumnBean column;
    /**
     * Declared as List, but Gson fills it with an ArrayList, which keeps the whole object
     * Java-serializable.
     */
    private List<ListBean> list;

    /**
     * Parses one JSON object. On malformed text fromJson throws, the stack trace is printed, and a
     * fresh NoticeColumn with null column and list is returned instead. A null or empty string
     * does not throw: Gson returns null for it, and that null is passed back unchanged, so callers
     * still need a null check.
     */
    public static NoticeColumn objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; a successful parse returns from inside the try.
        return new NoticeColumn();

    }

    /**
     * Parses a JSON array into NoticeColumn instances. There is no try/catch here, so malformed
     * text throws Gson's JsonSyntaxException to the caller. A null or empty string yields null
     * rather than an empty list.
     */
    public static List<NoticeColumn> arrayNoticeColumnFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime. With a plain
        // List class, Gson would not know the element type and would fill the list with generic
        // maps instead of NoticeColumn objects.
        Type listType = new TypeToken<ArrayList<NoticeColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Gson reads private and public fields alike by reflection, so public fields without
     * accessors, such as bulRollStyle or accessType, are filled the same way and are read
     * directly. An int field stays 0 when its key is absent or null, and a String field stays
     * null.
     */
    public static class ColumnBean implements Serializable{

        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String colInitSubCount;
        private String colSubCount;
        private String imgBigUrl;
        private String version;
        private int articleSize;
        private int noticeType;
        private int noticeCount;
        public String bulRollStyle;
        public String bulShowMore;
        public String colSubRelID;
        public String colLifeBg;
        public int colSubType;
        public int accessType;
        public String allowUserGroupID;
        /**
         * Held as a String: Gson turns a JSON number under this key into text, so a payload value
         * of 1 arrives as "1". A missing key leaves null, which matches neither 0 nor 1.
         */
        private String showColRead;/*0-隐藏   1-显示  本属性是控制阅读数 显不显示*/
        private String showColPubTime;/*0-隐藏   1-显示  本属性是控制 发布时间 显不显示给*/
        public int noticeFixedCount;/*固定条数*/
        public String topColumnType;/*置顶类型  0,不置顶  1,置顶*/
        public String topColumnShowSign; /*置顶文章是否显示标识 0-不显示 1-显示*/
        /**
         * The only getter for noticeFixedCount, under a different name. There is no setter, so the
         * value comes from Gson or from a direct write to the public field.
         */
        public int getBlendFixedCount(){
            return noticeFixedCount;
        }
        public String getTopColumnType() {
            return topColumnType;
        }
        public void setTopColumnType(String topColumnType) {
            this.topColumnType = topColumnType;
        }
        public String getTopColumnShowSign() {
            return topColumnShowSign;
        }
        public void setTopColumnShowSign(String topColumnShowSign) {
            this.topColumnShowSign = topColumnShowSign;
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

        /**
         * Unlike NoticeColumn.objectFromData, this catches nothing: malformed JSON throws to the
         * caller, and null or empty input returns null.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        /**
         * Uses the same TypeToken pattern as the outer array parser, so the elements come back as
         * ColumnBean. Parse errors propagate.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getArticleSize() {
            return articleSize;
        }

        public void setArticleSize(int articleSize) {
            this.articleSize = articleSize;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }
    }

    /**
     * One entry of the column's list. As in ColumnBean, ids and counters default to 0 and text
     * fields to null when the JSON omits them. Gson writes values straight into the fields without
     * calling the setters.
     */
    public static class ListBean implements Serializable{

        private int articleType;
        /**
         * abstract is a Java keyword, so the field needs another name, and this annotation binds
         * it to the JSON key "abstract". Without the annotation Gson would look for a key named
         * abstractX, and the value would stay null.
         */
        @SerializedName("abstract")
        private String abstractX;
        private int bigPic;
        private int columnID;
        private int extGroupID;
        private int fileID;
        private int linkID;
        private String pic1;
        private String pic2;
        private String pic3;
        private String tag;
        private String thumbsClosed;
        private String title;
        /**
         * An int here, while ColumnBean keeps version as a String. Gson accepts a numeric string
         * such as "3" for this field but throws on non-numeric text, which aborts the whole parse.
         */
        private int version;
        private String publishTime;
        private String realPublishTime;
        private String activityFileID;
        private String shareClosed;
        private String sharePic;
        private String bookRackPic;
        private String countSign;
        private String contentUrl;
        private String isTop;/*0-不置顶 1-置顶 置顶用*/
        private int position;
        private String activeStartTime;
        private String activeEndTime;
        private String activeIsEnter;
        private int countPraise;
        private int countShare;
        private int countShareClick;
        private String enterStartTime;
        private String enterEndTime;
        private int discussClosed;
        /**
         * A JSON integer such as 2 is read as 2.0; an absent key leaves 0.0.
         */
        private double countRatio;
        private int countDiscuss;
        private String isCopyright;
        /**
         * Gson matches this field by its exact identifier, so the JSON key must be these same
         * characters. startTime below is a separate field filled from its own key, and nothing
         * here copies one into the other.
         */
        private String 直播开始时间;
        private String startTime;
        private String 直播结束时间;
        private String endTime;
        private int countClickInit; /*阅读数统计基数 */
        private int countClick; /*阅读数统计 */
        /**
         * Parses a single entry. No exception is caught, and null or empty input yields null.
         */
        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        /**
         * Array form of the entry parser, using the same TypeToken pattern so that each element is
         * a ListBean.
         */
        public static List<ListBean> arrayListBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }
        public String getIsTop() {
            return isTop;
        }
        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }
        public String getIsCopyright() {
            return isCopyright;
        }

        public void setIsCopyright(String isCopyright) {
            this.isCopyright = isCopyright;
        }

        public String getEnterStartTime() {
            return enterStartTime;
        }

        public void setEnterStartTime(String enterStartTime) {
            this.enterStartTime = enterStartTime;
        }

        public String getEnterEndTime() {
            return enterEndTime;
        }

        public void setEnterEndTime(String enterEndTime) {
            this.enterEndTime = enterEndTime;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public void setActiveStartTime(String activeStartTime) {
            this.activeStartTime = activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public String getActiveIsEnter() {
            return activeIsEnter;
        }

        public void setActiveIsEnter(String activeIsEnter) {
            this.activeIsEnter = activeIsEnter;
        }

        public String getThumbsClosed() {
            return thumbsClosed;
        }

        public void setThumbsClosed(String thumbsClosed) {
            this.thumbsClosed = thumbsClosed;
        }

        public String getCountSign() {
            return countSign;
        }

        public void setCountSign(String countSign) {
            this.countSign = countSign;
        }

        public String getBookRackPic() {
            return bookRackPic;
        }

        public void setBookRackPic(String bookRackPic) {
            this.bookRackPic = bookRackPic;
        }

        public String getShareClosed() {
            return shareClosed;
        }

        public void setShareClosed(String shareClosed) {
            this.shareClosed = shareClosed;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getActivityFileID() {
            return activityFileID;
        }

        public void setActivityFileID(String activityFileID) {
            this.activityFileID = activityFileID;
        }

        public int getFileID() {
            return fileID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public void setRealPublishTime(String realPublishTime) {
            this.realPublishTime = realPublishTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getLinkID() {
            return linkID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        /**
         * An int, unlike the String-typed thumbsClosed and shareClosed. Its value is therefore
         * compared as a number, and missing data reads as 0 rather than null.
         */
        public int getDiscussClosed() {
            return discussClosed;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }


        public double getCountRatio() {
            return countRatio;
        }

        public void setCountRatio(double countRatio) {
            this.countRatio = countRatio;
        }
        public int getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }
        /**
         * These accessor names keep the Chinese identifier because they follow the field name.
         * getStartTime and getEndTime read the other pair of fields.
         */
        public String get直播开始时间() {
            return 直播开始时间;
        }
        public void set直播开始时间(String 直播开始时间) {
            this.直播开始时间 = 直播开始时间;
        }
        public String getStartTime() {
            return startTime;
        }
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
        public String get直播结束时间() {
            return 直播结束时间;
        }
        public void set直播结束时间(String 直播结束时间) {
            this.直播结束时间 = 直播结束时间;
        }
        public String getEndTime() {
            return endTime;
        }
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

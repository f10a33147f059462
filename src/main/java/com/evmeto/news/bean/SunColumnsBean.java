/*
 * Maps a JSON reply that describes a column and its child columns onto plain objects with Gson,
 * then turns each child entry into a Column. objectFromData is the entry point. It fills column
 * and the columns list in one pass, and any parse failure comes back as null rather than as an
 * exception, so callers must check for null before reading either field. Each ColumnsBeanX in that
 * list may carry its own list of ColumnsBeanService entries, read from a JSON key also named
 * columns one level down. ColumnsBeanX2ColumnBean is applied per entry; it reads the entry's
 * public fields directly and copies a fixed subset of them. ColumnBean mirrors many of the same
 * keys, with int fields where the other two nested types use String or Integer.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level Gson target: the key column maps to a NewColumn and the key columns to a list of
 * ColumnsBeanX, kept in array order. Gson matches JSON keys to field names exactly and ignores
 * keys it cannot match, so renaming a field leaves it null after parsing with no error. Java
 * serialization of this object also needs every non-null object it holds to be serializable.
 */
public class SunColumnsBean implements Serializable{

    /**
     * Stays null when the JSON has no column key, because Gson leaves fields without a matching
     * key untouched.
     */
    public NewColumn column;

    /**
     * Null rather than an empty list when the key is absent, so callers must check for null before
     * iterating. Gson builds this as an ArrayList, filled in the order the JSON array lists the
     * entries.
     */
    public List<ColumnsBeanX> columns;

    /**
     * Parses a whole JSON string in one call, with a new Gson instance each time, so calls share
     * no parser state. Any exception is turned into null: malformed JSON, a top-level array where
     * an object is expected, or non-numeric text such as "abc" in an Integer field of
     * ColumnsBeanService. The caller therefore cannot tell a bad payload from an empty one. A null
     * str also yields null, because Gson returns null for null input.
     */
    public static SunColumnsBean objectFromData(String str) {
        try {
            // Gson reads the generic type of each List field. It builds ColumnsBeanX objects for
            // the top list and, inside each, ColumnsBeanService objects for the nested list, all
            // in this single call.
            return new Gson().fromJson(str, SunColumnsBean.class);
        }catch (Exception e){
            // The exception is dropped without a trace. A null result gives no hint of which field
            // or character stopped the parse, so code that needs the cause has to call Gson
            // itself.
            return  null;
        }
    }

    /**
     * Converts one child entry into a Column, reading model's public fields directly rather than
     * through its getters, so overriding those getters has no effect here. Fields not named in
     * this method are not carried over, among them linkUrl, channelType, hasSubColumn, imgBigUrl,
     * colSubType and the nested columns list. A null model throws NullPointerException at the
     * first field read.
     */
    public static Column ColumnsBeanX2ColumnBean(ColumnsBeanX model) {
        // A new Column per call, so two calls on the same model return separate objects.
        Column columnBean = new Column();
        // ColumnsBeanX has no accessor for relationid, so the value is read from its field and
        // written straight into the Column field of the same name.
        columnBean.relationid =(model.relationid);
        // The source field is columnID and the target setter is setColumnId. A rename on either
        // side must keep this pairing.
        columnBean.setColumnId(model.columnID);
        columnBean.setColumnName(model.columnName);
        // isHide is an int, so when the JSON omits it the Column receives 0.
        columnBean.setIsHide(model.isHide);
        columnBean.setDescription(model.description);
        columnBean.setColumnStyle(model.columnStyle);
        columnBean.setTopCount(model.topCount);
        // imgUrl is the one image field passed on; imgBigUrl and imgUrlUncheck stay on the source
        // entry.
        columnBean.setColumnImgUrl(model.imgUrl);
        columnBean.setKeyword(model.keyword);
        // topCount feeds both setTopCount and setColumnTopNum, so both values start equal on the
        // Column. For example, a topCount of 3 sets each of them to 3.
        columnBean.setColumnTopNum(model.topCount);
        columnBean.setTopCount(model.topCount);
        // Prepending an empty string turns the value into text even when it is null. A showColRead
        // of "1" stays "1", but a missing showColRead arrives on the Column as the four-character
        // text "null". A null or empty check on the Column side therefore does not catch an
        // omitted key.
        columnBean.setShowColRead("" + model.showColRead);
        // showColPubTime goes through the same concatenation, so an omitted key also reaches the
        // Column as the text "null".
        columnBean.setShowColPubTime("" + model.showColPubTime);
        // politicsType is an int here, so an absent key reaches the Column as 0. It is the one
        // field of the political group that this method copies.
        columnBean.setPoliticsType(model.politicsType);
        return columnBean;
    }

    /**
     * Returns the parsed parent column itself, not a copy, so changes made through it are visible
     * to every holder of this bean.
     */
    public NewColumn getColumn() {
        return column;
    }

    public void setColumn(NewColumn column) {
        this.column = column;
    }

    /**
     * Returns the live list Gson built. Adding or removing entries through it changes this bean's
     * contents.
     */
    public List<ColumnsBeanX> getColumns() {
        return columns;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up here.
     */
    public void setColumns(List<ColumnsBeanX> columns) {
        this.columns = columns;
    }

    /**
     * One child column as it appears in the columns array. Many numeric-looking settings are kept
     * as String here, whereas ColumnsBeanService uses Integer and ColumnBean uses int. Gson's
     * String handling accepts JSON numbers, so a payload sending either 1 or "1" for bulRollStyle
     * ends up here as the text "1", and a value of 1.0 ends up as "1.0".
     */
    public static class ColumnsBeanX implements Serializable {
        /**
         * Like every int field of this class, columnID reads 0 when the key is absent, so a real 0
         * cannot be told apart from an omitted value.
         */
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        /**
         * bulRollStyle and bulShowMore are String here but Integer in ColumnsBeanService.
         * Comparing them across the two types needs an explicit parse, which throws
         * NumberFormatException on text that is not a number.
         */
        public String bulRollStyle;
        public String bulShowMore;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        /**
         * The explicit 0 equals Java's default for int. Gson creates ColumnsBeanX through its
         * no-argument constructor, so field initializers run before Gson fills any fields.
         */
        public int isHide=0;
        /**
         * Has no getter or setter; the converter reads this field directly.
         */
        public int relationid;

        /**
         * The field behind this accessor is declared below it. Gson maps by field name, so where a
         * field sits in the source has no effect on parsing.
         */
        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }

        /**
         * Starts at 0 and stays 0 when the key is missing. The converter does not copy it to
         * Column.
         */
        public int colSubType=0;
        public String keyword;
        public String fullColumn;

        /**
         * colInitSubCount and colSubCount hold whatever number or text the JSON sent, as text.
         * Doing arithmetic with them requires parsing them first.
         */
        public String colInitSubCount;
        public String colSubCount;
        public String imgBigUrl;
        public String colSubRelID;
        public String colLifeBg;
        public String colPcWeb;
        public String colNaviType;
        public String imgUrlUncheck;

        /**
         * Both are read by the converter and passed to Column as text. Here, an omitted key is a
         * real null.
         */
        public String showColPubTime;
        public String showColRead;

        public String noticeType;
        public String noticeCount;

        /**
         * homePoster, liveBackground and liveAddress are kept on this entry only; the converter
         * does not carry them to Column.
         */
        public String homePoster;
        public String liveBackground;
        public String liveAddress;

        /**
         * Filled from a columns key nested inside this entry. Although the field is private, Gson
         * sets it by reflection regardless of access. It is null when the entry has no such key.
         */
        private List<ColumnsBeanService> columns;

        /**
         * Returns the live nested list, or null. Code outside this file can reach the private
         * field through this accessor and the setter below.
         */
        public List<ColumnsBeanService> getColumns() {
            return columns;
        }

        /**
         * Replaces the list reference without copying it, so the caller's list and this entry
         * share the same contents.
         */
        public void setColumns(List<ColumnsBeanService> columns) {
            this.columns = columns;
        }

        /**
         * The field is also public, and the converter reads it directly, so a value set through
         * this setter and one assigned to the field are the same.
         */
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
        /**
         * Declared among the accessors. Like the other int fields, it is 0 when the JSON omits it,
         * and the converter does not copy it.
         */
        public int fixedPosition;
        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getBulRollStyle() {
            return bulRollStyle;
        }

        public void setBulRollStyle(String bulRollStyle) {
            this.bulRollStyle = bulRollStyle;
        }

        public String getBulShowMore() {
            return bulShowMore;
        }

        public void setBulShowMore(String bulShowMore) {
            this.bulShowMore = bulShowMore;
        }

        /**
         * Passed to Column unchanged by the converter, unlike bulRollStyle and bulShowMore.
         */
        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        /**
         * linkUrl is not copied by the converter, so code that needs it must read it from this
         * entry rather than from the converted Column.
         */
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

        /**
         * This value sets both the top count and the top number on the converted Column.
         */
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

        /**
         * The converter copies this int as is, so any non-zero value from the server passes
         * through unchanged.
         */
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

        public String getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public String getColPcWeb() {
            return colPcWeb;
        }

        public void setColPcWeb(String colPcWeb) {
            this.colPcWeb = colPcWeb;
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

        /**
         * Returns the raw field. A missing key shows up here as null, while the converted Column
         * holds the text "null".
         */
        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(String noticeCount) {
            this.noticeCount = noticeCount;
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

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }
        /**
         * Declared after their accessors, which makes no difference to Gson. Gson matches JSON
         * keys to these names exactly, so the key must be spelled defaultSwitchPostion for it to
         * be read.
         */
        public int defaultShow;
        public int defaultSwitchPostion;


        /**
         * Political settings kept as int, so each is 0 when absent. None of these four is copied
         * by the converter.
         */
        public int politicalColumnType;
        public int politicalListType;
        public int keyLeader;
        public int importantPeNum;

        public int getPoliticalColumnType() {
            return politicalColumnType;
        }

        public void setPoliticalColumnType(int politicalColumnType) {
            this.politicalColumnType = politicalColumnType;
        }

        public int getPoliticalListType() {
            return politicalListType;
        }

        public void setPoliticalListType(int politicalListType) {
            this.politicalListType = politicalListType;
        }

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public int getImportantPeNum() {
            return importantPeNum;
        }

        public void setImportantPeNum(int importantPeNum) {
            this.importantPeNum = importantPeNum;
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

        public String getLinkappiOSUrlScheme() {
            return linkappiOSUrlScheme;
        }

        public void setLinkappiOSUrlScheme(String linkappiOSUrlScheme) {
            this.linkappiOSUrlScheme = linkappiOSUrlScheme;
        }

        /**
         * Settings for linking out to another app. The converter copies none of these five fields,
         * so they are reachable from this entry only.
         */
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;
        public String linkappiOSUrlScheme;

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

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        /**
         * Layout values for this entry, each 0 when absent. The converter copies politicsType but
         * not the three life-column values.
         */
        public int lifeColumnStyle;
        public int lifeColumnRowNum;
        public int lifeColumnLinNum;
        public int politicsType;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Kept as text and not copied by the converter.
         */
        public String version;
        /**
         * Entry type for a column's nested children. Unlike ColumnsBeanX, its fields are private
         * and the numeric ones are boxed Integer, so an omitted key leaves null rather than 0.
         * Unboxing such a value, as in int n = getTopCount() when the key was absent, throws
         * NullPointerException. Gson accepts a JSON number or quoted digits such as "2" for an
         * Integer field, but non-numeric text fails the whole parse in objectFromData, which then
         * returns null.
         */
        public static class ColumnsBeanService implements Serializable {

            /**
             * Every field here is private. Gson still fills them by reflection, and outside code
             * goes through the accessors below.
             */
            private Integer columnID;
            private String columnName;
            private String description;
            private Integer hasSubColumn;
            /**
             * Integer here but String on ColumnsBeanX, so the same key parses differently one
             * level down: "abc" is accepted on the parent entry but fails here.
             */
            private Integer bulRollStyle;
            private Integer bulShowMore;
            /**
             * topicDetailType and subColumnAlign appear on this type alone among the three nested
             * types.
             */
            private Integer topicDetailType;
            private Integer subColumnAlign;
            private String columnStyle;
            private String linkUrl;
            private String channelType;
            private Integer topCount;
            private String imgUrl;
            private Integer isHide;
            private String keyword;
            private String fullColumn;
            /**
             * colInitSubCount and colSubCount are Integer here, String on ColumnsBeanX and int on
             * ColumnBean, so moving a value between the types needs a conversion at each step.
             */
            private Integer colInitSubCount;
            private Integer colSubCount;
            private String imgBigUrl;
            private String colSubRelID;
            private String colLifeBg;
            private Integer colPcWeb;
            private Integer colNaviType;
            private String imgUrlUncheck;
            private Integer showColPubTime;
            private Integer showColRead;
            private Integer noticeType;
            private Integer noticeCount;
            private String homePoster;
            private String liveBackground;
            private String liveAddress;
            private Integer fixedPosition;
            private Integer defaultShow;
            private Integer defaultSwitchPostion;
            private Integer politicalColumnType;
            private Integer politicalListType;
            private Integer keyLeader;
            private Integer importantPeNum;
            private Integer linkAppType;
            private String linkmpUserName;
            private String linkmpPath;
            private String linkappAndroidpkg;
            private String linkappiOSUrlScheme;
            private Integer lifeColumnStyle;
            private Integer lifeColumnRowNum;
            private Integer lifeColumnLinNum;
            private Integer politicsType;
            /**
             * Fields from singleChildNum through topColumnType have no counterpart on ColumnsBeanX
             * or ColumnBean, so they are lost if data is copied into those types by matching
             * names.
             */
            private Integer singleChildNum;
            private Integer childColumnRadio;
            private Integer allowShare;
            private Integer videoType;
            private Integer tipOffType;
            private Integer isShowRaw;
            private Integer columnProperty;
            private Integer columnShowStyle;
            private String columnHomeCover43;
            /**
             * Held as the server's text; Gson does not turn it into a date, so any date handling
             * must parse it first.
             */
            private String articleNewUpdateTime;
            private Integer topColumnArticleNum;
            private Integer topColumnShowSign;
            private Integer topColumnType;

            /**
             * May return null when the key was absent. Two Integer values above 127 compared with
             * == can differ even when equal, because boxing caches only small values, so use
             * equals.
             */
            public Integer getColumnID() {
                return columnID;
            }

            public void setColumnID(Integer columnID) {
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

            public Integer getHasSubColumn() {
                return hasSubColumn;
            }

            public void setHasSubColumn(Integer hasSubColumn) {
                this.hasSubColumn = hasSubColumn;
            }

            public Integer getBulRollStyle() {
                return bulRollStyle;
            }

            public void setBulRollStyle(Integer bulRollStyle) {
                this.bulRollStyle = bulRollStyle;
            }

            public Integer getBulShowMore() {
                return bulShowMore;
            }

            public void setBulShowMore(Integer bulShowMore) {
                this.bulShowMore = bulShowMore;
            }

            public Integer getTopicDetailType() {
                return topicDetailType;
            }

            public void setTopicDetailType(Integer topicDetailType) {
                this.topicDetailType = topicDetailType;
            }

            public Integer getSubColumnAlign() {
                return subColumnAlign;
            }

            public void setSubColumnAlign(Integer subColumnAlign) {
                this.subColumnAlign = subColumnAlign;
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

            public Integer getTopCount() {
                return topCount;
            }

            public void setTopCount(Integer topCount) {
                this.topCount = topCount;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Returns null, not 0, when isHide was absent, unlike the int field of the same name
             * on ColumnsBeanX.
             */
            public Integer getIsHide() {
                return isHide;
            }

            public void setIsHide(Integer isHide) {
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

            public Integer getColInitSubCount() {
                return colInitSubCount;
            }

            public void setColInitSubCount(Integer colInitSubCount) {
                this.colInitSubCount = colInitSubCount;
            }

            public Integer getColSubCount() {
                return colSubCount;
            }

            public void setColSubCount(Integer colSubCount) {
                this.colSubCount = colSubCount;
            }

            public String getImgBigUrl() {
                return imgBigUrl;
            }

            public void setImgBigUrl(String imgBigUrl) {
                this.imgBigUrl = imgBigUrl;
            }

            public String getColSubRelID() {
                return colSubRelID;
            }

            public void setColSubRelID(String colSubRelID) {
                this.colSubRelID = colSubRelID;
            }

            public String getColLifeBg() {
                return colLifeBg;
            }

            public void setColLifeBg(String colLifeBg) {
                this.colLifeBg = colLifeBg;
            }

            public Integer getColPcWeb() {
                return colPcWeb;
            }

            public void setColPcWeb(Integer colPcWeb) {
                this.colPcWeb = colPcWeb;
            }

            public Integer getColNaviType() {
                return colNaviType;
            }

            public void setColNaviType(Integer colNaviType) {
                this.colNaviType = colNaviType;
            }

            public String getImgUrlUncheck() {
                return imgUrlUncheck;
            }

            public void setImgUrlUncheck(String imgUrlUncheck) {
                this.imgUrlUncheck = imgUrlUncheck;
            }

            /**
             * An Integer, so a missing key reads as null here. On ColumnsBeanX the same key is a
             * String, and on ColumnBean it is an int.
             */
            public Integer getShowColPubTime() {
                return showColPubTime;
            }

            public void setShowColPubTime(Integer showColPubTime) {
                this.showColPubTime = showColPubTime;
            }

            public Integer getShowColRead() {
                return showColRead;
            }

            public void setShowColRead(Integer showColRead) {
                this.showColRead = showColRead;
            }

            public Integer getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(Integer noticeType) {
                this.noticeType = noticeType;
            }

            public Integer getNoticeCount() {
                return noticeCount;
            }

            public void setNoticeCount(Integer noticeCount) {
                this.noticeCount = noticeCount;
            }

            public Integer getSingleChildNum() {
                return singleChildNum;
            }

            public void setSingleChildNum(Integer singleChildNum) {
                this.singleChildNum = singleChildNum;
            }

            public Integer getChildColumnRadio() {
                return childColumnRadio;
            }

            public void setChildColumnRadio(Integer childColumnRadio) {
                this.childColumnRadio = childColumnRadio;
            }

            public Integer getAllowShare() {
                return allowShare;
            }

            public void setAllowShare(Integer allowShare) {
                this.allowShare = allowShare;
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

            public Integer getFixedPosition() {
                return fixedPosition;
            }

            public void setFixedPosition(Integer fixedPosition) {
                this.fixedPosition = fixedPosition;
            }

            public Integer getDefaultShow() {
                return defaultShow;
            }

            public void setDefaultShow(Integer defaultShow) {
                this.defaultShow = defaultShow;
            }

            public Integer getDefaultSwitchPostion() {
                return defaultSwitchPostion;
            }

            public void setDefaultSwitchPostion(Integer defaultSwitchPostion) {
                this.defaultSwitchPostion = defaultSwitchPostion;
            }

            public Integer getPoliticalColumnType() {
                return politicalColumnType;
            }

            public void setPoliticalColumnType(Integer politicalColumnType) {
                this.politicalColumnType = politicalColumnType;
            }

            public Integer getPoliticalListType() {
                return politicalListType;
            }

            public void setPoliticalListType(Integer politicalListType) {
                this.politicalListType = politicalListType;
            }

            public Integer getKeyLeader() {
                return keyLeader;
            }

            public void setKeyLeader(Integer keyLeader) {
                this.keyLeader = keyLeader;
            }

            public Integer getImportantPeNum() {
                return importantPeNum;
            }

            public void setImportantPeNum(Integer importantPeNum) {
                this.importantPeNum = importantPeNum;
            }

            public Integer getLinkAppType() {
                return linkAppType;
            }

            public void setLinkAppType(Integer linkAppType) {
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

            public String getLinkappiOSUrlScheme() {
                return linkappiOSUrlScheme;
            }

            public void setLinkappiOSUrlScheme(String linkappiOSUrlScheme) {
                this.linkappiOSUrlScheme = linkappiOSUrlScheme;
            }

            public Integer getLifeColumnStyle() {
                return lifeColumnStyle;
            }

            public void setLifeColumnStyle(Integer lifeColumnStyle) {
                this.lifeColumnStyle = lifeColumnStyle;
            }

            public Integer getLifeColumnRowNum() {
                return lifeColumnRowNum;
            }

            public void setLifeColumnRowNum(Integer lifeColumnRowNum) {
                this.lifeColumnRowNum = lifeColumnRowNum;
            }

            public Integer getLifeColumnLinNum() {
                return lifeColumnLinNum;
            }

            public void setLifeColumnLinNum(Integer lifeColumnLinNum) {
                this.lifeColumnLinNum = lifeColumnLinNum;
            }

            public Integer getPoliticsType() {
                return politicsType;
            }

            public void setPoliticsType(Integer politicsType) {
                this.politicsType = politicsType;
            }

            public Integer getVideoType() {
                return videoType;
            }

            public void setVideoType(Integer videoType) {
                this.videoType = videoType;
            }

            public Integer getTipOffType() {
                return tipOffType;
            }

            public void setTipOffType(Integer tipOffType) {
                this.tipOffType = tipOffType;
            }

            public Integer getIsShowRaw() {
                return isShowRaw;
            }

            public void setIsShowRaw(Integer isShowRaw) {
                this.isShowRaw = isShowRaw;
            }

            public Integer getColumnProperty() {
                return columnProperty;
            }

            public void setColumnProperty(Integer columnProperty) {
                this.columnProperty = columnProperty;
            }

            public Integer getColumnShowStyle() {
                return columnShowStyle;
            }

            public void setColumnShowStyle(Integer columnShowStyle) {
                this.columnShowStyle = columnShowStyle;
            }

            public String getColumnHomeCover43() {
                return columnHomeCover43;
            }

            public void setColumnHomeCover43(String columnHomeCover43) {
                this.columnHomeCover43 = columnHomeCover43;
            }

            public String getArticleNewUpdateTime() {
                return articleNewUpdateTime;
            }

            public void setArticleNewUpdateTime(String articleNewUpdateTime) {
                this.articleNewUpdateTime = articleNewUpdateTime;
            }

            public Integer getTopColumnArticleNum() {
                return topColumnArticleNum;
            }

            public void setTopColumnArticleNum(Integer topColumnArticleNum) {
                this.topColumnArticleNum = topColumnArticleNum;
            }

            public Integer getTopColumnShowSign() {
                return topColumnShowSign;
            }

            public void setTopColumnShowSign(Integer topColumnShowSign) {
                this.topColumnShowSign = topColumnShowSign;
            }

            public Integer getTopColumnType() {
                return topColumnType;
            }

            public void setTopColumnType(Integer topColumnType) {
                this.topColumnType = topColumnType;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            /**
             * Private and declared after its accessors; like the other non-initialized fields
             * here, it stays null when the key is missing.
             */
            private String version;

            public Integer getColSubType() {
                return colSubType;
            }

            public void setColSubType(Integer colSubType) {
                this.colSubType = colSubType;
            }

            /**
             * Unlike every other field in this class, colSubType has an initializer, so it is 0
             * rather than null when the key is absent. Gson builds this class through its
             * no-argument constructor, which runs the initializer before any field is filled.
             */
            private Integer colSubType = 0;

        }
    }

    /**
     * Flat column record in which every numeric setting is a primitive int, so only the String
     * fields can be null. When Gson fills it, absent keys read as 0. Unlike the other nested
     * types, it does not implement Serializable and holds no nested child list.
     * ColumnsBeanX2ColumnBean returns a Column, not this type.
     */
    public static class ColumnBean {

        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        /**
         * int here, so filling this type from a payload that sends these keys as non-numeric text
         * fails, whereas ColumnsBeanX accepts such text.
         */
        public int bulRollStyle;
        public int bulShowMore;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public int isHide;
        /**
         * Like the field of the same name on ColumnsBeanX, relationid has no getter or setter and
         * is reached only through the public field.
         */
        public int relationid;

        /**
         * The field is also public, so direct writes bypass this accessor and its setter without
         * any difference in effect.
         */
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

        public int getBulRollStyle() {
            return bulRollStyle;
        }

        public void setBulRollStyle(int bulRollStyle) {
            this.bulRollStyle = bulRollStyle;
        }

        public int getBulShowMore() {
            return bulShowMore;
        }

        public void setBulShowMore(int bulShowMore) {
            this.bulShowMore = bulShowMore;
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

        /**
         * An int here, so a count that was never set reads as 0 rather than null.
         */
        public int getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(int colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(int colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getColPcWeb() {
            return colPcWeb;
        }

        public void setColPcWeb(int colPcWeb) {
            this.colPcWeb = colPcWeb;
        }

        public int getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(int colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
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

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }

        public int getPoliticalColumnType() {
            return politicalColumnType;
        }

        public void setPoliticalColumnType(int politicalColumnType) {
            this.politicalColumnType = politicalColumnType;
        }

        public int getPoliticalListType() {
            return politicalListType;
        }

        public void setPoliticalListType(int politicalListType) {
            this.politicalListType = politicalListType;
        }

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public int getImportantPeNum() {
            return importantPeNum;
        }

        public void setImportantPeNum(int importantPeNum) {
            this.importantPeNum = importantPeNum;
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

        public String getLinkappiOSUrlScheme() {
            return linkappiOSUrlScheme;
        }

        public void setLinkappiOSUrlScheme(String linkappiOSUrlScheme) {
            this.linkappiOSUrlScheme = linkappiOSUrlScheme;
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

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        /**
         * These fields sit behind the accessors above. Neither Java nor Gson depends on
         * declaration order, so this split layout behaves the same as declaring every field first.
         */
        public String keyword;
        public String fullColumn;

        public int colInitSubCount;
        public int colSubCount;
        public String imgBigUrl;
        public String colSubRelID;
        public String colLifeBg;
        public int colPcWeb;
        public int colNaviType;
        public String imgUrlUncheck;

        /**
         * int here, String on ColumnsBeanX and Integer on ColumnsBeanService. For example, the
         * text "1" from a ColumnsBeanX must be parsed to become 1 here.
         */
        public int showColPubTime;
        public int showColRead;

        public int noticeType;
        public int noticeCount;

        public String homePoster;
        public String liveBackground;
        public String liveAddress;
        public int fixedPosition;
        public int defaultShow;
        public int defaultSwitchPostion;


        /**
         * Political settings as int; each reads 0 when absent rather than null as on
         * ColumnsBeanService.
         */
        public int politicalColumnType;
        public int politicalListType;
        public int keyLeader;
        public int importantPeNum;

        /**
         * Link-out settings: linkAppType is an int defaulting to 0, and the four String values
         * stay null when absent.
         */
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;
        public String linkappiOSUrlScheme;

        /**
         * Layout values and politicsType as int, each 0 when unset.
         */
        public int lifeColumnStyle;
        public int lifeColumnRowNum;
        public int lifeColumnLinNum;
        public int politicsType;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The one field of this class without a neighbouring group, kept as text and null until
         * set.
         */
        public String version;


    }
}

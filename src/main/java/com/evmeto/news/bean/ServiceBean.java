/*
 * Holds a column-configuration response that Gson parses from JSON, and turns its column entries
 * into the app's Column objects. objectFromData turns a JSON string into a ServiceBean. In that
 * bean the column field is a NewColumn and the columns list holds ColumnsBeanX entries, and each
 * ColumnsBeanX may carry its own list of ColumnsBeanService children. ColumnsBeanX2ColumnBean then
 * copies a chosen subset of one ColumnsBeanX into a fresh Column, appending "" to two String
 * fields and passing the rest through unchanged. The entry classes declare many fields with the
 * same names but different Java types (String, Integer, int), so the same JSON key parses
 * differently depending on which class receives it. ColumnBean is a further flat holder of these
 * keys, with int fields and plain accessors.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the parsed response. Gson matches JSON keys to field names, so a top-level object with
 * the keys column and columns fills the two fields below, and any other top-level keys are
 * skipped.
 */
public class ServiceBean implements Serializable {
    /**
     * Filled from the JSON key column. Stays null when the key is absent, or when the object was
     * built with new rather than by objectFromData.
     */
    public NewColumn column;
    /**
     * Gson fills this from the JSON key columns as an ArrayList of ColumnsBeanX. It is null when
     * the key is absent and empty when the JSON array is empty, so code that loops over it has to
     * check for null first.
     */
    public List<ColumnsBeanX> columns;


    /**
     * Parses str with a new Gson instance and returns the result, or null when parsing throws. A
     * null str also yields null, because Gson returns null for null input instead of throwing. A
     * null result therefore cannot tell a missing response from a malformed one.
     */
    public static ServiceBean objectFromData(String str) {
        try{
            // Any type mismatch anywhere in the tree fails the whole parse. For example, if the
            // int field columnID of a ColumnsBeanX arrives as the text "abc", Gson raises
            // JsonSyntaxException and the caller gets null, not a partly filled bean. Quoted
            // numbers such as "12" are still accepted for int and Integer fields.
            return new Gson().fromJson(str, ServiceBean.class);
        }catch(Exception e){
            // The exception is dropped without logging, so this null is the only sign of failure.
            // Callers must null-check the result before reading column or columns.
            return null;
        }

    }

    /**
     * Builds a new Column from one parsed entry by copying fields one at a time. x must not be
     * null, because the first read of x.columnID would throw NullPointerException. Fields not
     * listed here, such as linkUrl, channelType, the nested columns list and version, are not
     * carried over and keep whatever initial values Column gives them.
     */
    public static Column ColumnsBeanX2ColumnBean(ColumnsBeanX x){
        Column column=new Column();
        // columnID is a primitive int, so an entry whose JSON lacked the key arrives as 0, and
        // that 0 becomes the Column's id.
        column.setColumnId(x.columnID);
        column.setColumnName(x.columnName);
        // isHide is an int in ColumnsBeanX and is passed straight through. A missing key reaches
        // Column as 0.
        column.setIsHide(x.isHide);
        column.setDescription(x.description);
        column.setColumnStyle(x.columnStyle);
        column.setTopCount(x.topCount);
        // Only imgUrl is stored, through setColumnImgUrl. imgBigUrl and imgUrlUncheck are not
        // copied.
        column.setColumnImgUrl(x.imgUrl);
        column.setKeyword(x.keyword);
        // The same topCount value is handed to setColumnTopNum as well, so both Column properties
        // read the same number: for topCount 5, both hold 5.
        column.setColumnTopNum(x.topCount);
        column.setTopCount(x.topCount);
        // showColRead is already a String, so appending "" leaves a value such as "1" unchanged.
        // When the key was absent the field is null, and string concatenation turns it into the
        // four-letter text "null", not a Java null.
        column.setShowColRead(x.showColRead+"");
        // Same step as the line above, for showColPubTime: "0" stays "0", and a missing value
        // becomes the text "null".
        column.setShowColPubTime(x.showColPubTime+"");
        column.setPoliticsType(x.politicsType);
        // accessType and allowUserGroupID are assigned to Column fields directly rather than
        // through setters. Both are copied as they are, so a missing allowUserGroupID stays null
        // and a missing accessType stays 0.
        column.accessType = x.accessType;
        column.allowUserGroupID = x.allowUserGroupID;
        return column;
    }

    /**
     * Returns the NewColumn parsed from the column key, or null when the response lacked it.
     */
    public NewColumn getColumn() {
        return column;
    }

    public void setColumn(NewColumn column) {
        this.column = column;
    }

    /**
     * Returns the list reference held by this bean, not a copy, so changes a caller makes to it
     * are seen by every later reader of this ServiceBean.
     */
    public List<ColumnsBeanX> getColumns() {
        return columns;
    }

    /**
     * Stores the given list reference itself. null is accepted, and getColumns then returns null.
     */
    public void setColumns(List<ColumnsBeanX> columns) {
        this.columns = columns;
    }


    /**
     * One top-level column entry as Gson reads it from the columns array. Many numeric-looking
     * keys are declared as String here (showColRead, colSubCount, noticeType and others), so a
     * JSON number such as 3 is stored as the text "3". Keys declared int default to 0 when absent.
     * Its private columns list holds child entries of type ColumnsBeanService.
     */
    public static class ColumnsBeanX implements Serializable {

        /**
         * An int, so an entry without this key reports 0. In ColumnsBeanService the same key is an
         * Integer that starts at 0 but can become null.
         */
        public int colSubType;
        public int linkAppType;
        /**
         * The four link fields are kept as raw text and none of them is copied by
         * ColumnsBeanX2ColumnBean.
         */
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;
        public String linkappiOSUrlScheme;
        public String channelType;
        public int lifeColumnStyle;
        /**
         * Numeric id of the entry, copied into Column by ColumnsBeanX2ColumnBean. A JSON value
         * that does not fit in an int makes Gson throw, so the whole objectFromData call returns
         * null.
         */
        public int columnID;
        public String columnName;
        public int isHide;
        public String description;
        /**
         * Kept as text and passed to Column unchanged.
         */
        public String columnStyle;
        public String linkUrl;
        public int keyLeader;
        public int importantPeNum;
        /**
         * Copied into both the topCount and the columnTopNum properties of Column by the
         * conversion method.
         */
        public int topCount;
        public String imgUrl;
        public String keyword;
        public int fixedPosition;
        public int defaultShow;
        /**
         * Gson matches the field name defaultSwitchPostion letter for letter, so renaming this
         * field would stop the JSON key of that exact spelling from being read.
         */
        public int defaultSwitchPostion;
        public int politicalColumnType;
        public int politicalListType;
        public String imgBigUrl;
        public String liveBackground;
        public String liveAddress;
        public String imgUrlUncheck;
        public String fullColumn;
        /**
         * colInitSubCount and colSubCount are String here, Integer in ColumnsBeanService and int
         * in ColumnBean. Code comparing them across the classes has to parse or format the text
         * first.
         */
        public String colInitSubCount;
        public String colSubCount;
        public String colLifeBg;
        public String colSubRelID;
        public String colPcWeb;
        public String colNaviType;
        /**
         * showColPubTime and showColRead are String here, Integer in ColumnsBeanService and int in
         * ColumnBean. A JSON true or false is also accepted here and stored as the text "true" or
         * "false".
         */
        public String showColPubTime;
        public String showColRead;
        public String homePoster;
        /**
         * The only private field of this class. Gson still fills it, because it reads fields by
         * reflection regardless of visibility, and other code reaches it only through the getter
         * and setter below. Each element is a ColumnsBeanService built from the nested JSON array
         * under this entry's own columns key.
         */
        private List<ColumnsBeanService> columns;
        /**
         * lifeColumnRowNum and lifeColumnLinNum are ints, so absent keys read as 0 rather than
         * null.
         */
        public int lifeColumnRowNum;
        public int lifeColumnLinNum;
        public String noticeType;
        public String noticeCount;
        /**
         * hasSubColumn is an int here, although the neighbouring bulRollStyle and bulShowMore are
         * Strings. All three are Integers in ColumnsBeanService.
         */
        public int hasSubColumn;
        public String bulRollStyle;
        public String bulShowMore;

        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }

        /**
         * Returns the child list, or null when the JSON entry had no columns key. The list is the
         * same instance Gson created, so edits to it are shared.
         */
        public List<ColumnsBeanService> getColumns() {
            return columns;
        }

        /**
         * Stores the caller's list object itself, so later changes the caller makes to that list
         * are visible through getColumns.
         */
        public void setColumns(List<ColumnsBeanService> columns) {
            this.columns = columns;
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

        /**
         * Returns 0 when the JSON lacked isHide, because the field is a primitive int.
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
         * Returns the stored text, or null when the JSON lacked the key. ColumnsBeanX2ColumnBean
         * reads the field directly rather than through this getter.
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

        /**
         * Declared after the accessor block. Field order does not matter to Gson, which matches by
         * name. Copied into Column through setPoliticsType.
         */
        public int politicsType;

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }
        /**
         * Text read by getVersion. The conversion method does not copy it into Column.
         */
        public String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * accessType and allowUserGroupID have no accessors and are read directly as public fields
         * by ColumnsBeanX2ColumnBean. When absent, accessType is 0 and allowUserGroupID is null.
         */
        public int accessType;
        public String allowUserGroupID;
        /**
         * Child column entry nested inside a ColumnsBeanX. Its numeric fields are boxed Integer,
         * so a key missing from the JSON leaves null rather than 0. Assigning a getter result such
         * as getTopCount() to an int then throws NullPointerException on unboxing. Every field is
         * private and reached only through the accessors below.
         */
        public static class ColumnsBeanService implements Serializable {

            /**
             * Boxed id: unlike ColumnsBeanX.columnID it is null, not 0, when absent. Two ids need
             * comparing with equals, because == on Integer objects compares references outside the
             * small cached range.
             */
            private Integer columnID;
            private String columnName;
            private String description;
            private Integer hasSubColumn;
            /**
             * bulRollStyle and bulShowMore are Integer here but String in ColumnsBeanX. A quoted
             * "1" is parsed into 1, while a non-numeric text such as "yes" makes the whole
             * objectFromData call return null.
             */
            private Integer bulRollStyle;
            private Integer bulShowMore;
            /**
             * topicDetailType and subColumnAlign exist only in this child class, with no
             * counterpart in ColumnsBeanX or ColumnBean.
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
             * Integer here, String in ColumnsBeanX. For the JSON value 5 this field holds 5, while
             * the parent's colInitSubCount would hold "5".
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
            /**
             * singleChildNum, childColumnRadio and allowShare are present only in this class.
             */
            private Integer singleChildNum;
            private Integer childColumnRadio;
            private Integer allowShare;
            private String homePoster;
            private String liveBackground;
            private String liveAddress;
            private Integer fixedPosition;
            private Integer defaultShow;
            /**
             * As in the parent class, Gson matches this exact field spelling to the JSON key, so
             * renaming it stops the key from being read.
             */
            private Integer defaultSwitchPostion;
            private Integer politicalColumnType;
            private Integer politicalListType;
            private Integer keyLeader;
            private Integer importantPeNum;
            private Integer linkAppType;
            /**
             * The only field of this class with an initialiser, so a new instance starts at 0.
             * Gson keeps that 0 when the key is missing, because it builds the object through the
             * no-argument constructor. An explicit JSON null still overwrites it with null.
             */
            private Integer colSubType=0;
            private String linkmpUserName;
            private String linkmpPath;
            private String linkappAndroidpkg;
            private String linkappiOSUrlScheme;
            private Integer lifeColumnStyle;
            private Integer lifeColumnRowNum;
            private Integer lifeColumnLinNum;
            private Integer politicsType;
            /**
             * videoType, tipOffType, isShowRaw, columnProperty and columnShowStyle appear only in
             * this class among the entry classes, and each is null when absent.
             */
            private Integer videoType;
            private Integer tipOffType;
            private Integer isShowRaw;
            private Integer columnProperty;
            private Integer columnShowStyle;
            /**
             * columnHomeCover43 and articleNewUpdateTime are kept as raw text. Nothing here parses
             * articleNewUpdateTime into a date or checks its format.
             */
            private String columnHomeCover43;
            private String articleNewUpdateTime;
            /**
             * topColumnArticleNum, topColumnShowSign and topColumnType are Integers found only in
             * this class.
             */
            private Integer topColumnArticleNum;
            private Integer topColumnShowSign;
            private Integer topColumnType;
            /**
             * Version text of the child entry, kept apart from the parent ColumnsBeanX's own
             * version field.
             */
            private String version;

            /**
             * Returns the boxed id, which is null when the JSON lacked columnID.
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
             * Returns 0 for an instance that never saw a colSubType key. Returns null if the JSON
             * gave colSubType as null or setColSubType(null) was called.
             */
            public Integer getColSubType() {
                return colSubType;
            }

            /**
             * Accepts null, which replaces the 0 set at construction.
             */
            public void setColSubType(Integer colSubType) {
                this.colSubType = colSubType;
            }

        }
    }
     /**
      * Flat column holder in which every numeric field is a primitive int, so absent values read
      * as 0 and only the String fields can be null. Unlike ServiceBean and ColumnsBeanX, it does
      * not implement Serializable. Java serialization of an object graph that holds one therefore
      * fails with NotSerializableException.
      */
     public static class ColumnBean {

        /**
         * bulShowMore and bulRollStyle are int here, Integer in ColumnsBeanService and String in
         * ColumnsBeanX.
         */
        public int bulShowMore;
        public int bulRollStyle;
        public int hasSubColumn;
        public int noticeCount;
        public int noticeType;
        public int colNaviType;
        public int colPcWeb;
        public int importantPeNum;
        public int keyLeader;
        public int politicalListType;
        public int linkAppType;
        public int lifeColumnRowNum;
        public int lifeColumnLinNum;
        public int lifeColumnStyle;
        public String description;
        public String columnName;
        public int columnID;
        public String columnStyle;
        public String linkappiOSUrlScheme;
        public String linkappAndroidpkg;
        public String linkmpPath;
        public String channelType;
        public String linkmpUserName;
        public String linkUrl;
        /**
         * showColRead and showColPubTime are ints here. Column's setters for these keys take the
         * String form, as ColumnsBeanX2ColumnBean shows, so an int such as 1 has to become "1"
         * before it reaches them.
         */
        public int showColRead;
        public int showColPubTime;
        public int topCount;
        public String imgUrl;
        public String imgUrlUncheck;
        public String imgBigUrl;
        public String keyword;
        public int fixedPosition;
        public int isHide;
        public int defaultShow;
        public int defaultSwitchPostion;
        public int politicalColumnType;
        public String liveAddress;
        public String liveBackground;
        public String fullColumn;
        /**
         * colInitSubCount and colSubCount are ints here. If Gson fills this class, a non-numeric
         * text value for either key fails the parse.
         */
        public int colInitSubCount;
        public int colSubCount;
        public String colLifeBg;
        public String colSubRelID;
        public String homePoster;
        /**
         * Same key as ColumnsBeanX.politicsType, and also an int.
         */
        public int politicsType;
        /**
         * relationid has no getter or setter and appears in no other class here, so code reaches
         * it only as a public field.
         */
        public int relationid;
        public String version;

        /**
         * Returns 0 for an instance whose id was never set, since columnID is a primitive int.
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
         * Returns the version text, or null if nothing set it.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }
}

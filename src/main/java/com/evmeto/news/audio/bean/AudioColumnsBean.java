/*
 * Turns JSON text into a tree of plain data holders for a column listing: one column with its
 * nested list of items, plus a list of further columns. The static parse methods hand the text to
 * Gson, which fills the fields by reflection and matches each JSON key to a field name of the same
 * spelling. In the two object parsers, any exception from Gson leads to a second attempt with
 * fastjson, and an exception from fastjson is not caught. The list parser makes no second attempt
 * and returns an empty list when parsing fails. The rest of the code is getters and setters with
 * no checks, so absent keys leave ints at 0, booleans false, and strings and lists null.
 */
package com.evmeto.news.audio.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed response. Neither field is created here, so both stay null until a parser or
 * setter supplies them.
 */
public class AudioColumnsBean  {

    /**
     * Filled from the JSON key "column". It stays null when that key is absent or holds null.
     */
    private ColumnBean column;
    /**
     * Filled from the key "columns". Gson reads the field's generic type, so the elements are real
     * ColumnsBean objects and not maps.
     */
    private List<ColumnsBean> columns;

    /**
     * Parses the full wrapper object. Gson is tried first. Any exception it throws sends the same
     * text to fastjson, for example a JsonSyntaxException when an int field meets a non-numeric
     * string such as "12a". A null input makes Gson return null without throwing, so null comes
     * back and fastjson is never tried. A null or partial result from Gson does not trigger the
     * retry either; only an exception does.
     */
    public static AudioColumnsBean objectFromData(String str) {

        try {
            // A new default Gson is built on every call, so calls share no parser state. The
            // default instance matches keys to field names exactly and honours @SerializedName.
            return new Gson().fromJson(str, AudioColumnsBean.class);
        } catch (Exception e) {
            // Reached only after Gson has thrown. fastjson applies its own key-matching rules, so
            // a result from this branch comes from a different library's mapping than the Gson
            // path. If fastjson also fails, its runtime exception propagates to the caller.
            return JSON.parseObject(str, AudioColumnsBean.class);
        }
    }

    /**
     * Runs the same two-step parse as objectFromData. The top level of the text must be a single
     * column object, such as {"columnID":5,"list":[...]}, and not the wrapper with "column" and
     * "columns" keys.
     */
    public static ColumnBean objectFromData2(String str) {
        try {
            return new Gson().fromJson(str, ColumnBean.class);
        } catch (Exception e) {
            // As in objectFromData, this branch runs only on a Gson exception, and its own
            // exception is not caught.
            return JSON.parseObject(str, ColumnBean.class);
        }
    }

    /**
     * Parses a top-level JSON array of items into ListBean objects. Unlike the object parsers
     * there is no fastjson retry: any exception is printed and an empty list is returned. So one
     * bad element, such as "countClick":"abc", loses the whole array rather than just that entry.
     * A top-level object instead of an array also ends in the empty list. A null input makes Gson
     * return null, not the empty list, so callers still need a null check.
     */
    public static ArrayList<ColumnBean.ListBean> arrayListFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type at run time. Passing
            // ArrayList.class alone would leave Gson without the element type, and it would build
            // maps instead of ListBean objects.
            Type listType = new TypeToken<ArrayList<ColumnBean.ListBean>>() {}.getType();
            // The requested type is ArrayList, so Gson builds an ArrayList and the result matches
            // the declared return type without a cast.
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh list on each failure, so a caller that adds to it does not affect what later
        // calls return.
        return new ArrayList();
    }

    /**
     * Returns the stored reference itself, so changes made to the returned column are visible
     * through this bean.
     */
    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    /**
     * Returns the live list, or null when the key was missing. No empty default is substituted.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * One column's settings together with its item list. Most flags are ints rather than booleans,
     * so Gson reads JSON numbers for them and reads a missing key as 0. A JSON true or false in
     * one of these int fields makes Gson throw, which moves objectFromData and objectFromData2
     * onto their fastjson branch.
     */
    public static class ColumnBean {

        private int columnID;
        private int parentID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        /**
         * An int, not a boolean. An absent key gives 0, which cannot be told apart from an
         * explicit 0 in the JSON.
         */
        private int isHide;
        private String keyword;
        private String fullColumn;
        private int colInitSubCount;
        /**
         * Stored separately from colInitSubCount; nothing in this class derives one count from the
         * other.
         */
        private int colSubCount;
        private String imgBigUrl;
        private String colSubRelID;
        private String colLifeBg;
        private int colPcWeb;
        private int colNaviType;
        private String imgUrlUncheck;
        private int showColPubTime;
        private int showColRead;
        private int singleChildNum;
        private int childColumnRadio;
        private int allowShare;
        private String homePoster;
        private String liveBackground;
        private String liveAddress;
        private int fixedPosition;
        private int defaultShow;
        /**
         * The JSON key is this exact spelling, so changing the field's spelling would make Gson
         * stop filling it.
         */
        private int defaultSwitchPostion;
        private int lifeColumnStyle;
        private int lifeColumnRowNum;
        private int lifeColumnLinNum;
        private int politicsType;
        private int proofReading;
        /**
         * Public and without accessors, so callers read and write it directly. Gson still fills it
         * from the key "relationid" like the private fields.
         */
        public int relationid;
        /**
         * Kept as a String. Gson stores a JSON number here as its text, so 128 becomes "128", and
         * callers that need arithmetic must parse it themselves.
         */
        private String total;
        /**
         * A String here but an int in ListBean, so the key "countClick" is parsed to different
         * types depending on which class receives it.
         */
        private String countClick;
        /**
         * Stored as received; no date parsing happens in this class.
         */
        private String lastPubTime;

        /**
         * Only ColumnBean has this field. Gson ignores keys it has no field for, so a "flowID"
         * inside a columns entry is dropped.
         */
        private int flowID;

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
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

        public int getFlowID() {
            return flowID;
        }

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }

        public int getProofReading() {
            return proofReading;
        }

        public void setProofReading(int proofReading) {
            this.proofReading = proofReading;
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

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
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

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public void setSingleChildNum(int singleChildNum) {
            this.singleChildNum = singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public void setChildColumnRadio(int childColumnRadio) {
            this.childColumnRadio = childColumnRadio;
        }

        public int getAllowShare() {
            return allowShare;
        }

        public void setAllowShare(int allowShare) {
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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCountClick() {
            return countClick;
        }

        public void setCountClick(String countClick) {
            this.countClick = countClick;
        }

        public String getLastPubTime() {
            return lastPubTime;
        }

        public void setLastPubTime(String lastPubTime) {
            this.lastPubTime = lastPubTime;
        }


        /**
         * Filled from the key "list" in the same order as the JSON array. It is null, not empty,
         * when the key is absent.
         */
        private List<ListBean> list;

        /**
         * Returns the live list; nothing here sorts, filters or copies it.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item in a column's list. As a static nested class it holds no hidden reference to an
         * enclosing ColumnBean, so it can be serialized on its own. No serialVersionUID is
         * declared, so Java derives one from the class shape, and adding or removing a field
         * changes it. Copies serialized before such a change then fail to deserialize.
         */
        public static class ListBean implements Serializable {

            private int fileID;
            private String title;
            private String leadTitle;
            private String subTitle;
            /**
             * An int. A JSON string such as "3" is still read as 3, but a non-numeric string makes
             * Gson throw.
             */
            private int version;
            private String source;
            private String editor;
            private String liability;
            private String author;
            private String reporter;
            private String keywords;
            /**
             * abstract is a Java keyword and cannot be a field name, so the field has another
             * name. This annotation makes Gson read and write the JSON key "abstract" into it.
             */
            @SerializedName("abstract")
            private String abstractX;
            private String publishTime;
            private String realPublishTime;
            private int articleType;
            private int linkID;
            private int discussClosed;
            private int countClickInit;
            /**
             * An int, unlike the String countClick of the column classes. Gson accepts 42 or "42"
             * here, but a non-numeric string throws, and in arrayListFromData that empties the
             * whole result.
             */
            private int countClick;
            private int countWxLiteClick;
            /**
             * A double, so Gson reads fractional values such as 0.25 unchanged. A missing key
             * leaves 0.0.
             */
            private double countRatio;
            private int countDiscuss;
            private int countPraise;
            private int countShare;
            private int countShareClick;
            /**
             * pic1 to pic3 are independent strings. Nothing here ties them to bigPic or
             * isTripleGraph, which are plain ints.
             */
            private String pic1;
            private String pic2;
            private String pic3;
            private int bigPic;
            private String tag;
            private int isTripleGraph;
            private int isHidTitle;
            private String contentUrl;
            private int position;
            private int extGroupID;
            private int columnID;
            private int isTop;
            private int isCopyright;
            private int originColumnID;
            private int isExclusive;
            private String bookRackPic;
            private String sharePic;
            private int shareClosed;
            private int thumbsClosed;
            private int liveShowOrder;
            private int closeShareAllArticle;
            private int closeTheStory;
            private int newsType;
            private String audioUrl;
            private String audioPoster;
            private String summary;
            private int attType;
            /**
             * audioTime and audioSize are kept as text exactly as received. A JSON number becomes
             * its decimal text, and no unit conversion happens here.
             */
            private String audioTime;
            private String audioSize;
            /**
             * The field name is also the JSON key Gson matches, so it must keep this spelling for
             * the value to be read.
             */
            private int clolseAudioDownload;
            private int closeShareBroadcast;
            private String originColumnName;
            private String originAppStyle;
            private String originColumnImgUrl;
            /**
             * Gson matches by field name, so the JSON key is "isRecall". The accessor names
             * isRecall and setRecall play no part in Gson's matching.
             */
            private boolean isRecall;
            /**
             * Read from the key "isRelated". A JSON number such as 1 makes Gson throw here, while
             * true, false or the string "true" are accepted.
             */
            private boolean isRelated;

            /**
             * Reports the flag as parsed; it is false when the key was absent.
             */
            public boolean isRecall() {
                return isRecall;
            }

            public void setRecall(boolean recall) {
                isRecall = recall;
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

            public String getLeadTitle() {
                return leadTitle;
            }

            public void setLeadTitle(String leadTitle) {
                this.leadTitle = leadTitle;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public String getLiability() {
                return liability;
            }

            public void setLiability(String liability) {
                this.liability = liability;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getReporter() {
                return reporter;
            }

            public void setReporter(String reporter) {
                this.reporter = reporter;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            /**
             * Holds the value from the JSON key "abstract", through the annotation on the field.
             */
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

            public int getCountWxLiteClick() {
                return countWxLiteClick;
            }

            public void setCountWxLiteClick(int countWxLiteClick) {
                this.countWxLiteClick = countWxLiteClick;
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

            /**
             * An int flag, so callers compare it with a number; an absent key gives 0.
             */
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

            public int getIsTripleGraph() {
                return isTripleGraph;
            }

            public void setIsTripleGraph(int isTripleGraph) {
                this.isTripleGraph = isTripleGraph;
            }

            public int getIsHidTitle() {
                return isHidTitle;
            }

            public void setIsHidTitle(int isHidTitle) {
                this.isHidTitle = isHidTitle;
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

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getIsCopyright() {
                return isCopyright;
            }

            public void setIsCopyright(int isCopyright) {
                this.isCopyright = isCopyright;
            }

            public int getOriginColumnID() {
                return originColumnID;
            }

            public void setOriginColumnID(int originColumnID) {
                this.originColumnID = originColumnID;
            }

            public int getIsExclusive() {
                return isExclusive;
            }

            public void setIsExclusive(int isExclusive) {
                this.isExclusive = isExclusive;
            }

            public String getBookRackPic() {
                return bookRackPic;
            }

            public void setBookRackPic(String bookRackPic) {
                this.bookRackPic = bookRackPic;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public int getShareClosed() {
                return shareClosed;
            }

            public void setShareClosed(int shareClosed) {
                this.shareClosed = shareClosed;
            }

            public int getThumbsClosed() {
                return thumbsClosed;
            }

            public void setThumbsClosed(int thumbsClosed) {
                this.thumbsClosed = thumbsClosed;
            }

            public int getLiveShowOrder() {
                return liveShowOrder;
            }

            public void setLiveShowOrder(int liveShowOrder) {
                this.liveShowOrder = liveShowOrder;
            }

            public int getCloseShareAllArticle() {
                return closeShareAllArticle;
            }

            public void setCloseShareAllArticle(int closeShareAllArticle) {
                this.closeShareAllArticle = closeShareAllArticle;
            }

            public int getCloseTheStory() {
                return closeTheStory;
            }

            public void setCloseTheStory(int closeTheStory) {
                this.closeTheStory = closeTheStory;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getAudioPoster() {
                return audioPoster;
            }

            public void setAudioPoster(String audioPoster) {
                this.audioPoster = audioPoster;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getAttType() {
                return attType;
            }

            public void setAttType(int attType) {
                this.attType = attType;
            }

            public String getAudioTime() {
                return audioTime;
            }

            public void setAudioTime(String audioTime) {
                this.audioTime = audioTime;
            }

            public String getAudioSize() {
                return audioSize;
            }

            public void setAudioSize(String audioSize) {
                this.audioSize = audioSize;
            }

            public int getClolseAudioDownload() {
                return clolseAudioDownload;
            }

            public void setClolseAudioDownload(int clolseAudioDownload) {
                this.clolseAudioDownload = clolseAudioDownload;
            }


            public int getCloseShareBroadcast() {
                return closeShareBroadcast;
            }

            public void setCloseShareBroadcast(int closeShareBroadcast) {
                this.closeShareBroadcast = closeShareBroadcast;
            }

            public String getOriginColumnName() {
                return originColumnName;
            }

            public void setOriginColumnName(String originColumnName) {
                this.originColumnName = originColumnName;
            }

            public String getOriginAppStyle() {
                return originAppStyle;
            }

            public void setOriginAppStyle(String originAppStyle) {
                this.originAppStyle = originAppStyle;
            }

            public String getOriginColumnImgUrl() {
                return originColumnImgUrl;
            }

            public void setOriginColumnImgUrl(String originColumnImgUrl) {
                this.originColumnImgUrl = originColumnImgUrl;
            }


            /**
             * The doubled prefix comes from the field already starting with "is". For Gson, the
             * field and not this method name decides the JSON key.
             */
            public boolean isIsRelated() {
                return isRelated;
            }

            public void setIsRelated(boolean isRelated) {
                this.isRelated = isRelated;
            }

        }
    }

    /**
     * An entry of the top-level columns list. It repeats most ColumnBean settings and adds
     * bulletin, notice, linked-app and political fields. It has no item list, parentID, flowID,
     * proofReading or relationid, so the two classes are not interchangeable as parse targets.
     */
    public static class ColumnsBean {

        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        /**
         * Present only in ColumnsBean. When a column object is parsed as ColumnBean, Gson ignores
         * this key.
         */
        private int bulRollStyle;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private int colInitSubCount;
        private int colSubCount;
        private int bulShowMore;
        private String imgBigUrl;
        private int singleChildNum;
        private int childColumnRadio;
        private int allowShare;
        private String homePoster;
        private int fixedPosition;
        private int defaultShow;
        private int defaultSwitchPostion;
        private int lifeColumnStyle;
        private int lifeColumnRowNum;
        private int lifeColumnLinNum;
        private int politicsType;
        /**
         * Same rule as ColumnBean.total: a JSON number arrives as its decimal text, and an absent
         * key gives null.
         */
        private String total;
        private String countClick;
        private String lastPubTime;
        private String colSubRelID;
        private String colLifeBg;
        private int colPcWeb;
        private int colNaviType;
        private String imgUrlUncheck;
        private int showColPubTime;
        private int showColRead;
        private String liveBackground;
        private String liveAddress;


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

        /**
         * Declared among the methods rather than with the other fields. For reading, Java and Gson
         * do not care where a field is declared, so it is filled from "noticeType" like the rest.
         */
        private int noticeType;
        private int noticeCount;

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

        public int getBulShowMore() {
            return bulShowMore;
        }

        public void setBulShowMore(int bulShowMore) {
            this.bulShowMore = bulShowMore;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public void setSingleChildNum(int singleChildNum) {
            this.singleChildNum = singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public void setChildColumnRadio(int childColumnRadio) {
            this.childColumnRadio = childColumnRadio;
        }

        public int getAllowShare() {
            return allowShare;
        }

        public void setAllowShare(int allowShare) {
            this.allowShare = allowShare;
        }

        /**
         * 首页海报
         */
        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        /* 直播背景和直播地址 */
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
         * An int read from "linkAppType". A missing key reads as 0, which callers cannot tell
         * apart from an explicit 0.
         */
        private int linkAppType;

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

        public int getLinkAppType() {
            return linkAppType;
        }

        public void setLinkAppType(int linkAppType) {
            this.linkAppType = linkAppType;
        }

        /**
         * politicalColumnType, politicalListType and politicsType are separate ints. Parsing keeps
         * all three independently, and nothing here derives one from another.
         */
        private int politicalColumnType;

        public int getPoliticalColumnType() {
            return politicalColumnType;
        }

        public void setPoliticalColumnType(int politicalColumnType) {
            this.politicalColumnType = politicalColumnType;
        }

        private int politicalListType;

        public int getPoliticalListType() {
            return politicalListType;
        }

        public void setPoliticalListType(int politicalListType) {
            this.politicalListType = politicalListType;
        }

        /**
         * An int like the other flags. A JSON boolean here makes Gson throw rather than convert.
         */
        private int keyLeader;

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        private int importantPeNum;

        public int getImportantPeNum() {
            return importantPeNum;
        }

        public void setImportantPeNum(int importantPeNum) {
            this.importantPeNum = importantPeNum;
        }

        // 联动小程序
        private String linkmpUserName;
        private String linkmpPath;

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

        /**
         * This setter appears before the field it assigns, which Java allows. It writes the
         * instance field declared further down.
         */
        public void setLinkappAndroidpkg(String linkappAndroidpkg) {
            this.linkappAndroidpkg = linkappAndroidpkg;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }

        /**
         * Both linkapp strings are stored as given; no check is made that they are a valid package
         * name or URL scheme.
         */
        private String linkappAndroidpkg;
        private String linkappiOSUrlScheme;

        public String getLinkappiOSUrlScheme() {
            return linkappiOSUrlScheme;
        }

        public void setLinkappiOSUrlScheme(String linkappiOSUrlScheme) {
            this.linkappiOSUrlScheme = linkappiOSUrlScheme;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCountClick() {
            return countClick;
        }

        public void setCountClick(String countClick) {
            this.countClick = countClick;
        }

        /**
         * Returns the raw text. A JSON number here comes back as its digits, and an absent key as
         * null.
         */
        public String getLastPubTime() {
            return lastPubTime;
        }

        public void setLastPubTime(String lastPubTime) {
            this.lastPubTime = lastPubTime;
        }
    }
}

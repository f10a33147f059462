/*
 * Parses a JSON response into a success flag, a message and a list of recommendation entries. Each
 * entry carries a list of sub-column records and a list of article beans of a type declared
 * elsewhere. objectFromData builds the whole tree in one Gson call, filling public fields by
 * matching each JSON key to the field of the same name. The getters and setters read and write
 * those same fields, so callers may use either and see the same values. Nesting follows the JSON:
 * the response, then RecSubListBean entries, then RecSubsBean entries. The three types here
 * implement Serializable, so a parsed tree can be passed on or stored through Java serialization.
 */
package com.evmeto.news.newsdetail.bean;

import com.evmeto.news.bean.RecSubColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Field names double as JSON keys, here and in both nested classes. Renaming a field stops the
 * matching key from being read, and Gson then leaves the field at its default of null.
 */
public class RecSubColumnsTypeBean implements Serializable{

    /**
     * Boxed Boolean, so a response without a success key leaves it null. Unboxing it directly, as
     * in if (bean.success), then throws NullPointerException.
     */
    public Boolean success;
    public String msg;
    /**
     * Null when the JSON omits recSubList or sets it to null, while an empty JSON array gives an
     * empty list, so readers must handle both cases.
     */
    public List<RecSubListBean> recSubList;

    /**
     * Creates a new Gson on each call and maps str onto this class in one step. A JSON object such
     * as {"success":true,"msg":"ok"} yields success true, msg "ok" and recSubList null.
     */
    public static RecSubColumnsTypeBean objectFromData(String str) {

        // Gson returns null for a null str, so a null result can come from either this line or the
        // catch below.
        try {
            return new Gson().fromJson(str, RecSubColumnsTypeBean.class);
        } catch (Exception e) {
            // Catches every exception, such as malformed text or a non-numeric string where an
            // Integer field is expected. The printed stack trace is the only record of why parsing
            // failed.
            e.printStackTrace();
            // Callers must null-check the result, because failure is reported this way and not by
            // a thrown exception.
            return null;
        }

    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the field reference itself, not a copy, so adding or removing elements through it
     * changes this object.
     */
    public List<RecSubListBean> getRecSubList() {
        return recSubList;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show up
     * here.
     */
    public void setRecSubList(List<RecSubListBean> recSubList) {
        this.recSubList = recSubList;
    }

    /**
     * One recommendation entry from recSubList. Gson fills its recSubs and recArticles lists from
     * JSON arrays with the same keys. Every numeric field is a boxed Integer, so any absent key
     * reads back as null rather than 0.
     */
    public static class RecSubListBean implements Serializable {

        /**
         * The getters return these boxed values unchanged. Comparing two of them with == compares
         * references, not numbers, so use equals or unbox after a null check.
         */
        public Integer recID;
        public Integer titleType;
        public Integer recType;
        public String recName;
        /**
         * Kept as the raw string from JSON under the key creatTime, spelled exactly as the field
         * is. Nothing in these classes parses it into a date.
         */
        public String creatTime;
        public Integer subShowStyle;
        public Integer subArticleCount;
        /**
         * Also left as text. Any comparison or countdown based on it has to parse it at the point
         * of use.
         */
        public String subEndTime;
        public Integer subCountDownStyle;
        public Integer articleType;
        public Integer parentID;
        /**
         * Null when the JSON omits recSubs. Each array element becomes a RecSubsBean through the
         * key matching described at the top.
         */
        public List<RecSubsBean> recSubs;
        /**
         * Its element type is declared in another class, which decides how those elements are
         * mapped. Java serialization of this entry also needs those elements to be serializable,
         * or writing it throws NotSerializableException.
         */
        public List<RecSubColumn.RecArticlesBean> recArticles;
        public String recTag;
        public String subCommentAutoRul;
        /**
         * Typed as Object, so Gson stores whatever JSON value appears in its generic form. An
         * object becomes a map, an array a list, a number a Double, a string a String and true or
         * false a Boolean. Check the runtime type before casting.
         */
        public Object subCommentSelFun;
        public Integer subShowMoreCid;
        public String subShowMoreCidName;
        public Integer subShowMoreType;
        public String subRecImage;
        public Integer columnID;
        public Integer columnPos;

        /**
         * The accessors below only read or write the fields above and follow a different order
         * from the field list. Gson fills fields by name, so neither order affects parsing.
         */
        public Integer getRecID() {
            return recID;
        }

        public void setRecID(Integer recID) {
            this.recID = recID;
        }

        public Integer getTitleType() {
            return titleType;
        }

        public void setTitleType(Integer titleType) {
            this.titleType = titleType;
        }

        public Integer getRecType() {
            return recType;
        }

        public void setRecType(Integer recType) {
            this.recType = recType;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        /**
         * columnID and columnPos are declared last among the fields. Their values still come from
         * the JSON keys of the same names, because declaration order plays no part.
         */
        public Integer getColumnID() {
            return columnID;
        }

        public void setColumnID(Integer columnID) {
            this.columnID = columnID;
        }

        public Integer getColumnPos() {
            return columnPos;
        }

        public void setColumnPos(Integer columnPos) {
                this.columnPos = columnPos;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public List<RecSubsBean> getRecSubs() {
            return recSubs;
        }

        public void setRecSubs(List<RecSubsBean> recSubs) {
            this.recSubs = recSubs;
        }

        public String getRecTag() {
            return recTag;
        }

        public void setRecTag(String recTag) {
            this.recTag = recTag;
        }

        public String getSubCommentAutoRul() {
            return subCommentAutoRul;
        }

        public void setSubCommentAutoRul(String subCommentAutoRul) {
            this.subCommentAutoRul = subCommentAutoRul;
        }

        /**
         * Returns the generic value described at the field. Casting it to a particular map or list
         * type is unchecked and can fail at a later use.
         */
        public Object getSubCommentSelFun() {
            return subCommentSelFun;
        }

        public void setSubCommentSelFun(Object subCommentSelFun) {
            this.subCommentSelFun = subCommentSelFun;
        }

        public List<RecSubColumn.RecArticlesBean> getRecArticles() {
            return recArticles;
        }

        public void setRecArticles(List<RecSubColumn.RecArticlesBean> recArticles) {
            this.recArticles = recArticles;
        }

        public Integer getSubShowStyle() {
            return subShowStyle;
        }

        public void setSubShowStyle(Integer subShowStyle) {
            this.subShowStyle = subShowStyle;
        }

        public Integer getSubShowMoreCid() {
            return subShowMoreCid;
        }

        public void setSubShowMoreCid(Integer subShowMoreCid) {
            this.subShowMoreCid = subShowMoreCid;
        }

        public Integer getSubShowMoreType() {
            return subShowMoreType;
        }

        public void setSubShowMoreType(Integer subShowMoreType) {
            this.subShowMoreType = subShowMoreType;
        }

        public String getSubShowMoreCidName() {
            return subShowMoreCidName;
        }

        public void setSubShowMoreCidName(String subShowMoreCidName) {
            this.subShowMoreCidName = subShowMoreCidName;
        }

        public Integer getSubArticleCount() {
            return subArticleCount;
        }

        public void setSubArticleCount(Integer subArticleCount) {
            this.subArticleCount = subArticleCount;
        }

        public String getSubEndTime() {
            return subEndTime;
        }

        public void setSubEndTime(String subEndTime) {
            this.subEndTime = subEndTime;
        }

        public String getSubRecImage() {
            return subRecImage;
        }

        public void setSubRecImage(String subRecImage) {
            this.subRecImage = subRecImage;
        }

        public Integer getSubCountDownStyle() {
            return subCountDownStyle;
        }

        public void setSubCountDownStyle(Integer subCountDownStyle) {
            this.subCountDownStyle = subCountDownStyle;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public Integer getParentID() {
            return parentID;
        }

        public void setParentID(Integer parentID) {
            this.parentID = parentID;
        }

        /**
         * One sub-column record from recSubs. Its public fields and accessors share the same
         * storage, and each field is filled from the JSON key that matches its name exactly,
         * including spellings such as defaultSwitchPostion.
         */
        public static class RecSubsBean implements Serializable{

            /**
             * Separate from the columnID and parentID of the enclosing entry: these come from the
             * nested JSON objects, those from the outer one.
             */
            public Integer columnID;
            public Integer parentID;
            public String columnName;
            public String description;
            public Integer hasSubColumn;
            public Integer topicDetailType;
            public Integer subColumnAlign;
            public Integer flowID;
            public Integer proofReading;
            public String columnStyle;
            public String channelType;
            public Integer topCount;
            public String imgUrl;
            public String keyword;
            public String fullColumn;
            public Integer colInitSubCount;
            public Integer colSubCount;
            public Integer isHide;
            public String imgBigUrl;
            public String colLifeBg;
            public Integer colPcWeb;
            public Integer colNaviType;
            public String imgUrlUncheck;
            public Integer showColPubTime;
            public Integer showColRead;
            public Integer singleChildNum;
            public Integer childColumnRadio;
            public Integer allowShare;
            public String homePoster;
            public String liveBackground;
            public String liveAddress;
            public Integer fixedPosition;
            public Integer defaultShow;
            public Integer defaultSwitchPostion;
            public Integer linkAppType;
            public String linkmpUserName;
            public String linkmpPath;
            public String linkappAndroidpkg;
            public String linkappiOSUrlScheme;
            public Integer lifeColumnStyle;
            public Integer lifeColumnRowNum;
            public Integer lifeColumnLinNum;
            public String linkUrl;//跳转地址
            public Integer politicsType;//此栏目是否为党政类专栏
            public Integer videoType;//视频类型
            public Integer isShowRaw;
            /**
             * accessType is the only primitive field in this class. An absent key leaves it at 0
             * instead of null, so a sent 0 cannot be told apart from a missing key. Neither it nor
             * allowUserGroupID has accessors, so code reads these fields directly.
             */
            public int accessType;
            public String allowUserGroupID;
            public Integer tipOffType;//是否是举报专栏
            public Integer columnProperty;//栏目属性
            public Integer columnShowStyle;//默认样式
            public String columnHomeCover43;//栏目首页封面图4:3
            public String articleNewUpdateTime;
            /**
             * The JSON key must be isSubscribed to match the field, while the accessors are named
             * getSubscribed and setSubscribed. A tool that derives property names from accessors
             * would call this property subscribed.
             */
            public Boolean isSubscribed;
            /**
             * Filled from the JSON key order. Nothing in these classes sorts recSubs by it, so the
             * list keeps the array order Gson read.
             */
            public  Integer order;
            public Integer fileID;

            /**
             * Same pattern as every accessor here: no validation or conversion, so null and
             * out-of-range values pass through unchanged.
             */
            public Integer getColumnID() {
                return columnID;
            }

            public void setColumnID(Integer columnID) {
                this.columnID = columnID;
            }

            public Integer getParentID() {
                return parentID;
            }

            public void setParentID(Integer parentID) {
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

            public Integer getHasSubColumn() {
                return hasSubColumn;
            }

            public void setHasSubColumn(Integer hasSubColumn) {
                this.hasSubColumn = hasSubColumn;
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

            public Integer getFlowID() {
                return flowID;
            }

            public void setFlowID(Integer flowID) {
                this.flowID = flowID;
            }

            public Integer getProofReading() {
                return proofReading;
            }

            public void setProofReading(Integer proofReading) {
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

            public Integer getIsHide() {
                return isHide;
            }

            public void setIsHide(Integer isHide) {
                this.isHide = isHide;
            }

            public String getImgBigUrl() {
                return imgBigUrl;
            }

            public void setImgBigUrl(String imgBigUrl) {
                this.imgBigUrl = imgBigUrl;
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

            /**
             * Returns null when the key was absent, so unboxing the result in a condition throws
             * NullPointerException.
             */
            public Boolean getSubscribed() {
                return isSubscribed;
            }

            /**
             * Assigns without this. because the parameter name subscribed differs from the field
             * name isSubscribed.
             */
            public void setSubscribed(Boolean subscribed) {
                isSubscribed = subscribed;
            }

            public Integer getOrder() {
                return order;
            }

            public void setOrder(Integer order) {
                this.order = order;
            }

            public Integer getFileID() {
                return fileID;
            }

            public void setFileID(Integer fileID) {
                this.fileID = fileID;
            }
        }
    }
}

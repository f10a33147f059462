/*
 * Groups the Gson beans for the parts of a recommendation block as static nested classes: articles
 * with their videos, subscribed columns, articles of subscribed columns and ranking phase info.
 * Gson fills each bean by matching JSON keys to public field names; a key that is absent leaves
 * its field at the Java default. The list helpers catch parse errors and return an empty list, and
 * the single-object helper returns null. RecSubsBean can also be copied into a NewColumn.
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
 * The parts of a recommendation block of a news list ("recArticles", "recSubs", the ranking
 * articles and phases): Gson beans, read with the array...FromData / objectFromData helpers.
 */
public class RecSubColumn implements Serializable {

    /**
     * One article in the block; the getters only return the fields Gson filled.
     */
    public static class RecArticlesBean implements Serializable {
        public int fileID;
        public String title;
        public String pic1;
        public String pic2;
        public String pic3;
        public int articleType;
        public int countClick;
        public int countDiscuss;
        public int countPraise;
        public int countWxLiteClick;
        /**
         * Unlike the other counts, countRatio is a String and is passed on unchanged.
         */
        public String countRatio;
        public int countShare;
        public int countShareClick;
        public int position;
        public int extGroupID;
        public int isTop;
        /**
         * A String, not an int flag like isTop.
         */
        public String isCopyright;
        public String recommendedPic;
        public int columnID;
        public String columnName;
        public String publishTime;
        public String realPublishTime;
        public String sharePic;
        /**
         * abstract is a Java keyword, so this annotation maps the JSON key "abstract" onto
         * abstractX.
         */
        @SerializedName("abstract")
        public String abstractX;
        public int discussClosed;
        public String contentUrl;
        public int linkID;
        public String tag;
        public int bigPic;
        public boolean isSubscribed;
        /**
         * Null when the JSON has no "videos" key; each element carries an image and a video
         * address.
         */
        public List<VideoBean> videos;
        public String description;
        public String imgUrl;
        public String version;
        /**
         * Kept separate from the videos list and has no getter.
         */
        public String videoUrl;
        /**
         * Gson matches these fields to JSON keys with exactly these names; only the first pair is
         * exposed through getters, via getStartTime and getEndTime.
         */
        public String 直播开始时间;
        public String 直播结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;
        public String 音频文件;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public String getCountRatio() {
            return countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getPosition() {
            return position;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getTag() {
            return tag;
        }

        public int getBigPic() {
            return bigPic;
        }

        /**
         * The getter for isSubscribed follows the is-prefix bean pattern, which gives the name
         * isIsSubscribed.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Returns 直播开始时间; the other time pairs below it have no getter.
         */
        public String getStartTime() {
            return 直播开始时间;
        }

        /**
         * Returns 直播结束时间.
         */
        public String getEndTime() {
            return 直播结束时间;
        }

        /**
         * Parses into RecArticlesBean even though its name matches RecSubsBean's helper, so
         * qualify the class when calling it.
         */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            try {
                // The TypeToken keeps the ArrayList<RecArticlesBean> element type at runtime, so
                // Gson builds beans and not maps.
                Type listType = new TypeToken<ArrayList<RecArticlesBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                // A parse error is logged and then falls through to an empty list; null or empty
                // input instead gives null from Gson.
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * One column offered in the block; its fields mirror NewColumn, plus fileID, sharePic,
     * recommendedPic and subscription state.
     */
    public static class RecSubsBean implements Serializable {
        public int columnID;
        /**
         * Both spellings exist because Gson matches names exactly, so "columnID" and "columnId"
         * each fill their own field and the other stays 0.
         */
        public int columnId;
        public int parentID;
        public String columnName;
        public String columnStyle;
        public int columnShowStyle;
        public String description;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public String imgBigUrl;
        public String imgUrlUncheck;
        public int isHide;
        public int hasSubColumn;
        public String keyword;
        public String fullColumn;
        public String fullNodeName;
        public String version;
        public String showColRead;
        public String showColPubTime;
        public String colLifeBg;
        public String colNaviType;
        public int colSubType;
        public String colSubRelID;
        public int relationid;
        public int topicDetailType;
        public int tipOffType;
        public int accessType;
        public String allowUserGroupID;
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;
        public int politicsType;
        public int videoType;
        public String subColumnAlign;
        public int showCityPlace;
        /**
         * A String here and copied as is to NewColumn.switchStyle.
         */
        public String switchStyle;
        public int fileID;
        public String sharePic;
        public String recommendedPic;
        /**
         * The only field in these beans with a setter, so subscription state can be changed after
         * parsing.
         */
        public boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public int getColumnId() {
            return columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public int getColSubType() {
            return colSubType;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public int getFileID() {
            return fileID;
        }

        public String getSharePic() {
            return sharePic;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        /**
         * Changes only this bean; recSubColumn2NewColumn does not copy the flag, so a NewColumn
         * made from it does not carry it.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        /**
         * Parses a JSON array of columns; a parse error gives an empty list, and null or empty
         * text gives null.
         */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            try {
                Type listType = new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        /**
         * The column as a NewColumn, with the same values.
         */
        public static NewColumn recSubColumn2NewColumn(RecSubsBean b) {
            // Copies field by field into a new NewColumn; columnId, fullNodeName, fileID,
            // sharePic, recommendedPic and isSubscribed are not copied. A null argument throws at
            // the first read.
            NewColumn c = new NewColumn();
            // Only the "columnID" spelling is copied, so a column whose JSON carried only
            // "columnId" gets 0 here.
            c.columnID = b.columnID;
            c.parentID = b.parentID;
            c.columnName = b.columnName;
            c.columnStyle = b.columnStyle;
            c.columnShowStyle = b.columnShowStyle;
            c.description = b.description;
            c.linkUrl = b.linkUrl;
            c.channelType = b.channelType;
            c.topCount = b.topCount;
            c.imgUrl = b.imgUrl;
            c.imgBigUrl = b.imgBigUrl;
            c.imgUrlUncheck = b.imgUrlUncheck;
            c.isHide = b.isHide;
            c.hasSubColumn = b.hasSubColumn;
            c.keyword = b.keyword;
            c.fullColumn = b.fullColumn;
            c.version = b.version;
            c.showColRead = b.showColRead;
            c.showColPubTime = b.showColPubTime;
            c.colLifeBg = b.colLifeBg;
            c.colNaviType = b.colNaviType;
            c.colSubType = b.colSubType;
            // A null colSubRelID is skipped, so the NewColumn keeps whatever value new NewColumn()
            // gives that field.
            if (b.colSubRelID != null) {
                c.colSubRelID = b.colSubRelID;
            }
            c.relationid = b.relationid;
            c.topicDetailType = b.topicDetailType;
            c.tipOffType = b.tipOffType;
            c.accessType = b.accessType;
            c.allowUserGroupID = b.allowUserGroupID;
            c.linkAppType = b.linkAppType;
            c.linkmpUserName = b.linkmpUserName;
            c.linkmpPath = b.linkmpPath;
            c.linkappAndroidpkg = b.linkappAndroidpkg;
            c.politicsType = b.politicsType;
            c.videoType = b.videoType;
            c.subColumnAlign = b.subColumnAlign;
            c.showCityPlace = b.showCityPlace;
            c.switchStyle = b.switchStyle;
            return c;
        }
    }

    /**
     * An article from a subscribed column, paired with that column's name and image; subDegree is
     * kept as a String.
     */
    public static class RecSubsArticlesBean implements Serializable {
        public String columnName;
        public String columnImgUrl;
        public int columnID;
        public int fileID;
        public String title;
        public String pic1;
        public String sharePic;
        public String contentUrl;
        public String version;
        public String subDegree;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnImgUrl() {
            return columnImgUrl;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getSubDegree() {
            return subDegree;
        }

        /**
         * Same parsing rule as the other list helpers: an error gives an empty list, and null or
         * empty text gives null.
         */
        public static List<RecSubsArticlesBean> arrayBeanFromData(String str) {
            try {
                Type listType = new TypeToken<ArrayList<RecSubsArticlesBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * Phase info of a ranking, holding only its rankID as a String.
     */
    public static class RecSubsPhaseInfoBean implements Serializable {
        public String rankID;

        public String getRankID() {
            return rankID;
        }

        /**
         * Returns null both when parsing throws and when the text is null or empty.
         */
        public static RecSubsPhaseInfoBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, RecSubsPhaseInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * One video of an article: its cover image address and its video address, both null if the key
     * is missing.
     */
    public static class VideoBean implements Serializable {
        public String imageUrl;
        public String videoUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}

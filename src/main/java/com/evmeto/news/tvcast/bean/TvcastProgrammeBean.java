/*
 * Programme-schedule bean that Gson fills from JSON and Android passes between components as a
 * Parcelable, holding one day's publish data and a list of SvaListBean items. The objectFromData
 * methods map JSON objects or arrays onto the private fields by name. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, including the nested list, which is
 * written with writeTypedList and rebuilt through SvaListBean.CREATOR. SvaListBean follows the
 * same pattern for each scheduled item.
 */
package com.evmeto.news.tvcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TvcastProgrammeBean implements Parcelable {

    /**
     * fileId : 7
     * publishTime : 2020-10-14
     * editor : 1
     * articleType : 2
     * status : 1
     * columnID : 0
     * svaTime : 2020-10-12 16:54:53
     * svaList : [{"fileId":33,"linkId":11,"title":"连续剧xxx","startTime":"08:00","type":1,"svaAddress":"","publishUrl":"1/20200928LmWyeOHoXh.mp4","touchUrl":"","poster":"","author":"admin","createTime":"2020-10-14 16:15:44"}]
     */

    private int fileId;
    private String publishTime;
    private String editor;
    private int articleType;
    private String status;
    private int columnID;
    private String svaTime;
    private List<SvaListBean> svaList;

    /**
     * Rebuilds a bean from a Parcel. Each read must match the type and position of the
     * corresponding write in writeToParcel, or the later fields receive shifted values.
     */
    protected TvcastProgrammeBean(Parcel in) {
        fileId = in.readInt();
        publishTime = in.readString();
        editor = in.readString();
        articleType = in.readInt();
        status = in.readString();
        columnID = in.readInt();
        svaTime = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a bean
        // whose svaList was null arrives with null rather than an empty list.
        svaList = in.createTypedArrayList(SvaListBean.CREATOR);
    }


    /**
     * Maps one JSON object onto a new bean. Unlike GetSubListBean.objectFromData2 nothing is
     * caught here, so malformed JSON throws Gson's JsonSyntaxException to the caller, and a null
     * or empty string yields null.
     */
    public static TvcastProgrammeBean objectFromData(String str) {

        return new Gson().fromJson(str, TvcastProgrammeBean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * TvcastProgrammeBean elements rather than generic maps. Malformed input throws.
     */
    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {
        Type type = new TypeToken<ArrayList<TvcastProgrammeBean>>() {
        }.getType();
        return new Gson().fromJson(str, type);
    }


    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getSvaTime() {
        return svaTime;
    }

    public void setSvaTime(String svaTime) {
        this.svaTime = svaTime;
    }

    public List<SvaListBean> getSvaList() {
        return svaList;
    }

    public void setSvaList(List<SvaListBean> svaList) {
        this.svaList = svaList;
    }

    /**
     * Android's Parcelable mechanism uses this to rebuild single beans and typed arrays when
     * reading them from a Parcel.
     */
    public static final Creator<TvcastProgrammeBean> CREATOR = new Creator<TvcastProgrammeBean>() {
        @Override
        public TvcastProgrammeBean createFromParcel(Parcel in) {
            return new TvcastProgrammeBean(in);
        }

        @Override
        public TvcastProgrammeBean[] newArray(int size) {
            return new TvcastProgrammeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the constructor reads back: ints and
        // strings in field order, then the item list.
        dest.writeInt(getFileId());
        dest.writeString(getPublishTime());
        dest.writeString(getEditor());
        dest.writeInt(getArticleType());
        dest.writeString(getStatus());
        dest.writeInt(getColumnID());
        dest.writeString(getSvaTime());
        dest.writeTypedList(getSvaList());


    }

    /**
     * One scheduled entry in svaList, parsed from JSON and parcelled with the same paired write
     * and read order as the outer bean.
     */
    public static class SvaListBean implements Parcelable {


        /**
         * fileId : 33
         * linkId : 11
         * title : 连续剧xxx
         * startTime : 08:00
         * type : 1
         * svaAddress :
         * publishUrl : 1/20200928LmWyeOHoXh.mp4
         * touchUrl :
         * poster :
         * author : admin
         * createTime : 2020-10-14 16:15:44
         */

        private int fileId;
        private int linkId;
        private String title;
        private String startTime;
        private int type;
        private String svaAddress;
        private String publishUrl;
        private String touchUrl;
        private String poster;
        private String author;
        private String createTime;

        /**
         * Parses a JSON array of items on its own. It throws on malformed input and returns null
         * for a null or empty string.
         */
        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SvaListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public SvaListBean() {
        }


        /**
         * Reads eleven values in exactly the order writeToParcel writes them: two ints, two
         * strings, an int, then six strings.
         */
        protected SvaListBean(Parcel in) {
            fileId = in.readInt();
            linkId = in.readInt();
            title = in.readString();
            startTime = in.readString();
            type = in.readInt();
            svaAddress = in.readString();
            publishUrl = in.readString();
            touchUrl = in.readString();
            poster = in.readString();
            author = in.readString();
            createTime = in.readString();
        }

        public int getFileId() {
            return fileId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public void setSvaAddress(String svaAddress) {
            this.svaAddress = svaAddress;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }

        public String getTouchUrl() {
            return touchUrl;
        }

        public void setTouchUrl(String touchUrl) {
            this.touchUrl = touchUrl;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }


        /**
         * createTypedArrayList in the outer bean's Parcel constructor uses this to rebuild each
         * list element.
         */
        public static final Creator<SvaListBean> CREATOR = new Creator<SvaListBean>() {
            @Override
            public SvaListBean createFromParcel(Parcel in) {
                return new SvaListBean(in);
            }

            @Override
            public SvaListBean[] newArray(int size) {
                return new SvaListBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to this class needs a write here and a read at the same position in
            // the Parcel constructor.
            dest.writeInt(getFileId());
            dest.writeInt(getLinkId());
            dest.writeString(getTitle());
            dest.writeString(getStartTime());
            dest.writeInt(getType());
            dest.writeString(getSvaAddress());
            dest.writeString(getPublishUrl());
            dest.writeString(getTouchUrl());
            dest.writeString(getPoster());
            dest.writeString(getAuthor());
            dest.writeString(getCreateTime());
        }
    }
}

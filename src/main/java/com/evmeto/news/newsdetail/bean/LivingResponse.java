/*
 * Models a live-stream detail response as a tree of Gson-mapped beans. A LivingResponse holds one
 * MainEntity, an AdvEntity, a notFind flag and a list of further MainEntity items, and each
 * MainEntity nests attachment, stream, stream-line and article data. Most classes offer static
 * factories that parse either a whole JSON string or the text stored under one key of a JSON
 * object, into a single bean or an ArrayList of beans. Gson fills fields by matching JSON keys to
 * field names, so renaming a field stops that key from being read. A final static helper builds a
 * LiveStream by hand from a LiveExtParamsBean.LiveStreamBean.
 */
package com.evmeto.news.newsdetail.bean;

import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson reads private and public fields alike through reflection, so the accessors play no part in
 * parsing. Every nested type must stay Serializable, because serializing this object also writes
 * its main, adv and list values, and a non-serializable one would make Java serialization throw
 * NotSerializableException.
 */
public class LivingResponse implements Serializable {

    /**
     * Filled from the JSON key main. It stays null when that key is absent, so callers must check
     * it before use.
     */
    private MainEntity main;
    private AdvEntity adv;
    /**
     * A primitive, so an absent notFind key leaves it false rather than null.
     */
    private boolean notFind;
    /**
     * Gson builds this list from a JSON array under the key list, with each element parsed as a
     * MainEntity. It is null, not empty, when the key is absent.
     */
    private List<MainEntity> list;

    /**
     * Parses the whole string as one LivingResponse with default Gson settings, so JSON keys must
     * equal field names exactly. Any exception, including malformed JSON, is swallowed and
     * returned as null. Callers therefore cannot tell a parse failure from a JSON literal null.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses str as a JSON object, takes the value under key as text, and parses that text as a
     * LivingResponse. For example, {"data":{"notFind":true}} with key "data" yields an object
     * whose isNotFind() is true. A missing key or invalid outer JSON raises JSONException, which
     * is printed and turned into null.
     */
    public static LivingResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Only JSONException is caught, so a Gson error on the inner text reaches the caller,
            // unlike in the one-argument form.
            return new Gson().fromJson(jsonObject.getString(key), LivingResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument ArrayList<LivingResponse> at run
     * time, which a class literal cannot carry because of erasure. Without it, Gson would fill the
     * list with LinkedTreeMap elements instead of LivingResponse objects. Nothing is caught here,
     * so malformed JSON propagates to the caller.
     */
    public static List<LivingResponse> arrayLivingResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<LivingResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Performs the same key lookup as the keyed objectFromData, but returns an empty ArrayList on
     * JSONException instead of null. Callers can therefore iterate the result without a null check
     * for that failure.
     */
    public static List<LivingResponse> arrayLivingResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<LivingResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public MainEntity getMain() {
        return main;
    }

    public void setMain(MainEntity main) {
        this.main = main;
    }

    public AdvEntity getAdv() {
        return adv;
    }

    public void setAdv(AdvEntity adv) {
        this.adv = adv;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<MainEntity> getList() {
        return list;
    }

    public void setList(List<MainEntity> list) {
        this.list = list;
    }


    /**
     * Declares no fields, so Gson ignores every key inside the adv object and yields an empty
     * instance. Its factories follow the same pattern as LivingResponse's, with AdvEntity as the
     * target type.
     */
    public static class AdvEntity implements Serializable {
        public static AdvEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, AdvEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static AdvEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AdvEntity> arrayAdvEntityFromData(String str) {
            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * One live item. Fields mix public and private access, which Gson treats alike. Public fields
     * with no accessor, such as topImg916 or faceUrl, can only be read directly.
     */
    public static class MainEntity implements Serializable {

        /**
         * The digits in these names are part of the JSON keys and must stay as written for Gson to
         * match them.
         */
        public String topImg916;
        public String topImg169;
        public String topImgType;
        private String title;
        private String createTime;
        private String publishTime;
        private String userName;
        private String content;
        /**
         * This int, like userType and the status fields below, reads as 0 when its key is absent,
         * which cannot be told apart from a sent 0.
         */
        private int fileID;
        private AttachmentsEntity attachments;
        private String customizeLiveSource;
        /**
         * A single stream object under the key liveStream. The liveStreamArray field below holds a
         * list of stream lines under its own key, and Gson fills the two independently.
         */
        public LiveStream liveStream;
        /**
         * The element type has the same name as this field. In a type position, that name resolves
         * to the nested class liveStreamArray.
         */
        public ArrayList<liveStreamArray> liveStreamArray;
        public String faceUrl;
        public int liveJoinCountShow;
        public int liveDateStyle;
        public ArticleInfo articleInfo;
        private int userType;

        public int reportType ;
        public int liveOverReportType;
        public int liveStatus;

        /**
         * Same contract as LivingResponse.objectFromData: any exception becomes null.
         */
        public static MainEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, MainEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Catches only JSONException from the outer lookup. A Gson error on the extracted text is
         * not caught here.
         */
        public static MainEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), MainEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Lets every exception through and keeps MainEntity as the element type via the TypeToken.
         */
        public static List<MainEntity> arrayMainEntityFromData(String str) {
            Type listType = new TypeToken<ArrayList<MainEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty ArrayList when the outer JSON is invalid or the key is missing.
         */
        public static List<MainEntity> arrayMainEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<MainEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getCustomizeLiveSource() {
            return customizeLiveSource;
        }

        public void setCustomizeLiveSource(String customizeLiveSource) {
            this.customizeLiveSource = customizeLiveSource;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public void setLiveStream(LiveStream liveStream) {
            this.liveStream = liveStream;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public void setAttachments(AttachmentsEntity attachments) {
            this.attachments = attachments;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }


        /**
         * Holds the item's media lists. Each list is null, not empty, when its key is absent, so
         * callers must null-check before iterating.
         */
        public static class AttachmentsEntity implements Serializable {

            private List<String> picLinks;
            private List<String> pics;
            private List<String> videos;
            private List<String> videoPics;

            /**
             * Swallows every exception and returns null, like the other one-argument
             * objectFromData methods.
             */
            public static AttachmentsEntity objectFromData(String str) {
                try {
                    return new Gson().fromJson(str, AttachmentsEntity.class);
                } catch (Exception e) {
                    return null;
                }
            }

            public static AttachmentsEntity objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), AttachmentsEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<AttachmentsEntity> arrayAttachmentsEntityFromData(String str) {
                Type listType = new TypeToken<ArrayList<AttachmentsEntity>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns an empty ArrayList on JSONException, matching the other keyed list
             * factories.
             */
            public static List<AttachmentsEntity> arrayAttachmentsEntityFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<AttachmentsEntity>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }


            public List<String> getPicLinks() {
                return picLinks;
            }

            public void setPicLinks(List<String> picLinks) {
                this.picLinks = picLinks;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public void setVideoPics(List<String> videoPics) {
                this.videoPics = videoPics;
            }

            /**
             * Declared after the accessors, which makes no difference to Gson. Both fields default
             * to 0 when absent, so a 0 may mean the size was not sent.
             */
            private int pic1width ,pic1height;

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }

        /**
         * One selectable stream line. It has no static factories of its own; Gson creates it while
         * parsing a MainEntity's liveStreamArray.
         */
        public static class liveStreamArray implements Serializable {

            public String liveLineID;
            public int liveLineSort;
            public String liveLineName;
            public int playStatus;
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String snapshotUrl;
            public boolean disabled;
            public String converts;
            public String defaultConvert;
            public int liveLineStatus;
            /**
             * Gson builds this class through its implicit no-arg constructor, so this initializer
             * runs. An absent liveLineImage key therefore leaves an empty string rather than null,
             * unlike the same field in LiveStream.
             */
            public String liveLineImage = "";

            public int getLiveLineStatus() {
                return liveLineStatus;
            }

            public void setLiveLineStatus(int liveLineStatus) {
                this.liveLineStatus = liveLineStatus;
            }

            public String getLiveLineImage() {
                return liveLineImage;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }

            public String getLiveLineID() {
                return liveLineID;
            }

            public void setLiveLineID(String liveLineID) {
                this.liveLineID = liveLineID;
            }

            public int getLiveLineSort() {
                return liveLineSort;
            }

            public void setLiveLineSort(int liveLineSort) {
                this.liveLineSort = liveLineSort;
            }

            public String getLiveLineName() {
                return liveLineName;
            }

            public void setLiveLineName(String liveLineName) {
                this.liveLineName = liveLineName;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getRtmpUrl() {
                return rtmpUrl;
            }

            public void setRtmpUrl(String rtmpUrl) {
                this.rtmpUrl = rtmpUrl;
            }

            public String getHlsUrl() {
                return hlsUrl;
            }

            public void setHlsUrl(String hlsUrl) {
                this.hlsUrl = hlsUrl;
            }

            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public void setSnapshotUrl(String snapshotUrl) {
                this.snapshotUrl = snapshotUrl;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }

            public String getConverts() {
                return converts;
            }

            public void setConverts(String converts) {
                this.converts = converts;
            }

            public String getDefaultConvert() {
                return defaultConvert;
            }

            public void setDefaultConvert(String defaultConvert) {
                this.defaultConvert = defaultConvert;
            }

            @Override
            public String toString() {
                return "liveStreamArray{" +
                        "liveLineID='" + liveLineID + '\'' +
                        ", liveLineSort=" + liveLineSort +
                        ", liveLineName='" + liveLineName + '\'' +
                        ", playStatus=" + playStatus +
                        ", rtmpUrl='" + rtmpUrl + '\'' +
                        ", hlsUrl='" + hlsUrl + '\'' +
                        ", playbackUrl='" + playbackUrl + '\'' +
                        ", snapshotUrl='" + snapshotUrl + '\'' +
                        ", disabled=" + disabled +
                        ", converts='" + converts + '\'' +
                        ", defaultConvert='" + defaultConvert + '\'' +
                        ", liveLineStatus=" + liveLineStatus +
                        ", liveLineImage='" + liveLineImage + '\'' +
                        '}';
            }
        }

        /**
         * Stream addresses for a single live item. Gson fills it through the factories below, and
         * LiveStreamBean2LiveStream fills it by hand.
         */
        public static class LiveStream implements Serializable {

            public String rtmpUrl;
            // 播放地址
            public String hlsUrl;
            /**
             * flvUrl is not assigned by LiveStreamBean2LiveStream, so a hand-built LiveStream
             * keeps it null.
             */
            public String flvUrl;

            public String playbackUrl;
            public String streamID;
            public boolean disabled;
            public int playStatus;
            public String title;
            public String pushUrl;
            /**
             * Has no initializer, so an absent key leaves null here, whereas liveStreamArray
             * defaults to an empty string.
             */
            public String liveLineImage;
            public int liveLineStatus;
            /**
             * Read as 0 when the key is absent. LiveStreamBean2LiveStream never sets it, so a
             * hand-built LiveStream keeps 0.
             */
            public int isPlayBack;
            public String getLiveLineImage() {
                return liveLineImage;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }

            /**
             * Any exception is swallowed and returned as null.
             */
            public static LiveStream objectFromData(String str) {
                try {
                    return new Gson().fromJson(str, LiveStream.class);
                } catch (Exception e) {
                    return null;
                }
            }

            /**
             * Catches only JSONException from the outer lookup. A Gson error on the extracted text
             * propagates.
             */
            public static LiveStream objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), LiveStream.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<LiveStream> arrayLiveStreamFromData(String str) {
                Type listType = new TypeToken<ArrayList<LiveStream>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns an empty ArrayList when the outer JSON is invalid or the key is missing.
             */
            public static List<LiveStream> arrayLiveStreamFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<LiveStream>>() {
                    }.getType();
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            @Override
            public String toString() {
                return "LiveStream{" +
                        "rtmpUrl='" + rtmpUrl + '\'' +
                        ", hlsUrl='" + hlsUrl + '\'' +
                        ", flvUrl='" + flvUrl + '\'' +
                        ", playbackUrl='" + playbackUrl + '\'' +
                        ", playStatus=" + playStatus +
                        '}';
            }
        }


        /**
         * Counters and settings for the article behind the item. All counters are ints and read as
         * 0 when their keys are missing.
         */
        public static class ArticleInfo implements Serializable {

            public int fileID;
            public int countClick;
            public int countDiscuss;
            public int countPraise;
            public int countShare;
            public int countShareClick;
            public int countClickInit;
            public int praiseStatus;
            /**
             * A double, so fractional amounts parse; an absent key gives 0.0.
             */
            public double praiseAmount;
            public String praiseDescription;
            public String title;
            /**
             * Non-ASCII identifiers are legal Java names. Gson matches them character for
             * character against JSON keys, so they must not be renamed.
             */
            public String 直播开始时间;
            public String 直播结束时间;
            public int realTimeRefresh ;
            public String liveLineStyle;
            public String liveSetDisplayOrder;
            /**
             * abstract is a Java keyword and cannot name a field, so the field is called
             * abstractX. This annotation maps the JSON key abstract onto it, and Gson writes the
             * field back under that key when serializing.
             */
            @SerializedName(value = "abstract")
            public String abstractX;
            public int shareClosed;

            /**
             * Any exception is swallowed and returned as null.
             */
            public static ArticleInfo objectFromData(String str) {
                try {
                    return new Gson().fromJson(str, ArticleInfo.class);
                } catch (Exception e) {
                    return null;
                }
            }

            public String getLiveLineStyle() {
                return liveLineStyle;
            }

            public void setLiveLineStyle(String liveLineStyle) {
                this.liveLineStyle = liveLineStyle;
            }

            public String getLiveSetDisplayOrder() {
                return liveSetDisplayOrder;
            }

            public void setLiveSetDisplayOrder(String liveSetDisplayOrder) {
                this.liveSetDisplayOrder = liveSetDisplayOrder;
            }

            /**
             * Catches only JSONException from the outer lookup. A Gson error on the extracted text
             * propagates.
             */
            public static ArticleInfo objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), ArticleInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * Nothing is caught, so malformed JSON reaches the caller.
             */
            public static List<ArticleInfo> arrayArticleInfoFromData(String str) {
                Type listType = new TypeToken<ArrayList<ArticleInfo>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Returns an empty ArrayList when the outer JSON is invalid or the key is missing.
             */
            public static List<ArticleInfo> arrayArticleInfoFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ArticleInfo>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            @Override
            public String toString() {
                // Omits title, abstractX, realTimeRefresh, liveLineStyle, liveSetDisplayOrder and
                // shareClosed.
                return "ArticleInfo{" +
                        "fileID=" + fileID +
                        ", countClick=" + countClick +
                        ", countDiscuss=" + countDiscuss +
                        ", countPraise=" + countPraise +
                        ", countShare=" + countShare +
                        ", countShareClick=" + countShareClick +
                        ", countClickInit=" + countClickInit +
                        ", praiseStatus=" + praiseStatus +
                        ", praiseAmount=" + praiseAmount +
                        ", praiseDescription=" + praiseDescription +
                        ", 直播开始时间='" + 直播开始时间 + '\'' +
                        ", 直播结束时间='" + 直播结束时间 + '\'' +
                        '}';
            }
        }


    }


    // Copies a LiveStreamBean into a LiveStream; a null source yields the bean's defaults.
    public static MainEntity.LiveStream LiveStreamBean2LiveStream(LiveExtParamsBean.LiveStreamBean stream) {
        // A new target object is created on each call, so the result shares no instance with the
        // source.
        MainEntity.LiveStream bean = new MainEntity.LiveStream();
        // Swapping in a new LiveStreamBean ensures every getter call below has a receiver, so a
        // null argument cannot cause a NullPointerException.
        if (stream == null) {
            stream = new LiveExtParamsBean.LiveStreamBean();
        }
        // disabled is read directly as a field, while the other values come through getters.
        // flvUrl and isPlayBack are not assigned here, so they stay null and 0.
        bean.disabled = stream.disabled;
        bean.rtmpUrl = stream.getRtmpUrl();
        bean.hlsUrl = stream.getHlsUrl();
        bean.playbackUrl = stream.getPlaybackUrl();
        bean.playStatus = stream.getPlayStatus();
        bean.streamID = stream.getStreamID();
        bean.title = stream.getTitle();
        bean.pushUrl = stream.getPushUrl();
        bean.liveLineImage = stream.getLiveLineImage();
        bean.liveLineStatus = stream.getLiveLineStatus();
        return bean;
    }


}

/*
 * Models a news detail response as JSON and builds it from a string. The top-level objectFromData
 * reads each key through json-lib, passes the images, related and widgets.file arrays to Gson with
 * TypeToken list types, and copies every value into a new instance. If any step throws, it prints
 * the trace and lets fastjson bind the whole string instead, returning null if that also fails.
 * Each nested bean has its own single-object parser that tries Gson first and falls back to
 * fastjson. RelatedEntity adds parsers that first pull a named key out of an enclosing org.json
 * object.
 */
package com.evmeto.news.newsdetail.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.json.JSONException;

/**
 * 新闻详情bean
 */
public class NewsDetailResponse implements Serializable {

    public String content;
    public ArrayList<ImagesBean> images;
    private ArrayList<RelatedEntity> related;
    public WidgetsBean widgets;
    public String fileId;
    public String version;
    public String title;
    /**
     * Gson reads this field from the key named here, which matches the field name, so renaming the
     * field alone does not change the key Gson expects.
     */
    @SerializedName("attAbstract")
    public String attAbstract;
    public String 音频文件;
    /**
     * Read with optInt in objectFromData, so a missing or non-numeric value becomes 0.
     */
    public int countPraise;
    public int columnID;
    /**
     * These closed flags are also read with optInt, so a response lacking them leaves 0.
     */
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    /**
     * Kept as text, unlike countPraise, and read with optString, so a missing key gives an empty
     * string rather than null.
     */
    public String praiseAmount;
    public String praiseDescription;
    public String 音频标题;
    public String editorVersion;
    public String 活动开始时间;
    public String 活动结束时间;

    public WidgetsBean getWidgets() {
        return widgets;
    }

    public void setWidgets(WidgetsBean widgets) {
        this.widgets = widgets;
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * Returns null only when both the field-by-field pass and the fastjson fallback throw. A null
     * or malformed str ends up there.
     */
    public static NewsDetailResponse objectFromData(String str) {


        // Parse field by field; on any failure fall back to fastjson
        try {

        // json-lib optString yields an empty string for a missing key, and optInt yields 0, so the
        // scalar fields below are never left unset by this path.
        JSONObject jsonObject = JSONObject.fromObject(str);
        String content = jsonObject.optString("content");
        Type imagearray2 = new TypeToken<ArrayList<ImagesBean>>() {
        }.getType();
        // Nested arrays are read back as text and re-parsed by Gson with a TypeToken so the
        // element type survives erasure. When the key is absent, Gson receives an empty string and
        // the list becomes null rather than empty.
        ArrayList<ImagesBean> images = new Gson().fromJson(jsonObject.optString("images"), imagearray2);

        Type related2 = new TypeToken<ArrayList<RelatedEntity>>() {
        }.getType();
        ArrayList<RelatedEntity> related = new Gson().fromJson(jsonObject.optString("related"), related2);

        String widgets = jsonObject.optString("widgets");
        // Requires widgets to be a JSON object. When the key is missing, optString gives an empty
        // string, org.json throws here, and the whole response is built by the fastjson fallback
        // instead.
        org.json.JSONObject widgetsobJson = new org.json.JSONObject(widgets);


        Type file2 = new TypeToken<ArrayList<WidgetsBean.ArrayBean>>() {
        }.getType();
        // Only the file array inside widgets is kept. Any other widget keys are dropped on this
        // path.
        ArrayList<WidgetsBean.ArrayBean> files = new Gson().fromJson(widgetsobJson.optString("file"), file2);


        String fileId = jsonObject.optString("fileId");
        String version = jsonObject.optString("version");
        String title = jsonObject.optString("title");
        String attAbstract = jsonObject.optString("attAbstract");
        String 音频文件 = jsonObject.optString("音频文件");
        int countPraise = jsonObject.optInt("countPraise");
        int columnID = jsonObject.optInt("columnID");
        int discussClosed = jsonObject.optInt("discussClosed");
        String praiseAmount = jsonObject.optString("praiseAmount");
        String praiseDescription = jsonObject.optString("praiseDescription");
        String 音频标题 = jsonObject.optString("音频标题");
        String editorVersion = jsonObject.optString("editorVersion");
        int shareClosed = jsonObject.optInt("shareClosed");
        int thumbsClosed = jsonObject.optInt("thumbsClosed");
        String 活动结束时间 = jsonObject.optString("活动结束时间");
        String 活动开始时间 = jsonObject.optString("活动开始时间");


        NewsDetailResponse newsDetailResponse = new NewsDetailResponse();
        newsDetailResponse.content = content;
        newsDetailResponse.images = images;
        newsDetailResponse.related = related;
        // A fresh instance never has widgets set, so this branch always runs. Without it the next
        // line would throw and send every response to the fastjson fallback.
        if (newsDetailResponse.widgets == null) {
            newsDetailResponse.widgets = new WidgetsBean();
        }
        newsDetailResponse.widgets.file = files;

        newsDetailResponse.fileId = fileId;
        newsDetailResponse.version = version;
        newsDetailResponse.title = title;
        newsDetailResponse.attAbstract = attAbstract;
        newsDetailResponse.音频文件 = 音频文件;
        newsDetailResponse.countPraise = countPraise;
        newsDetailResponse.columnID = columnID;
        newsDetailResponse.discussClosed = discussClosed;
        newsDetailResponse.praiseAmount = praiseAmount;
        newsDetailResponse.praiseDescription = praiseDescription;
        newsDetailResponse.音频标题 = 音频标题;
        newsDetailResponse.editorVersion = editorVersion;
        newsDetailResponse.shareClosed = shareClosed;
        newsDetailResponse.thumbsClosed = thumbsClosed;
        newsDetailResponse.活动结束时间 = 活动结束时间;
        newsDetailResponse.活动开始时间 = 活动开始时间;

        return newsDetailResponse;
        } catch (Exception e) {
            try {
                // The first failure is only printed. fastjson then binds str directly onto the
                // class's public fields and setters, including setRelated for the private list.
                e.printStackTrace();
                return JSON.parseObject(str, NewsDetailResponse.class);
            } catch (Exception e2) {
                // A second failure is swallowed, so callers must check the result for null.
                return null;
            }
        }

    }


    public static class ImagesBean implements Serializable {


        public String type;
        public String ref;
        public String summary;
        public int imageGroupType;
        public String imageUrl;

        public ArrayList<ImagearrayBean> imagearray;


        /**
         * Gson is tried first. If it throws, fastjson parses the same text, and an exception from
         * that second attempt reaches the caller.
         */
        public static ImagesBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ImagesBean.class);
            } catch (Exception e) {
                return JSON.parseObject(str, ImagesBean.class);
            }
        }


        public static class ImagearrayBean implements Serializable {
            public String ref;
            /**
             * title and fileAbstract are declared Object, so Gson stores whatever JSON shape
             * arrives (a string, a number or a nested map) without failing on a type mismatch.
             */
            public Object title;
            public String summary;
            public Object fileAbstract;
            public String imageUrl;
            public int picType;

            /**
             * The no-argument constructor lets the JSON libraries create the bean before filling
             * its fields. The full constructor is for building one in code.
             */
            public ImagearrayBean() {
            }

            public ImagearrayBean(String ref, Object title, String summary, Object fileAbstract, String imageUrl, int picType) {
                this.ref = ref;
                this.title = title;
                this.summary = summary;
                this.fileAbstract = fileAbstract;
                this.imageUrl = imageUrl;
                this.picType = picType;
            }

            public static ImagearrayBean objectFromData(String str) {
                try {
                    return new Gson().fromJson(str, ImagearrayBean.class);
                } catch (Exception e) {
                    return JSON.parseObject(str, ImagearrayBean.class);
                }
            }
        }
    }

    public static class WidgetsBean implements Serializable {

        /**
         * Filled by NewsDetailResponse.objectFromData from widgets.file. It is null when widgets
         * parses but has no file array.
         */
        public ArrayList<ArrayBean> file;

        /**
         * Returns a single ArrayBean, parsed the same way as ArrayBean.objectFromData, not a
         * WidgetsBean.
         */
        public static ArrayBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ArrayBean.class);
            } catch (Exception e) {
                return JSON.parseObject(str, ArrayBean.class);
            }
        }

        public static class ArrayBean implements Serializable {

            public String title;
            public String url;

            public static ArrayBean objectFromData(String str) {
                try {
                    return new Gson().fromJson(str, ArrayBean.class);
                } catch (Exception e) {
                    return JSON.parseObject(str, ArrayBean.class);
                }
            }
        }

    }


    public static class RelatedEntity implements Serializable {
        /**
         * The fields are private behind accessors. Gson sets them directly by reflection, so
         * parsing with Gson does not go through these setters.
         */
        private int sourceID;

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        private String title;
        private String publishtime;
        private String source;
        private String relUrl;
        private int relId;
        private int articleType;

        public static RelatedEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return JSON.parseObject(str, RelatedEntity.class);
            }
        }

        /**
         * Parses str as an org.json object and binds the value under key. A missing key or bad
         * outer JSON raises JSONException, which is printed and turned into null. A Gson syntax
         * error in the inner value is a different exception type and is not caught.
         */
        public static RelatedEntity objectFromData(String str, String key) {

            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Unlike the keyed variant, this one has no handler: Gson exceptions reach the caller, and
         * empty input gives null.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns a new empty list when the outer parse fails or the key is missing, so callers
         * get a list rather than null in those cases. Gson errors in the inner value still
         * propagate.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(str);

                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

    }
}

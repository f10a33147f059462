package com.evmeto.news.search.bean;

import com.evmeto.news.audio.bean.AudioArticleBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot-search reply (getHotSearch, "info"): hot words, hot topics and the article ranking.
 */
public class SearchHotBean implements Serializable {

    private List<WordListBean> wordList;
    private List<TopicListBean> topicList;
    private List<AudioArticleBean> articleList;

    /**
     * Parses the "wordList" array; empty when the text is blank or not such an array.
     */
    public static List<WordListBean> jsonObjDataWordList(String str) {
        try {
            Type listType = new TypeToken<ArrayList<WordListBean>>() {
            }.getType();
            List<WordListBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Parses the "topicList" array; empty when the text is blank or not such an array.
     */
    public static List<TopicListBean> jsonObjDataTopicList(String str) {
        try {
            Type listType = new TypeToken<ArrayList<TopicListBean>>() {
            }.getType();
            List<TopicListBean> list = new Gson().fromJson(str, listType);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public List<AudioArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<AudioArticleBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * A hot search word.
     */
    public static class WordListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * A hot topic: its id, title and picture.
     */
    public static class TopicListBean implements Serializable {
        private String topicId;
        private String title;
        private String pic;

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}

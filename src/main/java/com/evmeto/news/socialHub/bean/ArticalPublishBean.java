/*
 * Carries the data of an article being created, edited, sent for review or published: title and
 * target column, abstract, cover images, credits, comment and timing options, link, body content
 * and workflow state. The class only stores values. Callers fill it through setters or the public
 * fields, and nothing here checks or converts them. Gallery pictures are held as ImageUrlList
 * entries. Attachments are held as attachmentsList entries, which reuse the media fields of
 * MediaListBean.videoListBean and print themselves as JSON-style text through toString. The class
 * and both nested classes implement Serializable, so each field type kept here must stay
 * serializable.
 */
package com.evmeto.news.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticalPublishBean implements Serializable {
    private String articalTitle;
    private String articalFileID;//问答、调查专用，稿件模版时，可不填
    private String articalPublishColumnId;
    private String articalPublishColumnFullName;
    private String articalAbstract;
    private String articalPublishColumnName;
    private String pic1;//图集样式
    private String pic2;//图集样式
    private String pic3;//图集样式
    /**
     * Starts at 0 when never set, which is outside the listed styles, so getPicType returns 0
     * until a caller picks one.
     */
    private int picType; //1:单图 2:组图 3:多图
    private boolean isBig;//单图样式：是否大图
    private String articalEditor;
    private String articalAuthor;
    private String articalResponsibilityEditor;
    private String readCount;
    private String closeComment;
    private String articalsource;
    private String articalTag;
    private String articalRelatedColumnId;
    private String articalRelatedColumnName;
    private String articalTimedPublish;
    private String linkUrl;
    private String content;
    private ArrayList<ImageUrlList> imageUrlLists;//列表 图片地址（外网地址）：图集样式
    /**
     * Defaults to an empty string rather than null, so getArticalType returns an empty string
     * until setArticalType is called.
     */
    private String articalType = "";//稿件类型 0普通文章 1集团簿 2音视频 3图集  移动精简版:默认0
    // 2：书籍，添加稿件
    private String articalReporter;//书籍  采编记者

    //发布状态  6：待提交  7：待编辑  -1：待审核  2：已发布(删除稿件使用)
    private String publishStatus;
    private String operationType;//上一步传入 1：保存草稿（待提交） 2：移到回收站 3：送审（用于继续编辑后直接送审）
    private String cancelTimerPublish; //大于二十分钟的定时发布  修改为即时发布（传空则不修改）

    /**
     * These workflow fields are public and, except hidderTitle, also have accessors; a direct
     * write and a setter call change the same value. hidderTitle can only be reached as a field.
     */
    public String flowNodeID;
    public String nextFlowNodeID;
    public String flowID;
    public String proofReading;
    public String hidderTitle;

    /**
     * Public with no accessors; it stays null until assigned, so readers must check it before
     * iterating.
     */
    public ArrayList<attachmentsList> attachments;

    /**
     * Inherits every field of MediaListBean.videoListBean, such as id, title, url, type, width and
     * size, and adds a cover image in thumbTail.
     */
    public static class attachmentsList extends MediaListBean.videoListBean implements Serializable{

//        title	string		文件标题
//        url	string		文件地址
//        type	string		文件类型
//        thumbTail	string		文件封面
        public String thumbTail;

        @Override
        public String toString() {
            // Writes only title, url, type and thumbTail as quoted strings and leaves out the
            // other inherited fields such as id, width or size. For example, title a, url b, type
            // 1 and thumbTail c give {"title":"a","url":"b","type":"1","thumbTail":"c"}. A null
            // value appears as the quoted word null.
            return "{" +
                    "\"title\":\"" + title + '\"' +
                    ",\"url\":\"" + url + '\"' +
                    ",\"type\":\"" + type + '\"' +
                    ",\"thumbTail\":\"" + thumbTail + '\"' +
                    '}';
        }
    }

    public String getArticalReporter() {
        return articalReporter;
    }

    public void setArticalReporter(String articalReporter) {
        this.articalReporter = articalReporter;
    }

    public String getNextFlowNodeID() {
        return nextFlowNodeID;
    }

    public void setNextFlowNodeID(String nextFlowNodeID) {
        this.nextFlowNodeID = nextFlowNodeID;
    }

    public String getFlowNodeID() {
        return flowNodeID;
    }

    public void setFlowNodeID(String flowNodeID) {
        this.flowNodeID = flowNodeID;
    }

    public String getFlowID() {
        return flowID;
    }

    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public String getProofReading() {
        return proofReading;
    }

    public void setProofReading(String proofReading) {
        this.proofReading = proofReading;
    }

    public void setArticalFileID(String articalFileID) {
        this.articalFileID = articalFileID;
    }

    public String getArticalFileID(){
        return articalFileID;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getPublishStatus(){
        return publishStatus;
    }

    public void setArticalType(String articalType) {
        this.articalType = articalType;
    }

    public void setArticalTitle(String articalTitle) {
        this.articalTitle = articalTitle;
    }

    public void setArticalPublishColumnId(String articalPublishColumnId) {
        this.articalPublishColumnId = articalPublishColumnId;
    }

    public String getArticalPublishColumnName() {
        return articalPublishColumnName;
    }

    public void setArticalPublishColumnName(String articalPublishColumnName) {
        this.articalPublishColumnName = articalPublishColumnName;
    }

    public String getArticalPublishColumnFullName() {
        return articalPublishColumnFullName;
    }

    public void setArticalPublishColumnFullName(String articalPublishColumnFullName) {
        this.articalPublishColumnFullName = articalPublishColumnFullName;
    }

    public void setArticalAbstract(String articalAbstract) {
        this.articalAbstract = articalAbstract;
    }

    public String getArticalAbstract() {
        return articalAbstract;
    }

    /**
     * The accessors follow the setBig/isBig pattern, so accessor-based tools see a property named
     * big. Tools that read fields directly see the name isBig.
     */
    public void setBig(boolean big) {
        isBig = big;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setArticalEditor(String articalEditor) {
        this.articalEditor = articalEditor;
    }

    public void setArticalAuthor(String articalAuthor) {
        this.articalAuthor = articalAuthor;
    }

    public void setArticalResponsibilityEditor(String articalResponsibilityEditor) {
        this.articalResponsibilityEditor = articalResponsibilityEditor;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setCloseComment(String closeComment) {
        this.closeComment = closeComment;
    }

    public void setArticalsource(String articalsource) {
        this.articalsource = articalsource;
    }

    public void setArticalTag(String articalTag) {
        this.articalTag = articalTag;
    }

    public void setArticalRelatedColumnId(String articalRelatedColumnId) {
        this.articalRelatedColumnId = articalRelatedColumnId;
    }

    public String getArticalRelatedColumnName() {
        return articalRelatedColumnName;
    }

    public void setArticalRelatedColumnName(String articalRelatedColumnName) {
        this.articalRelatedColumnName = articalRelatedColumnName;
    }

    public String getArticalResponsibilityEditor() {
        return articalResponsibilityEditor;
    }

    public void setArticalTimedPublish(String articalTimedPublish) {
        this.articalTimedPublish = articalTimedPublish;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getCancelTimerPublish() {
        return cancelTimerPublish;
    }

    public void setCancelTimerPublish(String cancelTimerPublish) {
        this.cancelTimerPublish = cancelTimerPublish;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getImageUrlLists.
     */
    public void setImageUrlLists(ArrayList<ImageUrlList> imageUrlLists) {
        this.imageUrlLists = imageUrlLists;
    }

    public String getArticalType() {
        return articalType;
    }

    public String getArticalTitle() {
        return articalTitle;
    }

    public String getArticalPublishColumnId() {
        return articalPublishColumnId;
    }

    public boolean isBig() {
        return isBig;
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

    public String getArticalEditor() {
        return articalEditor;
    }

    public String getArticalAuthor() {
        return articalAuthor;
    }

    /**
     * Reads the same articalResponsibilityEditor field as getArticalResponsibilityEditor.
     */
    public String getArticalResponsibility() {
        return articalResponsibilityEditor;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getCloseComment() {
        return closeComment;
    }

    public String getArticalsource() {
        return articalsource;
    }

    public String getArticalTag() {
        return articalTag;
    }

    public String getArticalRelatedColumnId() {
        return articalRelatedColumnId;
    }

    public String getArticalTimedPublish() {
        return articalTimedPublish;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ArrayList<ImageUrlList> getImageUrlLists() {
        return imageUrlLists;
    }

    /**
     * One gallery picture: its address, caption and position, serialized along with the enclosing
     * bean.
     */
    public static class ImageUrlList implements Serializable {
        private String imgUrl;
        private String imgTitle;
        private Integer position;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        /**
         * Unboxes the Integer field into an int, so position must be set first; when it is null
         * the call throws NullPointerException.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

}

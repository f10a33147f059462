/*
 * Models one news channel: groups of int codes for channel, data, position and bottom-tab kinds,
 * the channel's display and permission fields with accessors, and a converter from NewColumn. Two
 * Column objects are equal when their columnId matches, and hashCode is columnId itself, so hash
 * sets and maps keep one entry per id. Some values are reachable under two accessor names that
 * share one field, such as getTopCount and getColumnTopNum. Instances are Serializable under a
 * fixed serialVersionUID.
 */
package com.evmeto.news.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @Title: Column.java 频道实体类
 */
public class Column implements Serializable {
    /**
     * Content-type codes in hexadecimal; each value in this group is distinct, but TYPE_COLUMN_HOT
     * is listed before TYPE_COLUMN_WEB although its value is larger, so listing order is not
     * numeric order.
     */
    public static final int TYPE_COLUMN_NEWS = 0x00C9;//新闻
    public static final int TYPE_COLUMN_IMAGE = 0x00CA;//图片
    public static final int TYPE_COLUMN_VIDEO = 0x00CB;//视频
    public static final int TYPE_COLUMN_RECOMMEND = 0x00CC;//推荐
    public static final int TYPE_COLUMN_LOCAL = 0x00CD;//热区
    public static final int TYPE_COLUMN_HOT = 0x00CF;//热点
    public static final int TYPE_COLUMN_WEB = 0x00CE;//网站
    public static final int TYPE_COLUMN_FORUM = 0x00D0;//论坛
    public static final int TYPE_COLUMN_LIFE = 0x00D1;//同城
    public static final int TYPE_COLUMN_DATA = 0x00D4;//数据
    public static final int TYPE_COLUMN_SPECIAL = 0x00D3;//专题空间

    /**
     * Data-type codes; TYPE_DATA_NOMAL is 0, the value every int field holds until it is set.
     */
    public static final int TYPE_DATA_NOMAL = 0;//默认类型
    public static final int TYPE_DATA_NEWEST = 0x01F5;//最新 web频道
    public static final int TYPE_DATA_RECOMMEND = 0x01F6;//推荐 web频道

    /**
     * Position codes, four consecutive values from 4000 to 4003.
     */
    public static final int POS_TYPE_YZT = 4000;//引政台
    public static final int POS_TYPE_RMQ = 4001;//热门区广场
    public static final int POS_TYPE_CHANNEL_LEFT = 4002;//频道左侧
    public static final int POS_TYPE_CHANNEL_BOTTOM = 4003;//频道下

    /**
     * Channel page codes running from 101 to 109.
     */
    public static final int TYPE_CHANNEL_NEWS_PAGE = 101;//新闻页面
    public static final int TYPE_CHANNEL_DIGITAL_NEWSPAPER = 102;//数字报
    public static final int TYPE_CHANNEL_LOCAL_SERVICE = 103;//本地服务
    public static final int TYPE_CHANNEL_INTERACTION = 104;//晨刊|互动
    public static final int TYPE_CHANNEL_POINT_STORE = 105;//积分商城|服务指南
    public static final int TYPE_CHANNEL_WEB = 106;//web页面
    public static final int TYPE_CHANNEL_TPOIC_COMMUNICATE = 107;//热门话题|党媒帮帮忙
    public static final int TYPE_CHANNEL_PS = 108;//PS|民调
    public static final int TYPE_CHANNEL_DISCOLSE = 109;// 政务公开
    /**
     * Has the same value, 107, as TYPE_CHANNEL_TPOIC_COMMUNICATE, so a comparison against either
     * constant also matches a column carrying the other.
     */
    public static final int TYPE_CHANNEL_USER_CHOISE = 107;// 用户自选

    /**
     * Bottom-tab channel codes, consecutive from 5000 to 5003.
     */
    public static final int TYPE_COLUMN_BOTTOM_CUSTOMERIZE = 5000;//自定义频道
    public static final int TYPE_COLUMN_BOTTOM_SEE = 5001;//原生报看频道
    public static final int TYPE_COLUMN_BOTTOM_FORUM = 5002;//论坛频道
    public static final int TYPE_COLUMN_BOTTOM_MY = 5003;//我的频道

    public String keyword;//频道来源微信号，采集频道,多个以","分隔
    /**
     * Kept as a String, so the codes 0, 1 and 2 are compared as text, and a column that never sets
     * it holds null rather than the stated default 2.
     */
    public String showColRead;//个人中心是否显示阅读 0:不显示，1显示当前账号，2显示所有账号（默认），现只用于个人中心显示
    public String showColPubTime;//端上是否显示发布时间  0不显示 (默认)，1：显示


    /**
     * Reads the private columnVersion, which starts at 0 and is not filled by
     * NewColumn2ColumnBean.
     */
    public long getColumnVersion() {
        return columnVersion;
    }

    public void setColumnVersion(long columnVersion) {
        this.columnVersion = columnVersion;
    }

    /**
     * Returns the normal-state image URL, which starts as empty text rather than null;
     * NewColumn2ColumnBean fills it from NewColumn.imgUrl, not from the public imgUrl field.
     */
    public String getColumnImgUrl() {
        return columnImgUrl;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    /**
     * An unassigned int is 0, so a column built without tip-off data gets the shown state;
     * NewColumn2ColumnBean copies this value from NewColumn.
     */
    public int tipOffType;//频道拍脆弹 1：隐藏 0：显示 ,默认显示

    public int politicsType;//频道属性 0 普通频道 1,政务百科 2，乡域之声 3 领导访谈 4 权威发布 5 公示公告
    /**
     * 当前频道关联的子频道数量，如果有，则进入子频道列表
     */
    public int hasSubColumn;
    /**
     * 频道标识
     */
    public int columnId;
    /**
     * 频道名称
     */
    public String columnName;
    /**
     * 是否为自定义
     */
    private boolean showcolumn;
    /**
     * 频道版本号
     */
    private long columnVersion = 0;
    /**
     * 频道正常图
     */
    private String columnImgUrl = "";
    /**
     * 频道高亮图
     */
    private String highColumnImgUrl = "";
    /**
     * 头条数
     */
    public int topCount;
    public int fileID;
    /**
     * HTML，专题（民调，交互专题）频道使用
     */
    public String fullColumn;
    /**
     * 节点简介
     */
    public String description;
    /**
     * 栏目属性，默认或者自定义
     */
    public String columnStyle;
    public int orderId;
    /**
     * A String, unlike the int TYPE_* codes above, so it cannot be compared with them directly.
     */
    public String columnType;
    /**
     * 栏目来源ID
     */
    public int relationid;
    /**
     * 播发模式，默认为0：栏目配置；1：跟随稿件配置 只针对频道展示区使用改字段
     */
    public int accessType;
    /**
     * 允许查看userGroup设置，null或空表示所有都可以查看  用逗号分开(1,2,3)
     */
    public String allowUserGroupID;

    //专题空间
    public String colLifeBg;//同城生活专题背景图片
    /**
     * Copied from NewColumn by NewColumn2ColumnBean together with accessType and allowUserGroupID.
     */
    public int showCityPlace;//同城权威排行投票后的展示位分类
    public String linkUrl;//专题空间的链接

    //子频道
    public int colSubRelID;//该子频道关联的子频道ID
    public int colSubType;//子频道类型(0:默认,1:同城头部)
    /**
     * The field and the isForbidden() accessor share a name, which Java allows because fields and
     * methods are looked up separately; both refer to this one boolean.
     */
    public boolean isForbidden;
    /**
     * Starts as null, not the stated default 1, so a column that never sets it holds no value
     * here; switchStyle below behaves the same way.
     */
    public String subColumnAlign; //子项布局显示方式 0,横向 1,纵向：默认 2,紧凑
    public String switchStyle; //子频道样式切换按钮图标 0,不显示：默认 1,图文显示 2,文字显示 3,图标显示 4,热点 5,直播 6,微社区 7,精读

    // size列表图标url-120X120
    public String imgUrl;
    // size大图标url-360X360 针对报看频道使用
    public String imgBigUrl;
    // 频道显示
    public int isHide;//0 显示，1 不显示(做种子数据用)
    public String phoneIcon;
    public String padIcon;
    // 判断是否视频频道
    public int videoType;  //0 :原视频频道 1:视频找新闻频道
    // 频道分类(用于列表频道展示 )
    public String channelType;
    // 专题详情样式0为原线上点播列表，1为融媒体2.0大合集列表
    public int topicDetailType;

    /**
     * Private, so it is reached only through getSortLetters and setSortLetters.
     */
    private String sortLetters;  //显示数据拼音的首字母
    /**
     * The field name starts with a capital letter, so name-based reflection sees CityCode while
     * the bean accessors expose cityCode.
     */
    private String CityCode;  //城市编码

    private String columnValue;  //栏目的值
    /**
     * Named like its accessor isClicked(), which returns it; setClicked is the only writer in this
     * class.
     */
    private boolean isClicked;//当前栏目是否被点击
    public String columnRestrict;//栏目权重

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    public void setTopicDetailType(int topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    public int getPoliticsType() {
        return politicsType;
    }

    public void setPoliticsType(int politicsType) {
        this.politicsType = politicsType;
    }

    public void setPhoneIcon(String icon) {
        phoneIcon = icon;
    }

    public String getPhoneIcon() {
        return phoneIcon;
    }

    public void setPadIcon(String icon) {
        padIcon = icon;
    }

    public String getPadIcon() {
        return padIcon;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public boolean isShowcolumn() {
        return showcolumn;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    /**
     * Read by both isChosencolumn() and isChosenColumn(), which return this same field;
     * setChosenColumn is its only writer.
     */
    private boolean isChosenColumn;//是否选中频道
    /**
     * setArticals stores the caller's list reference itself, so later changes to that list are
     * seen through getArticals.
     */
    private List<HashMap<String, String>> articals;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * @return 获取上次选择频道(自定义频道)
     */
    public boolean isChosencolumn() {
        return isChosenColumn;
    }

    public void setChosenColumn(boolean isChosencolumn) {
        this.isChosenColumn = isChosencolumn;
    }

    /**
     * @return 获取头条集合(自定义频道)
     */
    public List<HashMap<String, String>> getArticals() {
        return articals;
    }

    public void setArticals(List<HashMap<String, String>> articals) {
        this.articals = articals;
    }

    public boolean isClicked() {
        return isClicked;
    }

    /**
     * @param isClicked 设置频道是否被点击
     */
    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    /**
     * @return 获取拼音首字母
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * @return 获取城市编码
     */
    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        this.CityCode = cityCode;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public Column getColumn() {
        // Returns this same instance, not a copy, so changes made through the result change this
        // object.
        return this;
    }

    /**
     * 频道高亮图
     */
    public String getHighColumnImgUrl() {
        return highColumnImgUrl;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    /**
     * 获取头条数
     */
    public int getColumnTopNum() {
        // Alias of getTopCount; both read topCount, and setColumnTopNum writes the same field as
        // setTopCount.
        return topCount;
    }

    public void setColumnTopNum(int columnTopNum) {
        this.topCount = columnTopNum;
    }

    /**
     * 频道id
     */
    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsHide() {
        return isHide;
    }

    @Override
    public String toString() {
        // Lists only a subset of the fields; fileID, orderId and allowUserGroupID, for example,
        // are left out.
        return "Column [columnId=" + columnId + ", columnName=" + columnName
                + ", columnVersion=" + columnVersion + ", columnImgUrl=" + columnImgUrl + ", highColumnImgUrl="
                + highColumnImgUrl + ", columnTopNum=" + topCount + ", columnType=" + columnType + "," +
                "columnStyle=" + columnStyle + ", columnValue=" + columnValue + "," +
                "linkUrl= " + linkUrl + ", showcolumn=" + showcolumn + "]";
    }

    /**
     * Raw value; getFullNodeName returns a transformed string, so reading the field and calling
     * the getter can give different text.
     */
    public String fullNodeName;

    public String getFullNodeName() {
        // Falls back to columnName when null; otherwise each "->" becomes a comma, so
        // "News->Local" yields "News,Local". The pattern has no regex metacharacters, so
        // replaceAll matches it literally.
        return fullNodeName == null ? columnName : fullNodeName.replaceAll("->", ",");
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    @Override
    public boolean equals(Object o) {
        // Two columns with the same columnId are equal whatever their other fields hold, which is
        // what collections rely on for contains and remove.
        if (o instanceof Column) {
            Column col = (Column) o;
            return this.columnId == col.columnId;//频道id相同即视为同一频道
        }
        // Non-Column arguments, including null, fall back to Object.equals, which compares
        // identity and so returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Returns columnId itself, keeping the contract with equals: equal ids give equal hash
        // codes.
        return columnId;
    }

    /**
     * @param newColumn ：请求下载的频道结构
     * @return Column
     * @说明 将读取的频道数据放入新的频道实体中
     */

    public static Column NewColumn2ColumnBean(NewColumn newColumn) {
        // Dereferences newColumn at once, so a null argument throws NullPointerException; fields
        // not copied below keep their initial values, such as columnVersion 0, highColumnImgUrl
        // empty and columnType null.
        Column columnBean = new Column();
        columnBean.relationid = newColumn.relationid;//栏目来源ID
        columnBean.setColumnId(newColumn.columnID);//栏目id
        columnBean.setColumnName(newColumn.columnName);//节点名
        columnBean.setDescription(newColumn.description);//节点简介
        columnBean.setColumnStyle(newColumn.columnStyle);//栏目属性，默认或者自定义
        columnBean.setTopCount(newColumn.topCount);//头条数
        // The NewColumn image goes to the private columnImgUrl; the public imgUrl field stays
        // null.
        columnBean.setColumnImgUrl(newColumn.imgUrl);
        columnBean.tipOffType = newColumn.tipOffType;
        columnBean.setKeyword(newColumn.keyword);
        // setColumnTopNum and setTopCount both write topCount, so the column ends up holding
        // newColumn.topCount.
        columnBean.setColumnTopNum(newColumn.topCount);
        columnBean.setTopCount(newColumn.topCount);
        columnBean.setShowColRead(newColumn.showColRead);
        columnBean.setShowColPubTime(newColumn.showColPubTime);
        columnBean.setPoliticsType(newColumn.politicsType);
        //非数据库字段的加入进去
        columnBean.showCityPlace = newColumn.showCityPlace;
        columnBean.accessType = newColumn.accessType;
        columnBean.allowUserGroupID = newColumn.allowUserGroupID;
        return columnBean;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public boolean isChosenColumn() {
        return isChosenColumn;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getShowColRead() {
        return showColRead;
    }

    public void setShowColRead(String showColRead) {
        this.showColRead = showColRead;
    }

    public String getShowColPubTime() {
        return showColPubTime;
    }

    public void setShowColPubTime(String showColPubTime) {
        this.showColPubTime = showColPubTime;
    }

    /**
     * Exposes the private serialVersionUID constant declared at the end of the class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getHasSubColumn() {
        return hasSubColumn;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public int getColSubRelID() {
        return colSubRelID;
    }

    public void setColSubRelID(int colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public String getColLifeBg() {
        return colLifeBg;
    }

    public void setColLifeBg(String colLifeBg) {
        this.colLifeBg = colLifeBg;
    }

    public int getColSubType() {
        return colSubType;
    }

    public void setColSubType(int colSubType) {
        this.colSubType = colSubType;
    }

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Column
     * objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3563794809210853295L;


}

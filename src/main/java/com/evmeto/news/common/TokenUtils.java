/*
 * Builds the shared request values and the full address of each server endpoint.
 * getRequestHeadersAndParams reads the running ReaderApplication, its ConfigBean and the logged-in
 * Account, and falls back to BuildConfig or fixed defaults for anything missing, so it returns a
 * full map even before any config is loaded. The GET builders add a path and a query string to
 * API_ROOT. The POST builders return only the path, because the form carries the values. The class
 * holds no mutable state, so every method can be called in any order and from any thread that can
 * reach the application.
 */
package com.evmeto.news.common;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.memberCenter.beans.Account;

import java.util.HashMap;
import java.util.UUID;

/**
 * The values every request carries (headers and parameters) and the addresses of the endpoints.
 * Every address is built on {@link BuildConfig#app_global_address}: the API root is that address
 * without its "api/", and the path of an address is the path its request is signed with
 * ("/api/getArticlesDy", "/socialCircle/getPostList", ...). H5 pages live on the same root.
 * Values are joined into the query as they are, like the other URL builders of the app.
 */
public class TokenUtils {

    /**
     * String.replace removes every "api/" in the configured address, not just the last one, so a
     * configured "root/api/" becomes "root/". If the configured address has no "api/", it is used
     * unchanged, and builders that add "api/..." then point one level deeper.
     */
    public static final String API_ROOT = BuildConfig.app_global_address.replace("api/", "");
    /**
     * Refers to the same string as API_ROOT. Pages and endpoints cannot be given different roots
     * without changing this line.
     */
    public static final String H5_ROOT = API_ROOT;

    /**
     * The private constructor means the class is never instantiated. Every member is reached
     * statically.
     */
    private TokenUtils() {
    }

    /**
     * tenant, nonce, timeStamp, version, appVersion, resVersion, deviceID, source, sid, uid and
     * UserAgent. A fresh nonce and time stamp on every call; uid is "0" without a logged-in user.
     */
    public static HashMap<String, String> getRequestHeadersAndParams() {
        // The application instance may be null, for example very early in start-up. Each later
        // read is guarded so the map is still filled, and nothing dereferences app without a
        // check.
        ReaderApplication app = ReaderApplication.getInstace();
        ConfigBean configBean = app == null ? null : app.configBean;
        // The signing sid prefers the server-sent config value and falls back to the build-time
        // one. It is chosen once here so that "sid" and the "tenant" fallback always agree within
        // one map.
        String sid = configBean != null && configBean.postSid != null ? configBean.postSid : BuildConfig.postSid;
        HashMap<String, String> map = new HashMap<>();
        // The tenant takes the config's own sid when present. Otherwise it reuses the signing sid
        // chosen above, so with no config both keys carry BuildConfig.postSid.
        map.put("tenant", configBean != null && configBean.sid != null ? configBean.sid : sid);
        // A random UUID with its four dashes removed leaves 32 hexadecimal characters. Paired with
        // the time stamp below, it makes two calls a millisecond apart still differ.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        // Epoch milliseconds as decimal text, taken fresh on each call. A map kept and reused
        // later carries the old time.
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // EngineerSetting is optional inside the config. Each of the three values below falls back
        // separately, so a config that sets only appVersion still gets the default version and
        // source.
        ConfigBean.EngineerSettingBean engineer = configBean == null ? null : configBean.EngineerSetting;
        // "13" is used only when neither the config nor its engineer settings supply a version.
        map.put("version", engineer != null && engineer.version != null ? engineer.version : "13");
        map.put("appVersion", engineer != null && engineer.appVersion != null ? engineer.appVersion : "20230517");
        // resVersion is the only value here that never comes from the config.
        map.put("resVersion", "1");
        // The device id comes from a new DeviceUuidFactory built on each call, so this line
        // depends on that factory returning the same id every time.
        map.put("deviceID", getDeviceID());
        map.put("source", engineer != null && engineer.app_source != null ? engineer.app_source : "4");
        map.put("sid", sid);
        // With no application or no logged-in account, uid falls back to the text "0". Otherwise
        // getUid is turned into text with String.valueOf.
        Account account = app == null ? null : app.getAccountInfo();
        map.put("uid", account != null ? String.valueOf(account.getUid()) : "0");
        // The user agent is read on every call, like the other values, rather than being cached in
        // the map.
        map.put("UserAgent", WebViewUtils.getUserAgent());
        // A new HashMap is returned on each call, so a caller may add or remove keys, such as a
        // sign, without affecting any other request.
        return map;
    }

    /**
     * The same values; the id of the thing asked for takes no part in them.
     */
    public static HashMap<String, String> getRequestHeadersAndParams(String id) {
        // The id is dropped, so both overloads return identical maps. A call made with an id gets
        // no extra key.
        return getRequestHeadersAndParams();
    }

    public static String getDeviceID() {
        // Builds the factory on the application instance, the same way getRequestHeadersAndParams
        // gets deviceID. Both paths therefore hand the server the same id.
        return new DeviceUuidFactory(ReaderApplication.getInstace()).getDeviceId();
    }

    /**
     * The H5 page of the user's invite code; callers append "&inviteCode=...".
     */
    public static String getInviteCodeUrl(String code, int num) {
        // The sid here is always the build-time BuildConfig.postSid, even when the config supplies
        // another. For example, code "AB12" and num 3 end the address with "&code=AB12&num=3", and
        // the caller then appends the invite code.
        return H5_ROOT + "invitecode?sid=" + BuildConfig.postSid + "&code=" + code + "&num=" + num;
    }

    /**
     * Every value is joined with plain concatenation. An int such as lastFileID 0 gives
     * "lastFileID=0", and a null String gives the text "null", for example "uid=null". Values must
     * already be safe to place in a query.
     */
    public static String getActivitesList(String sid, int rowNumber, int mine, String uid, int columnID, int lastFileID, String deviceID, String source, String sign) {
        return API_ROOT + "activity/getActiveList?sid=" + sid + "&rowNumber=" + rowNumber + "&mine=" + mine + "&uid=" + uid + "&columnID=" + columnID + "&lastFileID=" + lastFileID + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getMyActivitesCollectList(String sid, int rowNumber, int lastFileID, String uid, String deviceID, String source, String sign) {
        // Uses the same "activity/" path prefix and sid, uid, deviceID, source and sign keys as
        // the list above. Only the endpoint and the missing mine and columnID differ.
        return API_ROOT + "activity/getCollectList?sid=" + sid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getActivitesGroup(String deviceID, String source, String sid, String sign) {
        // Takes no paging values. The whole group list comes back in one request.
        return API_ROOT + "activity/getGroup?deviceID=" + deviceID + "&source=" + source + "&sid=" + sid + "&sign=" + sign;
    }

    public static String getActivitesDetailsUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        return API_ROOT + "activity/getActiveInfo?sid=" + sid + "&aid=" + aid + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getActivitesSataUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        return API_ROOT + "activity/getActiveSata?sid=" + sid + "&aid=" + aid + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String cancleActiveSataUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        return API_ROOT + "activity/cancleActive?sid=" + sid + "&aid=" + aid + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getOSSInfoUrl2(String sid, String uid) {
        // Carries only sid and uid. No deviceID, source or sign is sent with this request.
        return API_ROOT + "ossApi/getOssAccessTokenInfoDy?sid=" + sid + "&uid=" + uid;
    }

    public static String getAllColumnTag(String uid, String sid, int columnID) {
        // Unlike API_ROOT itself, the path here keeps "api/", so the final address points back
        // under the segment that API_ROOT removed.
        return API_ROOT + "api/getAllColumnTag?uid=" + uid + "&sid=" + sid + "&columnID=" + columnID;
    }

    public static String getMyColumnTag(String uid, String sid, int columnID) {
        return API_ROOT + "api/getMyColumnTags?uid=" + uid + "&sid=" + sid + "&columnID=" + columnID;
    }

    public static String setMyColumnTag(String uid, String sid, int columnID, String channelId) {
        return API_ROOT + "api/setMyColumnTag?uid=" + uid + "&sid=" + sid + "&columnID=" + columnID + "&channelId=" + channelId;
    }

    public static String getArticlesDyUrl(int recLastID, String sid, String cid, int lastFileID, int rowNumber, String deviceID, String uid, String source, String sign) {
        // cid is a String here. Passing an empty string gives "cid=", which differs from the int
        // overload below.
        return API_ROOT + "api/getArticlesDy?recLastID=" + recLastID + "&sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getNewsListUrl(int recLastID, String sid, int cid, int lastFileID, int rowNumber, String deviceID, String version, int recID, String uid, boolean rec, String source, String sign) {
        // Goes to the same endpoint as getArticlesDyUrl, adding version, recID and rec. The
        // boolean rec becomes the text "true" or "false".
        return API_ROOT + "api/getArticlesDy?recLastID=" + recLastID + "&sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&version=" + version + "&recID=" + recID + "&uid=" + uid + "&rec=" + rec + "&source=" + source + "&sign=" + sign;
    }

    public static String getClassTagNewsListUrl(String sid, int cid, int followRowNumber, int lastFileID, int rowNumber, String deviceID, String version, String uid, String source, String sign) {
        return API_ROOT + "api/getMyFollowTagArticles?sid=" + sid + "&cid=" + cid + "&followRowNumber=" + followRowNumber + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&version=" + version + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnsDyUrl(String sid, String parentColumnId, String deviceID, String version, String uid, String source, String sign) {
        return API_ROOT + "api/getColumnsDy?sid=" + sid + "&parentColumnId=" + parentColumnId + "&deviceID=" + deviceID + "&version=" + version + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnsDyNoVersionUrl(String sid, String parentColumnId, String deviceID, String uid, String source, String sign) {
        // Goes to the same endpoint as getColumnsDyUrl but leaves out the version key entirely,
        // rather than sending an empty one.
        return API_ROOT + "api/getColumnsDy?sid=" + sid + "&parentColumnId=" + parentColumnId + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getSunColumnsUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return API_ROOT + "api/getSunColumnsDy?sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getColumnInfoUrl(String sid, int parentColumnId, String uid) {
        return API_ROOT + "api/getColumnDy?sid=" + sid + "&parentColumnId=" + parentColumnId + "&uid=" + uid;
    }

    public static String getPoliticalListUrl(String sid, int parentColumnId, String uid, String lastFileID) {
        // lastFileID is taken as a String here, unlike most builders, so any text the caller
        // passes, including "null", goes into the query as it is.
        return API_ROOT + "api/getPoliticalListDy?sid=" + sid + "&parentColumnId=" + parentColumnId + "&uid=" + uid + "&lastFileID=" + lastFileID;
    }

    public static String getMyArticlesStatUrl(String sid, int cid, int lastFileID, int rowNumber, String deviceID, String historyType, String reqType, int adLastID, String uid, String source, String sign, String dataVersion) {
        // dataVersion is the last key, after sign, and historyType and reqType are passed as text.
        // The order of the keys follows the order of the parameters.
        return API_ROOT + "api/getMyArticlesStat?sid=" + sid + "&cid=" + cid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&historyType=" + historyType + "&reqType=" + reqType + "&adLastID=" + adLastID + "&uid=" + uid + "&source=" + source + "&sign=" + sign + "&dataVersion=" + dataVersion;
    }

    public static String getMyPushHistoryList(String sid, int rowNumber, int lastFileID, String uid, String deviceID, String source, String sign) {
        return API_ROOT + "api/getPushHistoryList?sid=" + sid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getHotSearch(String sid, String deviceID, String uid, String source, String sign) {
        return API_ROOT + "api/getHotSearch?sid=" + sid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getLivingDetailUrl(String id, int lastFileID, int rowNumber, String aid, int isAsc, int isRelTime, String deviceID, String source, String sign) {
        // The sid always comes from BuildConfig.postSid. No sid parameter exists, so a
        // config-supplied sid cannot reach this request.
        return API_ROOT + "api/getLiveListDy?sid=" + BuildConfig.postSid + "&id=" + id + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&aid=" + aid + "&isAsc=" + isAsc + "&isRelTime=" + isRelTime + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getTipOffMsgUrl(String uid, String sid) {
        return API_ROOT + "api/getTipOffMsgDy?uid=" + uid + "&sid=" + sid;
    }

    public static String getMyTipOffsUrl(String sid, String uid, int lastFileID, int rowNumber, String deviceID, String source, String sign, int replyType) {
        // replyType comes after sign, while the other values follow the common sid, uid, paging,
        // device, source and sign order.
        return API_ROOT + "api/getMyTipOffsDy?sid=" + sid + "&uid=" + uid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign + "&replyType=" + replyType;
    }

    public static String getPapersDyUrl(String sid) {
        return API_ROOT + "api/getPapersDy?sid=" + sid;
    }

    public static String getUserContributeStatUrl(String uid, String sid) {
        // With two arguments this overload asks for the user's contribution stats.
        return API_ROOT + "api/getUserContributeStat?uid=" + uid + "&sid=" + sid;
    }

    public static String getUserContributeStatUrl(String uid, String sid, String aid) {
        // Despite sharing the name of the two-argument overload, the extra aid makes this call a
        // different endpoint, getContributeArticleInfo. Picking the overload picks the endpoint.
        return API_ROOT + "api/getContributeArticleInfo?uid=" + uid + "&sid=" + sid + "&aid=" + aid;
    }

    public static String getUserContributeConfigUrl(String uid, String sid) {
        return API_ROOT + "api/getContributeConfig?uid=" + uid + "&sid=" + sid;
    }

    public static String getDelteUserContributeArticleUrl(String uid, String aid, String sid) {
        // The key order is uid, aid, sid. Callers must pass the article id second, not third as
        // the method name might suggest.
        return API_ROOT + "api/deleteUserContribute?uid=" + uid + "&aid=" + aid + "&sid=" + sid;
    }

    public static String getUserContributeArticleListUrl(String sid, String uid, String to_uid, String status, int rowNumber, int lastFileID) {
        // to_uid is a separate key from uid, so a user can ask for another user's contributions.
        // status is sent as text.
        return API_ROOT + "api/getUserContributeArticleList?sid=" + sid + "&uid=" + uid + "&to_uid=" + to_uid + "&status=" + status + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID;
    }

    public static String getContributeArticleUrl(String sid, String uid, String cid, int rowNumber, int lastFileID) {
        return API_ROOT + "api/getContributeArticle?sid=" + sid + "&uid=" + uid + "&cid=" + cid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID;
    }

    /** Its caller drops "api/" from the address. */
    public static String getAudioColumnsUrl(String sid, String cid, int pageSize, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        // pageSize and rowNumber are both sent, side by side, with lastFileID.
        return API_ROOT + "api/audio/getAudios?sid=" + sid + "&cid=" + cid + "&pageSize=" + pageSize + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /** Its caller drops "api/" from the address. */
    public static String getAudioDetailsListUrl(int perPageNumber, String sid, String cid, int isAsc, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        // perPageNumber comes first in the query, and isAsc is an int that the caller sets as the
        // sort direction flag.
        return API_ROOT + "api/audio/getAudoList?perPageNumber=" + perPageNumber + "&sid=" + sid + "&cid=" + cid + "&isAsc=" + isAsc + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getTvcastProListDyUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return API_ROOT + "api/getSvaProListDy?sid=" + sid + "&cid=" + cid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getTvCastDyUrl(String sid, String linkID, int cid, String datetime, String deviceID, String uid, String source, String sign) {
        // datetime is joined as given, so the caller must already have formatted it the way the
        // server reads it.
        return API_ROOT + "api/getSvaListDy?sid=" + sid + "&linkID=" + linkID + "&cid=" + cid + "&datetime=" + datetime + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getPoliticalUrl(String columnID, String type, String replyType, String sid, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        // Shares its endpoint with getMyPoliticalUrl. This form filters by columnID and replyType
        // and sends no uid.
        return API_ROOT + "politics/getPoliticalList?columnID=" + columnID + "&type=" + type + "&replyType=" + replyType + "&sid=" + sid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getMyPoliticalUrl(String type, String sid, String uid, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        // Goes to the same endpoint as getPoliticalUrl, but sends uid and no columnID or
        // replyType, so the caller gets only its own items.
        return API_ROOT + "politics/getPoliticalList?type=" + type + "&sid=" + sid + "&uid=" + uid + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getPoliticalCatalogListUrl(String sid, String deviceID, String source, String sign) {
        return API_ROOT + "politics/getCatalogList?sid=" + sid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String evaluatePoliticalUrl(String sid, String uid, String evaluate, String aid, String deviceID, String source, String sign) {
        // evaluate is joined as raw text, so whatever the caller passes is sent as it is.
        return API_ROOT + "politics/evaluatePolitical?sid=" + sid + "&uid=" + uid + "&evaluate=" + evaluate + "&aid=" + aid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getPoliticalStatUrl(String sid, String aid, String deviceID, String uid, String source, String sign) {
        return API_ROOT + "politics/getPoliticalStatDy?sid=" + sid + "&aid=" + aid + "&deviceID=" + deviceID + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }

    public static String getPoliticalInfoUrl(String sid, String aid, String deviceID, String source, String sign) {
        return API_ROOT + "politics/getPoliticsInfo?sid=" + sid + "&aid=" + aid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getPoliticalColumnInfoUrl(String sid) {
        return API_ROOT + "politics/getColumnsInfo?sid=" + sid;
    }

    public static String getCategoryUrl(String sid, String aid, int showPosition) {
        return API_ROOT + "socialCircle/getCategory?sid=" + sid + "&aid=" + aid + "&showPosition=" + showPosition;
    }

    public static String getSocialListUrl(String sid, String uid, int rowNumber, int lastFileID, int maxCount, int isMine, int isMyFollow) {
        // maxCount, isMine and isMyFollow are int flags. This group of builders sends no deviceID,
        // source or sign.
        return API_ROOT + "socialCircle/getSocialCircleList?sid=" + sid + "&uid=" + uid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&maxCount=" + maxCount + "&isMine=" + isMine + "&isMyFollow=" + isMyFollow;
    }

    public static String getRecSocialListUrl(String sid, String uid) {
        return API_ROOT + "socialCircle/getRecommendCircle?sid=" + sid + "&uid=" + uid;
    }

    public static String followSocialUrl(String sid, String aid, String isFollow, String uid) {
        // isFollow is a String, so the caller decides the exact text that is sent.
        return API_ROOT + "socialCircle/follow?sid=" + sid + "&aid=" + aid + "&isFollow=" + isFollow + "&uid=" + uid;
    }

    public static String getSocialConfigUrl(String sid, String uid) {
        return API_ROOT + "socialCircle/getCircleSetting?sid=" + sid + "&uid=" + uid;
    }

    public static String getAreaListUrl(String sid, String aid) {
        return API_ROOT + "socialCircle/getAreaList?sid=" + sid + "&aid=" + aid;
    }

    public static String getSocialInfoUrl(String sid, String aid, String uid) {
        return API_ROOT + "socialCircle/getSocialInfo?sid=" + sid + "&aid=" + aid + "&uid=" + uid;
    }

    public static String deleteDynamic(String sid, String id, String uid) {
        return API_ROOT + "socialCircle/deleteSocialCirclePost?sid=" + sid + "&id=" + id + "&uid=" + uid;
    }

    public static String deleteSocial(String sid, String aid, String uid) {
        return API_ROOT + "socialCircle/deleteSocialCircle?sid=" + sid + "&aid=" + aid + "&uid=" + uid;
    }

    public static String getSocialNoticeDetail(String sid, String noticeID, String uid) {
        return API_ROOT + "socialCircle/getSocialCircleNoticeInfo?sid=" + sid + "&noticeID=" + noticeID + "&uid=" + uid;
    }

    public static String getSocialDynamicDetailsUrl(String sid, String aid, String prev, String uid) {
        // prev is passed as text, next to aid, and the request carries no paging values.
        return API_ROOT + "socialCircle/getPostInfo?sid=" + sid + "&aid=" + aid + "&prev=" + prev + "&uid=" + uid;
    }

    public static String getSocialDynamicListUrl(String sid, String uid, String toUid, String aid, int rowNumber, int lastFileID, int type, int maxCount, int isMine, int isMyFollow, int categoryID) {
        // toUid is sent under the key "to_uid", so the Java parameter name and the query key
        // differ.
        return API_ROOT + "socialCircle/getPostList?sid=" + sid + "&uid=" + uid + "&to_uid=" + toUid + "&aid=" + aid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&type=" + type + "&maxCount=" + maxCount + "&isMine=" + isMine + "&isMyFollow=" + isMyFollow + "&categoryID=" + categoryID;
    }

    public static String getSocialNoticeListUrl(String sid, String aid, String type, String uid, int rowNumber, int lastFileID, int maxCount) {
        return API_ROOT + "socialCircle/getSocialCircleNoticeList?sid=" + sid + "&aid=" + aid + "&type=" + type + "&uid=" + uid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&maxCount=" + maxCount;
    }

    public static String getSocialUserListUrl(String sid, String uid, String type, int rowNumber, int lastFileID, int pageSize) {
        // Though grouped with the social circle builders, this request goes to the "api/" path,
        // not "socialCircle/".
        return API_ROOT + "api/getUserRelationList?sid=" + sid + "&uid=" + uid + "&type=" + type + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&pageSize=" + pageSize;
    }

    public static String getRecSubRankList(String sid, int cid, String uid, String subRecType, String deviceID, String source, String sign) {
        // cid is an int here, while subRecType is text.
        return API_ROOT + "subscribe/getRecSubRankList?sid=" + sid + "&cid=" + cid + "&uid=" + uid + "&subRecType=" + subRecType + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getSubRankPhaseListUrl(String sid, String uid, String subRankType, String subTypeSlug, String deviceID, String source, String sign) {
        return API_ROOT + "subscribe/getSubRankPhaseList?sid=" + sid + "&uid=" + uid + "&subRankType=" + subRankType + "&subTypeSlug=" + subTypeSlug + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getSubRankListUrl(String sid, String subTypeSlug, String rankID, String uid, String deviceID, String source, String sign) {
        return API_ROOT + "subscribe/getSubRankList?sid=" + sid + "&subTypeSlug=" + subTypeSlug + "&rankID=" + rankID + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    public static String getTopicAdvUrl(String uid, String sid, String cid) {
        return API_ROOT + "topicApi/getTopicAdv?uid=" + uid + "&sid=" + sid + "&cid=" + cid;
    }

    public static String getMyTopicCommentListUrl(String sid, String uid, int pageOrder, int lastFileID) {
        // These topic list requests page with pageOrder plus lastFileID rather than rowNumber.
        return API_ROOT + "topicApi/getMyDiscussCommentsList?sid=" + sid + "&uid=" + uid + "&pageOrder=" + pageOrder + "&lastFileID=" + lastFileID;
    }

    public static String getMyTopicCommentPraiseListUrl(String sid, String uid, int pageOrder, int lastFileID) {
        return API_ROOT + "topicApi/getMyDiscussCommentPraiseList?sid=" + sid + "&uid=" + uid + "&pageOrder=" + pageOrder + "&lastFileID=" + lastFileID;
    }

    public static String getScanUrl(String sid, String image, String image_type) {
        // image is joined as it is, so a large or encoded image value must already be safe to put
        // in a query.
        return API_ROOT + "api/checkQRCodeDy?sid=" + sid + "&image=" + image + "&image_type=" + image_type;
    }

    public static String getSharePosterUrl(String sid, String to_uid, String fileID, String type, String paperIndex, String layoutID, String date) {
        // Seven values, all text, joined in the order of the parameters, with to_uid as the target
        // user.
        return API_ROOT + "api/sharePoster?sid=" + sid + "&to_uid=" + to_uid + "&fileID=" + fileID + "&type=" + type + "&paperIndex=" + paperIndex + "&layoutID=" + layoutID + "&date=" + date;
    }

    public static String getArticle(int aid, int cid, String sid) {
        // aid and cid are ints, so a missing id must be passed as a number such as 0, never as
        // null.
        return API_ROOT + "api/getArticle?aid=" + aid + "&cid=" + cid + "&sid=" + sid;
    }

    // POST endpoints: the form carries the values.
    public static String getEventDyUrl() {
        return API_ROOT + "api/eventPro";
    }

    public static String getScoreEventUrl() {
        // The reply to this request is what JiFenResponse.objectFromData parses into success, msg
        // and score.
        return API_ROOT + "api/scoreEventPro";
    }

    public static String columnStatEventUrl() {
        // The path has no "api/" segment, so it sits directly under API_ROOT, unlike getEventDyUrl
        // and getScoreEventUrl.
        return API_ROOT + "audio/columnStatEvent";
    }

    public static String submitContributeArticleUrl() {
        // A POST address with no query; the article's fields go in the form body.
        return API_ROOT + "api/submitContributeArticle";
    }

    public static String xiaoeLoginUrl() {
        // Login and logout below use the same "xiaoe/" prefix and differ only in the last path
        // segment.
        return API_ROOT + "xiaoe/xiaoeLogin";
    }

    public static String xiaoeLoginOutUrl() {
        return API_ROOT + "xiaoe/xiaoeLogout";
    }

    public static String getPoliticalSearchUrl() {
        return API_ROOT + "politics/search";
    }

    public static String getPoliticalSubmitUrl() {
        return API_ROOT + "politics/submitPolitical";
    }

    public static String createSocialUrl() {
        // The server path is "creatSocialCircle", spelled as shown. Changing the spelling here
        // changes the endpoint that is called.
        return API_ROOT + "socialCircle/creatSocialCircle";
    }

    public static String publishDynamicSocialUrl() {
        return API_ROOT + "socialCircle/creatSocialPost";
    }

    public static String userFollow() {
        return API_ROOT + "api/userFollow";
    }

    public static String operaSocial() {
        return API_ROOT + "socialCircle/operateSocialCircleNotice";
    }

    public static String creatTopicJoinUrl() {
        return API_ROOT + "topicApi/insertDiscussDy";
    }

    public static String updateTopicJoinUrl() {
        return API_ROOT + "topicApi/modifyDiscussDy";
    }

    public static String getDiscussPraiseUrl() {
        return API_ROOT + "topicApi/discussPraiseDy";
    }

    public static String getWxPayUrl() {
        // The payment and order-result addresses carry no query. Each one must be posted with the
        // values that request needs.
        return API_ROOT + "wxPay/payDy";
    }

    public static String getALiPayUrl() {
        return API_ROOT + "aliPay/getClientPayConfigDy";
    }

    public static String getOrderResultUrl() {
        return API_ROOT + "wxPay/orderResultDy";
    }

}

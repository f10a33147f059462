package com.evmeto.news.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表信息的Adapter
 */

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {
    //自定义播发器2
    private AliyunVodPlayerView ali_player;
    //小窗
    private AliyunVodPlayerView ali_player_small_windows;
    private int dialogColor;
    private boolean isPrise;
    private int curArticlePosition;
    private HashMap<String, String> curArticleHashMap;
    /**
     * This is the row whose player is current. The stop and reset methods act only on this holder.
     */
    public ViewHolderNomal mCurViewHolder;
    public int thisParentColumnId;
    private String columnFullName;
    private Column column;
    private Context mContext;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils;


    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            String close_share = (String) mCurViewHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            // A tag of "0" shows the share row. Any other value, or no tag, hides it.
            if (!StringUtils.isBlank(close_share) && "0".equalsIgnoreCase(close_share)) {
                mCurViewHolder.videoplayer_Shareto.setVisibility(View.VISIBLE);
                mCurViewHolder.videoplayer_wechat.setVisibility(View.VISIBLE);
                mCurViewHolder.videoplayer_wechatmoments.setVisibility(View.VISIBLE);
            } else {
                mCurViewHolder.videoplayer_Shareto.setVisibility(View.GONE);
                mCurViewHolder.videoplayer_wechat.setVisibility(View.GONE);
                mCurViewHolder.videoplayer_wechatmoments.setVisibility(View.GONE);
            }
            mCurViewHolder.videoplayer_tag.setVisibility(View.GONE);
            mCurViewHolder.tvVideoItemCopyright.setVisibility(View.GONE);
            mCurViewHolder.videoplayer_source.setVisibility(View.GONE);
            mCurViewHolder.videoplayer_eye.setVisibility(View.GONE);

            resetBraviZo();
            //关闭
            EventBus.getDefault().post(new MessageEvent.VideoPlayMessageEvent(false, ""));
        }
    }

    //关闭播发器 关闭数据统计
    public void resetBraviZo() {
        // Everything here, including player teardown and the statistics section, runs only when a
        // current holder is set.
        if (mCurViewHolder != null) {
            if (ali_player != null) {
                // On API 26 and above the player view is hidden before it is destroyed.
                if (Build.VERSION.SDK_INT > 25) {
                    if (ali_player.getPlayerView() != null) {
                        ali_player.getPlayerView().setVisibility(View.GONE);
                    }
                }
                ali_player.onDestroy();
                // After this, play, pause and isCurVideoPlaying become no-ops or false until a new
                // player is assigned.
                ali_player = null;
                // The statistics section is closed only when a player was actually destroyed.
                if (playerTimeStatisticsUtils != null)
                    playerTimeStatisticsUtils.returnSectionMethod();
            }

            // This restores the cover state, with the player hidden and the top layout and play
            // button shown again.
            mCurViewHolder.player_layout.setVisibility(View.GONE);
            mCurViewHolder.player_layout.setBackgroundColor(Color.BLACK);
            mCurViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            mCurViewHolder.controller_stop_play2.setVisibility(View.VISIBLE);
            mCurViewHolder.nor_top_shadow2.setVisibility(View.VISIBLE);
            mCurViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
        }

    }

    //开启播发器
    public void playCurVideoView() {
        if (ali_player != null)
            ali_player.ShowSurfaceViewAndPlay();
    }

    //当前视频是否在播放
    public boolean isCurVideoPlaying() {
        if (ali_player != null && ali_player.isPlaying())
            return true;
        else
            return false;
    }

    //视频暂停
    public void BravizoPause() {
        if (ali_player == null)
            return;
        ali_player.HideSurfaceViewAndPause();
    }

    //小窗
    public void BravizoSmallWindowsPause() {
        if (ali_player_small_windows == null)
            return;
        ali_player_small_windows.HideSurfaceViewAndPause();
    }

    //视频开始
    public void BravizoStart() {
        if (ali_player == null)
            return;
        ali_player.ShowSurfaceViewAndPlay();
    }

    public void showVideoListPriseBtn(boolean isPrise, ViewHolderNomal holderNomal) {
        //根据列表返回是否是已点赞
        holderNomal.like_nor_icon.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
        holderNomal.like_sel_icon.setVisibility(!isPrise ? View.GONE : View.VISIBLE);
        // The liked icon is re-tinted with dialogColor on every call. The unliked icon keeps its
        // own colour.
        if (isPrise) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.great_cancel_button_new);
            Drawable wrappedDrawable = BitmapUtil.tintDrawable(drawable, dialogColor);
            holderNomal.like_sel_icon.setImageDrawable(wrappedDrawable);
        }
    }

    public void priseOperator(boolean isPrise, ViewHolderNomal holderNomal, String newsID, int countPraise, String str) {
        // Only "2" acts. "0" and any other value do nothing.
        switch (str) {
            case "0":
                break;
            case "2":
                if (isPrise) {
                    //点赞

                    String nodeID = "" + newsID;
                    UserBehaviorService.getInstance().postUserBehavior(nodeID, "0", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse result) {
                            // The like is saved locally, the button switched and the toast shown
                            // before the server result is checked.
                            RvNewsAdapter.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID);
                            showVideoListPriseBtn(RvNewsAdapter.this.isPrise, holderNomal);
                            ToastUtils.show(mContext.getResources().getString(R.string.prise_sucess));
                            GetuiGsDataAnalysis.getInstance().articleLikeClickEvent("" + newsID, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", "视频", "");
                            if (result != null && result.isSuccess()) {
                                try {
                                    // This local float hides the countPraise parameter. The server
                                    // count is shown here, while onFail uses the parameter.
                                    float countPraise = result.getCountPraise();
                                    holderNomal.videoplayer_like_count.setText(StringUtils.getCountRule(countPraise));
                                    holderNomal.videoplayer_like_count.setVisibility(View.VISIBLE);
                                    DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, "" + newsID);
                                } catch (Exception e) {
                                    onFail(null);
                                }
                            } else
                                onFail(null);
                        }

                        @Override
                        public void onFail(EventResponse result) {
                            // This is reached on a missing, unsuccessful or unparsable result. It
                            // shows the count passed in plus one, for example 41 becomes "42". The
                            // local like state stays as saved.
                            holderNomal.videoplayer_like_count.setText("" + (countPraise + 1));
                        }
                    });

                } else {
                    //已经点过赞
                    ToastUtils.show(mContext.getResources().getString(R.string.had_prise));
                }
                break;
        }
    }

    public int getCurArticlePosition() {
        return curArticlePosition;
    }

    public void setCurArticlePosition(int positon) {
        this.curArticlePosition = positon;
    }

    public HashMap<String, String> getCurArticleHashMap() {
        return curArticleHashMap;
    }

    public void setCurArticleHashMap(HashMap model) {
        this.curArticleHashMap = model;
    }

    /**
     * These fields hold the key names looked up in the item map, not the times themselves.
     * getLivingStatus reads data.get(field) with them.
     */
    private String livingKeyStartData;
    private String livingKeyEndData;

    private String activeStartTime;
    private String activeEndTime;

    private String voteStartTime;
    private String voteEndTime;

    private String askStartTime;
    private String askEndTime;

    //处理直播 活动 投票 问政显示时间和状态
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String tag) {
        String livingStartData = "";
        String livingEndData = "";
        HashMap<String, String> livingStatusMap = new HashMap<>();
        // "ask" is matched case-sensitively, unlike the other tags. An unknown tag leaves both
        // times blank and returns an empty map.
        if ("living".equalsIgnoreCase(tag)) {
            livingStartData = data.get(livingKeyStartData);
            livingEndData = data.get(livingKeyEndData);
        } else if ("active".equalsIgnoreCase(tag)) {
            livingStartData = data.get(activeStartTime);
            livingEndData = data.get(activeEndTime);
        } else if ("vote".equalsIgnoreCase(tag)) {
            livingStartData = data.get(voteStartTime);
            livingEndData = data.get(voteEndTime);
        } else if ("ask".equals(tag)) {
            livingStartData = data.get(askStartTime);
            livingEndData = data.get(askEndTime);

        }
        // An empty map means "no status". This happens on blank or unparseable times, so callers
        // must handle missing keys.
        if (StringUtils.isBlank(livingStartData) || StringUtils.isBlank(livingEndData))
            return livingStatusMap;
        String livingStatus = "";//状态 有未发生，将发生、已经结束的状态
        String showTime = "";//未发生和将发生 显示的时间
        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;
        Loger.i("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null)
            return livingStatusMap;
        // Times are parsed at minute precision and compared strictly. With start 10:00 and end
        // 11:00, the current time 10:00 or 11:00 is neither before nor after the bound, so it
        // falls through to an empty status.
        if (endTime.after(startTime)) {
            if (currentTime.before(startTime)) {//未开始
                livingStatus = "0";
                showTime = DateUtils.compressDataTime(null, currentTime, startTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", showTime);
                Loger.i("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {//进行中
                livingStatus = "1";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", showTime);
            } else if (currentTime.after(endTime)) {//结束
                livingStatus = "2";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            } else {
                livingStatus = "";
                livingStatusMap.put("livingStatus", livingStatus);
            }
        } else {
            // Start not before end counts as ended only when both strings are identical. An end
            // earlier than the start returns an empty map.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                livingStatus = "2";
                showTime = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            }
        }
        return livingStatusMap;
    }

    private String logoUrl;


    /**
     * This flattens only top-level keys, and every value becomes its toString. Nested objects stay
     * JSON text and JSON null becomes "null". On malformed input, whatever was read before the
     * error is returned, possibly an empty map.
     */
    private HashMap<String, String> beanToJson(String strJson) {
        HashMap<String, String> columnsMap = new HashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(strJson);
            Iterator iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                String value = jsonObj.get(key).toString();
                columnsMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnsMap;
    }

    private void itemClick(TextView textViewTitle, HashMap<String, String> data) {

        // Greying the title marks the item as read, even when no branch below handles the type.
        if (textViewTitle != null)
            textViewTitle.setTextColor(mContext.getResources().getColor(R.color.dark_gray));

        String headerType = MapUtils.getString(data, "articleType");
        String askTime = data.get(askStartTime);
        // A missing articleType does nothing: no navigation and no analytics. Any other value,
        // even an unmatched one, still logs the click below.
        if (headerType != null) {
            String nowColumnFullName = "";
            if (!StringUtils.isBlank(columnFullName)) {
                nowColumnFullName = columnFullName;
            } else {
                // Reaching this line requires column to be non-null.
                if (!StringUtils.isBlank(column.getFullNodeName()))
                    nowColumnFullName = column.getFullNodeName();
            }
            String logoUrl = data.get("suburl");
            data.put("columnFullColumn", nowColumnFullName);
            // GIFs keep their format when resized. Everything else is also converted to webp.
            data.put("logourl", logoUrl + ((logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
            //图片  1
            //视频 2
            //专题 3
            //外链 4
            //直播 6
            if (headerType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                ActivityUtils.dealAsk(mContext, data);
            } else if (headerType.equalsIgnoreCase("0")) {
                ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("2")) {
                ActivityUtils.dealVideoItemClick(mContext, data, column);
            } else if (headerType.equalsIgnoreCase("1")) {
                ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equalsIgnoreCase("3")) {
                ActivityUtils.dealSpecial(mContext, data);
            } else if (headerType.equalsIgnoreCase("4")) {
                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
            } else if (headerType.equalsIgnoreCase("6")) {
                ActivityUtils.dealLive(mContext, data, column);
            } else if (headerType.equals("7")) {
                ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
            } else if (headerType.equals("20")) {
                String activityID = data.get("activityFileID");
                if (StringUtils.isBlank(activityID))
                    activityID = data.get("linkID");
                String activityDiscoss = data.get("activeDiscussClosed");
                String activeTumbsClosed = data.get("activeTumbsClosed");
                String activeShareClosed = data.get("activeShareClosed");
                String activeIsEnter = data.get("activeIsEnter");
                String activeListType = data.get("activeListType");
                if (StringUtils.isBlank(activeListType))
                    activeListType = "0";
                String activeAdress = data.get("activeAdress");
                String activeluckDraw = data.get("activeluckDraw");
                String activeType = data.get("activeType");
                String sharePic = data.get("sharePic");
                String title = data.get("title");
                String fileID = data.get("fileID");
                // activeListType defaults to "0". Any non-numeric value makes Integer.valueOf
                // throw.
                ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityID, "0", nowColumnFullName, data.get("sharePic"), column);
            } else if (headerType.equals("8")) {
                ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
            } else if (headerType.equals("21")) {
                ActivityUtils.dealSmallVideoItemClick(mContext, data, column);
            } else if (headerType.equals("16")) {
                // fileID must be numeric. A blank discussClosed is passed as 0.
                ActivityUtils.PoliticalItemClick(mContext, MapUtils.getString(data, "sharePic"), Integer.valueOf(MapUtils.getString(data, "fileID")), StringUtils.isBlank(MapUtils.getString(data, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(data, "discussClosed")), MapUtils.getString(data, "title"),
                        MapUtils.getString(data, "content"), thisParentColumnId, false);
            } else if ("22".equalsIgnoreCase(headerType)) {//录音
                Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                // originColumnID takes precedence over columnID.
                if (data.containsKey("originColumnID"))
                    bundle.putString("columnID", "" + data.get("originColumnID"));
                else
                    bundle.putString("columnID", "" + data.get("columnID"));
                // fileID must parse as an int, or this throws before the activity starts.
                bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));
                bundle.putBoolean("showLoading", true);
                tuiIntent.putExtras(bundle);
                mContext.startActivity(tuiIntent);
            }
            Loger.i("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            DataAnalysisService.getInstance().ArticalListItemClickEvent(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }

    }


    /**
     * This picks a status badge by article type (6, 2, 3, 20) and status (0, 1, 2). Any other
     * combination falls back to the activity-ended icon.
     */
    public Drawable zoomImage(int artityleType, int type) {
        Resources res = mContext.getResources();
        int oldImage = 0;
        if (artityleType == 6) {
            if (type == 0)
                oldImage = R.drawable.living_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.living_icon;
            else if (type == 2)
                oldImage = R.drawable.living_end_icon;
        } else if (artityleType == 2) {
            if (type == 0)
                oldImage = R.drawable.ask_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.ask_ing_icon;
            else if (type == 2)
                oldImage = R.drawable.ask_end_icon;
        } else if (artityleType == 3) {
            if (type == 0)
                oldImage = R.drawable.vote_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.voteing_icon;
            else if (type == 2)
                oldImage = R.drawable.vote_end_icon;
        } else if (artityleType == 20) {
            if (type == 0)
                oldImage = R.drawable.activites_not_begin_icon;
            else if (type == 1)
                oldImage = R.drawable.activites_icon;
            else if (type == 2)
                oldImage = R.drawable.activites_end_icon;
        }
        if (oldImage == 0)
            oldImage = R.drawable.activites_end_icon;
        Drawable drawable = res.getDrawable(oldImage);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // In older-version mode the badge is enlarged by 15dp in width and 5dp in height. At
        // density 2.0 a 60x20 px badge grows to about 90x30 px.
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap oldBmp = BitmapFactory.decodeResource(mContext.getResources(), oldImage);
            w += DisplayUtil.dip2px(mContext, 15.0F);
            h += DisplayUtil.dip2px(mContext, 5.0F);
            Bitmap newBmp = Bitmap.createScaledBitmap(oldBmp, w, h, true);
            Drawable drawableT = new BitmapDrawable(res, newBmp);
            return drawableT;
        } else {
            return drawable;
        }

    }


}

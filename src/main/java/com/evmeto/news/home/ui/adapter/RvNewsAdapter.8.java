package com.evmeto.news.home.ui.adapter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewHeaderView;
import com.galvovex.common.util.Loger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the news column list. It maps each adapter position to a dataList row, picks a view
 * type from the row's "articleType", and drives the one shared video player as the list scrolls.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapterK.onItemSelectListener{
    //头部
    private ViewHolderTop viewHolderTop;

    //内容
    private ArrayList<HashMap<String, String>> dataList;
    
    /**
     * Carries over between rows. It is only set when a row has a non-blank "bigPic", so a row
     * without it reuses the last value parsed.
     */
    private int isBigMode;//是否大图

    private String activeStartTime;//活动开始时间
    private String voteStartTime;//投票开始时间
    private String askStartTime;//问政开始时间
    
    /**
     * Only ever set to true, inside getHeaderType when it returns 16. Nothing in this class clears
     * it.
     */
    private boolean isShowSubColumn;//是否已显示订阅栏目

    /**
     * Written and read from several callbacks; volatile makes each write visible to later reads on
     * any thread.
     */
    private volatile int mPos;

    
    @Override
    public int getItemViewType(int position) {
        // tempPosition is the dataList index the view type is read from. It starts as the adapter
        // position and is shifted below when pinned articles and the subscribed-column row are
        // present.
        int tempPosition = position;

        if (0 == position) {//第一条为栏目模块
            if (topArticleNum == 0) {
                return getHeaderType(tempPosition, true);
            }
        } else {
            // isShowSubColumn only becomes true after an earlier call returned 16, so this
            // remapping depends on the column row having been typed first.
            if(topArticleNum > 0 && isShowSubColumn) {//有置顶
                if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {//并且显示订阅栏目
                    if (topArticleNum == 1 && position == 2) {//只有一个置顶
                        return getHeaderType(1, false);
                    }
                    if (position >= 2) {//当前条目在置顶和栏目后面
                        // Skips the pinned block and the column row. Example: topArticleNum = 3,
                        // position = 4 reads index 5.
                        tempPosition = topArticleNum + position - 2;
                    }
                }
            }
            if(topArticleNum == 0 && isShowSubColumn){//如果没有置顶显示订阅栏目
                if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                    if (position > 0){
                        // The column row takes position 0, so each later row reads one index back,
                        // e.g. position 5 reads index 4. Passing flag false keeps a shifted index
                        // 0 from being typed as the column row again.
                        tempPosition = position - 1;
                        return getHeaderType(tempPosition, false);
                    }
                }
            }

            if (null == newsSubColumnsList || newsSubColumnsList.size() <= 0) {//如果没显示栏目
                if (topArticleNum != 0 && topArticleNum > 0) {//有置顶并且有置顶条数
                    // Example: topArticleNum = 2, position = 1 reads index 2.
                    tempPosition = topArticleNum + position - 1;//+1是减去第0个栏目的条数
                }
            }

            return getHeaderType(tempPosition, true);
        }
        // Reached only for position 0 when topArticleNum is non-zero.
        return 0;
    }

    // 根据条目数据计算视图类型，16 为订阅栏目模块
    private int getHeaderType(int realPosition, boolean flag) {
        int viewType = 99;
        HashMap<String, String> thisMap = null;
        if (realPosition == 0) {
            thisMap = dataList.get(realPosition);
            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                if (topArticleNum == 0) {//没有置顶图文
                    if(flag){
                        if (0 == realPosition) {
                            isShowSubColumn = true;
                            viewType = 16;
                        }
                    }

                }
            }
        } else if(topArticleNum == 0){//没有置顶
            thisMap = dataList.get(realPosition);
            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0) {
                if(flag){
                    if (0 == realPosition) {
                        isShowSubColumn = true;
                        viewType = 16;
                    }
                }
            }
        } else if(dataList.size() >= realPosition){
            // When realPosition equals dataList.size(), the last row is read instead, so get stays
            // in range.
            if (dataList.size() == realPosition && dataList.size() >= realPosition - 1) {
                thisMap = dataList.get(realPosition - 1);
            } else {
                thisMap = dataList.get(realPosition);
            }

            if (null != newsSubColumnsList && newsSubColumnsList.size() > 0 && 1 == realPosition && flag) {
                isShowSubColumn = true;
                viewType = 16;
            }
        }

        // The column row must not be typed from its data row, so the map is dropped.
        if (viewType == 16) {
            thisMap = null;
        }

        if (null != thisMap) {
            String itemType = MapUtils.getString(thisMap, "articleType");
            if(!StringUtils.isBlank(MapUtils.getString(thisMap,"bigPic"))){
                // Any positive value selects the large-picture layout. A non-numeric value throws
                // NumberFormatException.
                isBigMode = Integer.parseInt(MapUtils.getString(thisMap,"bigPic"));//是否显示为大图
            }
            int type;

            // Two steps: this switch maps the "articleType" string to an internal type, and the
            // next maps that to a view type, e.g. "9" -> 12 -> 20. Unknown strings give -1 and
            // fall to the default.
            switch (itemType) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 4;
                    break;
                case "5":
                    type = 5;
                    break;
                case "6":
                    type = 6;
                    break;
                case "7":
                    type = 7;
                    break;
                case "8":
                    type = 8;
                    break;
                case "9":
                    type = 12;
                    break;
                case "10":
                    type = 13;
                    break;
                case "11":
                    type = 14;
                    break;
                case "12":
                    type = 15;
                    break;
                case "13":
                    type = 16;
                    break;
                case "14":
                    type = 17;
                    break;
                case "15":
                    type = 18;
                    break;
                case "19":
                    type = 23;
                    break;
                case "21":
                    type = 24;
                    break;
                case "109":
                    type = 9;
                    break;
                case "110":
                    type = 21;
                    break;
                case "111":
                    type = 22;
                    break;
                case "112":
                    type = 19;
                    break;
                case "113":
                    type = 20;
                    break;
                case "1100":
                    type = 10;
                    break;
                case "1111":
                    type = 11;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
                case 1:
                    viewType = isBigMode > 0 ? 10 : 2;
                    break;
                case 2:
                    // With isVideoPlayer set, large-picture mode is ignored and the row stays view
                    // type 3, one of the types autoPlay treats as playable.
                    if (isVideoPlayer) {
                        viewType = 3;
                        break;
                    }
                    viewType = isBigMode > 0 ? 11 : 3;
                    break;
                case 3:
                    viewType = isBigMode > 0 ? 12 : 4;
                    break;
                case 4: {
                    viewType = isBigMode > 0 ? 13 : 5;
                    // voteStartTime and askStartTime are used as map keys here. A literal "null"
                    // string counts as absent.
                    String voteTime = MapUtils.getString(thisMap, voteStartTime);//投票
                    String askTime = MapUtils.getString(thisMap, askStartTime);//问政
                    if (null != voteTime && !"null".equalsIgnoreCase(voteTime) && voteTime.length() > 0) {
                        viewType = 7;
                        break;
                    }
                    if (null != askTime && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                        viewType = 7;
                    }
                    break;
                }
                case 5:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
                case 6:
                    viewType = isBigMode > 0 ? 14 : 6;
                    break;
                case 7:
                    viewType = isBigMode > 0 ? 15 : 7;
                    break;
                case 8:
                    viewType = 8;
                    break;
                case 9:
                    viewType = 17;
                    break;
                case 10:
                    viewType = 18;
                    break;
                case 11:
                    viewType = 19;
                    break;
                case 12:
                    viewType = 20;
                    break;
                case 13:
                    viewType = 21;
                    break;
                case 14:
                    viewType = 22;
                    break;
                case 15:
                    viewType = 23;
                    break;
                case 16:
                    viewType = 24;
                    break;
                case 17:
                    viewType = 25;
                    break;
                case 18:
                    viewType = 26;
                    break;
                case 19:
                    viewType = 27;
                    break;
                case 20:
                    viewType = 28;
                    break;
                case 21:
                    viewType = 31;
                    break;
                case 22:
                    viewType = 32;
                    break;
                case 23:
                    viewType = 33;
                    break;
                case 24:
                    if (isVideoPlayer) {
                        viewType = 29;
                        break;
                    }
                    viewType = isBigMode > 0 ? 30 : 29;
                    break;
                default:
                    viewType = isBigMode > 0 ? 9 : 1;
                    break;
            }


            // Applied after the type switch, so an activity start time forces view type 7 for any
            // article type.
            String startTime = MapUtils.getString(thisMap, activeStartTime);//活动
            if (null != startTime && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                viewType = 7;
            }
 
        }
        return viewType;
    }
 
    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so they shift when rows are inserted or removed.
        return position;
    }

    public void StartHeaderScroll() {
        if (viewHolderTop != null) {
            if (null != viewHolderTop.newHeaderView) {
            }
        }
    }

    public void StopHeaderScroll() {
        if (viewHolderTop != null) {
            if (null != viewHolderTop.newHeaderView) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size() ;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public int topArticleNum;

    class ViewHolderTop extends RecyclerView.ViewHolder{
        NewHeaderView newHeaderView;
        public ViewHolderTop(View itemView) {
            super(itemView);
          // The item view must be a NewHeaderView or the cast throws ClassCastException.
          newHeaderView = (NewHeaderView) itemView;
        }
    }

    public boolean isAutoPlay;//是否自动播放


    public ViewHolderNomal mCurViewHolder;

   

    private NewsColumnRvListFragment newsColumnRvListFragment;

    public int getCurrItemVideoPos(){
        return mPos;
    }

    /**
     * 上下拉查找资讯列表中是否有视频
     * @param curr_pos
     * @param next_or_up
     * @return
     */
    public int selectNextOrUpVideoPos(int curr_pos,int next_or_up){
        // Clamps curr_pos into range. With an empty dataList it ends at 0 and get(0) throws, so
        // callers must check the size first, as autoPlay does.
        if(curr_pos >= dataList.size()){
            curr_pos = dataList.size() - 1;
        }
        if(curr_pos < 0){
            curr_pos = 0;
        }

        //当前位置有视频，直接返回
        if(!StringUtils.isBlank(dataList.get(curr_pos).get("videoUrl"))){
            return curr_pos;
        }

        // 0 searches forward; any other value searches backward.
        if(next_or_up == 0){//向下播
            for(int i=curr_pos;i<dataList.size();i++){
                if(!StringUtils.isBlank(dataList.get(i).get("videoUrl"))){
                    Loger.d("视频列表","后一条视频下标为："+i+"===URL："+dataList.get(i).get("videoUrl"));
                    return i;
                }
            }
        }else{//向上播
            // Stops before index 0, which is only checked by the test above.
            for(int i=curr_pos;i>0;i--){
                if(!StringUtils.isBlank(dataList.get(i).get("videoUrl"))){
                    Loger.d("视频列表","前一条视频下标为："+i+"===URL："+dataList.get(i).get("videoUrl"));
                    return i;
                }
            }
        }

        // 0 also means none was found, so it can't be told apart from a video at index 0.
        return 0;
    }

    public void changIsAutoPlay(boolean isAutoPlay){
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * 切换到咨询列表时 直接开始播放
     * @param pos
     */
    public void autoPlay(int pos){
        if(!isAutoPlay){
            return;
        }
        if(null != mRecyclerview && dataList.size() > 0){
            pos = selectNextOrUpVideoPos(pos,0);//自动播放时快速往下拉寻找下条 播放
            Loger.e("视频列表","切换到视频列表，自动播放索引第"+pos+"条视频，已过滤其他条目");
            // The view is looked up one position after the data index, the same +1 offset
            // playThisItem applies through setCurrPlayItemPos(pos + 1).
            View view = mRecyclerview.getLayoutManager().findViewByPosition(pos+1);
            if(null != view && isVideoPlayer){
                // 6, 3 and 29 are the view types getHeaderType gives video rows.
                if(getItemViewType(pos) == 6 || getItemViewType(pos) == 3 || getItemViewType(pos) == 29) {
                    RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
                    if (null != holder && holder instanceof ViewHolderNomal) {
                        // State 4 takes the resume path. Otherwise playback is started through the
                        // row's play control, and only when nothing is playing.
                        if(null != ali_player && ali_player.getPlayerState() == 4){
                            //这里是继续播放
                            BravizoStart();
                            Loger.d("视频列表","继续播放=======================");
                        }else{
                            if(null == ali_player || !ali_player.isPlaying()){
                                //这里是开启播放
                                ((ViewHolderNomal) holder).controller_stop_play2.performClick();
                                Loger.d("视频列表","自动播放开始=======================");
                            }
                        }
                    }
                }
            }
        }
    }
    private int clickPos;//手动点击进入详情 保存播放位置
    private boolean isFullVideo;//是否全屏
    private LinearLayoutManager layoutManager;

    private RecyclerView mRecyclerview;
    private boolean isFromDetailsSeek;//从文章详情返回播放进度条;

    public void setCurrPlayItemPos(int pos){
        mPos = pos;
    }

    public void changeIsFull(boolean isFull){
        isFullVideo = isFull;
    }

    /**
     * 暂停播放后再往上 或者往下滑动 纠正播放位置
     * @param looperFlag
     */
    public void listenerPlayState(int looperFlag){

        if(null != mCurViewHolder && null != mCurViewHolder.player_layout){//有播放器
            switch (looperFlag){
                case 1://向上循环
                    // The child at index 0 of player_layout must be an AliyunVodPlayerView. Only
                    // state 0 resets mPos.
                    int playerState = ((AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)).getPlayerState();
                    if(playerState == 0){
                        mPos = layoutManager.findLastVisibleItemPosition();//修正播放视频位置为列表最后一个补展示的条目
                        if(null != newsColumnRvListFragment){
                            newsColumnRvListFragment.setLooperFlag(1);
                        }
                        Loger.e("视频列表","向上滑动停止后，没有播放,pos==="+mPos+"===="+playerState);
                    }
                    break;
                case 2://向下循环
                    if(null != mCurViewHolder && null != (AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)){
                        playerState = ((AliyunVodPlayerView)mCurViewHolder.player_layout.getChildAt(0)).getPlayerState();
                        if(playerState == 0){
                            mPos = layoutManager.findFirstVisibleItemPosition();//修正播放视频位置为列表第一个补展示的条目
                            if(null != newsColumnRvListFragment){
                                newsColumnRvListFragment.setLooperFlag(2);
                            }
                            Loger.e("视频列表","向下滑动停止后，没有播放,pos==="+mPos+"===="+playerState);
                        }
                    }
                    break;
            }
        }
    }

    public void seekToPos(long startPos){
        // Seeks only when the row the user opened is the one currently playing.
        if(clickPos != getCurrItemVideoPos()){
            //点击条目不是正在播放的条目
            return;
        }
        if(null != ali_player){
            isFromDetailsSeek = true;
            // startPos is narrowed to int, so values above Integer.MAX_VALUE wrap.
            ali_player.seekTo((int) startPos);
        }
    }

 
    /**
     * 播放当前条目
     */
    public void playThisItem(int pos,int looperFlag){
        if(!isAutoPlay || null == mRecyclerview){
            return;
        }
        // When this row is already current, step one further in the scroll direction: +1 for
        // looperFlag 2, -1 otherwise.
        if(pos == getCurrItemVideoPos()){
            playThisItem(looperFlag == 2 ? pos + 1 : pos - 1,looperFlag);
            return;
        }
        // mPos is stored one ahead of pos, matching the layout position used in autoPlay.
        setCurrPlayItemPos(pos + 1);

        View view = mRecyclerview.getLayoutManager().findViewByPosition(mPos);
        if(null == view){//说明当前视频位置，被移除了
        }else{
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                if(looperFlag == 1){
                    // Scrolling with flag 1 pauses from the row below; flag 2 pauses from the row
                    // above.
                    stopNextVideoView(mPos + 1);

                }else if(looperFlag == 2){
                    stopLastVideoView(mPos - 1);
                }
                mCurViewHolder = (ViewHolderNomal) holder;
                mCurViewHolder.controller_stop_play2.performClick();
            }else{//不是视频
                Loger.d("视频列表","不是视频  playThisItem");
                if(looperFlag == 2){
                    mPos = (pos - 1);
                }
                // Not a video row: search for the next video in the scroll direction and retry
                // from there.
                playThisItem(selectNextOrUpVideoPos(pos,looperFlag == 2 ? 0 : 1),looperFlag);
            }
            mCurViewHolder.controller_stop_play2.performClick();
        }

    }

    /**
     * 关闭上一个视频
     * @param pos
     */
    private void stopLastVideoView(int pos){
        // Only the presence of a video holder at pos is checked. BravizoPause acts on the shared
        // player, not on that row.
        View view = mRecyclerview.getLayoutManager().findViewByPosition(pos);
        if(null != view){//上一个视频有
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                BravizoPause();
                Loger.d("视频列表","停止播放上面的"+pos);
            }
        }
    }

    /**
     * 关闭下一个视频
     * @param pos
     */
    private void stopNextVideoView(int pos){
        View view = mRecyclerview.getLayoutManager().findViewByPosition(pos);
        if(null != view){//下一个视频有
            RecyclerView.ViewHolder holder = mRecyclerview.getChildViewHolder(view);
            if(null != holder && holder instanceof ViewHolderNomal){//有视频
                BravizoPause();
                Loger.d("视频列表","停止播放下面的"+pos);
            }
        }
    }

    /**
     * Boxed Boolean that is unboxed in if tests, so a null value throws NullPointerException when
     * a video row is typed.
     */
    private Boolean isVideoPlayer;

    public ArrayList<NewColumn> newsSubColumnsList;
    private AliyunVodPlayerView ali_player;

}

/*
 * Records which stretches of a video the user actually played and, when playback reaches the total
 * duration, merges them into disjoint intervals and sends them with DataAnalysisService. The
 * player feeds positions through addPlayedSection, which either opens a new section or stretches
 * the last one. setCurrentDuration triggers returnSectionMethod, which sorts and merges
 * playedSection into uploadSection and resets state once the upload call reports success or
 * failure. The open flag, fixed at construction from the remote config and login state, turns the
 * recording, merging, reset and upload paths into no-ops.
 */
package com.evmeto.news.util;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.digital.model.CallBackListener;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;

/**
 * 视频播放时间统计工具类
 */
public class PlayerTimeStatisticsUtils {

    public List<timeClass> playedSection = new ArrayList<>();//记录各个播放时间段
    public ArrayList<timeClass> uploadSection = new ArrayList<>();//排序、去重、合并后最终可上传的或统计的时间段集合

    public int totalDuration = 0;//视频总时长
    public int currentDuration = 0;//视频当前播放时长
    public boolean isSeekTo = false;//是否点击进度条
    public int lastMarkDuration = 0;//最后一次标记的播放位置

    public int newsID;
    public boolean open = false;//规则是否打开

    public PlayerTimeStatisticsUtils() {
        open = ReaderApplication.getInstace().configBean.FenceSetting.isOpenVideoStatistics;
        if (!ReaderApplication.getInstace().isLogins){//如果没登录，则不统计
            open = false;
        }
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public void addPlayedSection(int duration, boolean seekTo) {
        if (!open) {
            return;
        }
        if (null == playedSection) {
            playedSection = new ArrayList<>();
        }

        // A call with the same position as the mark records nothing, so repeated reports of one
        // position add no empty sections.
        if (lastMarkDuration != duration) {
            // Example: with the mark at 0, calls with 1000 and then 2000 give [0,1000], and then
            // the same section is stretched to [0,2000].
            if (playedSection.size() == 0 || seekTo) {
                timeClass section = new timeClass();
                section.start = lastMarkDuration;
                section.end = duration;
                playedSection.add(section);
                // The mark stays at the section start, so later updates extend this section.
                lastMarkDuration = section.start;
            } else {
                int lastPosition = playedSection.size() - 1;
                timeClass section = playedSection.get(lastPosition);

                // Example: with the mark at 5000, a report of 4000 turns the last section into
                // [4000,4000] and moves the mark to 4000, so later reports extend from there.
                if (lastMarkDuration > duration) {//拖动进度条并进行快退快进操作后与拖动进度条的值不一致，所以此异常会修改起始值
                    section.start = duration;
                    Loger.e("视频统计埋点", "当前数据拖动进度条后与拖动值不一致，所以这个异常修改起始值：" + lastMarkDuration);
                    lastMarkDuration = duration;
                } else {
                    section.start = lastMarkDuration;
                }
                section.end = duration;
                playedSection.set(lastPosition, section);
            }

            Loger.e("视频统计埋点", "上次标记的播放下标" + lastMarkDuration + "当前记录的播放区间集合：" + playedSection.toString());

        }
    }


    /**
     * 处理并上传播放区间集
     */
    public void returnSectionMethod() {
        if (!open){
            return;
        }

        //去重、合并、排序后上传数据
        mergeListData();
    }

    /**
     * 去重、合并、排序
     */
    private void mergeListData() {
        if (!open){
            return;
        }

        //排序。由小到大
        Comparator<timeClass> comparator = new Comparator<timeClass>() {
            @Override
            public int compare(timeClass o1, timeClass o2) {
                if (o1.start != o2.start) {
                    return o1.start - o2.start;
                } else {
                    return 0;
                }
            }
        };
        // Sorts by start only; Collections.sort is stable, so sections with equal starts keep
        // their insertion order instead of following timeClass.compareTo.
        Collections.sort(playedSection, comparator);

        Loger.e("视频统计埋点", "排序之后：" + playedSection.toString());


        Stack<Integer> starts = new Stack<>();
        Stack<Integer> ends = new Stack<>();
        // The (0,0) sentinel lets ends.peek() work on the first section; a section starting at 0
        // merges into it and turns it into a real interval.
        starts.push(0);
        ends.push(0);

        // 具体算法是，区间与栈顶区间不重叠时，把起点和终点分别压入两个栈；重叠时需要合并，修改栈顶区间的终点为较大值。
        for (timeClass section : playedSection) {
            Loger.i("视频统计埋点", "合并前的每一条：" + section.start + " " + section.end);

            if (section.start > section.end) {
                Loger.e("视频统计埋点", "时间不正确，结束时间小于了开始时间" + "    " + section.toString());
            }

            // Touching sections merge too: a start equal to the top end is not greater, so only
            // the end may grow. Example: sorted [0,5000], [3000,8000], [10000,12000] leave starts
            // [0,10000] and ends [8000,12000].
            if (section.start > ends.peek()) {
                starts.push(section.start);
                ends.push(section.end);
            } else if (section.end > ends.peek()) {
                ends.pop();
                ends.push(section.end);
            }
        }

        uploadSection = new ArrayList<>();
        int duration = 0;
        while (!starts.empty()) {
            Integer start = starts.peek();
            Integer end = ends.peek();

            Loger.e("视频统计埋点", "合并结果的每一条：" + start + "-" + end);

            //去重
            if (start == 0 && end == 0) {
                starts.pop();

                continue;
            }
            if (start >= 0 && end > 0) {
                // Draining from the top yields intervals in reverse, so inserting at index 0
                // restores ascending order; the example gives [[0,8000], [10000,12000]] and a
                // duration of 10000.
                uploadSection.add(0, new timeClass(start, end));
                duration += (ends.pop() - starts.pop());
            } else {
                //无效区间直接丢弃
                starts.pop();
                ends.pop();
            }
        }
        Loger.e("视频统计埋点", "视频实际长度：" + totalDuration + "  总播放时长(ms)：" + duration + "  取整进位后(s)：" + (int) (Math.floor(duration * 0.001)) + "  去重、合并、排序后的数据集合：" + uploadSection.toString());

        if (uploadSection.size() > 0) {
            // The payload is ArrayList.toString of the intervals, for example [[0,8000],
            // [10000,12000]].
            String recordProgress = uploadSection.toString().trim();
            DataAnalysisService.getInstance().MediaPlayDateAnalyProgressEvent("video", "" + newsID, recordProgress, "" + totalDuration, new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    //上传成功或者失败就要都要清除已上传的数据，等待下一次创建
                    resetParameter();
                }

                @Override
                public void onFail(EventResponse result) {
                    //上传成功或者失败就要都要清除已上传的数据，等待下一次创建
                    resetParameter();
                }
            });
        }
    }

    /**
     * 初始化相关参数
     */
    public void resetParameter() {
        if (!open){
            return;
        }

        // Replaces the lists rather than clearing them, so a list handed out earlier by
        // getPlayedSection keeps its old contents.
        playedSection = new ArrayList<>();
        uploadSection = new ArrayList<>();
        totalDuration = 0;
        currentDuration = 0;
        lastMarkDuration = 0;
        isSeekTo = false;
    }

    public void setPlayedSection(List<timeClass> playedSection) {
        this.playedSection = playedSection;
    }

    public List<timeClass> getPlayedSection() {
        return playedSection;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        if (!open){
            return;
        }

        this.currentDuration = currentDuration;

        // Reaching exactly totalDuration triggers the merge and upload; a position that skips past
        // it or stops short of it uploads nothing from here.
        if (currentDuration == totalDuration){
            returnSectionMethod();
        }
    }

    public void setSeekTo(boolean seekTo) {
        isSeekTo = seekTo;
    }

    /**
     * Inner, non-static class, so instances need an enclosing PlayerTimeStatisticsUtils; compareTo
     * orders by start ascending, then by end descending.
     */
    public class timeClass implements Comparable<timeClass> {
        public int start;
        public int end;

        @Override
        public int compareTo(timeClass o) {
            if (this.start == o.start) {
                return o.end - this.end;
            } else {
                return this.start - o.start;
            }
        }

        @Override
        public String toString() {
            return "[" + start + "," + end + "]";
        }

        public timeClass() {
        }

        public timeClass(int start, int end) {
            this.start = start;
            this.end = end;
        }

    }
}

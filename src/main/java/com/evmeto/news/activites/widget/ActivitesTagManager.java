/*
 * Turns an activity's sign-up flag and its enrolment and activity time strings into a status.
 * setTypeStyle picks one of three drawables for a list item's ImageView, while setDetailsTypeStyle
 * writes a label, background colour and text size onto a detail-page TextView and returns a code.
 * Both are built on getTimeStatus, which compares the current minute with one time, and
 * getlivingStatus, which places the current minute in a start-to-end window. Both parse the
 * "yyyy-MM-dd HH:mm" pattern and fall back to 0 on blank or unparsable input. The class has no
 * fields of its own and reads only application-wide flags from ReaderApplication.
 */
package com.evmeto.news.activites.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.Date;

public class ActivitesTagManager {

    /**
     * Resolves the icon in two stages. When ActiveIsEnter is "0", only the activity window
     * decides. Otherwise the enrolment start, the enrolment window, and then the activity start
     * and end are checked in turn, falling back to activity times wherever enrolment times are
     * blank.
     */
    public static void setTypeStyle(Context mContext, String ActiveIsEnter, String EnterStartTime,
                                    String EnterEndTime, String ActiveStartTime, String ActiveEndTime, ImageView imageview) {
        int resId = 0;
        int livingStatus;
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // The grey filter is applied before the icon is chosen and does not depend on which icon
        // is picked.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(imageview);
        }
        //活动是否需要报名，是则报名，否则不报名
        if ("0".equalsIgnoreCase(ActiveIsEnter)) {
            //活动是否开始、结束
            livingStatus = getlivingStatus(ActiveStartTime, ActiveEndTime);
            // On the exact start or end minute getlivingStatus stays 0, so the not-begun icon
            // shows; blank or unparsable times also give 0.
            if (livingStatus == 0) {//活动未开始
                resId = R.drawable.activites_not_begin_icon;
            } else if (livingStatus == 1) {//活动进行中
                resId = R.drawable.activites_icon;
            } else {//活动已结束
                resId = R.drawable.activites_end_icon;
            }

        } else {

            //当前时间与报名开始时间对比
            livingStatus = getTimeStatus(EnterStartTime);
            // getTimeStatus already returns 0 for a blank enrolment start, so the activity window
            // replaces it here; an ended activity (2) then falls into the next branch.
            if (StringUtils.isBlank(EnterStartTime)) {
                livingStatus = getlivingStatus(ActiveStartTime, ActiveEndTime);
            }

            if (livingStatus == 0) {//活动状态为未开始
                resId = R.drawable.activites_not_begin_icon;
            } else if (livingStatus == 1 || livingStatus == 2) {
                //报名开始时间小于报名结束时间
                livingStatus = getlivingStatus(EnterStartTime, EnterEndTime);
                if (StringUtils.isBlank(EnterStartTime) && StringUtils.isBlank(EnterEndTime)) {
                    livingStatus = getlivingStatus(ActiveStartTime, ActiveEndTime);
                }
                // Inside the enrolment window, any activity-start result other than 0 gives the
                // in-progress icon.
                if (livingStatus == 1) {//正在报名中
                    //检查 活动是否开始 结束
                    livingStatus = getTimeStatus(ActiveStartTime);
                    if (livingStatus == 0) {
                        resId = R.drawable.activites_not_begin_icon;
                    } else {
                        resId = R.drawable.activites_icon;
                    }

                } else if (livingStatus == 2) {//超出了报名时间段

                    // Once enrolment is over, the icon shows not begun before the activity start,
                    // in progress before the activity end, and ended at or after the end. A blank
                    // ActiveEndTime reads as 0 and therefore shows as in progress.
                    livingStatus = getTimeStatus(ActiveStartTime);
                    if (livingStatus == 0) {
                        resId = R.drawable.activites_not_begin_icon;
                    } else if (livingStatus == 1 || livingStatus == 2) {
                        livingStatus = getTimeStatus(ActiveEndTime);
                        if (livingStatus == 0) {
                            resId = R.drawable.activites_icon;
                        } else if (livingStatus == 1 || livingStatus == 2) {
                            resId = R.drawable.activites_end_icon;
                        }
                    }

                } else if (livingStatus == 0) {
                    if ("0".equalsIgnoreCase(ActiveIsEnter)) {
                        resId = R.drawable.activites_not_begin_icon;
                    } else {
                        resId = R.drawable.activites_not_begin_icon;
                    }
                }

            }
        }
        final Resources res = mContext.getResources();
        // When no icon was chosen, the view keeps whatever image it already had.
        if (resId != 0) {
            Drawable drawable = res.getDrawable(resId);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            // In older-version mode the icon is redrawn as a bitmap scaled to its intrinsic size
            // plus 15 dp in width and 5 dp in height, converted by DisplayUtil.dip2px.
            if (ReaderApplication.getInstace().olderVersion) {
                Bitmap oldbmp = BitmapFactory.decodeResource(mContext.getResources(), resId);
                w = w + DisplayUtil.dip2px(mContext, 15);
                h = h + DisplayUtil.dip2px(mContext, 5);
                Bitmap bmp = Bitmap.createScaledBitmap(oldbmp, w, h, true);
                BitmapDrawable drawableT = new BitmapDrawable(res, bmp);
                imageview.setImageDrawable(drawableT);
            } else {
                imageview.setImageDrawable(drawable);
            }
        }

    }


    /**
     * 设置活动详情栏目
     *
     * @param activitesDetailsBean
     */
    public static int setDetailsTypeStyle(ActivitesDetailsBean activitesDetailsBean, TextView mActivitesStatus, int color) {
        // Returns 1 when the user can sign up, 2 when a signed-up user can still cancel, and 0
        // otherwise. When ActiveIsEnter is not 1, the TextView is left untouched and 0 is
        // returned.
        ActivitesDetailsBean.InfoBean infoBean = activitesDetailsBean.getInfo();
        int ActiveIsEnter = infoBean.getActiveIsEnter();
        String EnterStartTime = infoBean.getEnterStartTime();
        String EnterEndTime = infoBean.getEnterEndTime();
        String ActiveStartTime = infoBean.getActiveStartTime();
        String ActiveEndTime = infoBean.getActiveEndTime();
        int tackPartStatus = infoBean.getTakePartStatus();//0:未参与 1：已参与
        int activeOnlineNum = infoBean.getActiveOnlineNum();//名额
        int activeReservedNum = infoBean.getActiveReservedNum();//预留名额
        float countSign = infoBean.getCountSign();//报名人数
        // countSign is truncated before the subtraction: 100 online, 10 reserved and 90.7 signed
        // gives 100 - 10 - 90 = 0, which counts as full.
        int residueNumber = activeOnlineNum - activeReservedNum - (int) countSign;//剩余名额

        int livingStatus = 0;
        //活动是否需要报名，是则报名，否则不报名
        if (ActiveIsEnter == 1) {
            //当前时间与报名开始时间对比
            livingStatus = getTimeStatus(EnterStartTime);

            // A blank or unparsable enrolment start also yields 0 and shows this label.
            if (livingStatus == 0) {//报名未开始
                mActivitesStatus.setText("报名未开始");
                livingStatus = 0;
            } else if (livingStatus == 1 || livingStatus == 2) {

                //当前时间与活动结束时间对比
                livingStatus = getTimeStatus(ActiveEndTime);

                // Only a strictly past end minute counts as ended; on the end minute getTimeStatus
                // gives 2 or 0, so the enrolment checks continue.
                if (livingStatus == 1) {
                    livingStatus = 0;
                    mActivitesStatus.setText("活动已结束");

                } else {
                    //当前时间与报名结束时间对比
                    livingStatus = getTimeStatus(EnterEndTime);
                    if (livingStatus == 1) {
                        livingStatus = 0;
                        mActivitesStatus.setText("报名已结束");
                    } else {//正在报名中

                        // With no places left, an existing participant may still cancel, while
                        // anyone else sees the full label.
                        if (residueNumber <= 0) {
                            if (tackPartStatus == 1) {
                                livingStatus = 2;
                                mActivitesStatus.setText("取消报名");
                            } else {
                                livingStatus = 0;
                                mActivitesStatus.setText("名额已满");
                            }
                        } else {
                            if (tackPartStatus == 1) {
                                // Cancelling is offered only while getTimeStatus reports 0 for the
                                // activity start. Once the activity has started, the label reads
                                // signed up with code 0; a blank start time reads as 0 and keeps
                                // cancel available.
                                livingStatus = getTimeStatus(ActiveStartTime);

                                if (livingStatus == 0) {
                                    livingStatus = 2;
                                    mActivitesStatus.setText("取消报名");
                                } else {
                                    livingStatus = 0;
                                    mActivitesStatus.setText("已报名");
                                }
                            } else {
                                livingStatus = 1;
                                mActivitesStatus.setText("我要报名");
                            }

                        }
                    }

                }
            }
            // Only code 1 takes the caller's colour. Codes 0 and 2 both get the dark-mode card
            // colour or a fixed grey, and the size of 16 is set only for activities that need
            // sign-up.
            if (livingStatus == 1) {
                mActivitesStatus.setBackgroundColor(color);
            } else {

                mActivitesStatus.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ?
                        ReaderApplication.getInstace().getResources().getColor(R.color.card_bg_color_dark) :
                        Color.parseColor("#FF999999"));
            }
            mActivitesStatus.setTextSize(16);
        }


        return livingStatus;
    }

    /**
     * 当前时间与给定时间对比 0：未到 1：已过 2：相同
     *
     * @param EnterStartTime
     */
    private static int getTimeStatus(String EnterStartTime) {
        // Both times are parsed with the same minute-level pattern. On the same minute, 2 is
        // returned only when the current time string equals the given one ignoring case; otherwise
        // the result is 0, as it is for blank or unparsable input.
        int livingStatus = 0;
        if (!StringUtils.isBlank(EnterStartTime)) {
            Date enterStartTime = DateUtils.str2Date(EnterStartTime, "yyyy-MM-dd HH:mm");
            Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            if (enterStartTime != null) {
                if (currentTime.before(enterStartTime)) {
                    livingStatus = 0;
                } else if (currentTime.after(enterStartTime)) {
                    livingStatus = 1;
                } else {
                    if (DateUtils.getCurrentTime().equalsIgnoreCase(EnterStartTime)) {
                        livingStatus = 2;
                    }
                }
            }
        }
        return livingStatus;
    }


    /**
     * 活动当前状态 1：活动进行中 2：活动已结束 0：活动未开始
     */
    public static int getlivingStatus(String startTimeStr, String endTimeStr) {

        // When the end is after the start, the result is 0 before the start, 1 strictly between
        // the two, and 2 after the end; exactly on the start or end minute it stays 0. When the
        // end is not after the start, identical strings give 2 and anything else gives 0, as do
        // blank or unparsable times.
        int livingStatus = 0;
        if (!StringUtils.isBlank(startTimeStr) && !StringUtils.isBlank(endTimeStr)) {
            Date nowDate = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null) {
                if (endTime.after(startTime)) {
                    if (nowDate.before(startTime)) {
                        livingStatus = 0;
                    } else if (nowDate.after(startTime) && nowDate.before(endTime)) {
                        livingStatus = 1;
                    } else if (nowDate.after(endTime)) {
                        livingStatus = 2;
                    }
                } else {
                    if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                        livingStatus = 2;
                    }
                }
            }
        }
        return livingStatus;
    }

	
}

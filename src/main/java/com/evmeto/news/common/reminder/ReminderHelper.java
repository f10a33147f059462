/*
 * Schedules, checks and cancels reminder alarms that deliver a ReminderBean to AlarmReceiver. Each
 * alarm's PendingIntent uses the fileID as request code. Scheduling the same fileID again
 * therefore replaces the earlier alarm, and removeReminder finds it from the fileID alone.
 */
package com.evmeto.news.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.List;

public class ReminderHelper {
    public static void addReminder(Context context, ReminderBean reminder) {
        // An alarm time of zero or less schedules nothing.
        if (reminder.getAlarm() > 0)
            addReminder(context, reminder, reminder.getAlarm());
    }

    public static void addReminder(Context context, ReminderBean reminder,
                                   long alarm) {
        Intent intent = new Intent(context, AlarmReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString("intent_alarm", JSON.toJSONString(reminder));
        intent.putExtras(bundle);

        PendingIntent displayIntent = PendingIntent.getBroadcast(context,
                reminder.getFileID(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Picks the most exact call available: from API 23 the alarm also fires in Doze, and from
        // API 19 setExact avoids the batching that plain set applies.
        if (VersionJudgeUtils.API23()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm, displayIntent);
        } else if (VersionJudgeUtils.API19()) {
            am.setExact(AlarmManager.RTC_WAKEUP, alarm, displayIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, alarm, displayIntent);
        }
    }

    public static boolean checkReminder(Context context, int nid) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating one, so this is true only while a
        // broadcast PendingIntent with that request code exists.
        PendingIntent p = PendingIntent.getBroadcast(context, nid, intent,
                PendingIntent.FLAG_NO_CREATE);
        return (p != null);
    }

    public static boolean checkReminder2(Context context, int nid, int linkeId) {
        // Checks stored rows rather than pending alarms, matching fileId and linkId in a linear
        // scan.
        List<ReminderBean> list = ReminderDbHelper.getInstance().getAllReminderLiving();
        for (ReminderBean bean : list) {
            if (bean.getFileID() == nid && bean.getLinkID() == linkeId) {
                return true;
            }
        }
        return false;
    }

    public static void removeReminder(Context context,
                                      ReminderBean reminder) {
        //db删除
        ReminderDbHelper.getInstance().deleteReminderLiving(reminder);

        //时间取消
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // This intent carries no extras yet still matches the scheduled one, because a
        // PendingIntent's identity is its target and request code, not its extras.
        Intent intent = new Intent(context, AlarmReceiver.class);

        PendingIntent p = PendingIntent.getBroadcast(context,
                reminder.getFileID(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        am.cancel(p);
        p.cancel();
    }
}

/*
 * Keeps a process-wide, synchronized list of Activity references. Callers add an activity and
 * remove it again, presumably as it opens and closes. clear finishes them all, newest first. Every
 * method locks the same instance, so the list stays consistent across threads.
 */
package com.evmeto.news.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities of the app that are open, in the order they were opened.
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> mActivities = new LinkedList<>();

    private BaseAppManager() {
    }

    /**
     * Created lazily on first use; the method lock keeps two threads from each making an instance.
     */
    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized int size() {
        return mActivities.size();
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // remove drops only the first matching entry, so an activity added twice keeps one entry.
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public synchronized void clear() {
        // Walking from the end keeps the indices still to visit valid as entries are removed, and
        // finishes the most recent activity first.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            mActivities.remove(activity);
            activity.finish();
        }
    }
}

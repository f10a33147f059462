package com.elmevio.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The one floating view of the app (the mini audio or cast player). It is built from a layout,
 * added once, and moved into the content frame of each activity that comes to the front.
 */
public class FloatingView {

    private static volatile FloatingView mInstance;

    private FloatingMagnetView mEnFloatingView;
    private FrameLayout mContainer;
    private int mLayoutId;
    private MagnetViewListener mMagnetViewListener;
    /** What the float shows: 0 for audio, 1 for the cast player. */
    public int floatType = 0;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    /** The layout the floating view is built from, on the next add(). */
    public FloatingView customView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    /** Builds the floating view if there is none and shows it in the current activity. */
    public FloatingView add() {
        if (mEnFloatingView == null && mContainer != null && mLayoutId != 0) {
            FloatingMagnetView view = new FloatingMagnetView(mContainer.getContext().getApplicationContext());
            LayoutInflater.from(mContainer.getContext().getApplicationContext()).inflate(mLayoutId, view, true);
            view.setMagnetViewListener(mMagnetViewListener);
            view.setLayoutParams(getParams(view));
            mEnFloatingView = view;
            addViewToWindow(view);
        }
        return this;
    }

    public FloatingView remove() {
        if (mEnFloatingView != null) {
            FloatingMagnetView view = mEnFloatingView;
            mEnFloatingView = null;
            view.onRemove();
        }
        return this;
    }

    /** Moves the floating view into the activity's content frame. */
    public FloatingView attach(Activity activity) {
        if (activity == null) return this;
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            attach((FrameLayout) content);
        }
        return this;
    }

    public FloatingView attach(FrameLayout container) {
        if (container == null) return this;
        if (mEnFloatingView != null && mEnFloatingView.getParent() == container) {
            mContainer = container;
            return this;
        }
        if (mEnFloatingView != null && mEnFloatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer = container;
        if (mEnFloatingView != null) {
            addViewToWindow(mEnFloatingView);
        }
        return this;
    }

    /** Takes the floating view out of the activity that leaves the front. */
    public FloatingView detach(Activity activity) {
        if (activity == null) return this;
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) content;
            if (mEnFloatingView != null && mEnFloatingView.getParent() == container) {
                container.removeView(mEnFloatingView);
            }
            if (mContainer == container) {
                mContainer = null;
            }
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    /** True when the floating view is on screen in the current activity. */
    public boolean isShowing() {
        return mEnFloatingView != null && mEnFloatingView.getParent() != null && mEnFloatingView.getVisibility() == View.VISIBLE;
    }

    /** True once a floating view has been added and not removed. */
    public boolean isBegin() {
        return mEnFloatingView != null;
    }

    private void addViewToWindow(View view) {
        if (mContainer != null) {
            mContainer.addView(view);
        }
    }

    private FrameLayout.LayoutParams getParams(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.setMargins((int) (13 * density), params.topMargin, params.rightMargin, (int) (100 * density));
        return params;
    }
}

/*
 * Runs a DialogFragment through a fixed setup order: context capture on attach, arguments on
 * create, layout inflation, and view binding followed by initViewsAndEvents. Three flags turn the
 * visibility hints into hooks. isFirstVisible, isFirstInvisible and isPrepared decide whether a
 * hint fires the first-visible hook, the later visible and invisible hooks, or nothing.
 * onActivityCreated supplies the first-visible call when the visible hint came before the views
 * were ready. Unbinding on view destruction tolerates bindings that are already cleared.
 */
package com.evmeto.news.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment base that loads lazily, in the same way as BaseLazyFragment: onFirstUserVisible
 * once when first shown with its views, then onUserVisible / onUserInvisible; the arguments go to
 * getBundleExtras, and the views are bound with ButterKnife before initViewsAndEvents.
 */
public abstract class BaseDialogLazyFragment extends DialogFragment {

    /**
     * Static, so all subclasses share one tag, and it holds the class name of whichever instance
     * ran onCreate last.
     */
    protected static String TAG_LOG = null;
    protected Context mContext = null;
    protected Activity activity;

    /**
     * Cleared once onFirstUserVisible has run; later visible hints go to onUserVisible instead.
     */
    private boolean isFirstVisible = true;
    /**
     * The first invisible hint is swallowed, since a hidden-at-start fragment has not been shown
     * yet.
     */
    private boolean isFirstInvisible = true;
    /**
     * Set in onActivityCreated and reset in onDetach; visibility hooks that need views wait for
     * it.
     */
    private boolean isPrepared;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        Bundle extras = getArguments();
        if (null != extras) {
            getBundleExtras(extras);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means the subclass supplies no layout, so DialogFragment's own view
        // creation is used.
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a visible hint arrived before the views were ready, the first-visible hook is
        // delivered here instead.
        isPrepared = true;
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                // Not yet prepared: isFirstVisible stays set so that onActivityCreated can fire
                // the first-visible hook.
                if (isPrepared) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                }
            } else {
                onUserVisible();
            }
        } else if (isFirstInvisible) {
            isFirstInvisible = false;
        } else if (isPrepared) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                // unbind throws IllegalStateException if the bindings were already cleared; that
                // case is ignored here.
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, invisible hints no longer reach onUserInvisible, and a first visible
        // hint waits for onActivityCreated again.
        isPrepared = false;
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /** Runs with the views bound, before any visibility hook. */
    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}

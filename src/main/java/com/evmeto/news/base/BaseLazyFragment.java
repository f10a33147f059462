package com.evmeto.news.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base that loads lazily: onFirstUserVisible runs once, when the fragment is first both
 * shown to the user and has its views (a ViewPager page when it becomes the current page; a
 * fragment outside a pager as soon as its views exist). A pager's page then hears onUserVisible /
 * onUserInvisible each time it is shown or left, its first showing included when its views were
 * made before (pages load there once they are the parent's current page). The layout of getContentViewLayoutID is inflated and bound with
 * ButterKnife before initViewsAndEvents; the arguments go to getBundleExtras first.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected static String TAG_LOG = null;
    public Context mContext = null;
    protected Activity activity;
    /** The index of the home tab the fragment sits in. */
    public int inHomeCurrentIndex = 0;
    /** The index of the page the fragment is in its view pager; -1 outside one. */
    public int inFragmentCurrentIndex = -1;
    /** Set once the fragment's data has loaded; cleared with its views. */
    public boolean loadedSuccessData = false;
    /** The view inflated from getContentViewLayoutID, once created. */
    public View rootView;

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // a home page is made when its bottom tab is the current one
        if (context instanceof HomeActivityNew) {
            inHomeCurrentIndex = ((HomeActivityNew) context).currentIndex;
        } else if (context instanceof HomeActivity) {
            inHomeCurrentIndex = ((HomeActivity) context).currentIndex;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        Bundle extras = getArguments();
        if (null != extras) {
            // the pagers hand each page its position as "fragmentIndex"
            inFragmentCurrentIndex = extras.getInt("fragmentIndex", -1);
            getBundleExtras(extras);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            rootView = inflater.inflate(getContentViewLayoutID(), container, false);
            return rootView;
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
        isPrepared = true;
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstVisible && !isPrepared) {
            return; // onActivityCreated runs onFirstUserVisible once the views exist
        }
        if (!isVisibleToUser && isFirstInvisible) {
            isFirstInvisible = false;
            return;
        }
        // A pager tells its new page before its listeners (the parent's onPageSelected records the
        // current position that the page checks before it loads): the page hears after them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded() || getUserVisibleHint() != isVisibleToUser) {
                return;
            }
            if (!isVisibleToUser) {
                if (isPrepared) {
                    onUserInvisible();
                }
                return;
            }
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
            // a page made before it was shown loads in onUserVisible
            onUserVisible();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            unbinder = null;
        }
        loadedSuccessData = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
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

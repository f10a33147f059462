/*
 * ViewPager turned on its side: vertical drags page between items, and finished swipes are also
 * classed in dispatchTouchEvent to drive a hosting e-paper fragment. onInterceptTouchEvent claims
 * every gesture and shows the base pager an event with X and Y swapped. onTouchEvent does the same
 * after first offering taps to an attached MapAreaView for area selection. VerticalPageTransformer
 * cancels the horizontal slide and moves pages vertically instead. downP and curP are shared by
 * dispatchTouchEvent and onTouchEvent. setCurFragment and setImageView must be called before
 * fragment paging and area taps work.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.epaper.ui.PaperLayoutFragment;
import com.evmeto.news.digital.epaper.ui.PaperLayoutFragmentNew;
import com.evmeto.news.digital.epaper.ui.view.MapAreaView;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.util.DisplayUtil;
import com.galvovex.common.util.Loger;

public class VerticalViewPager extends ViewPager {
    /**
     * Finger position at the last ACTION_DOWN and at the latest event, written by both
     * dispatchTouchEvent and onTouchEvent in unswapped view coordinates.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    /**
     * When null, onTouchEvent skips area-tap handling and passes each event straight to the base
     * pager.
     */
    private MapAreaView imageView;
    /**
     * Cast in dispatchTouchEvent to PaperLayoutFragmentNew or PaperLayoutFragment depending on the
     * configured epaper_style; a wrong type or null ends in a caught exception.
     */
    private Fragment curFragment;
    public TouchCallBackListener touchCallBackListener;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Swaps the X and Y coordinates of your touch event
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // Maps each axis onto the other in proportion and overwrites the event in place. With
        // width 1000 and height 2000, a touch at (100, 500) becomes (250, 200). Applying it again
        // gives back (100, 500), which onInterceptTouchEvent relies on.
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    /**
     * Only ACTION_UP is acted on: the distance from downP to the release point is compared with
     * scrollDis. The branches are tested in order, so an upward swipe wins over a leftward one
     * when both pass the threshold. A handled swipe returns false without passing the up event to
     * super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //保持当前P点的坐标
        curP.x = ev.getX();
        curP.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //记录按下时候的坐标
            downP.x = ev.getX();
            downP.y = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Loger.e("dispatchTouchEvent:", downP.x - curP.x + " : " + Math.abs(downP.y - curP.y));
            Loger.e("dispatchTouchEvent1", "V-ViewPager-dispatchTouchEvent1" + (downP.x - curP.x) + this.touchCallBackListener);
            // 200 px applies when there is no fragment context, otherwise 60 dp in pixels. With
            // scrollDis 200, a finger going from y 900 to y 650 is an upward swipe and asks the
            // fragment for layoutPosition + 1.
            int scrollDis = 200;
            if (curFragment != null && curFragment.getContext() != null) {
                scrollDis = DisplayUtil.dip2px(curFragment.getContext(), 60);
            }
            if (downP.y > curP.y && downP.y - curP.y >= scrollDis) {
                try {
                    if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style ==1) {
                        ((PaperLayoutFragmentNew)curFragment).setCurrentViewPagerItem(((PaperLayoutFragmentNew)curFragment).layoutPosition + 1,true);
                    } else {
                        ((PaperLayoutFragment)curFragment).setCurrentViewPagerItem(((PaperLayoutFragment)curFragment).layoutPosition + 1);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            } else if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1 && curP.y > downP.y && curP.y - downP.y >= scrollDis) {

                try {
                    // Downward swipes go to the previous layout only for epaper_style 1. At layout
                    // 0 there is none, so the event goes on to the base pager. If a cast fails,
                    // the exception is printed and control falls through to the final super call.
                    if (((PaperLayoutFragmentNew) curFragment).layoutPosition==0) {
                        return super.dispatchTouchEvent(ev);
                    }
                    ((PaperLayoutFragmentNew)curFragment).setCurrentViewPagerItem(((PaperLayoutFragmentNew)curFragment).layoutPosition - 1,false);
                    return false;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (downP.x - curP.x >= scrollDis) {
                // Leftward swipe: the listener gets the horizontal distance and whether the
                // vertical move also passed the threshold. Then
                // setCurrentPositionFromEpaper(false) is called on the NewsViewPagerFragment two
                // parents up.
                Loger.e("dispatchTouchEvent:", "1");
                try {
                    if (touchCallBackListener != null) {
                        touchCallBackListener.moveX(downP.x - curP.x, downP.y - curP.y >= scrollDis || curP.y - downP.y >= scrollDis);
                    }
                    ((NewsViewPagerFragment) curFragment.getParentFragment().getParentFragment()).setCurrentPositionFromEpaper(false);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            } else if (downP.x - curP.x <= -scrollDis) {
                return super.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The base pager inspects the swapped event, so a vertical drag looks to it like a horizontal
     * one. Its answer is ignored and true is returned, so this view takes every gesture from its
     * children and handles it in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(swapXY(ev));

        // Swap back to the original coordinates and always intercept
        swapXY(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //保持当前P点的坐标
        curP.x = ev.getX();
        curP.y = ev.getY();

        if (imageView == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //记录按下时候的坐标
            downP.x = ev.getX();
            downP.y = ev.getY();
            // checkAreas hit-tests the press against the view's areas, and the redraw lets any
            // focused area show as selected.
            imageView.checkAreas(ev);
            if (!imageView.mFocus.isEmpty()) {
                for (String key : imageView.mFocus) {
                    MapAreaView.MapArea mapArea = imageView.mMapArea.get(key);
                    imageView.invalidate();
                    Loger.e("onTouchEvent : ", mapArea.getArticleID());
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Moving more than 50 dp on either axis turns the press into a drag: focus is cleared
            // and the move is not given to the pager.
            if (imageView.mFocus.size() > 0 && (Math.abs(downP.x - curP.x) > DisplayUtil.dip2px(getContext(), 50) || Math.abs(downP.y - curP.y) > DisplayUtil.dip2px(getContext(), 50))) {
                imageView.mFocus.clear();
                imageView.invalidate();
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release within 10 px of the press on both axes is a tap, handed unswapped to the
            // MapAreaView instead of the pager; a longer move drops the highlight.
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                singleTouch(ev);
                return false;
            } else {
                imageView.mFocus.clear();
                imageView.invalidate();
            }

        }
        // Remaining events reach the base pager swapped, matching what onInterceptTouchEvent
        // showed it.
        return super.onTouchEvent(swapXY(ev));
    }

    public void singleTouch(MotionEvent ev) {
        imageView.onTouchEvent(ev);
    }

    /**
     * Clears focus on the outgoing view and redraws it, so no highlight lingers on a view this
     * pager no longer tracks.
     */
    public void setImageView(MapAreaView imageView) {
        if (this.imageView != null) {
            this.imageView.mFocus.clear();
            this.imageView.invalidate();
        }
        this.imageView = imageView;
    }

    public void setCurFragment(Fragment fragment) {
        curFragment = fragment;
    }

    public void setTouchCallBackListener(TouchCallBackListener touchCallBackListener) {
        this.touchCallBackListener = touchCallBackListener;
    }

    /*
    * This PageTransformer simulates vertical movement based on a page's position
    */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        /**
         * Position 0 is the shown page, -1 the one above and 1 the one below. With width 1080,
         * height 1920 and position 0.5, translationX -540 cancels the pager's own horizontal
         * offset. translationY 960 then places the page half a screen down.
         */
        @Override
        public void transformPage(View view, float position) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * moveX returns an int that dispatchTouchEvent ignores.
     */
    public interface TouchCallBackListener{
        public int moveX(float distance, boolean td);
    }
}

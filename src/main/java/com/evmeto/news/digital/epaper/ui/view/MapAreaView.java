/*
 * Draws grey highlights over the article areas of one e-paper page and turns a tap into an article
 * ID sent to a Handler. initMapArea builds one closed Path per article from percentage points, and
 * change() converts each point to pixels using the ViewPager's measured size, pageRate, mScale and
 * the offsets stored by getScrollBounds. The shared PresultX/PresultY and Px/Py fields carry each
 * point through that conversion, so viewPager must be set, and getScrollBounds called, before
 * areas are built. The enclosing pagers forward taps to onTouchEvent, and checkAreas fills mFocus,
 * which onDraw then paints.
 */
package com.evmeto.news.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.Constants;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaper.bean.EPaperPerResponse;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.DisplayUtil;
import com.galvovex.common.util.Loger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Image view that draws the article hot areas of one e-paper page and reports a tapped area's
 * article ID to the handler as message Constants.HANDLER_MESSAGE_VALUE.
 */
public class MapAreaView extends AppCompatImageView {
    /**
     * Semi-transparent grey fill (alpha 170 of 255) used for every focused area in onDraw.
     */
    protected Paint paint = new Paint();

    private int     screenWidth;
    private int     screenHeight;
    private int     pageWidth, pageHeight;
    private float Px;  //实际坐标x
    private float Py;  //实际坐标y
    private float tx;
    private int ty;
    private float PresultX;
    private float PresultY;

    /**
     * Width divided by height of the real page; values below 1 select the portrait branch of
     * change().
     */
    public float pageRate; //pdf真实页面的宽高比

    private Activity  activity;

    public ViewPager viewPager;


    private Handler mHandler;
    protected RectF mPathRectF = new RectF();
    protected RectF mPathRectF55 = new RectF();
    protected RectF mPathRectF57 = new RectF();
    /**
     * Keys of the areas currently hit by a tap; onDraw paints exactly these.
     */
    public Set<String> mFocus;
    private Context mContext;
    private float mScale=1.0f;

    public MapAreaView(Activity activity, Context context) {
        super(context);
        this.activity = activity;
        this.mContext=context;
        initDatas();
    }

    public MapAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initDatas();
    }


    private HashMap<String, Path> pathMap = new HashMap<>();



    /**
     * <br>类描述: 数据初始化方法
     */
    private void initDatas() {
        mMapArea = new LinkedHashMap<String, MapArea>();
        mFocus = new HashSet<String>();

        paint.setStyle(Paint.Style.FILL);// 设置填充样式
        paint.setARGB(170, 0x90, 0x90, 0x90);// 设置画笔透明度（0~255）和颜色

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each focused key must exist in mMapArea, since get() is dereferenced without a null
        // check.
        for (Iterator<String> iterator = mFocus.iterator(); iterator.hasNext(); ) {
            String ptKey = iterator.next();
            Path mappath = mMapArea.get(ptKey).getPath();
            canvas.drawPath(mappath, paint);
        }
        // Recomputes the shared conversion fields from the last parsed fraction; paths already
        // built keep their coordinates.
        change();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Loger.e("mapAreaView:","dispatchTouchEvent");
        // Returning false means normal dispatch never reaches onTouchEvent; NewsViewPager and
        // NewsLinearLayoutPager call it directly on a tap.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Loger.e("mapAreaView:","onTouchEvent");

        // A repeat tap in quick succession is consumed without reporting an article.
        if (ViewUtil.isFastDoubleClick()) {
            return true;
        }
        if (event == null) {
            return true;
        }
        if (mHandler == null || mFocus == null || mMapArea == null) {
            return false;
        }
        checkAreas(event);
        if (mFocus.isEmpty()) {
            return false;
        }
        // With several focused areas, ma ends as whichever key the HashSet iterator yields last.
        MapArea ma = null;
        for (Iterator<String> iterator = mFocus.iterator(); iterator.hasNext(); ) {
            String ptKey = iterator.next();
            ma = mMapArea.get(ptKey);
        }

        invalidate();

        Loger.e("onTouchEvent : ", ma.getArticleID());
        mHandler.obtainMessage(Constants.HANDLER_MESSAGE_VALUE, ma.getArticleID()).sendToTarget();

        return true;
    }

    float marginSize =1.0f;

    /**
     * <p>方法描述: 判断是否点击在区域内<br/>
     *
     * @param event
     */
    public void checkAreas(MotionEvent event) {

        if (mFocus == null || mMapArea == null) {
            return;
        }
        // Focus is rebuilt from scratch on every tap, so earlier highlights never survive a new
        // check.
        mFocus.clear();
        pathMap.clear();
        for (Iterator<String> iterator = mMapArea.keySet().iterator(); iterator.hasNext(); ) {
            mPathRectF.setEmpty();
            String ptKey = iterator.next();
            Path mappath = mMapArea.get(ptKey).getPath();
            mappath.computeBounds(mPathRectF, true);

            int height1 = DisplayUtil.dip2px(mContext,1f);
            // Shifts the tap point upward by a margin scaled by marginSize before hit-testing.
            // Hit-testing uses each path's bounding rectangle, not its exact outline.
            float y = event.getY() -DisplayUtil.px2dip(mContext,(height1* marginSize));

            if (mPathRectF.contains(event.getX(), y)) {

                RectF rectF = new RectF();
                rectF.right=event.getX();
                rectF.bottom=y;
                // pathMap only ever holds the first hit. For any later hit, ptKey is re-added
                // below, so the net effect is that the first hit's key leaves focus when its right
                // edge lies beyond the tap x.
                if (pathMap.size()>0){
                    for (String key:pathMap.keySet()){
                        RectF rectF1 = new RectF();
                        Path pathFile = pathMap.get(key);
                        pathFile.computeBounds(rectF1, true);
                        if (event.getX() > rectF1.right ) {
                            mFocus.remove(ptKey);
                        }else if (rectF1.right>event.getX()){
                            mFocus.remove(key);
                        }
                    }
                    mFocus.add(ptKey);

                }else {
                    pathMap.put(mMapArea.get(ptKey).articleID,mappath);
                    mFocus.add(ptKey);
                }
            }
        }


    }

    public void setMarginSize(float marginSize){
        this.marginSize=marginSize;
    }

    public LinkedHashMap<String, MapArea> mMapArea;


    public class MapArea {

        private String articleID;
        private EPaperPerResponse ePaperPerResponse;
        private Path mPath;

        public MapArea(String ptKeys, List<String> alp, EPaperPerResponse ePaperPerResponse) {
            this.articleID = ptKeys;
            this.ePaperPerResponse = ePaperPerResponse;
            mPath = new Path();

            int len = alp.size();
            for (int i = 0; i < len; i++) {
                String[] strings = alp.get(i).split(",");

                // A point such as "25%,40%" yields fractions 0.25 and 0.40; each half must contain
                // '%' or substring throws.
                PresultX = new Float(strings[0].substring(0, strings[0].indexOf("%"))) / 100;
                PresultY = new Float(strings[1].substring(0, strings[1].indexOf("%"))) / 100;
                // Writes Px/Py from the fractions just set, so the path uses the viewPager size
                // and mRect current at construction time.
                change();
                if (i == 0) {
                    mPath.moveTo(Px, Py);
                } else {
                    mPath.lineTo(Px, Py);
                }
            }
            // Closes the polygon from the last point back to the first.
            mPath.close();
        }

        public String getArticleID() {
            return articleID;
        }

        public Path getPath() {
            return mPath;
        }

        public EPaperPerResponse getePaperPerResponse() {
            return ePaperPerResponse;
        }
    }

    public void initMapArea(EPaperLayoutResponse.EpaperLayout epaperLayout) {
        if (epaperLayout == null) {
            return;
        }
        // Replaces all areas and clears any highlight, so a page change leaves nothing focused
        // from the previous layout.
        mMapArea.clear();
        mFocus.clear();

        EPaperPerResponse ePaperPerResponse = null;
        EPaperLayoutResponse.HotLayout bodyAreasBean = null;

        List<EPaperLayoutResponse.HotLayout> alp = epaperLayout.mapping;
        List<EPaperPerResponse> ePaperPerResponseList = epaperLayout.list;

        if (alp != null) {
            //新闻正文
            for (int i = 0; i < alp.size(); i++) {
                if (ePaperPerResponseList != null && ePaperPerResponseList.size() >0){
                    try {
                        // Pairs mapping entry i with list entry i. When the list is shorter, the
                        // exception is swallowed and the previous iteration's response is reused.
                        ePaperPerResponse = ePaperPerResponseList.get(i);
                    } catch (Exception e) {
                    }
                }
                if (alp != null && alp.size()>0){
                    bodyAreasBean = alp.get(i);
                }

                MapArea bodyArea = new MapArea("" + bodyAreasBean.articleID, bodyAreasBean.mapping, ePaperPerResponse);
                // Keys are article IDs in insertion order; a duplicate ID replaces the earlier
                // area but keeps its original position.
                mMapArea.put(bodyAreasBean.articleID + "", bodyArea);
            }
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    private float toDip(Context context, float value) {

        float scale = context.getResources().getDisplayMetrics().density;

        return (int) (value * scale + 0.5f);

    }

    /**
     * 浮动坐标转像素坐标
     */
    public void change() {
        //真实设备尺寸
        screenHeight = viewPager.getMeasuredHeight();
        screenWidth = viewPager.getMeasuredWidth();

        if (pageRate < 1) {// 竖版


            // Portrait: page width comes from the viewer height. With height 1600, pageRate 0.7
            // and mScale 1, this gives pageWidth 1120.
            pageWidth = (int) (pageRate * screenHeight*mScale);
            if (screenWidth - pageWidth > 0) {
                if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 0) {//铺满
                    // Centres the page horizontally: with a width of 1200 and pageWidth 1120, tx
                    // is 40, so x-fraction 0.5 maps to 0.5*1120+40 = 600.
                    tx = (screenWidth - pageWidth) / 2;
                } else {//正常
                    tx = 0;
                }
                Px = PresultX * pageWidth  + tx;

                Py = PresultY * screenHeight*mScale - mRect.bottom;
            } else {
                // Page wider than the viewer: x spans the viewer width, and height is
                // width/pageRate, so both branches need mRect from getScrollBounds.
                Px = PresultX * screenWidth - mRect.right;
                Py = PresultY * (screenWidth / pageRate)*mScale - mRect.bottom ;
                //高度-》屏幕宽度/pageRate
                //宽度》屏幕宽度
            }
        } else {//横版
            // Landscape: the page height is derived from the viewer width, and a taller viewer
            // centres it vertically by ty.
            pageHeight = (int) (screenWidth / pageRate*mScale);

            if (screenHeight > pageHeight) {
                ty = (screenHeight - pageHeight) / 2;
                Py = PresultY * pageHeight + ty;
            } else {
                Py = PresultY * pageHeight - mRect.bottom;
            }
            Px = PresultX * screenWidth*mScale;


        }
    }
    private Rect mRect;
    /**
     * Stores, in mRect, how far the ViewPager sits from its parent's edges; change() subtracts
     * mRect.right and mRect.bottom in several branches.
     */
    public Rect getScrollBounds(ViewPager viewPager) {
        Rect rect = new Rect();
        rect.left = viewPager.getWidth() - viewPager.getRight(); // Distance of viewPager right side from the right side of scroll view
        rect.right = -viewPager.getLeft(); // ImageView left side position measured from the scroll view left side
        rect.top = viewPager.getHeight() - viewPager.getBottom(); // Distance of viewPager bottom from the bottom of scroll view
        rect.bottom = -viewPager.getTop(); // ImageView top side position measured from the scroll view top side
        // An inverted horizontal or vertical range collapses to its midpoint so left never exceeds
        // right.
        if (rect.left > rect.right) { // limit boundaries to keep image always
            // at least partially visible in scrollview
            rect.left = rect.right = (rect.left + rect.right) / 2;
        }
        if (rect.top > rect.bottom) { // limit boundaries to keep image always
            // at least partially visible in scrollview
            rect.top = rect.bottom = (rect.top + rect.bottom) / 2;
        }

        mRect = rect;
        return mRect;
    }
}

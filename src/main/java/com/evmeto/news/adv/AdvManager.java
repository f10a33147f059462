/*
 * Keeps one shared AdvManager, created lazily by get(), with one entry point for each ad slot:
 * splash, interstitial, news detail footer, ad list and reward video. The instance also keeps a
 * cache handle, opened from the application context when the singleton is built.
 */
package com.evmeto.news.adv;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.welcome.ui.SplashActivity;

/**这里作为广告SDK初始化，以及广告展示逻辑的封装
 * */
public class AdvManager {
    private String TAG ="AdvManager广告SDK" ;

    /**
     * volatile is needed for the double-checked locking in get(): it lets other threads see the
     * fully built instance and never a half-constructed one.
     */
    private static volatile AdvManager mInstance;

     private String ADVID="demo" ;

    private boolean initSuccess=false ;

    //是否加载广告（需同意隐私政策）
    private boolean AgreenLoadAdv(){
        boolean loadSuccess=false ;
        if(loadSuccess&& ReaderApplication.getInstace().isAgreePrivacy){
            return true ;
        }else{
            return  false;
        }
    }
    //获取单例
    public static AdvManager get(){
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each building an instance.
        if(mInstance==null){
            synchronized (AdvManager.class){
                if(mInstance==null){
                    mInstance=new AdvManager();
                }
            }
        }
        return  mInstance ;
    }
    //初始化SDK
    public void initSDK(){

    }
    //各广告位展示的处理逻辑-------------------------------------------------------------------------

    //闪屏页面展示广告
    public void splashAdv(SplashActivity activity,ViewGroup adContainer){

    }

    /**
     * Field initializers run when the singleton is constructed, so
     * ReaderApplication.applicationContext must already be set before the first get() call.
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    //插屏广告
    private long insertAdvSpacingTime=900L ;
    private String insertAdvShowTimeFlag="insertAdvShowTimeFlag_" ;
    public void insertScreenAdv(Activity activity){


    }

    private String splashAdvShowTimeFlag="splashAdvShowTimeFlag_" ;
    //新闻详情底部广告
    public void newsDetailsBottomAdv(Activity activity,ViewGroup container){

    }

    //获取广告列表
    public void getAdvList(Activity activity){

    }

    //激励视频广告
    public void creditStimulateAdv(Activity activity, WebView mX5WebView){


    }


}

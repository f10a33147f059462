/*
 * Runs a DuMix AR scene over a camera preview and switches between a scanning state and a
 * full-screen case view inside ScanActivity. The GL renderer reports its textures through
 * onSurfaceTextureCreated, which builds the DuMixInput and DuMixOutput. The first onSurfaceChanged
 * passes them to setup, and the setup callback loads cloud image recognition. While scanning, a
 * Timer shows a failure dialog after delay ms. loadImageRecognition stops that timer, downloads
 * the case for the key and loads it full screen. The back paths clear the case, reload recognition
 * and restart the timer, and onPause, onResume and onDestroy stop and restart the camera, scene
 * and modules.
 */
package com.evmeto.news.ar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.baidu.speech.utils.LogUtil;
import com.evmeto.news.R;
import com.evmeto.news.ar.camera.CameraHandlerThread;
import com.evmeto.news.ar.download.CaseDownloader;
import com.evmeto.news.ar.module.IModule;
import com.evmeto.news.ar.module.ModuleFactory;
import com.evmeto.news.ar.module.SpeechModule;
import com.evmeto.news.ar.module.TtsModule;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.ScanActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.util.DuMixRenderer;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ScanCoverView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ARQCFragment extends BaseFragment implements View.OnClickListener, IModule.ModuleListener, DuMixRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Fixed path handed to takePicture on every capture; it is used only after
     * WRITE_EXTERNAL_STORAGE has been granted in onClick.
     */
    private static final String TACK_PICTURE_PATH = "/sdcard/ardata/picture_.jpg";
    private static final String RECORD_PATH = "/sdcard/ardata/record_.mp4";
    /**
     * 10 * 1000 = 10000 ms, passed to startRecord as the maximum recording length.
     */
    private static final long RECORD_MAX_TIME = 10 * 1000; // 录制最长时间

    /**
     * Created lazily by openCamera and set to null by releaseCamera, so the first open after a
     * pause builds a new thread.
     */
    private CameraHandlerThread cameraHandlerThread;

    /**
     * Stays null until a "show_mic" Lua message arrives; lifecycle methods null-check it, as they
     * do mTtsModule, which is created on "tts".
     */
    private SpeechModule mSpeechModule;
    private TtsModule mTtsModule;

    private View mRootView;

    private FrameLayout mFragmentContainer;
    GLSurfaceView mGlSurfaceView;

    protected DuMixController mDuMixController;

    ImageView bdarTitlebarBack;

    private IModule.ModuleListener mModuleListener;

    ContentCloud resContent;
    CaseDownloader caseDownloader;

    /**
     * Written both by the state listener's onInputSurfaceTextureAttach and by
     * onSurfaceTextureCreated; onResume and the back button reopen the camera on whichever texture
     * was stored last.
     */
    private SurfaceTexture mCameraTexture;
    private DuMixCallback mDuMixCallback;
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    /**
     * The 1280x720 preview size goes to openCamera and to DuMixInput; DuMixOutput receives it
     * swapped (720 wide, 1280 high) until onSurfaceChanged sets the real view size.
     */
    private int mPreviewWidth = 1280;
    private int mPreviewHeight = 720;
    /**
     * Makes setup run on the first onSurfaceChanged only; later size changes go through
     * changeOutputSize instead.
     */
    private boolean mARSetup = false;
    private boolean isCameraFront = false;

    AVLoadingIndicatorView avLoadingIndicatorView;
    ScanCoverView scan_cover_view;

    Timer timer;
    TimerTask task;
    TextView scanArTip;
    /**
     * True while a downloaded case is shown full screen: set in the download onFinish success path
     * and cleared by both back paths.
     */
    public boolean isBackButtonChange = false;
    /**
     * True from loadImageRecognition until a back path runs; while it is set, startNewTimer builds
     * a timer but does not schedule it.
     */
    boolean isOnChangeCase = false;
    /**
     * 15 * 1000 = 15000 ms of scanning without a recognized target before the failure dialog
     * appears.
     */
    int delay = 15 * 1000;
    /**
     * Set and cleared by the RecordCallback; onPause calls stopRecord only while it is true.
     */
    private boolean mRecording = false;


    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the view is not inflated from a layout id here; onCreate builds it and
        // onCreateView returns it.
        return 0;
    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onUserVisible() {

    }


    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is created in onCreate so that onCreateView only has to return it;
        // setLayoutView fills it right away.
        mFragmentContainer = new FrameLayout(activity);
        setLayoutView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mFragmentContainer;
    }

    private void setLayoutView() {
        // When the theme has neither a gray level nor a color, the gray level defaults to 2.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Clearing first keeps the container at one child if this method runs again.
        mFragmentContainer.removeAllViews();
        // Inflated with no parent and then added to the container explicitly at the end of the
        // method.
        mRootView = activity.getLayoutInflater().inflate(
                R.layout.bdar_layout_arui, null);


        // AR相关操作Button
        mRootView.findViewById(R.id.takepicture).setOnClickListener(this);
        mRootView.findViewById(R.id.startrecord).setOnClickListener(this);
        mRootView.findViewById(R.id.stoprecord).setOnClickListener(this);


        // init view
        mGlSurfaceView = (GLSurfaceView) mRootView.findViewById(R.id.bdar_view);
        scanArTip = (TextView) mRootView.findViewById(R.id.scan_ar_tip);
        scan_cover_view = (ScanCoverView) mRootView.findViewById(R.id.scan_cover_view);

        bdarTitlebarBack = (ImageView) mRootView.findViewById(R.id.bdar_titlebar_back);

        avLoadingIndicatorView = mRootView.findViewById(R.id.avi);
        // dialogColor comes from the base class, so the spinner follows the app's dialog color.
        avLoadingIndicatorView.setIndicatorColor(dialogColor);
        mFragmentContainer.addView(mRootView);

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.stoprecord:
                // mRecording is not cleared here; onRecorderComplete clears it when the recorder
                // reports completion.
                mDuMixController.stopRecord();
                break;
            case R.id.startrecord:
                String storageTip = mContext.getResources().getString(R.string.storage);
                ((BaseActivity) activity).showPermissionDialog(storageTip, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // RECORD_MAX_TIME caps the clip at 10000 ms; the callbacks keep mRecording
                        // in step so that onPause can stop an active recording.
                        mDuMixController.startRecord(RECORD_PATH, RECORD_MAX_TIME, new RecordCallback() {
                            @Override
                            public void onRecorderStart(boolean success) {
                                mRecording = true;
                                ToastUtils.show("开始录制");
                            }

                            @Override
                            public void onRecorderProcess(int timeMs) {
                            }

                            @Override
                            public void onRecorderComplete(boolean success, String message) {
                                mRecording = false;
                                ToastUtils.show(message);
                            }

                        });
                    }

                    @Override
                    public void onFail(Boolean data) {
                        ((BaseActivity) activity).onPermissionsGoSetting(storageTip);
                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.takepicture:
                String storage = mContext.getResources().getString(R.string.storage);
                ((BaseActivity) activity).showPermissionDialog(storage, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // The picture callback posts its toast through runOnUiThread, so the
                        // message is shown on the main thread.
                        mDuMixController.takePicture(TACK_PICTURE_PATH, new PhotoCallback() {
                            @Override
                            public void onPictureTake(final boolean success, final String message) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(message);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(Boolean data) {
                        ((BaseActivity) activity).onPermissionsGoSetting(storage);
                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            default:
                break;

        }
    }

    /**
     * Order matters: initAR must create mDuMixController before setLuaBrigdeListener uses it, and
     * setDumixCallback must store mDuMixCallbacks before the renderer's first onSurfaceChanged
     * hands it to setup.
     */
    @Override
    protected void initViewsAndEvents() {
        // 初始化AR
        initAR();
        // 初始化AR输出（显示）
        initGlSurfaceView();
        //设置dumix状态监听
        setDumixCallback(mDuMixCallbacks);

        // ContentCloud is the source that downLoadCase passes to CaseDownloader.downloadCase.
        resContent = new ContentCloud(this.getActivity());
        caseDownloader = new CaseDownloader();

        // Speech and TTS modules created from Lua messages report back to this fragment through
        // this listener.
        mModuleListener = ARQCFragment.this;

        setLuaBrigdeListener();
        // Returns from a shown case to the scanning state: it restores the scan overlay and tip,
        // hides the spinner, and leaves full-screen mode.
        bdarTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isBackButtonChange = false;
                            ((ScanActivity) getActivity()).arFullScreen(false);
                            scan_cover_view.setVisibility(View.VISIBLE);
                            scanArTip.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.setVisibility(View.GONE); //还原加载中白色圈圈
                            if (mDuMixController != null) {
                                mDuMixController.clearCase();   //离开 AR界面时候  还原  案例设置
                            }
                            // Reloads cloud image recognition with an empty path and key, the same
                            // call onSetup makes, so scanning resumes.
                            mDuMixController.loadCase(ARType.CLOUD_IR, "", "");
                            // Reopens the camera on the stored texture; openCamera stops any
                            // running preview first, so this restarts the preview.
                            openCamera(mCameraTexture, false);  //重新打开camera
                            isOnChangeCase = false;  //回到扫描状态
                            // isOnChangeCase was cleared just before, so this call schedules the
                            // failure dialog again after delay ms.
                            startNewTimer(delay);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 外部调用的返回处理，回到扫描状态
     */
    public void onARViewBackPressed() {
        // Does the same as the title-bar back handler, except that it runs on the caller's thread
        // and does not reopen the camera.
        isBackButtonChange = false;
        ((ScanActivity) getActivity()).arFullScreen(false);
        scan_cover_view.setVisibility(View.VISIBLE);
        scanArTip.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.setVisibility(View.GONE); //还原加载中白色圈圈
        if (mDuMixController != null) {
            mDuMixController.clearCase();   //离开 AR界面等  还原  案例设置
        }
        mDuMixController.loadCase(ARType.CLOUD_IR, "", "");
        isOnChangeCase = false;  //回到扫描状态
        startNewTimer(delay);
    }

    /**
     * Each call replaces timer and task with new objects. The TimerTask fires on the Timer's own
     * thread, so it posts showARErrorDialog back to the UI thread. Creation and the isOnChangeCase
     * check run inside a UI-thread post, so the flag is read when the post runs, not when the call
     * is made.
     */
    private void startNewTimer(final int delay) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer = new Timer();
                task = new TimerTask() {
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showARErrorDialog();   //显示失败dialog
                            }
                        });
                    }
                };
                // After loadImageRecognition has set isOnChangeCase, a call from onResume or the
                // dialog buttons creates the Timer but never schedules the task.
                if (!isOnChangeCase) {  //表示未更换类型才开始
                    timer.schedule(task, delay); //delay后显示失败框
                }
            }
        });
    }

    /**
     * The cancel is posted to the UI thread, so it stops whichever Timer is current when the post
     * runs.
     */
    private void cancleNewTimer() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
            }
        });

    }

    /**
     * Both buttons restart the timer before dismissing, so the dialog comes back every delay ms
     * for as long as scanning continues without a case.
     */
    private void showARErrorDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).
                setTitle("未发现识别图").
                setMessage("请重新扫描\r\n" +
                        "如有疑问请点击右上角帮助").
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startNewTimer(delay);
                        dialog.dismiss();
                    }
                }).
                setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startNewTimer(delay);
                        dialog.dismiss();
                    }
                }).
                create();
        alertDialog.show();
    }

    /**
     * 定义事件处理回调
     */
    DefinedLuaListener definedLuaListener = new DefinedLuaListener() {
        @Override
        public void onRequireSwitchCamera(int type) {

        }

        @Override
        public void onOpenUrl(String url, int type, HashMap<String, Object> map) {
            Loger.e("url =", url);
            Intent intent = new Intent(getContext(), HomeServiceWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The URL and a fixed column title are passed to the web view activity as bundle
            // extras.
            bundle.putString("url", url);
            bundle.putString("columnName", "识别结果");
            intent.putExtras(bundle);
            getContext().startActivity(intent);

        }
    };

    //注册Lua消息回调
    private void setLuaBrigdeListener() {
        // Uses mDuMixController, so initAR must already have run; initViewsAndEvents keeps that
        // order.
        mDuMixController.setDefinedLuaListener(definedLuaListener);
        mDuMixController.addLuaMsgListener(luaListener);
    }

    /**
     * Lua消息监听
     */
    LuaMsgListener luaListener = new LuaMsgListener() {
        @Override
        public List<String> getMsgKeyListened() {
            // Only the "event_id" key is subscribed, and onLuaMessage dispatches on its value.
            List<String> listenedMsgs = new ArrayList<>();
            listenedMsgs.add("event_id");
            return listenedMsgs;
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> map) {
            // "click_me" and "show_mic" each post an empty runnable. "show_mic" also creates the
            // speech module once, and "tts" speaks the message's "event_text".
            if (map.get("event_id").toString().equals("click_me")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (map.get("event_id").toString().equals("show_mic")) {
                if (mSpeechModule == null) {
                    // Created only once and bound to the controller; later "show_mic" messages
                    // reuse the same module.
                    mSpeechModule = new SpeechModule(getActivity(), mDuMixController);
                    mSpeechModule.setModuleListener(mModuleListener);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (map.get("event_id").toString().equals("tts")) {
                if (mTtsModule == null) {
                    // Created lazily on the first "tts" message; onResume resumes it only after it
                    // exists.
                    mTtsModule = new TtsModule(getActivity(), mDuMixController);
                    mTtsModule.setModuleListener(mModuleListener);
                }
                Log.e("tts", map.get("event_text").toString());
                mTtsModule.tts(map.get("event_text").toString());
            }
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    private void initAR() {
        DefaultParams defaultParams = new DefaultParams();
        // The controller comes from getInstance with default parameters. Its state listener opens
        // the camera once the SDK attaches the input texture, so the preview starts only after
        // that attach callback.
        mDuMixController = DuMixController.getInstance(getActivity(), defaultParams);
        mDuMixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(final SurfaceTexture surfaceTexture) {
                // Stored so that onResume and the back button can reopen the camera on the same
                // texture.
                mCameraTexture = surfaceTexture;
                // 打开摄像头并设置预览
                openCamera(surfaceTexture, false);
            }
        });
    }

    /**
     * 设置AR 渲染输出到屏幕
     */
    private void initGlSurfaceView() {
        // Uses an OpenGL ES 2 context. DuMixRenderer calls back into this fragment through
        // RendererCallback, via onSurfaceTextureCreated and onSurfaceChanged.
        mGlSurfaceView.setEGLContextClientVersion(2);
        DuMixRenderer render = new DuMixRenderer(this);
        mGlSurfaceView.setRenderer(render);
        // In RENDERMODE_WHEN_DIRTY a frame is drawn only when onFrameAvailable calls
        // requestRender.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are forwarded to the controller; after onDestroy sets the controller to
                // null this returns false and the event is not consumed.
                return mDuMixController != null && mDuMixController.onTouch(mGlSurfaceView, event);
            }
        });

    }

    /**
     * 打开摄像头
     *
     * @param cameraTex 摄像头画面
     * @param front     未使用，始终打开0号摄像头
     */
    private void openCamera(final SurfaceTexture cameraTex, boolean front) {
        // Reuses the existing thread when there is one. Stopping the preview first lets this be
        // called while a preview is already running. The front flag is ignored: camera id 0 is
        // always opened at 1280x720 with the current display rotation.
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }
        cameraHandlerThread.stopPreview();
        int rotation = getActivity().getWindowManager().getDefaultDisplay()
                .getRotation();
        cameraHandlerThread.openCamera(0, mPreviewWidth, mPreviewHeight, rotation);
        // 打开摄像头后立即开始预览
        cameraHandlerThread.setPreviewSurface(cameraTex);
        cameraHandlerThread.startPreview();
    }


    /**
     * 设置AR状态监听回调
     *
     * @param duMixCallback 监听回调
     */
    protected void setDumixCallback(DuMixCallback duMixCallback) {
        // The stored callback is only handed to the controller when onSurfaceChanged calls setup.
        mDuMixCallback = duMixCallback;
    }

    /**
     * AR状态监听
     */
    private DuMixCallback mDuMixCallbacks = new DuMixCallback() {
        @Override
        public void onSetup(boolean success, DuMixInput input, DuMixOutput output) {
            // Loads cloud recognition whatever the value of success, then binds a module listener
            // for CLOUD_IR.
            mDuMixController.loadCase(ARType.CLOUD_IR, "", "");
            setModuleListener(ARType.CLOUD_IR);
        }

        @Override
        public void onRelease() {
            Log.e("endSuccess", "endSuccess===>onRelease");
        }

        @Override
        public void onCaseCreate(boolean success, String message, String message1) {
            Log.e("endSuccess", "endSuccess===>加载case完成");
        }

        @Override
        public void onCaseDestroy() {
            Log.e("endSuccess", "endSuccess===>onCaseDestroy");
        }

        @Override
        public void onError(DuMixErrorType type, String message, String detail) {
            Log.e("endSuccess", "endSuccess===>加载case失败");


        }
    };


    public void showNonsupport() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("不支持该机型");
            }
        });

    }

    private void setModuleListener(ARType type) {
        // The factory may return null for a type; only a non-null module gets this fragment as its
        // listener, and the module is not kept in a field.
        IModule mCaseModule = ModuleFactory.createCaseModule(type, mDuMixController.getARProxyManager());
        if (mCaseModule != null) {
            mCaseModule.setModuleListener(this);
        }
    }

    @Override
    public void showModuleTips(final String tips) {
        showModuleTipsView(tips);

    }


    /* 加载识图 */
    @Override
    public void loadImageRecognition(ARType type, String arKey) {
        // The flag stops later startNewTimer calls from scheduling, and the running timer is
        // cancelled before the download starts.
        isOnChangeCase = true; // 本次不在计时器重新开始显示失败框
        cancleNewTimer();    //取消计时
        downLoadCase(type, arKey);
        setModuleListener(type);
    }

    /* 下载case,arKey为唯一标示*/
    private void downLoadCase(final ARType type, String arKey) {
        // onFinish either rejects the case, loads it full screen, or only logs a failure.
        caseDownloader.setCaseDownloadListener(new CaseDownloader.ICaseDownloadListener() {
            @Override
            public void onProgress(String arKey, int progress) {
                LogUtil.e("arKey = " + arKey + "progress = " + progress);
            }

            @Override
            public void onFinish(IARCaseInfo caseInfo, boolean success) {
                if (caseInfo != null) {
                    // A refused case or unmet hardware requirement shows a toast and finishes the
                    // host activity; this check runs before success is tested, so it applies even
                    // when success is false.
                    if (caseInfo.isRefused() || !caseInfo.isHardwareSatisfied()) {
                        showNonsupport();
                        getActivity().finish();
                        return;
                    }
                }

                // On success the scan overlay, tip and spinner are hidden on the UI thread,
                // full-screen mode is turned on, and the case is loaded from its downloaded path.
                if (success && caseInfo != null) {
                    showModuleTipsView("开始加载case");
                    setSwitchCameraBtnVisible(type);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isBackButtonChange = true;
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            scan_cover_view.setVisibility(View.GONE);
                            scanArTip.setVisibility(View.GONE);
                            ((ScanActivity) getActivity()).arFullScreen(true);
                        }
                    });
                    // loadCase is called from the download callback's thread, not inside the
                    // UI-thread post above it.
                    mDuMixController.loadCase(type, caseInfo.getArCasePath(), "");
                } else {
                    // On failure the spinner shown by downLoadCase stays visible until a back path
                    // hides it.
                    showModuleTipsView("加载case失败");
                }
            }
        });
        // The spinner is shown before the download starts; only the success path of onFinish hides
        // it.
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        showModuleTipsView("开始下载case");
        caseDownloader.downloadCase(resContent, arKey);
    }

    private void setSwitchCameraBtnVisible(ARType type) {
        // Only TRACK_2D posts anything, and the posted runnable is empty.
        if (type == ARType.TRACK_2D) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture displayTexture, SurfaceTexture displaySurfaceTexture) {
        // Also overwrites the texture the camera reopens on. DuMixInput gets the 1280x720 preview
        // size with isCameraFront (false); DuMixOutput gets the swapped dimensions until
        // onSurfaceChanged replaces them.
        mCameraTexture = displayTexture;
        mDuMixInput = new DuMixInput(displayTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);
        mDuMixOutput = new DuMixOutput(displaySurfaceTexture, mPreviewHeight, mPreviewWidth);

        // Each new frame on the display texture reaches onFrameAvailable, which drives rendering.
        displaySurfaceTexture.setOnFrameAvailableListener(this);
    }


    /**
     * 初始化AR渲染context
     *
     * @param width  设置宽
     * @param height 设置高
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        // Example: a first call with 1080x1920 sets the output to that size, calls setup and sets
        // mARSetup. A later call with 1920x1080 differs from the stored size and goes to
        // changeOutputSize. A repeat of the same size does nothing. Any exception is only printed.
        try {
            // 只能调用一次setup
            if (!mARSetup) {
                mDuMixOutput.setOutputWidth(width);
                mDuMixOutput.setOutputHeight(height);
                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, mDuMixCallback);
                }
                mARSetup = true;
            } else if (mDuMixOutput.getOutputWidth() != width
                    || mDuMixOutput.getOutputHeight() != height) {

                mDuMixController.changeOutputSize(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            // 请求renderer,调用renderer()处理每一帧
            mGlSurfaceView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only writes the tip to the log, from inside a UI-thread post.
     */
    protected void showModuleTipsView(final String tips) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("endSuccess", "endSuccess===>" + tips);
            }
        });
    }


    /**
     * Stops the preview, releases the camera and ends the thread in that order, then sets it to
     * null so that the next openCamera builds a fresh thread.
     */
    private void releaseCamera() {
        if (cameraHandlerThread != null) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.releaseCamera();
            cameraHandlerThread.destoryThread();
            cameraHandlerThread = null;
        }
    }


    @Override
    public void onPause() {
        // Stops an active recording first, then cancels the failure timer, pauses the modules,
        // pauses scene and controller, and releases the camera, which onResume reopens.
        super.onPause();
        if (mRecording && mDuMixController != null) {
            mDuMixController.stopRecord();
        }
        cancleNewTimer();
        if (mSpeechModule != null) {
            mSpeechModule.pause();
        }
        if (mTtsModule != null) {
            mTtsModule.pause();
        }
        if (mDuMixController != null) {
            mDuMixController.pauseScene();
            mDuMixController.pause();
        }
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the failure timer, which is scheduled only while isOnChangeCase is false, then
        // reopens the camera on the last stored texture before resuming scene and controller.
        startNewTimer(delay);
        //如果在onPause stopPreview了，在resume的时候要重新打开预览
        openCamera(mCameraTexture, false);
        if (mDuMixController != null) {
            mDuMixController.resumeScene();
            mDuMixController.resume();
        }
        if (mTtsModule != null) {
            mTtsModule.resume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


        // Releases the camera before the controller. The controller is set to null so that the
        // touch handler stops forwarding, and the modules and any pending download are released or
        // cancelled after it.
        releaseCamera();
        if (mDuMixController != null) {
            mDuMixController.release();
            mDuMixController = null;
        }
        if (mTtsModule != null) {
            mTtsModule.release();
        }
        if (mSpeechModule != null) {
            mSpeechModule.release();
        }
        if (caseDownloader != null) {
            caseDownloader.cancel();
            caseDownloader = null;
        }

    }
}

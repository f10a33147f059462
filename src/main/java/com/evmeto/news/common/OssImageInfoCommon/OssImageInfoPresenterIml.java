/*
 * Fetches a remote image's metadata by appending an image-info query to its URL. The text response
 * is parsed into OssImageInfoBean and passed to the attached OssImageInfoView. The stored Call is
 * what detachView cancels, so detachView needs getOssImageInfo to have run first.
 */
package com.evmeto.news.common.OssImageInfoCommon;

import android.content.Context;

import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoPresenterIml {
    private OssImageInfoView ossImageInfoView;
    private Context context;
    private Call callOSSImageInfoView;
    /**
     * Static, so it is shared by all instances and never reset here. Each success or failure adds
     * one before the view is told, giving 1, 2, 3 and so on.
     */
    public static int getNum = 0;

    public OssImageInfoPresenterIml(OssImageInfoView ossImageInfoView) {
        this.ossImageInfoView = ossImageInfoView;
    }

    /**
     * 获取图片详细信息
     */
    public void getOssImageInfo(String imgUrl) {
        callOSSImageInfoView = BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(imgUrl), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                getNum++;
                // A blank body still increments the counter but notifies nobody.
                if (!StringUtils.isBlank(result)) {
                    if (ossImageInfoView != null) {
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                        ossImageInfoView.getOssImageInfo(ossImageInfoBean, getNum);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                getNum++;
                if (ossImageInfoView != null) {
                    // Failure reports a null bean with the updated count.
                    ossImageInfoView.getOssImageInfo(null, getNum);
                }
            }
        });
    }

    private String getOssImageInfoUrl(String imgUrl) {
        // For "a.jpg" this gives "a.jpg?x-oss-process=image/info".
        return imgUrl + "?x-oss-process=image/info";
    }


    /**
     * Once the view is cleared, a second call does nothing, and late callbacks skip the view.
     */
    public void detachView() {
        if (ossImageInfoView != null) {
            callOSSImageInfoView.cancel();
            ossImageInfoView = null;
        }
    }
}

/*
 * Maps server ad size codes to a ratio label or to a width-to-height ratio, and builds an image
 * URL resized to a fixed width for a given ratio. One lazily created instance is shared through
 * getInstance.
 */
package com.evmeto.news.common;

public class AdUtils {

    private static volatile AdUtils instance;

    private AdUtils() {}

    public static AdUtils getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads each creating one.
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 根据服务端返回的广告尺寸类型获取比例标识
     */
    public String getAdSizeScale(int serverBack){
        String adSizeScale = "";
        switch (serverBack){
            case 0:
                adSizeScale = "31";
                break;
            case 1:
                adSizeScale = "43";
                break;
            case 2:
                adSizeScale = "21";
                break;
            case 3:
                adSizeScale = "31";
                break;
            case 4:
                adSizeScale = "41";
                break;
            case 5:
                adSizeScale = "169";
                break;
            // Codes outside 0 to 5 return the empty string, including 6 and 7, which
            // getIntAdSizeScale does handle.
            default:
                break;
        }
        return  adSizeScale;
    }


    /**
     * 根据服务端返回的广告尺寸类型获取宽高比
     */
    public float getIntAdSizeScale(int serverBack){
        // Starts at the same value as code 1, so any unknown code also yields 1.334.
        float adSizeScale = 1.334f;
        switch (serverBack){
            case 0:
                adSizeScale = 3;
                break;
            case 1:
                adSizeScale = 1.334f;
                break;
            case 2:
                adSizeScale = 2;
                break;
            case 3:
                adSizeScale = 3;
                break;
            case 4:
                adSizeScale = 4;
                break;
            case 5:
                adSizeScale = 1.778f;
                break;
            case 6:
                adSizeScale =1;
                break;
            case 7:
                adSizeScale = 1.5f;
                break;
            default:
                break;
        }
        return  adSizeScale;
    }

    public String getCustomOssRatioUrl( String url , float ratio){
        int ratioW = 740;
        // Height is the width divided by the ratio, truncated: for a ratio of 1.778, 740 / 1.778 =
        // 416.2, so 416.
        int ratioH = (int) (ratioW/ratio);

        String gifOssUrl = "?x-oss-process=image/resize,m_fill,w_"+ratioW+",h_"+ratioH+",limit_0/auto-orient,1";
        String pngOssUrl = "?x-oss-process=image/resize,m_fill,w_"+ratioW+",h_"+ratioH+",limit_0/auto-orient,1/format,webp";
        // Only .gif and .GIF endings keep their format; every other URL also gets a webp
        // conversion step.
        String urlT = url+((url.endsWith(".gif")||url.endsWith(".GIF"))?gifOssUrl :pngOssUrl );
        return urlT;
    }

}

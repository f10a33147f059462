/*
 * Downloads a URL's body over HttpURLConnection and stores it as a cache file through FileUtils.
 * It can also check that the body looks like JSON, and can write a JavaScript copy that declares
 * the content as articleJson plus extra string variables. The downFile overloads all end in the
 * eight-argument version, which first decides from the existing file's age whether to skip the
 * request. It then reads the stream from getInputStreamFromUrl and hands the bytes to
 * FileUtils.writeFile and createArticleJs. It returns 1 when a fresh article list is kept, 0 when
 * the new file was written and -1 otherwise, and it reads and clears the static
 * ReaderApplication.isManualFlush flag.
 */
package com.evmeto.news.common;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDownloader {
    private static final String TAG = HttpDownloader.class.getSimpleName();
    private String COOKIE_URL = "/data/data/com.evmeto.news/files/FounderReader/cookie.txt";
    /**
     * Holds the URL most recently opened by getInputStreamFromUrl; each call overwrites it.
     */
    private URL url = null;


    /**
     * Shorthand for downloading with no JavaScript copy and no JSON check: jsonName and the map
     * are passed as null and testJson as false.
     */
    public int downFile(Context context, String urlStr, String folderName,
                        String fileName, int storePlace) {

        return downFile(context, urlStr, folderName, fileName, storePlace, null, null);
    }

    /**
     * Same as the full version with testJson false, so any non-empty body is stored without a
     * format check.
     */
    public int downFile(Context context, String urlStr, String folderName,
                        String fileName, int storePlace, String jsonName, Map<String, String> mapAddToContent) {

        return downFile(context, urlStr, folderName, fileName, storePlace, jsonName, mapAddToContent, false);
    }

    /**
     * Returns the open response stream, or null when the URL is refused or the connection fails;
     * the caller closes a non-null stream.
     */
    public InputStream getInputStreamFromUrl(String urlStr) {
        InputStream inputStream = null;

        Loger.i(TAG, "getInputStreamFromUrl:--->" + urlStr);
        // Null, and strings that are neither empty nor http/https, are refused here; an empty
        // string passes this check, but new URL then throws MalformedURLException, so it still
        // yields null.
        if (urlStr == null || (!"".equals(urlStr) && !urlStr.startsWith("http://") && !urlStr.startsWith("https://"))) {
            Loger.i(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
            return inputStream;
        }

        try {
            url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // Connect timeout is 5 s and read timeout is 10 s; when either expires an IOException
            // is thrown and the branch below returns null.
            urlConn.setConnectTimeout(5 * 1000);
            urlConn.setReadTimeout(10 * 1000);
            inputStream = urlConn.getInputStream();
        } catch (MalformedURLException e) {
            Loger.i(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr);
            return inputStream;
        } catch (IOException e) {
            Loger.i(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
            return inputStream;
        }

        return inputStream;
    }

    /**
     * 创建article js格式数据
     *
     * @param sourceStr       原始json文件字符串
     * @param context
     * @param jsonName        js文件名
     * @param mapAddToContent js文件需要附带的信息
     * @return
     */
    public boolean createArticleJs(String sourceStr, Context context, String jsonName,
                                   Map<String, String> mapAddToContent, String cacheFolder) {


        // If sourceStr is not a JSON object the parse fails and newsourceStr stays null, so the
        // script line becomes "var articleJson =null;".
        String newsourceStr = null;
        try {
            JSONObject json = new JSONObject(sourceStr);
            json.put("isAttention", false);
            newsourceStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String articlesJs = "var articleJson =" + newsourceStr + ";";
        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            Iterator<String> it = setKey.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = mapAddToContent.get(key);
                // Each extra value is emitted as a quoted JSON string, while the key is used as
                // written; for example, key fontSize with value 16 gives var fontSize="16";, and a
                // null value becomes the string "null".
                articlesJs += "var " + key + "=" + JSONObject.quote(String.valueOf(value)) + ";";
            }
        }

        //存储到指定位置
        FileUtils.writeFile(context, cacheFolder, jsonName, articlesJs.getBytes(), FileUtils.getStorePlace());
        //存储到localClientTemplate中
        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        // The returned flag only reflects this second write; the outcome of the write into
        // cacheFolder is not reported.
        boolean flag = FileUtils.writeFile(context, folderName, jsonName, articlesJs.getBytes(), FileUtils.getStorePlace());
        return flag;


    }

    public int downFile(Context context, String urlStr, String folderName,
                        String fileName, int storePlace, String jsonName, Map<String, String> mapAddToContent, boolean testJson) {
        // Stays -1 unless a write succeeds, so a failed write, empty data or a caught exception
        // all report -1.
        int downFileResult = -1;

        InputStream input = null;
        try {
            boolean isFileExsit = FileUtils.isFileExist(context, folderName, fileName, storePlace);
            if (isFileExsit) {//如果文件存在
                File fTmp = FileUtils.getFile(context, folderName, fileName, storePlace);
                Date date = new Date(fTmp.lastModified());
                Date dateNow = new Date();

                // Article-list files (names containing getArticles_columnId_) modified less than
                // 300000 ms (five minutes) ago are reused without a request and report 1, unless a
                // manual refresh was asked for; for example, a file modified 120000 ms ago returns
                // 1.
                if ((fileName.indexOf("getArticles_columnId_") != -1) && (dateNow.getTime() - date.getTime() < 300000) && ReaderApplication.isManualFlush == false) {
                    return 1;
                } else {
                    // Any download of an existing file clears the manual-refresh flag, so it
                    // applies to just one request.
                    ReaderApplication.isManualFlush = false;
                }
                input = getInputStreamFromUrl(urlStr);

                if (input == null) {
                    return -1;
                }

                byte[] byteArr = FileUtils.toBytes(input);
                String jsonStrTrim = new String(byteArr, "UTF-8").trim();

                if (testJson) {
                    boolean isJson = testJson(jsonStrTrim);
                    if (!isJson) {
                        return -1;
                    }
                }

                // A body that trims to the literal text null counts as no data, so the old file is
                // kept.
                if (byteArr != null && byteArr.length > 0 && !jsonStrTrim.equals("null")) {
                    boolean flag = FileUtils.writeFile(context, folderName, fileName, byteArr, storePlace);
                    if (jsonName != null) {
                        // The untrimmed text is passed here, while the new-file branch passes the
                        // trimmed text.
                        createArticleJs(new String(byteArr, "UTF-8"), context, jsonName, mapAddToContent, folderName);
                    }
                    if (flag) {
                        downFileResult = 0;
                    }
                } else {
                    downFileResult = -1;
                }
            } else {//如果文件不存在
                // For a first download the body is saved without the literal-null check that the
                // branch above makes.
                input = getInputStreamFromUrl(urlStr);

                byte[] byteArr = FileUtils.toBytes(input);
                if (byteArr != null && byteArr.length > 0) {
                    String jsonStrTrim = new String(byteArr, "UTF-8").trim();

                    if (testJson) {
                        boolean isJson = testJson(jsonStrTrim);
                        if (!isJson) {
                            return -1;
                        }
                    }

                    boolean flag = FileUtils.writeFile(context, folderName, fileName, byteArr, storePlace);
                    if (jsonName != null) {
                        createArticleJs(jsonStrTrim, context, jsonName, mapAddToContent, folderName);
                    }
                    if (flag) {
                        downFileResult = 0;
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            // Closes the stream on every exit path, including the early returns after a failed
            // JSON check.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return downFileResult;
    }

    /**
     * 判断内容是否是json格式
     *
     * @param jsonStrTrim
     * @return
     */
    private boolean testJson(String jsonStrTrim) {
        boolean isJson = false;
        // Only the first and last characters are checked, so "[abc]" counts as JSON while a bare
        // JSON string or number is rejected; the caller has already trimmed whitespace.
        if (jsonStrTrim.startsWith("[")) {
            if (jsonStrTrim.endsWith("]")) {
                isJson = true;
            }
        } else if (jsonStrTrim.startsWith("{")) {
            if (jsonStrTrim.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}

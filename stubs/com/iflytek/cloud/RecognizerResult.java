/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not on Maven Central): the text of a dictation result. */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}

/* Stand-in for the RichEditor3 view (package richeditor, a local library not on Maven Central): a WebView showing the HTML in an editable page. */
package richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;

public class RichEditor3 extends WebView {

    private int backgroundColor = Color.WHITE;
    private String html = "";

    public RichEditor3(Context context) {
        this(context, null);
    }

    public RichEditor3(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onInput(String contents) {
                html = contents == null ? "" : contents;
            }
        }, "RichEditor3");
    }

    /** The HTML as last set or typed in the page. */
    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        load();
    }

    public void setEditorBackgroundColor(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
        load();
    }

    private void load() {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body contenteditable=\"true\" style=\"margin:8px;word-wrap:break-word;background-color:"
                + String.format("#%06X", 0xFFFFFF & backgroundColor) + "\" oninput=\"RichEditor3.onInput(document.body.innerHTML)\">" + html + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }

    public enum Type {
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, H1, H2, H3, ORDEREDLIST, UNORDEREDLIST
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }
}

// Stand-in for im.delight.android.webview.AdvancedWebView of the Android-AdvancedWebView library
// (not served by the registries here); only what this app calls, written from the callers.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView. The callers use only WebView's own members: pause and resume, settings, clients,
 * loading and history.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Shows a web page in an embedded WebView. The URL comes from the fragment arguments, the WebView
 * is created and added to the layout in onCreateView, and it is destroyed along with the
 * fragment's view. onPause and onResume are passed on to the WebView's methods of the same name
 * through reflection; nothing happens when no WebView exists or the call fails.
 */
package com.vs.appnewsmarket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.util.CreateWebViewComponent;
import com.vs.appnewsmarket.util.WebViewComponentListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FragmentNewsItemWebMore extends Fragment {
    private String url;
    private WebView webViewComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        View view = inflater.inflate(R.layout.l_webpage, container, false);
        url = bundle != null ? bundle.getString(getString(com.vs.appmarketdata.R.string.url_param_url)) : null;

        updateView(view);

        return view;
    }

    private void updateView(View view) {
        WebViewComponentListener webViewComponentListener = webView -> {};

        webViewComponent = CreateWebViewComponent.create(getActivity(), webViewComponentListener);

        LinearLayout webPageElement = view.findViewById(R.id.LinearLayoutWebPageData);
        webPageElement.setVisibility(View.VISIBLE);
        // The WebView fills its container in both dimensions.
        webPageElement.addView(webViewComponent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webViewComponent.loadUrl(url);
        webViewComponent.requestFocus(View.FOCUS_DOWN);


    }

    @Override
    public void onDestroyView() {
        // The page view goes with the fragment's view; a new one is made in onCreateView.
        if (webViewComponent != null) {
            webViewComponent.destroy();
            // Cleared so that the reflection calls in onPause and onResume skip a destroyed
            // WebView.
            webViewComponent = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        callHiddenWebViewMethod("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        callHiddenWebViewMethod("onResume");
    }

    private void callHiddenWebViewMethod(final String name) {
        if (webViewComponent != null) {
            try {
                // getMethod finds only a public method with this name and no parameters; failure
                // to find or call it is ignored.
                Method method = WebView.class.getMethod(name);
                method.invoke(webViewComponent);
            } catch (final NoSuchMethodException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InvocationTargetException e) {
            }
        }
    }

    /**
     * Same touch handling as in FragmentNewsItem2: take focus if needed, fire the click, and let
     * the view process the event.
     */
    private static class FocusAndClickOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    v.performClick();
                    break;
            }
            return false;
        }
    }
}

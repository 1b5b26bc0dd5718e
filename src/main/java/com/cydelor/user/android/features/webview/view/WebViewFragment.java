/*
 * Loads one web page into an embedded WebView, chosen from the hosting activity's "webViewType"
 * extra and the current locale. initComponents picks the action bar title and URL, then gotoPage
 * configures the WebView and starts loading. The WebViewClient hides the progress view when
 * loading finishes. showLoadingDialog and dismissLoadingDialog toggle that inline progress view
 * instead of a dialog.
 */
package com.cydelor.user.android.features.webview.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.utils.LocalizationUtil;
import com.cydelor.user.android.utils.LoggerUtil;

public class WebViewFragment extends BaseFragment {
    private View view;
    @BindView(R.id.progress_bar_general)
    View loadingView;
    @BindView(R.id.web_view)
    WebView webView;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_web_view, container, false);
        // Fills the @BindView fields; webView and loadingView stay null until this runs, so
        // gotoPage and the loading methods depend on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initComponents() {
        // The extra must be present, because equals is called on it directly. Matching is
        // case-sensitive, so "Help" falls through to the add-car branch.
        String type = getActivity().getIntent().getStringExtra("webViewType");
        String title;
        if (type.equals("help")) {
            title = getString(R.string.help);
            url = isLocalArabic() ? "https://app-site.example/AR_Help.html" : "https://app-site.example/EN_Help.html";
        } else if (type.equals("licence")) {
            title = getString(R.string.use_policy);
            url = isLocalArabic() ? "https://app-site.example/AR_Agreement.html" : "https://app-site.example/EN_Agreement.html";
        } else if (type.equals("about")) {
            title = getString(R.string.about);
            url = isLocalArabic() ? "https://app-site.example/AR_About.html" : "https://app-site.example/EN_About.html";
        }
        else {
            title = getString(R.string.add_car);
            url = isLocalArabic() ? "https://web-panel.example/Components/Control/Add_Car.html?id=" : "https://web-panel.example/Components/Control/EN_Add_Car.html?id=";
            // The user id is appended after "id=", so a session user must exist here; an English
            // locale and an id of 42 give ".../EN_Add_Car.html?id=42".
            url += SessionHelper.getUser().getUid();
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        gotoPage();
    }

    @Override
    protected void initPresenter() {

    }

    private boolean isLocalArabic() {
        String currentLang = LocalizationUtil.getCurrentLocale(getActivity()).toString();
        LoggerUtil.d("Locale" + currentLang);
        // Plain substring test on the locale string: "ar_EG" and "ar" give true, "en_US" gives
        // false.
        return currentLang.contains("ar");
    }

    private void gotoPage() {
        LoggerUtil.d(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, including later link navigations, and hides
                // the progress view each time.
                dismissLoadingDialog();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void showLoadingDialog(String message) {
        // The message is ignored; only the inline progress view is made visible.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }



}

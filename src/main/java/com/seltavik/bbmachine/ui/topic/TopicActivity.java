/*
 * Shows one topic's detail: initView reads the "infoId" extra and asks the presenter to load that
 * topic, and the presenter returns the result through showDetail. showDetail fills the title,
 * source, time and view-count texts, and renders the same rich text both as styled text and in a
 * WebView. A "more" button shows the rlAll overlay; tapping the overlay hides it, and its report
 * action hides it and opens a ReportDialog. The base toolbar is turned off, so the layout's own
 * back image finishes the screen.
 */
package com.seltavik.bbmachine.ui.topic;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.TopicContract;
import com.seltavik.bbmachine.dialog.ReportDialog;
import com.seltavik.bbmachine.model.TopicDetailBean;
import com.daltelor.BaseActivity;

public class TopicActivity extends BaseActivity<TopicContract.TopicView, TopicContract.TopicPresenter> implements TopicContract.TopicView {

    /**
     * These fields are filled by TopicActivity_ViewBinding during BaseActivity.onCreate; each id
     * must exist in activity_topic.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    @Override
    protected void initView() {
        // The presenter is never null here, because initPresenter always creates one and the base
        // class attaches it before initView; with no infoId nothing is requested.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("infoId")))
            presenter.getTopicDetail(getIntent().getStringExtra("infoId"));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping anywhere on the overlay hides it again.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAll.setVisibility(View.GONE);
            }
        });

        tvJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before the dialog opens; the dialog is shown through the
                // support fragment manager under the tag "ReportDialog".
                rlAll.setVisibility(View.GONE);
                if (getFragmentManager() != null) {
                    ReportDialog reportDialog = ReportDialog.newInstance("0");
                    reportDialog.show(getSupportFragmentManager(), "ReportDialog");
                }
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay that holds the report action.
                rlAll.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected TopicContract.TopicPresenter initPresenter() {
        return new TopicContract.TopicPresenter();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void showDetail(TopicDetailBean topicDetailBean) {
        // All fields come from the bean's pojo; the rich text is used twice, as Html-parsed text
        // in tvContent and as page source in the WebView.
        tvTitle.setText(topicDetailBean.getPojo().getTitle());
        tvFrom.setText(topicDetailBean.getPojo().getTransferFrom());
        tvTime.setText(topicDetailBean.getPojo().getCreateDate());
        tvView.setText(topicDetailBean.getPojo().getViews());
        tvContent.setText(Html.fromHtml(topicDetailBean.getPojo().getRichText()));
        initWebView(topicDetailBean.getPojo().getRichText());
    }

    /**
     * The markup is loaded as page source below. All settings are applied again on every
     * showDetail call.
     */
    private void initWebView(String html) {
        // JavaScript and file access are turned off, and zoom works by gesture with no on-screen
        // controls.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // On API 21 and above, compatibility mode lets a secure page also load some insecure
        // content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //加载的是网页的代码
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean needToolbarTitle() {
        // No base toolbar is built, so setPageTitle and the menu helpers have no toolbar to act
        // on.
        return false;
    }

    @Override
    public boolean needStatusBarTransparent() {
        // Keeps the tinted status bar, the same as the base default.
        return false;
    }
}

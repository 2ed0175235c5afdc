package com.selsarix.link.module.more.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.R;
import com.selsarix.link.module.logcat.LogcatShareActivity;
import com.selsarix.link.module.share.ShareDialogActivity;
import com.selsarix.link.module.views.webview.SimpleWebViewActivity;
import com.selsarix.network.data.upgrade.UpgradeData;

import app.common.IntervalThrottle;
import common.VersionUtil;

import app.analytics.ParamsBuilder;
import app.analytics.AnalyticsHub;

import agreement.AgreementUtil;

import app.delegates.StatusBarHelper;
import app.delegates.ToastUtil2;

import app.upgrade.Upgrader;

import share.ShareApi;
import app.keys.ShareParams;

public class AboutActivity extends BaseActivity {

    /**
     * One instance gates the share, privacy policy, privacy summary and version handlers, so
     * whatever state isThrottled keeps is common to all of them, and a tap on one can suppress a
     * tap on another.
     */
    public IntervalThrottle clickGuard = new IntervalThrottle();

    public RelativeLayout privacyPolicyLayout;  // 隐私政策
    public RelativeLayout privacyPolicySummaryLayout;  // 隐私政策摘要
    public RelativeLayout userAgreementLayout;  // 用户协议
    public RelativeLayout logcatLayout; // 日志
    public ImageView shareButton;
    public ImageView backButton;
    public TextView versionCodeText; // 版本号

    public TextView versionDescText;
    public ImageView updateIcon;
    public ImageView arrowIcon;
    public LinearLayout version_update_layout;

    public TextView copyright;


    /**
     * Set only by checkUpgrade, and only when the server reports a newer version code; it stays
     * null after a failed check or when the app is already current.
     */
    public UpgradeData upgradeData;
    public boolean fromMiniProgram = false; // 小程序跳转

    /**
     * Counts logo taps for this activity instance and is never reset, so the log entry stays
     * visible once revealed.
     */
    public int clickCount = 0;

    /**
     * The extra key must match the one read in onCreate, or the flag silently falls back to false.
     */
    public static void start(Context who, boolean fromMiniProgram) {
        Intent intent = new Intent(who, AboutActivity.class);
        intent.putExtra("fromMiniProgram", fromMiniProgram);
        who.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarHelper.setup(this);
        StatusBarHelper.apply(this);
        // The extra is read before checkUpgrade runs, because the upgrade callback uses
        // fromMiniProgram to decide whether to show the prompt unasked.
        if (getIntent() != null) {
            fromMiniProgram = getIntent().getBooleanExtra("fromMiniProgram", false);
        }
        // initView must run before bindClickListeners and checkUpgrade, since both use view fields
        // that are null until it assigns them.
        initView();
        bindClickListeners();

        checkUpgrade();

        // Fires on every onCreate, so a recreated activity reports the page view again.
        AnalyticsHub.track("AboutPageShow", ParamsBuilder.create().getParams());
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClick);
        shareButton.setOnClickListener(this::onShareClick);
        privacyPolicyLayout.setOnClickListener(this::onPrivacyPolicyClick);
        privacyPolicySummaryLayout.setOnClickListener(this::onPrivacySummaryClick);
        userAgreementLayout.setOnClickListener(this::onUserAgreementClick);
        logcatLayout.setOnClickListener(this::onLogcatClick);
        version_update_layout.setOnClickListener(this::onVersionClick);
        findViewById(R.id.iv_logo).setOnClickListener(this::onLogoClick);
    }


    private void onBackClick(View v) { finish(); }

    private void onLogcatClick(View v) { LogcatShareActivity.start(this); }


    private void onShareClick(View v) {
        if (!clickGuard.isThrottled()) {
            shareApp();
            AnalyticsHub.track("AboutPageClick", ParamsBuilder.create().put("button_name", "分享APP").getParams());
        }
    }

    private void onPrivacyPolicyClick(View v) {
        if (!clickGuard.isThrottled()) {
            AgreementUtil.INSTANCE.openPrivacyPolicy(this);
            AnalyticsHub.track("AboutPageClick", ParamsBuilder.create().put("button_name", "隐私政策").getParams());
        }
    }

    private void onPrivacySummaryClick(View v) {
        if (!clickGuard.isThrottled()) {
            AgreementUtil.INSTANCE.openSummary(this);
            AnalyticsHub.track("AboutPageClick", ParamsBuilder.create().put("button_name", "隐私政策摘要").getParams());
        }
    }

    private void onUserAgreementClick(View v) {
        AgreementUtil.INSTANCE.openUserAgreement(this);
        AnalyticsHub.track("AboutPageClick", ParamsBuilder.create().put("button_name", "用户协议").getParams() );
    }

    private void onVersionClick(View v) {
        if (!clickGuard.isThrottled()) {
            // If the earlier check found nothing newer, or has not finished, the tap starts a new
            // check instead of prompting; on an up-to-date install every tap queries again.
            if (upgradeData != null) {
                Upgrader.INSTANCE.showUpgrade(this, upgradeData);
            }else {
                Log.e(TAG, "upgrade data is null");
                checkUpgrade();
            }
            AnalyticsHub.track("AboutPageClick", ParamsBuilder.create().put("button_name", "版本更新").getParams());
        }
    }

    // Tapping the logo five times reveals the log sharing entry
    private  void onLogoClick(View v) {
        clickCount++;
        // Taps 3 and 4 show a countdown toast of 5 - clickCount, which gives 2 and then 1; tap 5
        // and any later tap only make the log entry visible.
        if (clickCount >= 3 && clickCount < 5) {
            ToastUtil2.getInstance().show("再坚持" + (5 - clickCount) + "下");
        }
        if (clickCount >= 5) {
            logcatLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void shareApp() {
        ShareParams params = ShareParams.Factory.create(
                "分享一个有趣的APP--小酷互联",
                "大小屏的互联互通，稳定的连接、全新的触控体验、语音控制电视、一键截屏、精彩投屏多种场景互动",
                "",
                R.drawable.logo_round,
                "http://app.example"
        );
        ShareDialogActivity.Companion.start(this, params);
    }


    @SuppressLint("SetTextI18n")
    public final void initView() {
        backButton = findViewById(R.id.back_img);
        shareButton = findViewById(R.id.iv_share);
        versionCodeText = findViewById(R.id.tv_version_code);
        version_update_layout = findViewById(R.id.setting_rl_version);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        privacyPolicySummaryLayout = findViewById(R.id.rl_privacy_policy_summary);
        userAgreementLayout = findViewById(R.id.rl_user_agreement);
        logcatLayout =  findViewById(R.id.rl_logcat);
        versionDescText = findViewById(R.id.version_desc);
        updateIcon = findViewById(R.id.iv_update);

        // The label is "V " followed by the version name, for example "V 1.2.0"; the upgrade check
        // compares the numeric version code instead.
        versionCodeText.setText("V " + VersionUtil.getVersionName(this));
        arrowIcon = findViewById(R.id.iv_arrow);

        copyright = findViewById(R.id.tv_copyright);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The colour span applied after this builder is built uses fixed offsets 19 to 37. The
        // prefix appended here is exactly 19 characters, and the linked number is 18, so editing
        // either text moves the colour off the number while the clickable span keeps following it.
        builder.append("示例科技  版权所有  ICP备案号：").append(
                "粤ICP备06098778号-40A",
                new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the registry page inside the app's own web view rather than an
                        // external browser.
                        SimpleWebViewActivity.start(AboutActivity.this, "https://beian.miit.gov.cn");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Only the underline is turned off; the link colour comes from the
                        // separate ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append("\nCopyright @ 2022  Example,.LTD ALL rights reserved");
        // 19..37 is the range of the ICP number
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1C6AFF")),
                19,
                37,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // the number would not respond.
        copyright.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping the link leaves no coloured
        // selection behind.
        copyright.setHighlightColor(0);
        copyright.setText(builder);
    }


    public final void checkUpgrade() {

        Upgrader.INSTANCE.upgradeLatest(new Upgrader.UpgradeListener() {
            @Override
            public void onUpgrade(@Nullable UpgradeData data) {
                Log.d(TAG, "onSuccess: ");
                long versionCode = Upgrader.INSTANCE.getAppVersionCode(AboutActivity.this);
                // For example, with an installed code of 100, a server code of 101 stores the data
                // and shows the update label. A server code of 100, or a null result, goes to the
                // else branch, shows "已是最新版本" and hides both icons.
                if (data != null && data.version_code > versionCode) {
                    upgradeData = data;
                    // Both branches set the same label and icons. They differ only in when the
                    // prompt appears: update_way 2 always shows it at once, while any other value
                    // shows it at once only when the screen was opened from the mini program.
                    if (upgradeData.update_way == 2) {
                        versionDescText.setText("更新新版本");
                        versionDescText.setVisibility(View.VISIBLE);
                        updateIcon.setVisibility(View.VISIBLE);
                        arrowIcon.setVisibility(View.VISIBLE);

                        Upgrader.INSTANCE.showUpgrade(AboutActivity.this, upgradeData);
                    } else {
                        versionDescText.setText("更新新版本");
                        versionDescText.setVisibility(View.VISIBLE);
                        updateIcon.setVisibility(View.VISIBLE);
                        arrowIcon.setVisibility(View.VISIBLE);
                        if (fromMiniProgram) {
                            Upgrader.INSTANCE.showUpgrade(AboutActivity.this, upgradeData);
                        }
                    }
                } else {
                    versionDescText.setText("已是最新版本");
                    versionDescText.setVisibility(View.VISIBLE);
                    updateIcon.setVisibility(View.GONE);
                    arrowIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@Nullable Throwable throwable) {
                // A failed check changes no view and leaves upgradeData as it was, so the version
                // row keeps its layout text until a later tap retries.
                Log.d(TAG, "onFailed: ");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to ShareApi so the share flow started by shareApp can receive
        // its activity result.
        ShareApi.getInstance().handleResult(this, requestCode, resultCode, data);
    }
}

/*
 * Screen for linking a device to the signed-in account, either by scanning a code or by following
 * a paged guide. A scan result in the launch intent, or in a later intent, picks one of two
 * confirm flows. Type 1 logs in by qrId, and type 2 syncs by push id or encrypted device id. Each
 * flow hides the add-device layout and gives the confirm button a listener that calls back into
 * loginByQrId or syncDevice, with a callback that shows the layout again when the request ends.
 * The guide pager loops over two images and auto-advances every 3 seconds while the screen is
 * resumed and not being dragged.
 */
package com.selsarix.link.cyridex.connect.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import app.common.DensityKt;

import app.delegates.ToastUtil;

import app.network.ApiClient;

import app.network.LogObserver;

import app.network.RxSchedulers;

import app.qrcode.ScanResult2;

import app.support.AesUtils;

import app.support.RequestParamsBuilder;

import app.executor.MainThreadExecutor;

import user.UserManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.R;
import com.selsarix.link.module.login.LoginSmsActivity;
import com.selsarix.link.module.scan.ScanActivity;
import com.selsarix.link.module.views.CommonTitleBar;

import config2.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.ResponseBody;

public class AddDeviceActivity extends BaseActivity {
    public static final String TAG = "AddDeviceActivity";
    public static final String EXTRA_RESULT = "result";

    public CommonTitleBar titleBar;
    public ViewPager2 viewPager;
    /**
     * Last position reported by onPageSelected; autoTurnTask advances one page from it.
     */
    public int currentPage = 0;
    /**
     * Records whether autoTurnTask is scheduled, so a repeated start or stop call does nothing.
     */
    public AtomicBoolean autoTurning = new AtomicBoolean(false);


    public static void start(Context context) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. parseIntent
     * reads the result back with getSerializableExtra.
     */
    public static void startWithResult(Context context, ScanResult2 result) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        initView();
        // Views must be looked up before parseIntent, since both confirm flows find and hide
        // views.
        parseIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new scan result delivered to this instance sets a fresh listener on the confirm
        // button, replacing the earlier one.
        parseIntent(intent);
    }

    public final void parseIntent(Intent intent) {
        try {
            // When launched through start() there is no extra, so result is null and getType
            // throws. The catch below absorbs this, and the guide stays on screen.
            ScanResult2 result = (ScanResult2) intent.getSerializableExtra(EXTRA_RESULT);
            // Type 1 picks the QR-login flow and type 2 the sync flow; any other type is only
            // logged.
            switch (result.getType()){
                case 1:
                    showQrConfirm(result);
                    break;
                case 2:
                    showSyncConfirm(result);
                    break;
                default:
                    Log.d(TAG, "parseIntent: msg = " + result.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showQrConfirm(ScanResult2 result) {
        View view = findViewById(R.id.add_device_layout);
        // The hidden layout is made visible again by QrLoginCallback once the request succeeds or
        // fails.
        view.setVisibility(View.GONE);
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new QrLoginClickListener(this, result, view));
    }

    public final void showSyncConfirm(ScanResult2 result) {
        View view = findViewById(R.id.add_device_layout);
        // SyncCallback makes the hidden layout visible again once the request succeeds or fails.
        view.setVisibility(View.GONE);
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new SyncClickListener(this, result, view));
    }

    // Advances the guide pager and reschedules itself every 3 seconds
    public final Runnable autoTurnTask = new Runnable() {
        @Override
        public void run() {
            // Smooth-scrolls one page forward. onPageSelected then updates currentPage, so the
            // next run moves on again.
            viewPager.setCurrentItem(currentPage + 1, true);
            MainThreadExecutor.postDelayed(3000, this);
        }
    };

    public final void startAutoTurn() {
        if (!autoTurning.get()) {
            Log.d(TAG, "startAutoTurn: ");
            // Removing first clears any post still pending before one new post is queued, so only
            // one copy is ever scheduled.
            MainThreadExecutor.remove(autoTurnTask);
            MainThreadExecutor.postDelayed(3000, autoTurnTask);
            autoTurning.set(true);
        }
    }

    public final void stopAutoTurn() {
        if (autoTurning.get()) {
            Log.d(TAG, "stopAutoTurn: ");
            // Removing the pending post stops the self-rescheduling chain, because the task
            // re-posts itself only when it runs.
            MainThreadExecutor.remove(autoTurnTask);
            autoTurning.set(false);
        }
    }

    public final void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnClickListener(new CommonTitleBar.TitleBarClickListener() {
            @Override
            public void onButtonClick(CommonTitleBar.ButtonSide button_side) {
                if (button_side == CommonTitleBar.ButtonSide.LEFT) {
                    finish();
                }
            }
        });

        ImageView way1Iv = findViewById(R.id.way1_iv);
        // Both the memory cache and the disk cache are skipped, so the image is decoded from
        // resources on every load.
        Glide.with(this).load(R.drawable.bg_add_device_way1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(way1Iv);

        MagicIndicator way2Indicator = findViewById(R.id.way2_indicator);
        Way2Navigator navigator = new Way2Navigator(this);
        // Two dots match the two alternating images; pager positions are reduced modulo 2 before
        // they reach the indicator.
        navigator.setCircleCount(2);
        navigator.setRadius(DensityKt.dpToPxInt(3));
        navigator.setCircleSpacing(DensityKt.dpToPxInt(10));
        navigator.setCircleColor(getColor(R.color.color_c2c2c2));
        navigator.setCircleColorSelected(getColor(R.color.color_main_blue));
        way2Indicator.setNavigator(navigator);
        viewPager = findViewById(R.id.way2_vp);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ImageViewHolder(new ImageView(AddDeviceActivity.this));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Even positions show page 0 and odd positions show page 1; for example, position
                // 5 shows page 1.
                int picId = position % 2 == 0 ? R.drawable.bg_add_device_way2_page_0 : R.drawable.bg_add_device_way2_page_1;
                Glide.with(AddDeviceActivity.this).load(picId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(((ImageViewHolder) holder).imageView);
            }

            @Override
            public int getItemCount() {
                // A near-endless count lets the pager keep moving forward without ever reaching a
                // last page.
                return Integer.MAX_VALUE;
            }

            public class ImageViewHolder extends RecyclerView.ViewHolder {
                public ImageView imageView;

                public ImageViewHolder(@NonNull View itemView) {
                    super(itemView);
                    imageView = (ImageView) itemView;
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Mapping with % 2 keeps the indicator on its two dots however far the pager has
                // advanced; for example, position 7 lights dot 1.
                way2Indicator.onPageScrolled(position % 2, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                way2Indicator.onPageSelected(position % 2);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                way2Indicator.onPageScrollStateChanged(position);
                // State 1 is dragging, so a user drag stops auto-turning. State 0 is idle, and it
                // restarts auto-turning. The idle state after an automatic page change is a no-op
                // because the flag is still set.
                if (position == 1) {
                    stopAutoTurn();
                } else if (position == 0) {
                    startAutoTurn();
                }
            }
        });

        View scanTv = findViewById(R.id.tv_scan);
        scanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.start(AddDeviceActivity.this, 0);
            }
        });
        TextView installGuideTv = findViewById(R.id.tv_install_guide);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the press colour.
        installGuideTv.setMovementMethod(LinkMovementMethod.getInstance());
        installGuideTv.setText(buildInstallGuideText());
        installGuideTv.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    public final SpannableStringBuilder buildInstallGuideText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String tipPrefix = "温馨提示：低于星河OS9.2的电视，需要先在电视端安装并打开云桥助手 ";
        String tip = "安装教程";
        String tipSuffix = " >";
        spannableString.append(tipPrefix).append(tip).append(tipSuffix);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(AddDeviceActivity.this, InstallGuideActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the underline is removed; the link colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // The click and colour spans cover only the middle segment. With a prefix of n characters
        // they run from n to n + 4, since tip is four characters long.
        spannableString.setSpan(clickableSpan, tipPrefix.length(), tipPrefix.length() + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1C6AFF")), tipPrefix.length(), tipPrefix.length() + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Paired with onPause, so auto-turning runs only while the activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAutoTurn();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoTurn();
    }

    /**
     * With no access token the user is sent to SMS login and the observer is never subscribed, so
     * none of its callbacks run.
     */
    public void loginByQrId(String qrId, LogObserver<ResponseBody> observer) {
        String accessToken = UserManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtil.getInstance().showToast("登录失效，请重新登录！！！");
            LoginSmsActivity.launch(this);
        } else {
            Map<String, Object> argsMap = new HashMap<>();
            argsMap.put("accessToken", accessToken);
            argsMap.put("qrId", qrId);
            argsMap.put("respStat", "1");
            ApiClient.getInstance().getApiService()
                    .loginByAccessToken(RequestParamsBuilder.create(argsMap))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(observer);
        }
    }

    /**
     * push_id takes priority over id. When only id is present, it is AES-encrypted with the
     * configured key and sent as deviceIdEncrypt. If both are empty, neither field is sent.
     */
    public final void syncDevice(Map<String, String> args, LogObserver<ResponseBody> observer) {
        String accessToken = UserManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            ToastUtil.getInstance().showToast("登录失效，请重新登录！！！");
            LoginSmsActivity.launch(this);
        } else {
            Map<String, Object> argsMap = new HashMap<>();
            argsMap.put("accessToken", accessToken);
            if (!TextUtils.isEmpty(args.get("push_id"))) {
                argsMap.put("pushId", args.get("push_id"));
            } else if (!TextUtils.isEmpty(args.get("id"))) {
                String id = args.get("id");
                String aesKey = AppConfig.getAesKey();
                String encrypt = AesUtils.encrypt(id, aesKey);
                argsMap.put("deviceIdEncrypt", encrypt);
            }
            argsMap.put("needConfirm", true);
            argsMap.put("respStat", "1");
            ApiClient.getInstance().getApiService()
                    .confirmTvLogin(RequestParamsBuilder.createWithExtra(argsMap, null))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(observer);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

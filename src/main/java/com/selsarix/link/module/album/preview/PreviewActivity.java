/*
 * Full-screen preview for one image or video list that can cast the item on screen. start() passes
 * the file type and starting index as Intent extras. onCreate reads them and adds a
 * PreviewFragment showing that list. The fragment's callbacks update position, and the cast button
 * uses fileType and position to look up the file in MediaStoreScanner before handing it to
 * AlbumCastManager.
 */
package com.selsarix.link.module.album.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.R;
import com.selsarix.link.home.controller.ControllerActivity;
import com.selsarix.link.module.album.bean.FileData;
import com.selsarix.link.module.views.CommonTitleBar;
import com.umeng.analytics.MobclickAgent;

import instrumentation.SensorLog;

import app.analytics.AnalyticsHub;
import app.analytics.ParamsBuilder;

import app.delegates.ToastUtil2;

import login.LoginChecker;

import app.album2.AlbumCastManager;
import app.album2.MediaStoreScanner;

import album.selection.IndexHolder;

import org.greenrobot.eventbus.EventBus;

public class PreviewActivity extends BaseActivity implements SensorLog {
    /**
     * Page name used for both the analytics page start and page end, so the two calls pair up.
     */
    public static final String PAGE_NAME = PreviewActivity.class.getSimpleName();
    public static final String KEY_FILE_TYPE = "KEY_FILE_TYPE";
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * fileType is 1 for images and 2 for videos. position is the index into the matching
     * MediaStoreScanner list.
     */
    public int fileType, position; //1:图片，2：视频
    public Context context;
    public CommonTitleBar titleBar;
    public TextView miracastButton; //开始投屏按钮

    public PreviewFragment previewFragment;

    private void onTitleBarClick(CommonTitleBar.ButtonSide buttonSide) {
        if (buttonSide == CommonTitleBar.ButtonSide.LEFT) {
            onBackPressed();
        }
    }

    /**
     * The analytics events are sent after castCurrentFile returns, whether or not that call
     * actually started a cast.
     */
    private void onMiracastClick(View v) {
        castCurrentFile();
        //埋点 用户点击投屏
        AnalyticsHub.track("LocalScreencastClick", ParamsBuilder.create()
                .put("click_pos", "预览页单个投屏")
                .getParams());
        //埋点 上报投屏个数
        AnalyticsHub.track("ScreencastNumber", ParamsBuilder.create()
                .put("screencast_number", "1")
                .getParams());
    }

    public static void start(Context context, int fileType, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(KEY_FILE_TYPE, fileType);
        intent.putExtra(KEY_POSITION, position);
        // A non-Activity context has no task to launch into, so NEW_TASK is needed for
        // startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        context = this;
        readIntentExtras();
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    public final void readIntentExtras() {
        // Missing extras fall back to 0, and a fileType of 0 matches neither list in
        // castCurrentFile.
        if (getIntent() != null) {
            Intent intent = getIntent();
            fileType = intent.getIntExtra(KEY_FILE_TYPE, 0);
            position = intent.getIntExtra(KEY_POSITION, 0);
        }
    }

    public final void initViews() {
        titleBar = findViewById(R.id.album_preview_common_title_bar);
        titleBar.setOnClickListener(this::onTitleBarClick);

        // The fragment is added only when none is held, so initViews never stacks a second
        // fragment in the container.
        if (previewFragment == null) {
            previewFragment = PreviewFragment.newInstance(fileType, position, context);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.album_preview_content, previewFragment, PreviewFragment.class.getName());
            fragmentTransaction.commit();
        }
        previewFragment.setOnPageActionListener(new PreviewFragment.OnPageActionListener() {
            @Override
            public void onPlayClick(int position) {
                // A play click or a selection updates position, so casting uses the index
                // currently shown.
                PreviewActivity.this.position = position;
            }

            @Override
            public void onItemSelected(FileData fileData, int position) {
                PreviewActivity.this.position = position;
            }
        });
        miracastButton = findViewById(R.id.startMiracastBtn);
        miracastButton.setOnClickListener(v -> onMiracastClick(v));
    }

    public final void castCurrentFile() {
        // Nothing happens unless LoginChecker.check() passes.
        if (LoginChecker.check()) {
            FileData fileData = null;
            // position indexes the list that matches the current file type; for example, fileType
            // 2 with position 3 reads the fourth video.
            if (1 == fileType) {
                fileData = (FileData) MediaStoreScanner.getInstance().getImages().get(position);
            } else if (2 == fileType) {
                fileData = (FileData) MediaStoreScanner.getInstance().getVideos().get(position);
            }
            // If the file is missing or the type is unknown, an IndexHolder event with the file
            // type is posted, a "file does not exist" toast is shown, and the preview closes
            // without casting.
            if (fileData == null || !MediaStoreScanner.getInstance().fileExists(fileData.path)) {
                EventBus.getDefault().post(new IndexHolder(fileType));
                ToastUtil2.getInstance().show("文件不存在");
                PreviewActivity.this.finish();
                return;
            }

            // Casting starts before the controller screen opens, so the controller sees the
            // selected file.
            AlbumCastManager.getInstance().selectAndCast(fileData);
            ControllerActivity.start(context);
        }
    }
}

/*
 * QR scanner screen that is the entry point for adding a contact. initViews wraps the surface and
 * viewfinder in a CaptureHelper and wires the back and manual-add buttons. The lifecycle and touch
 * methods forward to that helper. When a decode arrives, onResult extracts the code after "&" and
 * hands it, with the home-monitor flag, to the scan confirmation screen, then closes.
 */
package com.wellaren.videocall.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.king.zxing.CaptureHelper;
import com.king.zxing.ViewfinderView;

import androidx.annotation.Nullable;
import androidx.annotation.LayoutRes;

import scanner.ResultListener;

public class AddContactsHomeActivity extends BaseVHActivity implements ResultListener {
    public static final String TAG4 = AddContactsHomeActivity.class.getSimpleName();
    public TextView addButton;
    public static final String KEY_IS_HOME_MONITOR = "key_ishomemonitor";
    public boolean isHomeMonitor;
    public SurfaceView previewView;
    public ViewfinderView viewfinderView;
    public CaptureHelper captureHelper;
    public String scannedRegisterCode;

    /**
     * The layout, surface and viewfinder IDs come from overridable getters, so a subclass can swap
     * the layout without changing initViews.
     */
    public int getLayoutId() {
        return R.layout.activity_add_contacts_home;
    }

    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    public int getViewfinderId() {
        return R.id.viewfinderView;
    }

    public static void start(Context context){
        start(context,false);
    }

    /**
     * The single-argument start passes false here.
     */
    public static void start(Context context, boolean isHomeMonitor){
        Intent intent = new Intent(context, AddContactsHomeActivity.class);
        intent.putExtra(KEY_IS_HOME_MONITOR, isHomeMonitor);
        context.startActivity(intent);
    }

    public void initViews() {
        previewView = findViewById(getSurfaceViewId());
        viewfinderView = findViewById(getViewfinderId());
        captureHelper = new CaptureHelper(this, previewView, viewfinderView);
        captureHelper.B(this);
        // The helper is built only after setContentView, because its views must already exist. Its
        // onCreate, onPause, onResume and onDestroy are driven from this activity's matching
        // callbacks.
        captureHelper.onCreate();
        captureHelper.F(true)
                .u(true)
                .D(true)
                .q(true);
        findViewById(R.id.id_connect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addButton = findViewById(R.id.bt_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddContactsByIdActivity.start(AddContactsHomeActivity.this,isHomeMonitor);
                // Finishing means Back from the manual screen does not return to the scanner.
                finish();
            }
        });
    }

    @Override
    public boolean onResult(String result) {
        // 这里处理解码完成后的结果，此处将参数回传到Activity处理
        Log.d(TAG4,"onResultCallback: "+result);
        try{
           // For example, "x&id=12345678901" splits into "x" and "id=12345678901", and the code
           // becomes "12345678901". Text without "&" yields one element, so indexing the second
           // throws, is caught, and the method returns false. The replace call removes every "id="
           // in the part, not only a leading one.
           String[] resultSplit =  result.split("&");
           if(resultSplit[1] != null && !TextUtils.isEmpty(resultSplit[1])){
               scannedRegisterCode = resultSplit[1].replace("id=","");
               AddContactsByScanActivity.startWithCodeAndMonitor(this,scannedRegisterCode,isHomeMonitor);
               finish();
               // Returns true only when a code was forwarded to the next screen.
               return true;
           }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = this.getLayoutId();
        // useLayoutResource always returns true here. A subclass can return false and set its own
        // content view instead.
        if (this.useLayoutResource(layoutId)) {
            this.setContentView(layoutId);
        }
        // The flag is read before initViews so the manual-add button forwards the right value.
        isHomeMonitor = getIntent().getBooleanExtra(KEY_IS_HOME_MONITOR,false);
        initViews();
    }

    public boolean useLayoutResource(@LayoutRes int layoutId) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the capture helper first, and then the default handling still runs.
        captureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}

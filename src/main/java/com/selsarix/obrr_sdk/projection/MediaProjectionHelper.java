/*
 * Drives screen capture through a bound MediaProjectionService as a process-wide singleton.
 * startService binds the service; once connected, it hands over the notification engine and
 * launches the system capture-consent screen with request code 10086. The host activity must
 * forward that result to createVirtualDisplay, which records the grant and has the service build
 * the virtual display. startMediaRecorder works only after both steps; stopMediaRecorder resets
 * the grant, and stopService unbinds and clears the held state.
 */
package com.selsarix.obrr_sdk.projection;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediaProjectionHelper {

    public final static String TAG = "obrr_sdk_project";

    /**
     * Static, so the grant is shared by every user of the class; createVirtualDisplay sets it and
     * stopMediaRecorder clears it.
     */
    public static AtomicBoolean IS_USER_GRANTED = new AtomicBoolean(false);

    private DisplayMetrics displayMetrics;

    private MediaProjectionService mediaProjectionService;

    private MediaProjectionManager mediaProjectionManager;

    private ServiceConnection serviceConnection;

    private MediaProjectionNotificationEngine notificationEngine;

    /**
     * Ignores any other request code or a non-OK result, and does nothing before the service
     * connects; displayMetrics comes from startService.
     */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data){
        if(mediaProjectionService == null){
            return;
        }
        if(requestCode != 10086){
            return;
        }
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        IS_USER_GRANTED.set(true);

        mediaProjectionService.createScreenVirtualDisplay(resultCode,data,displayMetrics);
    }

    public void startMediaRecorder(MediaCodecConfig config, MediaRecorderCallback callback,
                                   IEncoderDataSender encoderDataSender){
        if(mediaProjectionService == null){
            callback.onStartRecorder(false,"project service is null");
            return;
        }
        if(!IS_USER_GRANTED.get()){
            callback.onStartRecorder(false,"user not granted permisson!");
            return;
        }
        // Success is reported before the service call, as soon as both checks pass.
        callback.onStartRecorder(true,"");
        // start MediaRecorder
        mediaProjectionService.startRecording(config,callback,encoderDataSender);
    }

    public boolean startService(ProjectionActivity activity){

        // Returns false while a manager from an earlier connection is still held; stopService
        // resets it so binding can happen again.
        if(mediaProjectionManager != null){
            return false;
        }
        displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display size, without subtracting system bars.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if(service instanceof MediaProjectionService.MediaProjectionBinder){
                    MediaProjectionService.MediaProjectionBinder mBind=(MediaProjectionService.MediaProjectionBinder)service;
                    mediaProjectionService = mBind.getService();
                    // The engine is passed only here, so setNotificationEngine must be called
                    // before the connection completes.
                    mediaProjectionService.setNotificationEngine(notificationEngine);
                }
                mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                if (mediaProjectionManager != null) {
                    activity.startActivityForResult(
                            mediaProjectionManager.createScreenCaptureIntent(),
                            10086);

                }
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mediaProjectionService = null;
            }
        };


        // Returns what the service's bindService reports; the callback above runs later, once the
        // connection is made.
        return MediaProjectionService.bindService(activity,serviceConnection);
    }

    public void stopMediaRecorder(){
        if(mediaProjectionService == null){
            return;
        }
        mediaProjectionService.stopRecording();
        IS_USER_GRANTED.set(false);
    }

    /**
     * Clearing mediaProjectionService first makes the other methods return early from now on;
     * IS_USER_GRANTED is left as it is.
     */
    public void stopService(Context context){
        mediaProjectionService = null;
        if(serviceConnection != null){
            MediaProjectionService.unbindService(context,serviceConnection);
            serviceConnection = null;
        }
        displayMetrics = null;
        mediaProjectionManager = null;
    }

    private MediaProjectionHelper(){

    }

    /**
     * The holder's instance is created when InstanceHolder is first loaded, which is the first
     * getInstance call.
     */
    public static MediaProjectionHelper getInstance(){
        return InstanceHolder.instance;
    }

    public static class InstanceHolder{
        private static final MediaProjectionHelper instance = new MediaProjectionHelper();

        private InstanceHolder(){

        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }
}

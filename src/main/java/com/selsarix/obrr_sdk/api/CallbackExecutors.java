/*
 * Provides process-wide executors for running callbacks, all held by the single INSTANCE created
 * when the class is initialised. CallbackThreadExecutor posts work to a Handler on the main
 * Looper. ioLooper hands out the Looper of a started HandlerThread, and ioExecutor returns a
 * cached thread pool whose threads get numbered names.
 */
package com.selsarix.obrr_sdk.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CallbackExecutors  {

    
    public static  CallbackExecutors INSTANCE = new CallbackExecutors();


    private CallbackExecutors() {

    }

    private final Executor callbackThread = new CallbackThreadExecutor();
    private final HandlerThread handlerThread = new HandlerThread("callback-io-task");
    private final Handler mainHandler;

    private final ExecutorService newthread ;
    {

        // The thread is started here in the initializer so that ioLooper returns a live Looper;
        // HandlerThread.getLooper returns null for a thread that was never started.
        handlerThread.start();
    
        mainHandler = new Handler(Looper.getMainLooper());

        newthread = Executors.newCachedThreadPool(new IoThreadFactory("callback-io-"));
    }


    public static ExecutorService ioExecutor(){
        return INSTANCE.newthread;
    }

    public static Looper ioLooper(){
        return INSTANCE.handlerThread.getLooper();
    }


    
    public static class CallbackThreadExecutor implements Executor{
        private CallbackThreadExecutor() {
        }

        // Runs callbacks on the main thread
        @Override
        public void execute(Runnable command) {
            // Posting returns at once, and the command runs later on the main thread in queue
            // order.
            INSTANCE.mainHandler.post(command);
        }
    }

    public static class IoThreadFactory implements ThreadFactory{

        private final AtomicInteger mThreadIndex;
        private String mPrefix;

        public IoThreadFactory(String prefix) {
            super();
            mPrefix = prefix;
            // Starting at 1 gives the names callback-io-1, callback-io-2 and so on; the atomic
            // counter keeps names distinct when threads are created concurrently.
            mThreadIndex = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable runnable){
            Thread thread = new Thread(runnable);
            thread.setName(mPrefix + mThreadIndex.getAndIncrement());
            return thread;
        }
    }

}

/*
 * Starts the pipelines listed in ModuleConfigLoader's pipeline map under fixed keys. Each listed
 * class name is loaded with the app class loader, instantiated through its no-arg constructor, and
 * handed to a task manager or executor. The application-start path builds one TYTaskManager,
 * attaches each task's dependencies from the deps map, and moves tasks on the sync or async lists
 * to the UI or IO scheduler before executing and awaiting. A scenario pipeline is keyed by its
 * scenario class name and runs only when that class directly extends AbsScenarioType. Tab-launcher
 * pipelines go to SmartExecutor behind a static started flag. A failure to load an entry is
 * logged, and that entry is skipped.
 */
package com.tuya.smart.framework.pipeline;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.start.AbstractPipeLineRunnable;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.framework.config.ModuleConfigLoader;
import com.tuya.smart.framework.util.AppUtils;
import com.tuya.smart.pipelinemanager.core.ITaskManager;
import com.tuya.smart.pipelinemanager.core.TYTaskManager;
import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;

import annotation.Nullable2;

import java.util.List;
import java.util.Map;

public class PipeLineManagerImpl {
    private static final String TAG = "PipeLineManager";

    //Pipeline runs once
    private static volatile boolean sTabLauncherPipeLineStarted;

    /**
     * Adds each class from the async list to the given manager, putting AbstractPipeLineRunnable
     * instances on the IO scheduler. AbsPipelineTask instances keep their own scheduler. No
     * dependencies are attached, and nothing runs until the caller executes the manager.
     */
    private static void addAsyncPipelineTask(ITaskManager taskManager) {
        List<String> pipeLineList = collectAsyncPipeLine();
        if (pipeLineList == null || pipeLineList.isEmpty()) {
            return;
        }

        for (String pipeLine : pipeLineList) {
            // Catching Throwable means a missing class, a missing no-arg constructor or a throwing
            // constructor skips only that entry.
            try {
                Class<?> clz = AppUtils.getClassLoader().loadClass(pipeLine);
                Object obj = clz.newInstance();
                if (obj instanceof AbstractPipeLineRunnable) {

                    AbstractPipeLineRunnable pipeLineRunnable = (AbstractPipeLineRunnable) obj;

                    pipeLineRunnable.resetScheduler(ThreadEnv.io());

                    taskManager.addTask(pipeLineRunnable);
                } else if (obj instanceof AbsPipelineTask) {
                    AbsPipelineTask task = (AbsPipelineTask) obj;

                    taskManager.addTask(task);
                } else {
                    LogUtil.e(TAG, "pipeLine is not AbstractPipeLineRunnable: " + pipeLine);
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "Load pipe line failed: " + pipeLine, e);
            }

        }
    }

    /**
     * Mirrors addAsyncPipelineTask but puts AbstractPipeLineRunnable instances on the UI
     * scheduler.
     */
    private static void addSyncPipelineTask(ITaskManager taskManager) {
        List<String> pipeLineList = collectSyncPipeLine();
        if (pipeLineList == null || pipeLineList.isEmpty()) {
            return;
        }

        for (String pipeLine : pipeLineList) {
            try {
                Class<?> clz = AppUtils.getClassLoader().loadClass(pipeLine);
                Object obj = clz.newInstance();

                if (obj instanceof AbstractPipeLineRunnable) {

                    AbstractPipeLineRunnable pipeLineRunnable = (AbstractPipeLineRunnable) obj;

                    pipeLineRunnable.resetScheduler(ThreadEnv.ui());

                    taskManager.addTask(pipeLineRunnable);
                } else if (obj instanceof AbsPipelineTask) {
                    AbsPipelineTask task = (AbsPipelineTask) obj;

                    taskManager.addTask(task);
                } else {
                    LogUtil.e(TAG, "pipeLine is not AbstractPipeLineRunnable: " + pipeLine);
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "Load pipe line failed: " + pipeLine, e);
            }

        }
    }

    /**
     * Returns null when the map or the async key is absent, which the callers treat like an empty
     * list.
     */
    @Nullable2
    private static List<String> collectAsyncPipeLine() {
        LogUtil.d(TAG, "collectAsyncPipeLine");
        Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineMap();

        return (map != null && map.get("PIPE_LINE_APPLICATION_ASYNC") != null)
                ? map.get("PIPE_LINE_APPLICATION_ASYNC") : null;
    }

    @Nullable2
    private static List<String> collectSyncPipeLine() {
        LogUtil.d(TAG, "collectSyncPipeLine");
        Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineMap();

        return (map != null && map.get("PIPE_LINE_APPLICATION_SYNC") != null)
                ? map.get("PIPE_LINE_APPLICATION_SYNC") : null;
    }


    /**
     * Each class is instantiated on the calling thread, but its run() is posted to SmartExecutor
     * tagged with the class name. There is no dependency ordering, and only
     * AbstractPipeLineRunnable entries are accepted. The list must be non-null.
     */
    private static void runPipeLineOnExecutor(List<String> pipeLineList) {
        for (String pipeLine : pipeLineList) {
            try {
                Class<?> clz = AppUtils.getClassLoader().loadClass(pipeLine);
                Object runnableObject = clz.newInstance();
                if (runnableObject instanceof AbstractPipeLineRunnable) {
                    SmartExecutor.getInstance().postTask(new SmartExecutor.TaggedRunnable(pipeLine) {
                        @Override
                        public void run() {
                            ((AbstractPipeLineRunnable) runnableObject).run();
                        }
                    });

                } else {
                    LogUtil.e(TAG, "pipeLine is not AbstractPipeLineRunnable: " + pipeLine);
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "Load pipe line failed: " + pipeLine, e);
            }
        }
    }

    /**
     * Only AbsPipelineTask entries are accepted. Dependencies come from the deps map keyed by the
     * full class name and are null when the map or the entry is missing. execute() and await() are
     * called even when no task was added.
     */
    private static void runScenarioPipeLine(List<String> pipeLineList) {
        Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineDepsMap();
        ITaskManager taskManager = TYTaskManager.builder().createManager();
        if (pipeLineList != null && !pipeLineList.isEmpty()) {
            for (String pipeLine : pipeLineList) {
                List<String> deps = map == null ? null : map.get(pipeLine);

                try {
                    Class<?> clz = AppUtils.getClassLoader().loadClass(pipeLine);
                    Object obj = clz.newInstance();
                    if (obj instanceof AbsPipelineTask) {
                        AbsPipelineTask task = (AbsPipelineTask) obj;

                        taskManager.addTask(task.addDepend(deps));
                    } else {
                        LogUtil.e(TAG, "scenario pipeLine is not AbsPipelineTask: " + pipeLine);
                    }

                } catch (Throwable e) {
                    LogUtil.e(TAG, "Load pipe line failed: " + pipeLine, e);
                }
            }
        }
        taskManager.execute();
        taskManager.await();
    }


    /**
     * Returns without action when the pipeline map is absent, although the manager and deps map
     * have already been fetched. execute() and await() run only when the start list is non-empty.
     */
    public static void startApplicationPipeLine() {
        ITaskManager taskManager = TYTaskManager.builder().createManager();
        Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineMap();
        Map<String, List<String>> map2 = ModuleConfigLoader.getInstance().getPipeLineDepsMap();

        if (map == null) {
            return;
        }

        List<String> pipeLineList = map.get("PIPE_LINE_BUSINESS_PIPELINE_APPLICATION_START");
        List<String> sync = map.get("PIPE_LINE_APPLICATION_SYNC");
        List<String> async = map.get("PIPE_LINE_APPLICATION_ASYNC");

        if (pipeLineList != null && !pipeLineList.isEmpty()) {
            for (String pipeLine : pipeLineList) {
                try {
                    // The dependency lookup sits inside the try, so an odd deps entry is logged
                    // with its class instead of stopping the loop.
                    List<String> deps = map2 == null ? null : map2.get(pipeLine);

                    Class<?> clz = AppUtils.getClassLoader().loadClass(pipeLine);
                    Object obj = clz.newInstance();
                    if (obj instanceof AbstractPipeLineRunnable) {

                        // The sync list is checked first, so a class on both lists gets the UI
                        // scheduler. A class on neither list keeps its own scheduler.
                        if (sync != null && sync.contains(pipeLine)) {
                            ((AbsPipelineTask) obj).resetScheduler(ThreadEnv.ui());
                            //Task runs on io
                        } else if (async != null && async.contains(pipeLine)) {
                            ((AbsPipelineTask) obj).resetScheduler(ThreadEnv.io());
                        }

                        AbstractPipeLineRunnable pipeLineRunnable = (AbstractPipeLineRunnable) obj;

                        // The value returned by addDepend is what gets added to the manager.
                        taskManager.addTask(pipeLineRunnable.addDepend(deps));
                    } else if (obj instanceof AbsPipelineTask) {
                        AbsPipelineTask task = (AbsPipelineTask) obj;

                        taskManager.addTask(task.addDepend(deps));
                    } else {
                        LogUtil.e(TAG, "pipeLine is not AbstractPipeLineRunnable or AbsPipelineTask: " + pipeLine);
                    }
                } catch (Throwable e) {
                    LogUtil.e(TAG, "Load pipe line failed: " + pipeLine, e);
                }
            }

            taskManager.execute();
            taskManager.await();
        }

    }

    /**
     * @param scenarioPipeLine scenario pipeline class name
     */
    public static void startScenarioPipeLine(String scenarioPipeLine) {
        try {
            // Class.forName resolves through this class's own loader, not
            // AppUtils.getClassLoader(). Only ClassNotFoundException is caught here.
            Class<?> clazz = Class.forName(scenarioPipeLine);
            Class<?> superclazz = clazz.getSuperclass();
            if (superclazz != null) {
                // Requires a direct subclass of AbsScenarioType; a class two levels down is
                // ignored.
                if (superclazz.equals(AbsScenarioType.class)) {
                    Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineMap();
                    // The key is built from the full class name, so "a.b.Home" looks up
                    // "PIPE_LINE_BUSINESS_a.b.Home".
                    String scenarioKey = "PIPE_LINE_BUSINESS_" + scenarioPipeLine;

                    if (map != null && map.get(scenarioKey) != null) {
                        List<String> pipeLineList = map.get(scenarioKey);
                        runScenarioPipeLine(pipeLineList);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "can not found class " + scenarioPipeLine);
        }


    }

    public static void startTabLauncherPipeLine() {
        LogUtil.d(TAG,"startTabLauncherPipeLine");
        if (sTabLauncherPipeLineStarted) {
            LogUtil.e(TAG, "startTabLauncherPipeLine has started, return");
            return;
        }
        // The flag is set before the config is read, so a later call returns early even when this
        // one found no tab-launcher list.
        sTabLauncherPipeLineStarted = true;

        Map<String, List<String>> map = ModuleConfigLoader.getInstance().getPipeLineMap();
        if (map != null && map.get("PIPE_LINE_TAB_LAUNCHER_STARTED") != null) {
            runPipeLineOnExecutor(map.get("PIPE_LINE_TAB_LAUNCHER_STARTED"));
        }
    }
}

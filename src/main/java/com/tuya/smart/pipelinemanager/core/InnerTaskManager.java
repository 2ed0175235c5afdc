/*
 * Collects pipeline tasks, records which tasks depend on which, and runs them. Tasks on the UI
 * scheduler run inline on the calling thread; the rest go to their own schedulers. addTask fills a
 * class-to-task map and a parent-to-children map. execute splits the tasks by scheduler, sizes a
 * CountDownLatch from the background tasks that need waiting, and starts them all. notifyChildren
 * and notifyComplete are the callbacks for a finished task, and await blocks on the latch, so
 * execute must run before await.
 */
package com.tuya.smart.pipelinemanager.core;

import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;
import com.tuya.smart.pipelinemanager.core.utils.BaseUtils;
import com.tuya.smart.pipelinemanager.core.utils.LogUtils;

import annotation.TaskExecution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class InnerTaskManager implements ITaskManager {
    /**
     * Tasks in addTask order, created on the first add; execute runs them in this same order.
     */
    private List<AbsPipelineTask> mPipelineTaskList;
    private List<AbsPipelineTask> mSortedAllTaskList;
    private List<AbsPipelineTask> mSortedAsyncTaskList;
    /** 需要wait的任务数量 */
    private CountDownLatch asyncWaitCount;

    private List<AbsPipelineTask> mSortedUiTaskList;
    /**
     * One task per class; it rejects duplicates and resolves child classes to their instances in
     * notifyChildren.
     */
    private Map<Class<? extends AbsPipelineTask>, AbsPipelineTask> mTaskClzMap;
    /**
     * Maps a parent class to the classes of tasks that list it in getDependsOns; the parent need
     * not itself have been added.
     */
    private Map<Class<? extends AbsPipelineTask>, List<Class<? extends AbsPipelineTask>>> mChildrenTaskMap;

    /**
     * Async call func.
     *
     */
    private void executeAsync() {
        // Each task goes to its own scheduler, wrapped together with this manager so the task can
        // report back.
        for (AbsPipelineTask task : mSortedAsyncTaskList) {
            task.getScheduler().execute(new PipelineRunnable(task, this));
        }
    }

    /**
     * Sync call func.
     *
     */
    private void executeSync() {
        // Runs synchronously on the caller's thread, one task after another in list order.
        for (AbsPipelineTask task : mSortedUiTaskList) {
            new PipelineRunnable(task, this).run();
        }
    }

    private void fillChildMap(AbsPipelineTask task) {
        if (mChildrenTaskMap == null) {
            mChildrenTaskMap = new HashMap<>();
        }

        List<Class<? extends AbsPipelineTask>> dependsOns = task.getDependsOns();
        //注意这个类本身是依赖列表里面的每一个，需要通过map取父，当其中一个父执行完之后，那么通知
        //子节点
        if (dependsOns != null && !dependsOns.isEmpty()) {
            //取出在map中存在的，找到自己的父，在map中取出自己的子列表
            List<Class<? extends AbsPipelineTask>> children;
            for (Class<? extends AbsPipelineTask> dependsOn : dependsOns) {
                children = mChildrenTaskMap.get(dependsOn);
                if (children == null) {
                    children = new LinkedList<>();
                    mChildrenTaskMap.put(dependsOn, children);
                }
                // Example: if C depends on A and B, the map gets A→[C] and B→[C], so finishing A
                // notifies C once and finishing B notifies it again.
                children.add(task.getClass());
            }
        }
    }


    /**
     * Rebuilds both lists and the latch on each call, so an earlier latch is replaced.
     */
    private void fillTaskByScheduler() {
        mSortedUiTaskList = new ArrayList<>();
        mSortedAsyncTaskList = new ArrayList<>();
        int needWaitCount = 0;
        for (AbsPipelineTask task : mSortedAllTaskList) {
            LogUtils.d(String.format("sorted task %s", task.getClass()
                    .getName()));
            //主线程的任务不计入等待数量
            if (ThreadEnv.ui() == task.getScheduler()) {
                mSortedUiTaskList.add(task);
            } else {
                if (task.needWait()) {
                    needWaitCount++;
                }
                mSortedAsyncTaskList.add(task);
            }
        }

        // Example: with three background tasks of which two need waiting, the count is 2, and
        // await returns after both have called notifyComplete.
        asyncWaitCount = new CountDownLatch(needWaitCount);
    }

    /**
     * Copies the task list in insertion order.
     *
     */
    private void sort() {
        //  这里可以用kahn算法 去实现一个拓扑排序
        mSortedAllTaskList = new LinkedList<>();
        // With no tasks added, the list stays empty, and execute starts nothing and creates a
        // latch of zero.
        if (mPipelineTaskList != null) {
            mSortedAllTaskList.addAll(mPipelineTaskList);
        }
    }

    @Override
    public ITaskManager addTask(AbsPipelineTask task) {
        if (mPipelineTaskList == null) {
            mPipelineTaskList = new ArrayList<>();
        }

        if (mTaskClzMap == null) {
            mTaskClzMap = new HashMap<>();
        }

        // If throwE returns, the duplicate is dropped: the first task of that class stays
        // registered, and the new one is neither listed nor marked as added.
        if (mTaskClzMap.containsKey(task.getClass())) {
            LogUtils.throwE(String.format(
                    "%s has duplicate task",
                    task.getClass()
                            .getName()));
            return this;
        }

        mTaskClzMap.put(task.getClass(), task);

        mPipelineTaskList.add(task);

        fillChildMap(task);

        // Called only after the task is stored in both collections.
        task.addSuccess();
        return this;
    }

    @Override
    public void await() {
        if (asyncWaitCount == null) {
            LogUtils.throwE("should call execute before call await");
        }
        // An interrupt ends the wait early; the exception is only printed and await returns.
        try {
            asyncWaitCount.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the steps in a fixed order: the latch must exist before any background task can call
     * notifyComplete.
     */
    @Override
    @TaskExecution
    public ITaskManager execute() {
        // 1.sort TaskList
        sort();
        // 2.move to scheduler
        fillTaskByScheduler();
        // 3.Execute Task
        executeAsync();
        // Background tasks are submitted first, so they can start while the UI tasks run here;
        // execute returns once every UI task has finished.
        executeSync();

        return this;
    }

    public void notifyChildren(AbsPipelineTask task) {
        //子节点不存在
        if (mChildrenTaskMap == null) {
            return;
        }

        List<Class<? extends AbsPipelineTask>> children = mChildrenTaskMap.get(task.getClass());
        if (BaseUtils.isListEmpty(children)) {
            return;
        }
        AbsPipelineTask childTask;
        for (Class<? extends AbsPipelineTask> child : children) {
            // Each child class was put into mTaskClzMap by addTask before fillChildMap recorded
            // it, so the lookup finds a task.
            childTask = mTaskClzMap.get(child);
            childTask.notifyOneDependsComplete();
        }
    }

    public void notifyComplete(AbsPipelineTask task) {
        // UI tasks are skipped here because fillTaskByScheduler left them out of the latch count.
        if (ThreadEnv.ui() == task.getScheduler()) {
            return;
        }

        if (task.needWait()) {
            asyncWaitCount.countDown();
        }
    }

    public InnerTaskManager() {}
}

/*
 * Runs a pipeline task on a scheduler chosen at construction, and lets it wait for other task
 * classes to finish first. addDepend registers dependencies by class name. addSuccess then sizes a
 * CountDownLatch to the dependency count, each notifyOneDependsComplete counts it down, and
 * waitForDepends blocks until the count reaches zero. resetScheduler can replace the scheduler
 * later.
 */
package com.tuya.smart.pipelinemanager.core.task;

import com.tuya.smart.asynclib.schedulers.Scheduler;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class AbsPipelineTask implements Runnable {
    private Scheduler scheduler;

    public AbsPipelineTask() {
        // runOn is read once, here, so a subclass override decides the first scheduler; any later
        // change has to go through resetScheduler.
        this.scheduler = runOn();
    }

    /**
     * Stays null until a dependency is accepted; addSuccess treats null as zero dependencies.
     */
    private List<Class<? extends AbsPipelineTask>> dependsOns;

    private CountDownLatch mDependsCount;

    public AbsPipelineTask addDepend(String dependOn) throws ClassNotFoundException {
        Class<?> classAddress = AppUtils.getClassLoader().loadClass(dependOn);
        // only direct subclasses of AbsPipelineTask are accepted as dependencies
        if (AbsPipelineTask.class.equals(classAddress.getSuperclass())) {
            // A class that fails the superclass check is dropped without notice, while an unknown
            // name throws ClassNotFoundException from loadClass.
            if (dependsOns == null) {
                dependsOns = new ArrayList<>();
            }
            dependsOns.add((Class<? extends AbsPipelineTask>) classAddress);
        }
        return this;
    }

    public void waitForDepends() {
        try {
            mDependsCount.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public AbsPipelineTask addDepend(List<String> dependOns) throws ClassNotFoundException {
        if (dependOns != null && !dependOns.isEmpty()) {
            for (String dependOn : dependOns) {
                addDepend(dependOn);
            }
        }
        return this;
    }

    public void addSuccess() {
        // Must run after every addDepend call and before waitForDepends or
        // notifyOneDependsComplete, which both use the latch made here; with no dependencies the
        // count starts at zero and waitForDepends returns at once.
        mDependsCount = new CountDownLatch(dependsOns == null ? 0 : dependsOns.size());
    }

    public List<Class<? extends AbsPipelineTask>> getDependsOns() {
        return dependsOns;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public boolean needWait() {
        return false;
    }

    public Scheduler runOn() {
        return ThreadEnv.ui();
    }

    public void notifyOneDependsComplete() {
        mDependsCount.countDown();
    }

    public void resetScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public abstract void run();

}

/*
 * Measures active time with paused periods left out, and sends a one-time Adjust event at 10
 * minutes and at 20 minutes of total time. startTracking starts a daemon timer that checks once a
 * second. pauseTracking folds the running session into accumulatedTime and resumeTracking opens a
 * new session, so while running the total is accumulatedTime plus (now minus startTime).
 * stopTracking cancels the timer and clears the totals and flags, so a later start counts from
 * zero. Pause, resume, stop and the timer check all share the instance lock.
 */
package com.cocos.game;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class OnlineTimeEventManager {
    private long accumulatedTime = 0;      // 累计在线时长
    private boolean isTracking = false;     // 是否正在追踪
    private boolean isPaused = false;       // 是否暂停
    private Timer timer;                    // 定时器
    private long startTime;                 // 当前会话开始时间

    // 已触发的事件标志，避免重复触发
    private boolean isTenMinuteEventTriggered = false;
    private boolean isTwentyMinuteEventTriggered = false;
    /**
     * These tokens are passed to AdjustEvent exactly as written.
     */
    public static final String EVENT_10_MINUTES = "60640f";
    public static final String EVENT_20_MINUTES = "im4q3u";
    // 触发条件：10分钟和20分钟
    private static final long TEN_MINUTES = TimeUnit.MINUTES.toMillis(10);
    private static final long TWENTY_MINUTES = TimeUnit.MINUTES.toMillis(20);




    /**
     * 开始追踪在线时长
     */
    public void startTracking() {
        // A repeated start is ignored, so only one timer runs per tracking period.
        if (isTracking) {
            return;
        }


        startTime = System.currentTimeMillis();
        isTracking = true;
        isPaused = false;


        // 启动定时器，每秒检查一次
        timer = new Timer(true); // true表示守护线程
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Under the same lock as pause, resume and stop, so a check never sees half an
                // update.
                synchronized (OnlineTimeEventManager.this) {
                    if (!isPaused) {
                        checkOnlineTime();
                    }
                }
            }
        }, 0, 1000); // 0延迟开始，每1000毫秒执行一次
    }

    /**
     * 暂停追踪
     */
    public synchronized void pauseTracking() {
        if (!isTracking || isPaused) {
            return;
        }

        // Adding the elapsed session at pause time keeps the paused gap out of the total. For
        // example, 4 minutes of running followed by a pause leaves accumulatedTime at 240000.
        isPaused = true;
        // 累加当前会话时长
        accumulatedTime += System.currentTimeMillis() - startTime;
    }

    /**
     * 恢复追踪
     */
    public synchronized void resumeTracking() {
        if (!isTracking || !isPaused) {
            return;
        }

        isPaused = false;
        // A fresh startTime leaves the time spent paused out of the next session.
        startTime = System.currentTimeMillis();

    }

    /**
     * 停止追踪
     */
    public synchronized void stopTracking() {
        if (timer != null) {
            // The cancelled timer is not reused; the next startTracking creates a new one.
            timer.cancel();
        }

        isTracking = false;
        isPaused = false;
        accumulatedTime = 0;
        isTenMinuteEventTriggered = false;
        isTwentyMinuteEventTriggered = false;


    }

    /**
     * 检查在线时长并触发对应事件
     */
    private void checkOnlineTime() {
        // 计算当前总在线时长
        long currentTime = System.currentTimeMillis();
        // Example: 360000 ms already accumulated plus 250000 ms since resume gives 610000. That is
        // at least 600000, so the 10-minute event fires.
        long totalOnlineTime = accumulatedTime + (currentTime - startTime);

        // 检查是否达到10分钟
        if (totalOnlineTime >= TEN_MINUTES && !isTenMinuteEventTriggered) {
            triggerEvent(EVENT_10_MINUTES);
            // The flag is set after reporting, so each event fires at most once until stopTracking
            // clears the flags.
            isTenMinuteEventTriggered = true;
        }

        // 检查是否达到20分钟
        if (totalOnlineTime >= TWENTY_MINUTES && !isTwentyMinuteEventTriggered) {
            triggerEvent(EVENT_20_MINUTES);
            isTwentyMinuteEventTriggered = true;
        }
    }

    /**
     * 触发事件，上报到 Adjust
     */
    private void triggerEvent(String eventName) {
        System.out.println("触发时长自定义事件: " + eventName);

        Adjust.trackEvent(new AdjustEvent(eventName));

    }

    /**
     * 获取当前总在线时长（毫秒）
     */
    public long getTotalOnlineTime() {
        // Returns 0 when not tracking. While paused it returns the total frozen at the pause.
        if (!isTracking) {
            return 0;
        }

        if (isPaused) {
            return accumulatedTime;
        } else {
            return accumulatedTime + (System.currentTimeMillis() - startTime);
        }
    }

}

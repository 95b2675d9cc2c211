package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric does not move System.currentTimeMillis, so the tests move the tracker's start time
 * back instead of waiting; the tracker's own timer checks once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTimeEventManagerTest {

    private final OnlineTimeEventManager tracker = new OnlineTimeEventManager();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @Before
    public void captureEvents() {
        systemOut = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void stop() {
        tracker.stopTracking();
        System.setOut(systemOut);
    }

    @Test
    public void pausedTimeIsNotCounted() throws Exception {
        tracker.startTracking();
        shiftStart(tracker, 9);
        tracker.pauseTracking();
        long paused = tracker.getTotalOnlineTime();
        Thread.sleep(1200);
        assertEquals(paused, tracker.getTotalOnlineTime());
        tracker.resumeTracking();
        assertEquals(paused, tracker.getTotalOnlineTime(), 100);
        shiftStart(tracker, 1);
        Thread.sleep(1200);
        assertEquals("触发时长自定义事件: 60640f\n", out.toString());
    }

    @Test
    public void eachEventFiresOnceUntilStopped() throws Exception {
        tracker.startTracking();
        shiftStart(tracker, 20);
        Thread.sleep(2200);
        assertEquals("触发时长自定义事件: 60640f\n触发时长自定义事件: im4q3u\n", out.toString());
        tracker.stopTracking();
        tracker.startTracking();
        shiftStart(tracker, 10);
        Thread.sleep(1200);
        assertEquals("触发时长自定义事件: 60640f\n触发时长自定义事件: im4q3u\n触发时长自定义事件: 60640f\n", out.toString());
    }

    static void shiftStart(OnlineTimeEventManager tracker, long minutes) throws ReflectiveOperationException {
        Field startTime = OnlineTimeEventManager.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.setLong(tracker, startTime.getLong(tracker) - TimeUnit.MINUTES.toMillis(minutes));
    }
}

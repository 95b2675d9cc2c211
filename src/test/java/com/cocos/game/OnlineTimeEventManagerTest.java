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
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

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
        awaitEvents("60640f");
    }

    @Test
    public void eachEventFiresOnceUntilStopped() throws Exception {
        tracker.startTracking();
        shiftStart(tracker, 20);
        awaitEvents("60640f", "im4q3u");
        tracker.stopTracking();
        tracker.startTracking();
        shiftStart(tracker, 10);
        awaitEvents("60640f", "im4q3u", "60640f");
    }

    /** Waits until these events have fired, then for one more check of the timer that fires none. */
    private void awaitEvents(String... events) throws InterruptedException {
        String expected = Arrays.stream(events).map(event -> "触发时长自定义事件: " + event + "\n").collect(Collectors.joining());
        for (int i = 0; i < 100 && !out.toString().equals(expected); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(1100);
        assertEquals(expected, out.toString());
    }

    static void shiftStart(OnlineTimeEventManager tracker, long minutes) throws ReflectiveOperationException {
        Field startTime = OnlineTimeEventManager.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.setLong(tracker, startTime.getLong(tracker) - TimeUnit.MINUTES.toMillis(minutes));
    }
}

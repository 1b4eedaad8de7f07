/*
 * Checks WakeService against a faked list of running tasks. Each test gives the activity-manager
 * shadow a task list, starts the service with one start command, and then reads which activity it
 * started and whether it stopped itself. A task of another package comes first in each list, so
 * the service must pass over it and go by the app's own task.
 */
package com.taldevan.joybuy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.server.WakeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wake service, started by an intent, brings the app's task back and stops itself. */
@RunWith(RobolectricTestRunner.class)
public class WakeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a task record with only the id and top activity set, the two fields these tests vary.
     */
    private static ActivityManager.RunningTaskInfo task(int id, String pkg, String top) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.id = id;
        info.topActivity = new ComponentName(pkg, top);
        return info;
    }

    private WakeService start(ActivityManager.RunningTaskInfo... tasks) {
        // The task list is set before create and startCommand, because the tests check what
        // happened as soon as the command returns.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(tasks));
        return Robolectric.buildService(WakeService.class, new Intent(app, WakeService.class)).create().startCommand(0, 1).get();
    }

    @Test
    public void relaunchesTheTopScreenOfTheAppsTaskAndStops() {
        // The app's task, id 3, has FragActivity on top, so exactly that activity is started
        // again; the null from the second read proves there was no other start.
        WakeService service = start(task(7, "com.other.app", "com.other.app.Home"), task(3, app.getPackageName(), FragActivity.class.getName()));
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(FragActivity.class.getName(), relaunch.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutALiveScreenOfTheAppNothingIsRelaunched() {
        // A top activity class that does not exist in the app means nothing is started, yet the
        // service must still stop itself.
        WakeService service = start(task(7, "com.other.app", "com.other.app.Home"), task(3, app.getPackageName(), "com.taldevan.joybuy.Gone"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

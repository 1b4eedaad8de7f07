/*
 * Started service that, on each start command, looks for running tasks whose top activity belongs
 * to this app. It moves each such task to the front, resends an intent to that top activity and
 * then stops itself. It returns no binder, so it is used only by starting it.
 */
package com.taldevan.joybuy.server;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class WakeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service if its process is killed, although
        // recovery() ends with stopSelf() once its scan is done.
        recovery(this);
        return Service.START_STICKY;
    }

    // Brings this app's task back to the front and relaunches its top activity
    private void recovery(Context context) {
        Log.e("MyTOuch", "11111");

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 20 tasks from the system's running-task list.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

        for (int i = 0; i < list.size(); i++) {
            String pkg = context.getPackageName();
            String topPackage = list.get(i).topActivity.getPackageName();
            // Every matching task is handled, not just the first, because the loop keeps going
            // after a match.
            if (pkg.equals(topPackage)) {
                am.moveTaskToFront(list.get(i).id, 2);

                String topClassName = list.get(i).topActivity.getClassName();
                try {
                    // The top activity class is loaded by name. A missing class or a cancelled
                    // PendingIntent only prints a stack trace, and the loop moves on.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, Class.forName(topClassName)), 0);
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}

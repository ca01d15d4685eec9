/*
 * Runs a sticky background service that posts a "New Status available" notification when files
 * appear in two status folders, while the "NOTIFACTION" preference is true. StartServics is the
 * entry point: it starts the service when the preference is true, and otherwise stops it and
 * cancels the shared static Timer. onCreate schedules a Timer task every ten seconds, and each run
 * attaches FileObservers to the folders given by WhatsFileUtility. When the task is removed or the
 * service is destroyed with the preference still true, it registers RestartReceiver and broadcasts
 * "RestartService", and that receiver calls StartServics again.
 */
package com.fenneno.newnotofaction;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.FileObserver;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.telterio.loginscreen.Saveboolean;
import com.telterio.statussaver.WhatsFileUtility;

import java.util.Timer;
import java.util.TimerTask;

public class NewStatusMediaListenerService extends Service {

     /**
      * Every timer tick stops the observer held here and replaces it with a new one.
      */
     FileObserver mFileObserver_whatsapp ;
     FileObserver mFileObserver_GB ;
    /**
     * Static so that the static StartServics, which has no service instance, can cancel the Timer
     * created in onCreate.
     */
    private static Timer timer;
    RestartReceiver restartReceiver;
    private static final int ID_SERVICE = 101;
    @Override
    public void onCreate() {
        super.onCreate();

        restartReceiver = new RestartReceiver();

        // A delay of 0 runs the first scan at once, then every 10000 ms on the Timer's own
        // background thread rather than the main thread.
        timer = new Timer();
        timer.scheduleAtFixedRate(new FileObserver_time(), 0, (1000 * 10));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later, a service started through startForegroundService must call
        // startForeground soon after, and showNotification does that only on those versions.
        showNotification();



        // START_STICKY asks the system to recreate the service after it is killed and call this
        // again, possibly with a null intent, which is never read here.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Saveboolean returns true for "NOTIFACTION" when nothing is stored, so the restart runs
        // unless the user saved false.
        if (Saveboolean.getbooleandata(getApplicationContext(),"NOTIFACTION")) {
            registerReceiver(restartReceiver, new IntentFilter("RestartService"));
            sendBroadcast(new Intent("RestartService"));
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The Timer and the folder watchers end with this instance; a restart creates new ones.
        timer.cancel();
        stopWatching();
        if (Saveboolean.getbooleandata(getApplicationContext(),"NOTIFACTION")) {
            registerReceiver(restartReceiver, new IntentFilter("RestartService"));
            sendBroadcast(new Intent("RestartService"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing true also removes the ongoing notification that showNotification posted.
                stopForeground(true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }


    /**
     * Both branches build the same intent, and on both sides of the version check the else branch
     * just stops the service. The Timer is cancelled only if onCreate has already run in this
     * process and set it.
     */
    public static void StartServics(Context context)
    {
        if (Saveboolean.getbooleandata(context,"NOTIFACTION"))
        {
            Intent startIntent = new Intent(context, NewStatusMediaListenerService.class);
            // onStartCommand never reads this action string.
            startIntent.setAction("com.truiton.foregroundservice.action.startforeground");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startIntent);
            }else {
                context.startService(startIntent);
            }
        }else {
            Intent startIntent = new Intent(context, NewStatusMediaListenerService.class);
            startIntent.setAction("com.truiton.foregroundservice.action.startforeground");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.stopService(startIntent);
            }else {
                context.stopService(startIntent);
            }
            if (timer != null)
            {
                timer.cancel();
            }


        }
    }
    private void showNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // This check repeats the outer one, so on this path createNotificationChannel always
            // runs.
            String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    createNotificationChannel(mNotificationManager) : "";
            Notification notif = new NotificationCompat.Builder(this, channelId)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notif)
                    .setContentTitle("Status Saver")
                    .setContentText("You will be notified when a new status is available.")
                    .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent))
                    .build();
            startForeground(ID_SERVICE, notif);
        }

    }



    @RequiresApi(Build.VERSION_CODES.O)
    @NonNull
    private String createNotificationChannel(NotificationManager notificationManager) {

        // The channel id and name are the same string, and differ from "Status Saver_1", so the
        // ongoing notice and the new-status alerts use separate channels.
        String channelId = "Status Saver";
        String channelName = "Status Saver";
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        // The channel is built with IMPORTANCE_HIGH but lowered to IMPORTANCE_NONE before it is
        // registered, so it is registered with NONE.
        chan.setImportance(NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(chan);
        return channelId;


    }


    /**
     * Runs on the Timer thread, and each run stops both observers and builds and starts them anew.
     */
    private class FileObserver_time extends TimerTask {

        @Override
        public void run() {

            Scane_statusFolder();


        }
    }
    private void stopWatching() {
        if (mFileObserver_whatsapp != null) {
            mFileObserver_whatsapp.stopWatching();
        }
        if (mFileObserver_GB != null) {
            mFileObserver_GB.stopWatching();
        }
    }

    private void Scane_statusFolder() {
        stopWatching();

        // FileObserver reports events only for entries directly inside this directory, not in its
        // subfolders.
        mFileObserver_whatsapp = new FileObserver(WhatsFileUtility.statusfile_whatsapp.getAbsolutePath()) {
            public void onEvent(int event, @Nullable String file) {

               // The event is compared with ==, so it matches only when the value is exactly one
               // flag. For example, a CREATE followed by a CLOSE_WRITE for one file calls this
               // twice, and the second post replaces the first because both use id 1.
               if (event == FileObserver.CREATE || event == FileObserver.CLOSE_WRITE){
                    NewStatusNotifaction();
                }else if (event == FileObserver.MOVED_TO && !file.equals(".probe")) {
                   NewStatusNotifaction();
               }
            }

        };
        mFileObserver_whatsapp.startWatching();

        // The second status folder gets the same event rules as the first.
        mFileObserver_GB = new FileObserver(WhatsFileUtility.statusfile_GBwhatsapp.getAbsolutePath()) {
            public void onEvent(int event, @Nullable String file) {

                if (event == FileObserver.CREATE || event == FileObserver.CLOSE_WRITE){
                    NewStatusNotifaction();
                }else if (event == FileObserver.MOVED_TO && !file.equals(".probe")) {

                    NewStatusNotifaction();
                }

            }

        };
        mFileObserver_GB.startWatching();

    }
    /**
     * Every call posts with id 1, so repeated events update one notification instead of stacking
     * new ones.
     */
    private void NewStatusNotifaction() {

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), MenuScreenActivity.class);
        // True here marks a tap on this notification, while LauncherActivity passes false for a
        // normal launch.
        intent.putExtra("NOTIFACTIONOPEN",true);
        // With CLEAR_TOP and SINGLE_TOP, a MenuScreenActivity already in the task is brought
        // forward instead of a new copy stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every notification, and re-creating a channel with the same id doesn't
            // add a second one.
            NotificationChannel channel = new NotificationChannel("Status Saver_1", "Status Saver",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "Status Saver_1")
                .setSmallIcon(R.drawable.notif)
                .setContentTitle("Status Saver")
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                .setContentText("New Status available");


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses one PendingIntent and
        // refreshes its extras.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT );
        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(1 , mBuilder.build());

    }

}

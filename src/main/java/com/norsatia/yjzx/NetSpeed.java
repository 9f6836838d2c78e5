/*
 * Service that samples the device's total received bytes on the main looper once a second and
 * broadcasts the rate. onStartCommand records a baseline and schedules the Runnable. Each time it
 * runs, the Runnable computes the rate from the bytes and time since the previous sample, stores
 * the new sample, broadcasts and reschedules itself. onDestroy removes the pending run, which ends
 * the loop.
 */
package com.norsatia.yjzx;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Started by MainActivity.StartCheckNetSpeed and stopped by StopCheckNetSpeed. While it runs it
 * measures the device's received bytes over each interval and broadcasts
 * "com.weilian.fmscms.speed" with the String extra "speed", the download speed in KB/s, e.g.
 * "12 KB/s".
 */
public class NetSpeed extends Service {
    public static final String ACTION_SPEED = "com.weilian.fmscms.speed";
    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastRxBytes;
    private long mLastTime;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            long rxBytes = TrafficStats.getTotalRxBytes();
            long now = SystemClock.elapsedRealtime();
            long elapsed = now - mLastTime;
            // Bytes over elapsed milliseconds, scaled to per second and then to KB with integer
            // division. For example, 51200 bytes in 1000 ms gives 51200*1000/1000/1024 = 50. A
            // zero interval gives 0 instead of dividing by zero.
            long speed = elapsed > 0 ? (rxBytes - mLastRxBytes) * 1000 / elapsed / 1024 : 0;
            mLastRxBytes = rxBytes;
            mLastTime = now;

            Intent intent = new Intent(ACTION_SPEED);
            intent.putExtra("speed", speed + " KB/s");
            sendBroadcast(intent);
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start restarts the measuring instead of running two loops.
        mHandler.removeCallbacks(mCheck);
        mLastRxBytes = TrafficStats.getTotalRxBytes();
        mLastTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mCheck, INTERVAL_MS);
        // The system does not recreate the service after killing it; only a new start runs the
        // loop again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCheck);
        super.onDestroy();
    }
}

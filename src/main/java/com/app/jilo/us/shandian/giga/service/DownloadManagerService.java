package com.app.jilo.us.shandian.giga.service;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads files for the screens, which start it and bind to it. startDownload hands it a URL, a
 * folder and a file name; through the binder the screens reach its tasks, the newest as task 0.
 */
public class DownloadManagerService extends Service {
    private final DownloadManager downloadManager = new DownloadManager();

    /**
     * isAudio and threads are taken as the screens pass them; each file comes over one connection.
     */
    public static void startDownload(Context context, String url, String location, String name, boolean isAudio, int threads) {
        context.startService(new Intent(context, DownloadManagerService.class)
                .putExtra("url", url).putExtra("location", location).putExtra("name", name));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The screens also start the service with no download in hand, only to keep it running.
        if (intent != null && intent.hasExtra("url")) {
            downloadManager.start(intent.getStringExtra("url"), intent.getStringExtra("location"), intent.getStringExtra("name"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public DownloadManager getDownloadManager() {
            return downloadManager;
        }
    }

    public static class DownloadManager {
        private final List<DownloadTask> tasks = new ArrayList<>();

        void start(String url, String location, String name) {
            DownloadTask task = new DownloadTask(url, location, name);
            tasks.add(0, task);
            task.start();
        }

        public DownloadTask getTask(int index) {
            return tasks.get(index);
        }
    }
}

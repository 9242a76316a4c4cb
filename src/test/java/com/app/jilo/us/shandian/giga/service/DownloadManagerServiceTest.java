package com.app.jilo.us.shandian.giga.service;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerServiceTest {
    private final byte[] video = new byte[100000];
    private HttpServer server;
    private String base;
    private Application app;
    private DownloadManagerService service;

    @Before
    public void setUp() throws Exception {
        new Random(5).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/videos/a.mp4");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? video.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(video);
                }
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DownloadManagerService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs what the screens' startDownload asked the service for. */
    private DownloadManagerService.DownloadManager start(String path, String name) {
        DownloadManagerService.startDownload(app, base + path, FileUtil.getDownloadPath(app), name, false, 2);
        Intent started = shadowOf(app).getNextStartedService();
        service.onStartCommand(started, 0, 1);
        return ((DownloadManagerService.DownloadBinder) service.onBind(started)).getDownloadManager();
    }

    private static void idleUntil(Listener listener) throws InterruptedException {
        for (int i = 0; i < 1000 && listener.ended == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aDownloadReachesTheListenersOnTheMainThreadAsAFinishedFile() throws Exception {
        DownloadTask task = start("/videos/a.mp4", "My_clipa.mp4").getTask(0);
        Listener early = new Listener();
        task.addListener(early);
        idleUntil(early);

        assertEquals("finish", early.ended);
        assertTrue(early.onMainThread);
        assertEquals(video.length, early.done);
        assertEquals(video.length, early.total);
        assertEquals(new File(FileUtil.getDownloadPath(app), "My_clipa.mp4"), task.getFile());
        assertArrayEquals(video, Files.readAllBytes(task.getFile().toPath()));

        // The screens add their listener 500 ms after starting, when a short download has ended.
        Listener late = new Listener();
        task.addListener(late);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("finish", late.ended);
    }

    @Test
    public void theNewestDownloadIsTaskZeroAndAFailedOneReportsTheServersStatus() throws Exception {
        start("/videos/gone.mp4", "gone.mp4");
        DownloadManagerService.DownloadManager manager = start("/videos/a.mp4", "a.mp4");
        assertEquals("a.mp4", manager.getTask(0).getFile().getName());

        Listener failed = new Listener();
        manager.getTask(1).addListener(failed);
        idleUntil(failed);
        assertEquals("error 404", failed.ended);
        assertSame(manager.getTask(1), failed.task);
    }

    private static class Listener implements DownloadTask.DownloadListener {
        String ended;
        DownloadTask task;
        long done;
        long total;
        boolean onMainThread = true;

        @Override
        public void onProgressUpdate(DownloadTask task, long done, long total) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            this.done = done;
            this.total = total;
        }

        @Override
        public void onFinish(DownloadTask task) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            this.task = task;
            ended = "finish";
        }

        @Override
        public void onError(DownloadTask task, int errorCode) {
            this.task = task;
            ended = "error " + errorCode;
        }
    }
}

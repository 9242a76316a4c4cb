package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One download of a URL into a file, run on its own thread. Its listeners hear on the main thread
 * how far it has come, that it finished, or that it failed.
 */
public class DownloadTask {

    public interface DownloadListener {
        /**
         * total is -1 when the server does not tell the length.
         */
        void onProgressUpdate(DownloadTask task, long done, long total);

        void onFinish(DownloadTask task);

        /**
         * errorCode is the server's HTTP status, or -1 when the connection or the file failed.
         */
        void onError(DownloadTask task, int errorCode);
    }

    private final String url;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The listeners and the outcome are touched on the main thread only.
    private final List<DownloadListener> listeners = new ArrayList<>();
    private boolean finished;
    private int errorCode;

    public DownloadTask(String url, String location, String name) {
        this.url = url;
        this.file = new File(location, name);
    }

    public File getFile() {
        return file;
    }

    /**
     * A listener added after the task has ended is told its outcome at once.
     */
    public void addListener(final DownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
                if (finished) {
                    listener.onFinish(DownloadTask.this);
                } else if (errorCode != 0) {
                    listener.onError(DownloadTask.this, errorCode);
                }
            }
        });
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                end(status);
                return;
            }
            long total = connection.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    progress(done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            end(0);
        } catch (IOException e) {
            end(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(final long done, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onProgressUpdate(DownloadTask.this, done, total);
                }
            }
        });
    }

    /**
     * error 0 means the file is complete.
     */
    private void end(final int error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finished = error == 0;
                errorCode = error;
                for (DownloadListener listener : listeners) {
                    if (finished) {
                        listener.onFinish(DownloadTask.this);
                    } else {
                        listener.onError(DownloadTask.this, error);
                    }
                }
            }
        });
    }
}

/*
 * Plays one feed video handed in as JSON and shows its like, download and view counts. It ties
 * viewing and ad taps to reward and counter requests on the server. onCreate decodes the item,
 * starts and binds the download service, sets up the player and ads, then picks a bonus path from
 * the task type and ad format stored in preferences. fetchReward writes the next task type, ad
 * format and message back into those same preferences, so each reward decides what later ad taps
 * and later visits offer. sendImpression sends at most one impression per activity, after ten
 * seconds or once playback passes 90 percent, guarded by impressionSent.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PopupMenuHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoViewBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MessageResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoLikesFeedAltResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.jilo.basekiiputils.BaseActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.io.File;
import java.util.HashMap;

import me.kiip.sdk.KiipFragmentCompat;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class StatusVideoViewActivity extends BaseActivity implements KiipManager.ContentListener {
    /**
     * Ten-second timer started in onCreate that sends the view impression; kept in a field so
     * onDestroy can cancel it.
     */
    private CountDownTimer viewTimer;
    /**
     * Only created when the stored task type is neither timed nor click-only, so it can be null,
     * which is why onDestroy checks it.
     */
    private CountDownTimer readTimer;
    /**
     * Counts native ad load failures for this activity and is never reset; because it is compared
     * before the increment, values 0, 1 and 2 allow a retry, so there are at most three reloads.
     */
    private int nativeAdRetries;
    /**
     * Preference key for a per-date impression counter, built in onCreate by appending
     * AppConstants.DATE, so a new date value starts a fresh count.
     */
    String impressionKey;
    NativeAd nativeAd;
    /**
     * Filled in by downloadConnection once the service connects and null before that;
     * downloadVideo reads it 500 ms after starting a download.
     */
    private DownloadManagerService.DownloadBinder downloadBinder;
    private VideoViewBinding binding;

    private PrefsHelper preferences;
    /**
     * Decoded from the "item" extra; supplies the media path, thumbnail, id and counts, and
     * setYouLiked changes it in place when the user likes.
     */
    private VideoLikesFeedAltResponse.VideoLikesFeedAltItem videoItem;
    /**
     * Set before the impression request goes out, so a failed request is not sent again.
     */
    private boolean impressionSent;
    /**
     * Twenty-second timer with one-second ticks, started by a banner or native ad tap when the
     * task is timed with the ad format; when it finishes it claims the ad bonus, bumps the local
     * impression count and clears AD_CLICKED.
     */
    private CountDownTimer rewardTimer = new CountDownTimer(20000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Logs whole seconds left, e.g. 19500 ms prints 19.
            Log.d("Time **** : ", millisUntilFinished / 1000 + "");

        }

        public void onFinish() {
            Toast.makeText(StatusVideoViewActivity.this, "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            // fetchReward only starts an asynchronous request, so the impression count is raised
            // straight away, not after the server answers.
            fetchReward(ApiKeys.AD_BONUS_TITLE);
            incrementImpressionCount();
            preferences.setBoolean(ApiKeys.AD_CLICKED, false);


        }
    };

    /**
     * Keeps the binder from the download service so downloadVideo can reach its download manager;
     * a disconnect leaves the old binder in place.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            downloadBinder = ((DownloadManagerService.DownloadBinder) binder);


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Empty unless the launch intent carries "isNotify"; onBackPressed compares it with "isNotify"
     * to choose where back leads.
     */
    private String fromNotification = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fregment_video_view);
        // Must be set before any rewardTimer finish, because incrementImpressionCount reads this
        // key.
        impressionKey = "impression_count" + AppConstants.DATE;


        // The item arrives as a JSON string under "item" and must be decoded before setupPlayer,
        // which reads it throughout.
        videoItem = new Gson().fromJson(getIntent().getStringExtra("item"), VideoLikesFeedAltResponse.VideoLikesFeedAltItem.class);

        preferences = new PrefsHelper(this);


        // getExtras() is null when the intent has no extras; the catch absorbs the resulting
        // exception and fromNotification stays empty.
        try {
            if (getIntent().getExtras().containsKey("isNotify")) {

                fromNotification = getIntent().getStringExtra("isNotify");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starting the service and then binding keeps it running after unbindService in onDestroy;
        // binding alone with BIND_AUTO_CREATE would tie its life to this activity.
        Intent intent = new Intent();

        intent.setClass(this, DownloadManagerService.class);
        startService(intent);


        intent = new Intent();

        intent.setClass(this, DownloadManagerService.class);
        bindService(intent, downloadConnection, BIND_AUTO_CREATE);


        // Runs after videoItem and preferences are set, since the player setup and the native ad
        // listener use both.
        setupPlayer();


        // Banner ad whose listener drives the same reward rules as the native ad tap.
        AdView adView = new AdView(this, getResources().getString(R.string.facebook_ad_banner), AdSize.BANNER_HEIGHT_50);
        binding.adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // Two reward modes: a timed task with the ad format starts the twenty-second
            // rewardTimer, and a click-only task with the ad format just records AD_CLICKED; any
            // other combination does nothing on tap.
            @Override
            public void onAdClicked(Ad ad) {
                /** check for ad action type */
                if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        // Starts the timer from the UI thread, the thread the activity built it
                        // on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardTimer.start();
                            }
                        });
                    }
                }

                if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        // Set to true here; only rewardTimer's onFinish in this class sets it back
                        // to false.
                        if (!preferences.getBoolean(ApiKeys.AD_CLICKED)) {
                            preferences.setBoolean(ApiKeys.AD_CLICKED, true);

                        }
                    }
                }


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Ten seconds on screen count as a view even if playback never reaches 90 percent;
        // sendImpression's flag keeps it to one request whichever path fires first.
        viewTimer = new CountDownTimer(10000, 1000) {
            public void onFinish() {
                sendImpression();

            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();


        initGiftBox();


        // When SKIP_BONUS_PROMPT is set, this visit shows no prompt and starts no read bonus, and
        // the flag is cleared so only one visit is skipped.
        if (!preferences.getBoolean(ApiKeys.SKIP_BONUS_PROMPT)) {
            if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    // Points the user at the banner container with the server-supplied task
                    // message; dismissed by any touch.
                    new MaterialShowcaseView.Builder(this)
                            .setTarget(binding.adContainer)
                            .setContentText(preferences.getString(ApiKeys.KEY_TASK_MESSAGE))
                            .setDismissOnTouch(true)
                            .axD()
                            .show();
                } else if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_TEXT)) {

                }


            } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                // Same prompt as the timed case; the difference is only in what an ad tap does
                // afterwards.
                if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {

                    new MaterialShowcaseView.Builder(this)
                            .setTarget(binding.adContainer)
                            .setContentText(preferences.getString(ApiKeys.KEY_TASK_MESSAGE))
                            .setDismissOnTouch(true)
                            .axD()
                            .show();

                } else if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_TEXT)) {

                }

            } else {
                // Read bonus: five seconds with half-second ticks, showing whole seconds rounded
                // down, e.g. 3400 ms gives 6 half-seconds and shows 3, while 900 ms gives 1 and
                // shows 0.
                readTimer = new CountDownTimer(5000, 500) {

                    public void onTick(long millisUntilFinished) {
                        int halfSecondsLeft = (int) (millisUntilFinished / 500);
                        binding.countdownText.setText(String.valueOf(halfSecondsLeft / 2));
                    }

                    // Hides the countdown before claiming the bonus, so the last shown value does
                    // not linger.
                    public void onFinish() {
                        binding.countdownText.setVisibility(View.GONE);
                        fetchReward("Read Bonus");

                    }
                }.start();
            }
        } else {
            // Resets the one-shot skip so the next visit gets the prompt or read bonus again.
            preferences.setBoolean(ApiKeys.SKIP_BONUS_PROMPT, false);

        }


    }

    /**
     * initialize gift box for kiip
     */
    private void initGiftBox() {
        // Any exception while setting up the gift box is swallowed so the screen still opens.
        try {
            // Created before the request so the callback can pass it with the result to
            // deliverKiipResult.
            KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            // Uses the stored "user_id", the same value shareVideo puts into the referral link.
            String userId = new PrefsHelper(StatusVideoViewActivity.this).getString("user_id");
            KiipManager.getInstance().setUserId(userId);
            // Registers this activity for content callbacks; onContent below does nothing with
            // them.
            KiipManager.getInstance().setOnContentListener(this);
            KiipManager.getInstance().saveMoment("gift_box", new KiipManager.Callback() {
                @Override
                public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                    // A null result means no reward for this moment, so nothing is shown.
                    if (kiipResult != null) {
                        deliverKiipResult(kiipResult, kiipFragment);
                    }
                }

                @Override
                public void onFailed(KiipManager kiipManager, Exception e) {

                }


            });
        } catch (Exception ex) {

        }
    }

    /**
     * request earned points for the given source
     */
    private void fetchReward(String source) {

        // The title carries the bonus source, e.g. "Read Bonus" or the ad bonus title, with a
        // fixed amount string of "0.70".
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.TITLE, source);
        params.put(ApiKeys.AMOUNT, "0.70");

        // 100015 is the request identifier handed to ApiClient; the response comes back as an
        // object whose toString is JSON.
        new ApiClient().request(this, 100015, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Gson gson = new Gson();
                MessageResponse apiResponse = gson.fromJson(result.toString(), MessageResponse.class);
                // Status "1" means success; any other value shows the server's message instead.
                if (apiResponse.getStatus().equals("1")) {
                    // Stores the next task configuration, which later ad taps in this screen and
                    // the prompt choice on the next visit read back.
                    preferences.setString(ApiKeys.KEY_TASK_TYPE, apiResponse.getData().getType());
                    preferences.setString(ApiKeys.KEY_AD_FORMAT, apiResponse.getData().getAds());
                    preferences.setString(ApiKeys.KEY_TASK_MESSAGE, apiResponse.getData().getMsg());

                } else {
                    Toast.makeText(StatusVideoViewActivity.this, apiResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Object error) {
                // Network or parse failures reported by ApiClient only show a short toast; the
                // stored task settings stay as they were.
                Toast.makeText(StatusVideoViewActivity.this, "Failed", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Starts the download through the service, then after 500 ms attaches a listener to the first
     * task of the bound manager so that completion shares the file and records the download.
     */
    private void downloadVideo() {
        final LoadingDialog progressDialog = new LoadingDialog(this, R.style.SportDialog);
        progressDialog.show();

        // Same URL the player streams, built from the video base URL and the item's media path.
        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + videoItem.getMedia();
        // File name is the title with spaces turned to underscores followed by the media path,
        // e.g. "My clip" and "abc.mp4" give "My_clipabc.mp4".
        String title = videoItem.getTitle().replaceAll(" ", "_") + videoItem.getMedia();
        DownloadManagerService.startDownload(this, url, FileUtil.getDownloadPath(this), title, false, 2);

        // The listener is added after a 500 ms delay rather than right away; it reads task index 0
        // through downloadBinder.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadBinder.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {


                    @Override
                    public void onProgressUpdate(DownloadTask task, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");

                        // Percent done with multiplication first to keep integer precision, e.g.
                        // 5,000,000 of 20,000,000 bytes gives 25.
                        final long progress = done * 100 / total;

                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        // On success the dialog closes, the file goes to shareVideo, and the
                        // server is told to count the download.
                        progressDialog.dismiss();
                        //share video in whatsapp
                        shareVideo(task.getFile(), videoItem.getTitle());
                        recordDownload(videoItem.getId());

                    }

                    @Override
                    public void onError(DownloadTask task, final int error) {
                        Log.d("getDownloadManager", "onError" + error);

                        // On error only the dialog closes; nothing is shared or counted.
                        progressDialog.dismiss();
                    }

                });
            }
        }, 500);
    }

    /**
     * Shares the downloaded file with a text body carrying the video title, the user's refer code
     * and a store link whose referrer parameter is that code.
     */
    public void shareVideo(File file, String title) {


        // Builds the store link from this package name and adds the stored user id as the referrer
        // query parameter.
        Uri referralUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()).buildUpon()
                .appendQueryParameter("referrer", preferences.getString("user_id"))

                .build();
        String referralLink = referralUri.toString();

        String body = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link" +
                ("\nUse my refer code :" + preferences.getString("user_id")) + "\n\n" + referralLink;

        // The authority passed is the package name, so a FileProvider must be declared with that
        // authority for this call to return a URI.
        Uri videoUri = FileProvider.getUriForFile(StatusVideoViewActivity.this, getApplicationContext().getPackageName(), file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // Limits the share to one messaging app package instead of showing a chooser.
        intent.setPackage("com.whatsapp");
        // Lets the receiving app read the content URI without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled so none fires a reward or impression request against a destroyed
        // activity.
        if (viewTimer != null) {
            viewTimer.cancel();
        }
        if (readTimer != null) {
            readTimer.cancel();
        }
        rewardTimer.cancel();
        binding.videoPlayer.release();
        // Pairs with bindService in onCreate; the started service keeps running.
        unbindService(downloadConnection);

        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayerStandard.releaseAllVideos();


    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // Opened from a notification, back opens MainActivity and finishes this screen instead of
        // the default back.
        if (fromNotification.equals("isNotify")) {

            startActivity(new Intent(StatusVideoViewActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback on pause and resets fullscreen to follow the sensor; onResume does not
        // set the player up again.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Any request code other than 100, an empty result or a first permission denied shows the
        // snackbar.
        if (requestCode != 100 || grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(binding.getRoot(), "permission not enabled", Snackbar.LENGTH_LONG).show();

        }

    }

    /*
     *
     * Video Player
     * */
    private void setupPlayer() {

        // Streams from the video base URL plus the item's media path in the normal, non-fullscreen
        // window.
        binding.videoPlayer.setUp(ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + videoItem.getMedia(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // Thumbnail comes from the image base URL with a width of 320 and the item's thumbnail as
        // the q parameter.
        ImageLoader.with(this).load(ApiConfig.getBaseUrl(ApiKeys.IMAGE_URL) + "width=320&q=" + videoItem.getThumb()).apply(AppConstants.placeholderOptions().build()).into(binding.videoPlayer.thumbImageView);

        // Hides the player's own controls and labels; of the controls set here, only the
        // fullscreen button is made visible.
        binding.videoPlayer.bottomProgressBar.setVisibility(View.INVISIBLE);
        binding.videoPlayer.batteryLevel.setVisibility(View.INVISIBLE);
        binding.videoPlayer.backButton.setVisibility(View.INVISIBLE);
        binding.videoPlayer.batteryTimeLayout.setVisibility(View.INVISIBLE);
        binding.videoPlayer.videoCurrentTime.setVisibility(View.INVISIBLE);
        binding.videoPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);

        binding.videoPlayer.clarity.setVisibility(View.INVISIBLE);
        binding.videoPlayer.progressBar.setVisibility(View.INVISIBLE);
        binding.videoPlayer.mRetryLayout.setVisibility(View.INVISIBLE);
        binding.videoPlayer.mRetryBtn.setVisibility(View.INVISIBLE);
        binding.videoPlayer.titleTextView.setVisibility(View.INVISIBLE);
        binding.videoPlayer.replayTextView.setVisibility(View.INVISIBLE);
        binding.videoPlayer.fullscreenButton.setVisibility(View.VISIBLE);
        binding.videoPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);


        // Consumes every touch on the player view, so users cannot pause or seek by tapping it.
        binding.videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Download needs storage write permission; on grant it starts the download and
                // raises the shown count locally.
                new PermissionRequest.PermissionRequestBuilder(StatusVideoViewActivity.this)
                        .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .setRationaleMessage("Rationale message")
                        .showRationale(true)
                        .setListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");

                                downloadVideo();
                                // Parses the shown count, which setupPlayer filled from
                                // getShare(), and adds one without waiting for the server.
                                int downloadCount = Integer.parseInt(binding.downloadCountText.getText().toString());
                                binding.downloadCountText.setText("" + (downloadCount + 1));


                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");

                            }
                        })
                        .build()
                        .request();
            }
        });

        // Watches playback progress as a percentage: from 90 it sends the impression once, and at
        // exactly 100 it calls onVideoCompleted and taps the retry button, e.g. 95 sends the
        // impression but does not run the completion step.
        binding.videoPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 90 && !impressionSent) {
                    sendImpression();

                }
                if (progress == 100) {
                    onVideoCompleted();
                    binding.videoPlayer.mRetryBtn.performClick();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Fullscreen is forced to landscape here; onPause switches it back to sensor.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Simulates a tap on the start button so the video plays without user input.
        binding.videoPlayer.startButton.performClick();
        loadNativeAd();

        // Counts are shown as the strings the item holds; the like and download handlers later
        // parse them as integers.
        binding.likeCountText.setText(videoItem.getLikes());
        binding.downloadCountText.setText(videoItem.getShare());
        binding.viewCountText.setText(videoItem.getViews());


        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuHelper popupMenu = new PopupMenuHelper(StatusVideoViewActivity.this, binding.menuButton);
                popupMenu.setOnMenuItemClickListener(new PopupMenuHelper.MenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the report item acts, sending an empty reason; every item is
                        // reported as handled.
                        if (item.getItemId() == R.id.menu_report) {
                            reportPost(videoItem.getId(), "");
                        }
                        return true;
                    }
                });
                popupMenu.inflate(R.menu.actions);
                popupMenu.show();
            }
        });


        // Picks the icon from the item's liked flag, 1 meaning already liked.
        if (videoItem.getYouLiked() == 1) {
            binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.liked_thumb));
        } else {
            binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.thumb));

        }
        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unliked item reacts: it turns the icon, marks the item, sends the like
                // and adds one to the shown count, and there is no unlike.
                if (videoItem.getYouLiked() == 0) {
                    binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(StatusVideoViewActivity.this, R.drawable.liked_thumb));
                    videoItem.setYouLiked(1);
                    sendLike();
                    int likeCount = Integer.parseInt(binding.likeCountText.getText().toString());
                    binding.likeCountText.setText("" + (likeCount + 1));
                }
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * send report
     */
    private void reportPost(String postId, String reason) {
        // Both the post id and the reason are sent as strings; reportPost is called with an empty
        // reason.
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("reason", reason);


        // 100023 is the request identifier handed to ApiClient.
        new ApiClient().request(this, 100023, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Shows the server's message only when status is "1"; other statuses and
                    // unparsable JSON produce no visible feedback.
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(StatusVideoViewActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object error) {

                Log.d("submitToreport", "onFailed :" + error.toString());
            }
        });

    }

    /*
     *
     * increment completed impression
     * */
    private void incrementImpressionCount() {
        // Adds one to the count stored under impressionKey, the key for the current date.
        int impressions = preferences.getInt(impressionKey) + 1;
        preferences.setInt(impressionKey, impressions);
    }

    // send impression
    private void sendImpression() {
        // The flag makes this one-shot per activity whether the ten-second timer or the 90 percent
        // progress calls it first.
        if (!impressionSent) {
            impressionSent = true;

            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", videoItem.getId());

            // 100019 is the request identifier; the response and any failure are ignored.
            new ApiClient().request(this, 100019, params, new ApiCallback() {
                @Override
                public void onLoaded(Object result) {


                }

                @Override
                public void onFailed(Object error) {

                }
            });

        }

    }

    /**
     * send like
     */
    private void sendLike() {
        // The like was already shown in the UI before this request; the response and any failure
        // are ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", videoItem.getId());

        new ApiClient().request(this, 100020, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {


            }

            @Override
            public void onFailed(Object error) {

            }
        });

    }

    /**
     * send download to server to increase servers count
     */
    private void recordDownload(String postId) {
        // Called after a finished download with the item's id; the server reply is not used.
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);

        new ApiClient().request(this, 100018, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {


            }

            @Override
            public void onFailed(Object error) {

            }
        });

    }

    /**
     * Each load makes a new NativeAd and stores it in nativeAd, so a retry from onError replaces
     * the earlier instance.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d("StatusVideoViewActivity", "onMediaDownloaded: ");
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("StatusVideoViewActivity", "onError: " + adError.getErrorMessage());
                // Native ad failed to load, try again up to three times
                if (nativeAdRetries++ < 3) {
                    loadNativeAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null && nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                AdLoader2.bindNativeAd((NativeAd) ad, binding.nativeAdContainer, StatusVideoViewActivity.this);
            }

            // Same reward rules as the banner tap in onCreate: timed plus ad format starts
            // rewardTimer, click-only plus ad format sets AD_CLICKED.
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                /** check for ad action type */
                if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardTimer.start();

                            }
                        });

                    }
                }

                if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        if (!preferences.getBoolean(ApiKeys.AD_CLICKED)) {
                            preferences.setBoolean(ApiKeys.AD_CLICKED, true);
                        }
                    }
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    /**
     * Called when playback progress reaches exactly 100; currently has no body.
     */
    private void onVideoCompleted() {


    }

    /**
     * Callback from the Kiip manager registered in initGiftBox; content delivered here is not
     * handled.
     */
    @Override
    public void onContent(String contentId, int quantity, String transactionId, String signature) {

    }


}

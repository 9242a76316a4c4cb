/*
 * Plays one video passed in as JSON in the intent, counts it as viewed, and ties ad clicks and
 * countdowns to server-granted bonuses. onCreate decodes the item, starts and binds the download
 * service, builds the player UI in setupViews, loads a banner and a native ad, and starts a
 * ten-second timer that reports the view. Task type, ad format and task message kept in
 * PrefsHelper decide what happens next. An ad may be highlighted, a click may only be flagged, a
 * twenty-second reward timer may run after an ad click, or a five-second read countdown may run.
 * requestBonus writes the server's next values back to those same keys, and the like,
 * download-and-share and report actions each send one ApiClient request keyed by a numeric code.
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
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoFeedLikedResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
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

/**
 * The activity also registers itself with KiipManager as its content listener in initKiip; its
 * onContent body is empty.
 */
public class VideoViewActivity extends BaseActivity implements KiipManager.ContentListener {
    /**
     * Data-binding object for R.layout.fregment_video_view; every view access in this class goes
     * through it, and it is set first in onCreate.
     */
    private VideoViewBinding binding;
    /**
     * Ten-second timer started in onCreate; when it finishes it calls recordView. It is kept in a
     * field so onDestroy can cancel it.
     */
    private CountDownTimer viewTimer;
    private CountDownTimer readTimer;
    /**
     * Set by recordView before its request is sent, so the ten-second timer and the seek bar
     * reaching 90 together produce at most one view request per activity instance.
     */
    private boolean viewCounted;
    /**
     * Item decoded with Gson from the "item" intent extra; its media, thumb, counts, id and liked
     * flag feed the player, the labels and every request. setYouLiked changes it locally only.
     */
    private VideoFeedLikedResponse.VideoFeedLikedItem video;
    /**
     * Binder received in onServiceConnected; it stays null until the bound service connects, and
     * downloadVideo reads it in its 500 ms delayed runnable.
     */
    private DownloadManagerService.DownloadBinder downloadService;
    private PrefsHelper prefs;
    /**
     * Most recent native ad; loadNativeAd replaces it on every call, including each retry.
     */
    NativeAd nativeAd;
    /**
     * Post-increment compares the old value, so error counts 0, 1 and 2 trigger a reload and the
     * fourth error stops.
     */
    private int nativeAdRetries;
    /**
     * Preferences key for the impression counter: "impression_count" followed by
     * AppConstants.DATE, so each distinct DATE value keeps its own count.
     */
    String impressionKey;
    /**
     * Twenty-second timer whose ticks only log the remaining seconds. It is started by a banner or
     * native ad click when the task type is timed and the ad format is ACTION_AD.
     */
    private CountDownTimer rewardTimer = new CountDownTimer(20000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // When the twenty seconds run out it shows a toast, asks the server for the ad bonus,
            // bumps the impression counter, and clears AD_CLICKED.
            Toast.makeText(VideoViewActivity.this, "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            requestBonus(ApiKeys.AD_BONUS_TITLE);
            incrementImpressionCount();

            prefs.setBoolean(ApiKeys.AD_CLICKED, false);

        }
    };
    /**
     * Stores the binder on connect; nothing happens on disconnect, so downloadService keeps the
     * previous binder.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            downloadService = (DownloadManagerService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * From the "postTag" extra; showReportDialog sends the report with submitReport when it equals
     * "0" and with submitReportAlt otherwise.
     */
    String postTag;
    /**
     * Empty unless the intent carries an "isNotify" extra; onBackPressed opens MainActivity
     * instead of a plain back only when the value is exactly "isNotify".
     */
    private String notifyFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fregment_video_view);
        Gson gson = new Gson();
        // The item arrives as a JSON string so Gson can rebuild it; all later steps read
        // this.video.
        this.video = gson.fromJson(getIntent().getStringExtra("item"), VideoFeedLikedResponse.VideoFeedLikedItem.class);
        postTag = (getIntent().getStringExtra("postTag"));
        prefs = new PrefsHelper(this);
        impressionKey = "impression_count" + AppConstants.DATE;

        try {
            // getExtras() returns null when the intent has no extras; the resulting exception is
            // caught and notifyFlag keeps its empty value.
            if (getIntent().getExtras().containsKey("isNotify")) {
                notifyFlag = getIntent().getExtras().getString("isNotify");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service is both started and bound. startService keeps it alive on its own, while
        // binding hands this activity the DownloadBinder; onDestroy only unbinds.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, DownloadManagerService.class);
        startService(serviceIntent);
        bindService(serviceIntent, downloadConnection, Context.BIND_AUTO_CREATE);

        // Must follow the video decode, since setupViews reads the item's URLs and counts.
        setupViews();


        // Banner ad placed in adContainer, the same view the showcase below highlights; its click
        // handler mirrors the native ad's.
        AdView adView = new AdView(this, getResources().getString(R.string.facebook_ad_banner), AdSize.BANNER_HEIGHT_50);
        binding.adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // A timed task with ad format starts the twenty-second reward timer on the UI
                // thread; the bonus is requested only when that timer finishes.
                if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED) && prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardTimer.start();


                        }
                    });

                }
                // A click-only task with ad format only sets AD_CLICKED in prefs, once; no bonus
                // is requested here.
                if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY) && prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    if (!prefs.getBoolean(ApiKeys.AD_CLICKED)) {
                        prefs.setBoolean(ApiKeys.AD_CLICKED, true);

                    }


                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // After ten seconds on screen the view is reported, even if the seek bar never reached 90.
        viewTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                recordView();
            }

        }.start();

        initKiip();

        // A true SKIP_BONUS_PROMPT skips every prompt and countdown for this one opening. The else
        // branch resets it to false, so the next opening shows them again.
        if (prefs.getBoolean(ApiKeys.SKIP_BONUS_PROMPT) == false) {

            // A timed task with ad format highlights the banner container with the server's task
            // message, dismissed on touch.
            if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    new MaterialShowcaseView.Builder(VideoViewActivity.this)
                            .setTarget(binding.adContainer)
                            .setContentText(prefs.getString(ApiKeys.KEY_TASK_MESSAGE))
                            .setDismissOnTouch(true)
                            .axD()
                            .show();
                } else {
                    if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_TEXT)) {
                    }
                }

            } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                // A click-only task with ad format gets the same highlight; the two branches
                // differ only in what the later ad click does.
                if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    new MaterialShowcaseView.Builder(VideoViewActivity.this)
                            .setTarget(binding.adContainer)
                            .setContentText(prefs.getString(ApiKeys.KEY_TASK_MESSAGE))
                            .setDismissOnTouch(true)
                            .axD()
                            .show();
                } else {
                    if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_TEXT)) {
                    }
                }
            } else {
                // Any other bonus type gets a 5-second countdown and then the "Read Bonus"
                // request. It has its own field, so onDestroy cancels it and the view timer.
                readTimer = new CountDownTimer(5000, 500) {

                    public void onTick(long millisUntilFinished) {
                        // Ticks every 500 ms. With 3400 ms left, halfSeconds = 6 and "3" is shown,
                        // which is roughly the whole seconds remaining.
                        int halfSeconds = (int) (millisUntilFinished / 500);
                        binding.countdownText.setText(String.valueOf(halfSeconds / 2));


                    }

                    public void onFinish() {
                        binding.countdownText.setVisibility(View.GONE);
                        requestBonus("Read Bonus");
                    }

                }.start();
            }


        } else {
            prefs.setBoolean(ApiKeys.SKIP_BONUS_PROMPT, false);
        }

    }

    /**
     * Sets the Kiip user id from prefs, registers this activity for content, and saves the
     * "gift_box" moment; any exception thrown along the way is ignored.
     */
    private void initKiip() {
        try {
            // Created before the asynchronous call so the callback can hand this same fragment to
            // deliverKiipResult.
            final KiipFragmentCompat fragment = new KiipFragmentCompat();
            KiipManager.getInstance().setUserId(new PrefsHelper(VideoViewActivity.this).getString("user_id"));
            KiipManager.getInstance().setOnContentListener(this);
            KiipManager.getInstance().saveMoment("gift_box", new KiipManager.Callback() {

                @Override
                public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                    // display the result
                    if (kiipResult != null) {
                        deliverKiipResult(kiipResult, fragment);
                    }
                }

                // A failed moment is ignored.
                @Override
                public void onFailed(KiipManager kiipManager, Exception e) {

                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Starts a download of the video file, then shares and reports it once finished. The loading
     * dialog stays open until the task listener reports finish or error.
     */
    private void downloadVideo() {
        final LoadingDialog primaryDialog = new LoadingDialog(this, R.style.SportDialog);
        primaryDialog.show();

        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + video.getMedia();
        // Spaces in the title become underscores and the media name is appended: title "Funny cat"
        // with media "a1.mp4" gives "Funny_cata1.mp4".
        String title = video.getTitle().replaceAll(" ", "_") + video.getMedia();
        DownloadManagerService.startDownload(this, url, FileUtil.getDownloadPath(this), title, false, 2);

        // The listener is attached 500 ms later, to task index 0 of the service's download
        // manager, so it goes to whichever task holds that index at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadService.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {


                    @Override
                    public void onFinish(DownloadTask downloadTask) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        primaryDialog.dismiss();
                        // On completion the file is shared, then the download is reported with
                        // request code 10007.
                        shareVideo(downloadTask.getFile(), video.getTitle());
                        recordDownload(video.getId());


                    }

                    @Override
                    public void onError(DownloadTask downloadTask, int errorCode) {
                        // On error only the dialog closes; nothing is shared or reported.
                        Log.d("getDownloadManager", "onError" + errorCode);
                        primaryDialog.dismiss();

                    }



                    @Override
                    public void onProgressUpdate(DownloadTask downloadTask, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        final long percent = (done * 100) / total;


                    }
                });
            }
        }, 500);
    }

    /**
     * Sends the file and a referral message through ACTION_SEND to one fixed package. The message
     * holds the title, the user's id as refer code, and a store listing link carrying the same id
     * as its referrer query parameter.
     */
    public void shareVideo(File sharedFile, String shareMessageTitle) {

        Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + VideoViewActivity.this.getPackageName());
        Uri uri = webpage.buildUpon().appendQueryParameter("referrer", prefs.getString("user_id")).build();

        String shareMessage = shareMessageTitle + "\n\nEarn money for watch amazing funny videos. install & join app using this link" +
                "\nUse my refer code :" + prefs.getString("user_id") + "\n\n" + uri.toString();

        // The FileProvider authority is the application's package name, so a provider with exactly
        // that authority must be declared for getUriForFile to return a URI.
        Uri fileURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), sharedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // setPackage restricts the share to that single app; if it is not installed, startActivity
        // throws ActivityNotFoundException.
        shareIntent.setPackage("com.whatsapp");
        // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(shareIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels all three timers so none fires into a destroyed activity; the reward timer would
     * otherwise still request a bonus. It then releases the player and unbinds the download
     * service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewTimer != null) {
            viewTimer.cancel();
        }
        if (readTimer != null) {
            readTimer.cancel();
        }
        // rewardTimer is created with the activity, so unlike the other two timers it needs no
        // null check.
        rewardTimer.cancel();
        binding.videoPlayer.release();
        unbindService(downloadConnection);
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, back does nothing more here.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (notifyFlag.equals("isNotify")) {
            startActivity(new Intent(VideoViewActivity.this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground. These orientations are
        // static fields on JZVideoPlayer, so they apply to every player and replace the landscape
        // fullscreen value set in setupViews.
        JZVideoPlayer.releaseAllVideos();

        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        // The Snackbar shows for any request code other than 100, an empty result, or a first
        // permission not granted; a grant for code 100 shows nothing.
        if (requestCode != 100 || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(binding.getRoot(), "permission not enabled", Snackbar.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Configures the player, controls, counts and click handlers from the video item, then starts
     * playback and loads the native ad.
     */
    private void setupViews() {
        // Uses the same URL base plus media name that downloadVideo fetches.
        binding.videoPlayer.setUp(ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + video.getMedia(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

        ImageLoader.with(this).load(ApiConfig.getBaseUrl(ApiKeys.THUMB_URL) + video.getThumb()).apply(AppConstants.placeholderOptions().build().centerCrop()).into(binding.videoPlayer.thumbImageView);

        // Hides most built-in player controls, leaving only the fullscreen button visible.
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

        // Returning true consumes every touch on the player view, so the player's own touch
        // handling does not run.
        binding.videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Download first asks for storage write permission; the download runs only from
        // onPermissionGranted.
        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final PermissionRequest permissionRequest = new PermissionRequest.PermissionRequestBuilder(VideoViewActivity.this)
                        .setPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE

                        })
                        .setRationaleMessage("Rationale message")
                        .showRationale(true)
                        .setListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                downloadVideo();

                                // The count label is bumped locally as soon as the download
                                // starts, before it finishes. parseInt expects the label to hold a
                                // plain integer, as set from video.getShare().
                                int oldCount = Integer.parseInt(binding.downloadCountText.getText().toString());
                                binding.downloadCountText.setText("" + (oldCount + 1));

                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");

                            }
                        })
                        .build();
                permissionRequest.request();
            }
        });

        binding.videoPlayer.progressBar.
                setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Reaching 90 or more on the player's progress bar records the view early,
                        // still guarded by viewCounted.
                        if (progress >= 90 && !viewCounted) {
                            recordView();
                        }
                        // At exactly 100 the retry button is clicked in code.
                        if (progress == 100) binding.videoPlayer.mRetryBtn.performClick();
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        // These static orientations hold until onPause switches fullscreen to sensor orientation.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Clicking the start button in code begins playback without user input.
        binding.videoPlayer.startButton.performClick();


        loadNativeAd();

        // Counts come straight from the item's fields; the like and download labels are later
        // incremented locally.
        binding.likeCountText.setText(video.getLike());
        binding.downloadCountText.setText(video.getShare());
        binding.viewCountText.setText(video.getViews());

        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuHelper popupMenu = new PopupMenuHelper(VideoViewActivity.this, binding.menuButton);
                popupMenu.setOnMenuItemClickListener(new PopupMenuHelper.MenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the report item acts, though every click returns true as handled.
                        if (item.getItemId() == R.id.menu_report) {
                            showReportDialog(video.getTitle(), video.getId());
                        }
                        return true;
                    }
                });
                popupMenu.inflate(R.menu.actions);
                popupMenu.show();
            }
        });

        // A value of 1 means liked by this user; any other value shows the plain thumb.
        if (video.getYouLiked() == 1)
            binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.liked_thumb));
        else
            binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.thumb));

        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unliked video reacts. The flag is set to 1 locally before the request,
                // so later taps do nothing, and a failed request does not undo the icon or count.
                if (video.getYouLiked() == 0) {
                    binding.likeIcon.setImageDrawable(ResourceCompat.getDrawable(VideoViewActivity.this, R.drawable.liked_thumb));
                    video.setYouLiked(1);
                    sendLike();
                    int oldCount = Integer.parseInt(binding.likeCountText.getText().toString());
                    binding.likeCountText.setText("" + (oldCount + 1));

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
     * Creates a new NativeAd on each call, attaches the listener and loads it; the listener's
     * onError calls back into this method.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdListener() {


            @Override
            public void onMediaDownloaded(Ad ad) {
                // Video has finished downloading
                Log.d("VideoViewActivity", "onMediaDownloaded: ");
            }

            // Each error builds a fresh NativeAd and loads again, up to three times, and the field
            // then points to the newest one.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback, retries loading
                Log.d("VideoViewActivity", "onError: " + adError.getErrorMessage());
                if (nativeAdRetries++ < 3)
                    loadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd == null && nativeAd != ad) {
                    return;
                }

                // Binds the loaded ad into nativeAdContainer through AdLoader2.
                AdLoader2.bindNativeAd((NativeAd) ad, binding.nativeAdContainer, VideoViewActivity.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Same click rules as the banner: a timed task with ad format starts the reward
                // timer, and a click-only task with ad format sets AD_CLICKED once.
                if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED) && prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardTimer.start();


                        }
                    });

                }
                if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY) && prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    if (!prefs.getBoolean(ApiKeys.AD_CLICKED)) {
                        prefs.setBoolean(ApiKeys.AD_CLICKED, true);

                    }


                }
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Sends a report with request code 10009; on status "1" the server's msg is shown as a toast,
     * and JSON parse errors are only printed.
     */
    private void submitReport(String postId, String reportReason, String name, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("reason", reportReason);
        params.put("name", name);
        params.put("email", email);
        new ApiClient().request(this, 10009, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(VideoViewActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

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


    /**
     * Sends the view once, with request code 10005 and the post id; the response is not used.
     */
    private void recordView() {
        if (!viewCounted) {
            viewCounted = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("post_id", video.getId());
            new ApiClient().request(this, 10005, params, new ApiCallback() {
                @Override
                public void onLoaded(Object result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });


                }

                @Override
                public void onFailed(Object error) {
                }
            });
        }
    }

    /**
     * Sends request code 10006 with the post id; both outcomes are ignored.
     */
    private void sendLike() {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", video.getId());
        new ApiClient().request(this, 10006, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * Asks the server for a bonus with the given title and a fixed amount of "0.70" under request
     * code 100015. Status "1" stores the response's type, ads and msg as the next task type, ad
     * format and task message, which onCreate and the ad click handlers read on later openings.
     * Any other status shows the server's msg.
     */
    private void requestBonus(String bonusTitle) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.TITLE, bonusTitle);
        params.put(ApiKeys.AMOUNT, "0.70");

        new ApiClient().request(this, 100015, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                MessageResponse messageResponse = new Gson().fromJson(result.toString(),
                        MessageResponse.class);
                if (messageResponse.getStatus().equals("1")) {
                    prefs.setString(ApiKeys.KEY_TASK_TYPE, messageResponse.getData().getType());
                    prefs.setString(ApiKeys.KEY_AD_FORMAT, messageResponse.getData().getAds());
                    prefs.setString(ApiKeys.KEY_TASK_MESSAGE, messageResponse.getData().getMsg());
                } else {
                    Toast.makeText(VideoViewActivity.this, messageResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Object error) {
                // Failure only shows a toast; prefs keep their previous task values.
                Toast.makeText(VideoViewActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reads the counter stored under impressionKey and writes it back plus one, so a count of 4
     * becomes 5.
     */
    private void incrementImpressionCount() {
        int currentCount = prefs.getInt(impressionKey) + 1;
        prefs.setInt(impressionKey, currentCount);
    }

    /**
     * Reports a finished download with request code 10007; the response is ignored.
     */
    private void recordDownload(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);

        new ApiClient().request(this, 10007, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }
        });

    }


    /**
     * Same params and handling as submitReport, but with request code 100023; showReportDialog
     * picks it when postTag is not "0".
     */
    private void submitReportAlt(String postId, String reportReason, String name, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("reason", reportReason);
        params.put("name", name);
        params.put("email", email);
        new ApiClient().request(this, 100023, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(VideoViewActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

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

    /**
     * Shows a custom report dialog for the given video; submitting checks the fields and sends the
     * report.
     */
    public void showReportDialog(String videoTitle, final String videoId) {

        View v = getLayoutInflater().inflate(R.layout.report_dialog_view, null);

        // get the views
        TextView title = v.findViewById(R.id.reportTitle);
        final EditText name = v.findViewById(R.id.name);
        final EditText email = v.findViewById(R.id.email);
        final EditText report = v.findViewById(R.id.report);
        Button btn = v.findViewById(R.id.submit);

        // send videoTitle to the TextView
        title.setText("Report For: " + videoTitle);

        // create an AlertDialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the custom layout
        builder.setView(v);

        final AlertDialog dialog = builder.create();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order name, email, report. The first empty one shows a
                // toast and the dialog stays open, and a field holding only spaces is not empty
                // and passes.
                if (name.getText().toString().isEmpty()) {
                    Toast.makeText(VideoViewActivity.this, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (email.getText().toString().isEmpty()) {
                    Toast.makeText(VideoViewActivity.this, "Please Enter Your Email", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (report.getText().toString().isEmpty()) {
                    Toast.makeText(VideoViewActivity.this, "Please Enter Report", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog closes before the request is sent, so the outcome appears only as a
                // toast from the report callback.
                dialog.dismiss();

                if (postTag.equals("0"))
                    submitReport(videoId, report.getText().toString(), name.getText().toString(), email.getText().toString());
                else
                    submitReportAlt(videoId, report.getText().toString(), name.getText().toString(), email.getText().toString());

            }
        });
        // A transparent window background lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Required by KiipManager.ContentListener; content events are not acted on.
     */
    @Override
    public void onContent(String content, int quantity, String transactionId, String signature) {

    }
}

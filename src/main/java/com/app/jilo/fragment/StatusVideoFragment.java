/*
 * Shows a paged, pull-to-refresh list of status videos for one category, fetched from the API,
 * with Facebook native ads inserted into the list. The shared `items` list backs VideoAdapter.
 * loadVideos fills it: page 0 replaces the contents, and later pages append after removing the
 * null loading row that loadNextPage adds. loadNativeAd then inserts ads at `index`. Tapping a
 * video may first show a Facebook interstitial, with StartApp as the fallback; the ad callbacks
 * update task flags in PrefsHelper and then open the video screen. Sharing downloads the file
 * through the DownloadManagerService bound in onCreateView and sends it to a messaging app.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageOptions;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PopupMenuHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MessageResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoLikesFeedAltResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vilovideo.funnyclip.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusVideoFragment extends Fragment {

    /**
     * Inflated from fragment_home in onCreateView; setupListeners and the request callbacks reach
     * every view through it.
     */
    private HomeBinding2 binding;
    /**
     * Rebuilt on each page-0 result and only then attached to the RecyclerView. hasMore starts
     * false, so loadNextPage never touches it before the first page has arrived.
     */
    private VideoAdapter adapter;
    /**
     * Holds mixed rows: video items, native ad objects and null loading placeholders.
     * getItemViewType picks the row layout from each entry's runtime type, and a null entry
     * becomes a loading row.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private boolean isRequestPending = false;
    /**
     * Zero-based page number sent as "page". loadNextPage increments it before the request, and a
     * failed load-more decrements it again so the next scroll asks for the same page.
     */
    private int page = 0;
    /**
     * Position in items where the next native ad will be inserted. It starts at 2 and is reset to
     * 2 on refresh; with offset 5, ads land at 2, 8, 14 and so on.
     */
    private int index = 2;
    /**
     * Number of list rows between two ads. index moves by offset + 1 because the inserted ad takes
     * a slot itself: 2 + 5 + 1 = 8.
     */
    private int offset = 5;
    /**
     * Created anew on each video tap in showInterstitialAd and read back by showLoadedInterstitial
     * once it has loaded.
     */
    InterstitialAd interstitialAd;
    private boolean isNativeAdPending;
    /**
     * Fallback full-screen ad, built in onCreateView and used by showStartAppAd when the Facebook
     * interstitial fails.
     */
    StartAppAd startAppAd;
    /**
     * One shared "Please Wait..." dialog, shown while an interstitial or StartApp ad loads; the ad
     * callbacks dismiss it before showing or skipping the ad.
     */
    ProgressDialog progressDialog;
    /**
     * True when the last response carried at least one item. When a page comes back empty it
     * becomes false, and scrolling to the end stops requesting more pages.
     */
    private boolean hasMore;
    /**
     * True from the moment loadNextPage adds its placeholder until the response or failure removes
     * it. The scroll listener checks it so one bottom reach triggers only one request.
     */
    private boolean isLoading;
    /**
     * Stores the ad task settings written by fetchConfig (type, ad format, message) and the flags
     * AD_CLICKED, CLICK_PENDING and the timer states. The row click handler and every ad callback
     * read them.
     */
    private PrefsHelper preferences;
    // Runs for 20 seconds after an ad click, then refreshes the ad config.
    private CountDownTimer adTimer = new CountDownTimer(20000, 1000) {
        // Called about once a second; it only logs the whole seconds left, counting down from the
        // 20000 ms start, for example 19 for 19400 ms.
        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + (millisUntilFinished / 1000));
        }

        public void onFinish() {
            // When the timer ends, the ad config is re-fetched and the timer flags are flipped, so
            // KEY_TASK_COMPLETED is true and KEY_TASK_RUNNING is false.
            fetchConfig(ApiKeys.AD_BONUS_TITLE);
            Toast.makeText(getActivity(), "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            preferences.setBoolean(ApiKeys.KEY_TASK_COMPLETED, true);
            preferences.setBoolean(ApiKeys.KEY_TASK_RUNNING, false);
        }
    };
    /**
     * Set when the service connection is made and null until then. downloadVideo dereferences it
     * 500 ms after starting a download.
     */
    private DownloadManagerService.DownloadBinder downloadBinder;

    /**
     * The category id is read in onCreateView and sent as cat_id; the title is only logged in
     * setupListeners.
     */
    public static StatusVideoFragment newInstance(String categoryId, String title) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        StatusVideoFragment fragment = new StatusVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced in onCreateView by the "categoryId" argument before any request is made.
     */
    private String categoryId = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        preferences = new PrefsHelper(getActivity());
        categoryId = getArguments().getString("categoryId");
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(getActivity(), DownloadManagerService.class);
        // The service is started as well as bound. Under Android's rules a started service stays
        // alive after onDestroyView unbinds, so a running download is not torn down with the view.
        getActivity().startService(serviceIntent);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        startAppAd = new StartAppAd(getActivity());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DownloadManagerService.class);
        // Pairs with unbindService in onDestroyView; BIND_AUTO_CREATE creates the service if the
        // start call has not yet done so.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        try {
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adTimer.cancel();
    }

    /**
     * Wires the toolbar clicks, pull-to-refresh and scroll paging, and requests page 0. The
     * shimmer view and the plan banner are both hidden here.
     */
    private void setupListeners() {
        binding.simmerView.setVisibility(View.GONE);
        Log.d("HomeVideoFragment s", "onCreateView " + getArguments().getString("title"));
        binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen change happens in the listener's open() callback after the
                // interstitial step. The 350 ms delay and the null check on getActivity keep
                // startActivity from running once the fragment has been detached in the meantime.
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (getActivity() == null) return;
                                startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                            }
                        }, 350);
                    }
                });

            }
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        // The search fragment is added on top of this one in frame_main with a
                        // back stack entry, so Back returns to this list. commitAllowingStateLoss
                        // lets the commit go through even after the activity state has been saved.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                        transaction.add(R.id.frame_main, new SearchStatusFragment());
                        transaction.addToBackStack(SearchStatusFragment.class.getName());
                        transaction.commitAllowingStateLoss();
                    }
                });

            }
        });
        binding.rlPlanBanner.setVisibility(View.GONE);
        binding.rvVideoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Initial load of the first page; the page-0 branch of loadVideos will create and attach
        // the adapter.
        page = 0;
        loadVideos(page, categoryId);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets index along with page because the page-0 result clears items, so ad
                // insertion must start again at position 2 of the new list.
                page = 0;
                index = 2;
                loadVideos(page, categoryId);
            }
        });
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page when the last row, counting ads and placeholders, is
                // fully visible. For example, with 10 rows, position 9 becoming fully visible
                // calls loadNextPage. The null row it appends then becomes the last row, and
                // isLoading blocks a repeat.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvVideoList.getLayoutManager();
                int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                int lastPosition = items.size() - 1;
                if (pos == lastPosition && !isLoading) {
                    loadNextPage();

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
        binding.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (getActivity() == null) return;
                                startActivity(new Intent(getActivity(), NotificationActivity.class));
                            }
                        }, 350);
                    }
                });
            }
        });

    }

    private void loadNextPage() {
        // Appends a null row, which the adapter shows as a loading view, then requests the
        // following page. With page at 0, ++page sends page 1.
        if (hasMore) {
            isLoading = true;
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            loadVideos(++page, categoryId);
        }
    }

    private void loadVideos(int pageNumber, String categoryId) {
        // Only a first-page load shows the swipe-refresh spinner; both result callbacks hide it
        // again.
        if (pageNumber == 0)
            binding.swipeRefresh.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageNumber);
        params.put("cat_id", "" + categoryId);
        // Posts page and cat_id through ApiClient with the request code shown; the response is
        // parsed with Gson into VideoLikesFeedAltResponse.
        new ApiClient().request(getActivity(), 100016, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("TAG_GET_STATUS_VIDEO", "onLoaded : " + result.toString());
                binding.swipeRefresh.setRefreshing(false);
                VideoLikesFeedAltResponse response = new Gson().fromJson(result.toString(), VideoLikesFeedAltResponse.class);
                // A first-page result replaces the whole list and builds a fresh adapter, which is
                // attached to the RecyclerView at the end of this callback.
                if (pageNumber == 0) {
                    items.clear();
                    isLoading = false;
                    adapter = new VideoAdapter();
                    items.addAll(response.getData());

                    if (response.getData().size() == 0)
                        hasMore = false;
                    else
                        hasMore = true;

                } else {

                    // An empty page turns hasMore off, which ends scroll paging until a refresh
                    // brings back a non-empty first page.
                    if (response.getData().size() == 0)
                        hasMore = false;
                    else
                        hasMore = true;
                    // Removes the trailing null placeholder added by loadNextPage before
                    // appending, so the new videos follow the real rows.
                    if (isLoading) {
                        isLoading = false;
                        items.remove(items.size() - 1);
                    }

                    items.addAll(response.getData());
                }
                // Runs after items has its new size, so the index <= items.size() test in
                // loadNativeAd can resume ad insertion that had stopped at the previous end of the
                // list.
                loadNativeAd();
                // Later pages refresh the existing adapter; page 0 attaches the adapter created
                // above.
                if (pageNumber != 0)
                    adapter.notifyDataSetChanged();
                else
                    binding.rvVideoList.setAdapter(adapter);
            }

            @Override
            public void onFailed(Object error) {
                // On a failed load-more, the placeholder is removed and its former position, now
                // equal to items.size(), is reported as removed. page is then rolled back so the
                // next scroll retries the same page: a failure on page 3 sets page to 2, and the
                // next attempt asks for 3 again.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getVideos", "onFailed : " + error.toString());
                if (isLoading) {
                    isLoading = false;
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    page--;
                }
            }

        });
    }

    // Inserts a Facebook native ad at index and then every offset + 1 items, retrying after failures.
    private void loadNativeAd() {
        // Proceeds only while index is within the list; index may equal items.size(), which means
        // appending at the end. Each loaded ad schedules another attempt, so the chain fills the
        // list until index passes its size, and the next loadVideos call restarts it. Example:
        // with 6 rows, an ad goes to 2 (7 rows), index becomes 8, and the chain stops.
        try {
            if (getActivity() != null && index <= items.size()) {
                try {

                    isNativeAdPending = true;

                    if (getActivity() != null) {
                        if (index <= items.size()) {
                            final NativeAd nativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
                            nativeAd.setAdListener(new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Checks index again because the list may have changed, for
                                    // example been cleared by a refresh, while the ad was loading.
                                    if (index <= items.size()) {
                                        items.add(index, ad);
                                        adapter.notifyItemInserted(index);
                                        index += offset + 1;
                                        // Posts the next attempt to the handler instead of calling
                                        // loadNativeAd directly inside this ad callback.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNativeAd();
                                            }
                                        }, 0);

                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });

                            nativeAd.loadAd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or loading the ad also leads to a retry after
                    // 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNativeAd();
                        }
                    }, 1000);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the like request without handling the answer. The row's like listener has already
     * updated the icon and count locally.
     */
    private void likePost(String postID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postID);
        new ApiClient().request(getActivity(), 100020, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }

        });
    }

    /**
     * Shows the shared progress dialog and loads a Facebook interstitial using the
     * fb_ad_fullscreen string resource. The callbacks below then either open the video at
     * position, fall back to StartApp, or consume a pending click.
     */
    private void showInterstitialAd(final int position) {

        progressDialog.show();
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fb_ad_fullscreen));
        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                Log.e("onAdClosed", "onAdClosed()");

                preferences.setBoolean(ApiKeys.AD_CLICKED, false);
                if (preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                    preferences.setBoolean(ApiKeys.CLICK_PENDING, false);
                } else {
                    startActivity(new Intent(getActivity(), VideoViewActivity.class)
                            .putExtra("postTag", "1")
                            .putExtra("item", new Gson().toJson(items.get(position))));
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        if (!preferences.getBoolean(ApiKeys.AD_CLICKED)) {
                            preferences.setBoolean(ApiKeys.AD_CLICKED, true);
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    adTimer.start();
                                }
                            });

                        }
                    }
                } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                    if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        if (!preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                            preferences.setBoolean(ApiKeys.CLICK_PENDING, true);
                        }
                    }
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                progressDialog.dismiss();
                if (preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                    preferences.setBoolean(ApiKeys.CLICK_PENDING, false);
                } else {
                    showStartAppAd(position);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (interstitialAd != null || interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    } else {
                        showLoadedInterstitial();
                    }
                    return;
                }

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only if it reports itself as loaded, dismissing the progress dialog first.
     */
    private void showLoadedInterstitial() {
        if (interstitialAd.isAdLoaded()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            interstitialAd.show();
            // The KEY_TASK_MESSAGE toast is shown only for the target sub-type, under either the
            // timer or the instant type.
            if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    Toast.makeText(getActivity(), preferences.getString(ApiKeys.KEY_TASK_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    Toast.makeText(getActivity(), preferences.getString(ApiKeys.KEY_TASK_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Mirrors the Facebook flow: adHidden, adNotDisplayed and onFailedToReceiveAd each either
     * clear a pending CLICK_PENDING or open the video at position. Only adHidden also resets
     * AD_CLICKED.
     */
    private void showStartAppAd(final int position) {
        progressDialog.show();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                progressDialog.dismiss();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        preferences.setBoolean(ApiKeys.AD_CLICKED, false);
                        if (preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                            preferences.setBoolean(ApiKeys.CLICK_PENDING, false);
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class)
                                    .putExtra("postTag", "1")
                                    .putExtra("item", new Gson().toJson(items.get(position))));
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                            if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                                if (!preferences.getBoolean(ApiKeys.AD_CLICKED)) {
                                    preferences.setBoolean(ApiKeys.AD_CLICKED, true);
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            adTimer.start();
                                        }
                                    });

                                }
                            }
                        } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                            if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                                if (!preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                                    preferences.setBoolean(ApiKeys.CLICK_PENDING, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        progressDialog.dismiss();
                        if (preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                            preferences.setBoolean(ApiKeys.CLICK_PENDING, false);
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class)
                                    .putExtra("postTag", "1")
                                    .putExtra("item", new Gson().toJson(items.get(position))));
                        }
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                progressDialog.dismiss();
                if (preferences.getBoolean(ApiKeys.CLICK_PENDING)) {
                    preferences.setBoolean(ApiKeys.CLICK_PENDING, false);
                } else {
                    startActivity(new Intent(getActivity(), VideoViewActivity.class)
                            .putExtra("postTag", "1")
                            .putExtra("item", new Gson().toJson(items.get(position))));
                }
            }
        });
    }

    /**
     * Sends the share record after a download finishes; the answer is ignored.
     */
    private void recordShare(String postId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        new ApiClient().request(getActivity(), 100018, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }

        });
    }

    /**
     * Posts the report fields. Only a JSON answer with status "1" produces a toast with its "msg"
     * value. Other statuses are dropped, and a body that is not JSON or lacks the keys raises a
     * JSONException, which is caught and printed.
     */
    private void submitReport(String postId, String reportMsg, String name, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("reason", reportMsg);
        params.put("name", name);
        params.put("email", email);
        new ApiClient().request(getActivity(), 100023, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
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
     * Builds the report dialog from report_dialog_view. The submit button checks name, email and
     * report text in that order: the first empty field shows its toast and keeps the dialog open.
     * Only when all three are filled is the dialog dismissed and submitReport called.
     */
    public void showReportDialog(String title, final String postId) {
        View customViewDialog = getActivity().getLayoutInflater().inflate(R.layout.report_dialog_view, null);
        TextView tvReportTitle = customViewDialog.findViewById(R.id.reportTitle);
        final EditText etName = customViewDialog.findViewById(R.id.name);
        final EditText etEmail = customViewDialog.findViewById(R.id.email);
        final EditText etReport = customViewDialog.findViewById(R.id.report);
        Button btnSubmit = customViewDialog.findViewById(R.id.submit);
        tvReportTitle.setText("Fill detail for Report");
        AlertDialog.Builder customDialogBuilder = new AlertDialog.Builder(getActivity());
        customDialogBuilder.setView(customViewDialog);
        final AlertDialog reportDialog = customDialogBuilder.create();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Your Name", Toast.LENGTH_SHORT).show();
                } else if (etEmail.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Your Email", Toast.LENGTH_SHORT).show();

                } else if (etReport.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Report", Toast.LENGTH_SHORT).show();
                } else {
                    reportDialog.dismiss();
                    submitReport(postId, etReport.getText().toString(), etName.getText().toString(), etEmail.getText().toString());
                }
            }
        });
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        reportDialog.show();
    }

    /**
     * Stores the download service binder on connect; disconnecting leaves the stored binder
     * unchanged.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadManagerService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    private void downloadVideo(final VideoLikesFeedAltResponse.VideoLikesFeedAltItem item) {
        // The URL is the VIDEO_URL base plus the item's media. The file name is the title with
        // spaces turned into underscores, followed by the media value: title "Funny Cat" and media
        // "a.mp4" give "Funny_Cata.mp4". The loading dialog stays up until the task finishes or
        // fails.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        loadingDialog.show();
        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + item.getMedia();
        String name = item.getTitle().replaceAll(" ", "_") + item.getMedia();
        DownloadManagerService.startDownload(getActivity(), url, FileUtil.getDownloadPath(getActivity()), name, false, 2);
        // Waits briefly so the service has registered the new download before attaching a listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is attached to the task at position 0 of the service's download
                // manager. On success it shares the file and records the share; on error it only
                // closes the dialog.
                downloadBinder.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {


                    @Override
                    public void onFinish(DownloadTask task) {
                        Log.d("getDownloadManager", "onFinish");

                        Log.d("PRDownloader", "onDownloadComplete");
                        loadingDialog.dismiss();
                        shareToWhatsapp(task.getFile(), item.getTitle());
                        recordShare(item.getId());
                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {
                        Log.d("getDownloadManager", "onError" + errorCode);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onProgressUpdate(DownloadTask task, long done, long total) {

                        Log.d("getDownloadManager", "onProgressUpdate");
                    }

                });
            }
        }, 500);
    }

    /**
     * Sends the file only if the checked package is installed; otherwise a toast explains the
     * failure. The text carries the user_id preference twice, once as a refer code and once in the
     * invite link.
     */
    public void shareToWhatsapp(File file, String title) {
        if (DialogUtils.isPackageInstalled(getActivity(), "com.whatsapp")) {

            String shareMsg = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link\nUse my refer code :" + preferences.getString("user_id")
                    + "\n\nhttp://app.example/join?invite=" + preferences.getString("user_id");
            // The content URI comes from FileProvider with the app's package name as authority.
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, shareMsg);

            startActivity(share);
        } else {
            Toast.makeText(getActivity(), "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the task title with a fixed amount of "0.70". A status of "1" stores the returned
     * type, ad format and message, which then steer the row clicks, the ad callbacks and the toast
     * in showLoadedInterstitial. Any other status shows the server's message, and failures are
     * ignored.
     */
    private void fetchConfig(String type) {

        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.TITLE, type);
        params.put(ApiKeys.AMOUNT, "0.70");
        new ApiClient().request(getActivity(), 100015, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                MessageResponse response = new Gson().fromJson(result.toString(), MessageResponse.class);
                if (response.getStatus().equals("1")) {
                    preferences.setString(ApiKeys.KEY_TASK_TYPE, response.getData().getType());
                    preferences.setString(ApiKeys.KEY_AD_FORMAT, response.getData().getAds());
                    preferences.setString(ApiKeys.KEY_TASK_MESSAGE, response.getData().getMsg());
                } else {
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Object error) {
            }

        });
    }


    /**
     * Maps each entry of the fragment's items to a row type: 0 for videos, 1 for the null loading
     * placeholder, 2 to 4 for the Google native ad kinds, and 5 for Facebook native ads.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private final int videoType = 0x00;
        private final int defaultType = 0x01;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == videoType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                return new ContentAdViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallAdViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_item_native_ad, parent, false);
                return new FbAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                return new LoadingViewHolder(view);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoViewHolder) {
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                final VideoLikesFeedAltResponse.VideoLikesFeedAltItem item = (VideoLikesFeedAltResponse.VideoLikesFeedAltItem) StatusVideoFragment.this.items.get(holder.getAdapterPosition());
                // The thumbnail URL is the IMAGE_URL base plus "width=320&q=" and the item's
                // thumb; the same placeholder drawable covers both loading and load errors.
                ImageLoader.with(getActivity())
                        .load(ApiConfig.getBaseUrl(ApiKeys.IMAGE_URL) + "width=320&q=" + item.getThumb())
                        .apply(new ImageOptions().placeholder(R.drawable.place_holder_jilo)
                        .error(R.drawable.place_holder_jilo).build()).into(videoHolder.binding.ivVideoThumb);
                videoHolder.binding.txtShare.setText(item.getShare());
                videoHolder.binding.txtView.setText(item.getViews());
                videoHolder.binding.txtLike.setText(item.getLikes());
                videoHolder.binding.txtTitle.setText(item.getTitle());
                videoHolder.binding.llOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup inflates the actions menu; only menu_report does anything,
                        // opening the report dialog for this item's id.
                        PopupMenuHelper popup = new PopupMenuHelper(getActivity(), videoHolder.binding.llOption);
                        popup.setOnMenuItemClickListener(new PopupMenuHelper.MenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.menu_report:
                                        showReportDialog(item.getTitle(), item.getId());
                                        break;
                                    default:
                                        break;
                                }
                                return true;
                            }
                        });
                        popup.inflate(R.menu.actions);
                        popup.show();
                    }
                });
                // The thumb icon reflects youLiked: 1 shows the liked drawable, any other value
                // the plain one.
                if (item.getYouLiked() == 1) {
                    videoHolder.binding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                } else {
                    videoHolder.binding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.thumb));
                }

                // For the task types "imp", "click" and "install", both format branches call
                // showInterstitialAd, so the ad path runs first. Any other stored type opens
                // VideoViewActivity directly.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals("imp")) {
                            showInterstitialAd(holder.getAdapterPosition());
                        } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals("click")) {
                            if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals("banner")) {
                                showInterstitialAd(holder.getAdapterPosition());
                            } else {
                                showInterstitialAd(holder.getAdapterPosition());
                            }
                        } else if (preferences.getString(ApiKeys.KEY_TASK_TYPE).equals("install")) {
                            if (preferences.getString(ApiKeys.KEY_AD_FORMAT).equals("banner")) {
                                showInterstitialAd(holder.getAdapterPosition());
                            } else {
                                showInterstitialAd(holder.getAdapterPosition());
                            }
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class)
                                    .putExtra("postTag", "1")
                                    .putExtra("item", new Gson().toJson(items.get(holder.getAdapterPosition()))));
                        }
                    }
                });
                // Acts only while youLiked is 0: it marks the item liked, sends likePost and adds
                // one to the shown count, for example "12" becomes "13". Because youLiked is now
                // 1, later taps do nothing.
                videoHolder.binding.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((VideoLikesFeedAltResponse.VideoLikesFeedAltItem) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {
                            videoHolder.binding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                            ((VideoLikesFeedAltResponse.VideoLikesFeedAltItem) items.get(holder.getAdapterPosition())).setYouLiked(1);
                            likePost(((VideoLikesFeedAltResponse.VideoLikesFeedAltItem) items.get(holder.getAdapterPosition())).getId());
                            int currentCount = Integer.parseInt(videoHolder.binding.txtLike.getText().toString());
                            videoHolder.binding.txtLike.setText("" + (currentCount + 1));
                        }
                    }
                });
                videoHolder.binding.llWpShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for write-storage permission first. On grant it starts the download
                        // and adds one to the shown share count right away, before the download
                        // has finished; a denial is only logged.
                        new PermissionRequest.PermissionRequestBuilder(getActivity())
                                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .setRationaleMessage("Rationale message")
                                .showRationale(true)
                                .setListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                        downloadVideo((VideoLikesFeedAltResponse.VideoLikesFeedAltItem) items.get(holder.getAdapterPosition()));
                                        int currentCount = Integer.parseInt(videoHolder.binding.txtShare.getText().toString());
                                        videoHolder.binding.txtShare.setText("" + (currentCount + 1));
                                    }

                                    @Override
                                    public void onPermissionDenied(String deniedPermission) {
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                    }

                                })
                                .build()
                                .request();
                    }
                });
            } else if (holder instanceof ContentAdViewHolder) {
                // Google native ad rows hand their ad object to NativeAdBinder; a binding
                // exception is printed and the row is left as it is.
                ContentAdViewHolder contentAdViewHolder = (ContentAdViewHolder) holder;
                NativeContentAd nativeContentAd = (NativeContentAd) StatusVideoFragment.this.items.get(holder.getAdapterPosition());
                try {
                    NativeAdBinder.bindNativeAd(nativeContentAd, contentAdViewHolder.contentAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof AppInstallAdViewHolder) {
                AppInstallAdViewHolder appInstallAdViewHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) StatusVideoFragment.this.items.get(holder.getAdapterPosition());
                try {
                    NativeAdBinder.bindNativeAd(nativeAppInstallAd, appInstallAdViewHolder.appInstallView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder unifiedAdViewHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) StatusVideoFragment.this.items.get(holder.getAdapterPosition());
                try {
                    NativeAdBinder.bindNativeAd(unifiedNativeAd, unifiedAdViewHolder.unifiedAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof FbAdViewHolder) {
                FbAdViewHolder fbAdViewHolder = (FbAdViewHolder) holder;
                // Recycled holders may still be registered with an earlier ad. Unregistering first
                // and clearing the AdChoices container keeps old registrations and duplicate
                // AdChoices views out of the row. Only the call-to-action button and the media
                // view are passed as clickable.
                NativeAd nativeAd = (NativeAd) StatusVideoFragment.this.items.get(holder.getAdapterPosition());
                nativeAd.unregisterView();
                AdIconView adIconView = fbAdViewHolder.adIconView;
                TextView tvAdTitle = fbAdViewHolder.adTitleView;
                TextView tvAdBody = fbAdViewHolder.adBodyView;
                Button btnCTA = fbAdViewHolder.ctaButton;
                LinearLayout adChoicesContainer = fbAdViewHolder.adChoicesContainer;
                com.facebook.ads.MediaView adMedia = fbAdViewHolder.mediaView;
                TextView sponsoredLabel = fbAdViewHolder.sponsoredLabel;
                tvAdTitle.setText(nativeAd.getAdvertiserName());
                tvAdBody.setText(nativeAd.getAdBodyText());
                btnCTA.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                if (adChoicesContainer.getChildCount() > 0) {
                    adChoicesContainer.removeAllViews();
                }
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(btnCTA);
                clickableViews.add(adMedia);
                nativeAd.registerViewForInteraction(fbAdViewHolder.itemView, adMedia, adIconView, clickableViews);

            }
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof VideoLikesFeedAltResponse.VideoLikesFeedAltItem) {
                return videoType;
            } else if (items.get(position) instanceof NativeAppInstallAd) {
                return 3;
            } else if (items.get(position) instanceof NativeContentAd) {
                return 2;
            } else if (items.get(position) instanceof UnifiedNativeAd) {
                return 4;
            } else if (items.get(position) instanceof Ad) {
                return 5;
            } else {
                return defaultType;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds video_item through data binding so onBindViewHolder can reach its views by field.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoItemBinding binding;

        VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    /**
     * Looks up the Facebook ad views once per holder so rebinding only sets their contents.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {
        AdIconView adIconView;
        TextView adTitleView;
        TextView adBodyView;
        Button ctaButton;
        LinearLayout adChoicesContainer;
        com.facebook.ads.MediaView mediaView;
        TextView sponsoredLabel;

        FbAdViewHolder(View itemView) {
            super(itemView);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.tvAdTitle);
            adBodyView = itemView.findViewById(R.id.tvAdBody);
            ctaButton = itemView.findViewById(R.id.btnCTA);
            adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
            mediaView = itemView.findViewById(R.id.mediaView);
            sponsoredLabel = itemView.findViewById(R.id.sponsored_label);
        }
    }

    /**
     * The root of ad_content_list is cast to NativeContentAdView, so that layout's root must be
     * that type; each asset view is registered with it once here.
     */
    class ContentAdViewHolder extends RecyclerView.ViewHolder {

        NativeContentAdView contentAdView;

        public ContentAdViewHolder(View itemView) {
            super(itemView);
            contentAdView = (NativeContentAdView) itemView;
            contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
            contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
            contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
            contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
            contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
            contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
        }
    }

    /**
     * Only casts the root of ad_unified; no asset views are registered in this holder.
     */
    class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView unifiedAdView;


        public UnifiedAdViewHolder(View itemView) {
            super(itemView);
            unifiedAdView = (UnifiedNativeAdView) itemView;
        }
    }

    /**
     * Casts the root of ad_app_install and registers the media view on it.
     */
    class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
        NativeAppInstallAdView appInstallView;

        public AppInstallAdViewHolder(View itemView) {
            super(itemView);
            appInstallView = (NativeAppInstallAdView) itemView;

            MediaView mediaView = appInstallView.findViewById(R.id.appinstall_media);
            appInstallView.setMediaView(mediaView);

            // Register the view used for each individual asset.
            appInstallView.setHeadlineView(appInstallView.findViewById(R.id.appinstall_headline));
            appInstallView.setBodyView(appInstallView.findViewById(R.id.appinstall_body));
            appInstallView.setCallToActionView(appInstallView.findViewById(R.id.appinstall_call_to_action));
            appInstallView.setIconView(appInstallView.findViewById(R.id.appinstall_app_icon));
            appInstallView.setPriceView(appInstallView.findViewById(R.id.appinstall_price));
            appInstallView.setStarRatingView(appInstallView.findViewById(R.id.appinstall_stars));
            appInstallView.setStoreView(appInstallView.findViewById(R.id.appinstall_store));
        }
    }

    /**
     * Holds the load_view row that stands in for a null entry while the next page is loading.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

}

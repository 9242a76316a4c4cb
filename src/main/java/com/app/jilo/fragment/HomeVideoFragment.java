/*
 * Shows one category's videos as a paged, pull-to-refresh list in which video rows share a single
 * Object list with a banner row, a null loading row and native ads placed every few rows.
 * initViews first shows any page cached in prefs, then loadVideos fetches pages from the API; each
 * success updates items, hasMore and the adapter, then calls loadNativeAd, which keeps placing ads
 * at index until index runs past the end of the list. Tapping a video goes through
 * showInterstitialAd, which falls back to showStartAppAd, before VideoViewActivity opens. Ad click
 * callbacks keep task flags in prefs and can start the countdown, whose finish calls
 * fetchAdSettings. Sharing asks for storage permission, downloads through the bound
 * DownloadManagerService and hands the file to shareVideo, while items, page, index, hasMore and
 * isLoadingMore are shared by all these paths.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MessageResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PopupMenuHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoCache;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoFeedLikedResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.app.jilo.helper.LinearLayoutManagerWrapper;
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

public class HomeVideoFragment extends Fragment {
    /**
     * Set in onCreateView before initViews runs. Every view access in this class goes through it,
     * so nothing here may touch views before onCreateView.
     */
    private HomeBinding2 binding;
    /**
     * Rows of the list in display order, with mixed element types: VideoFeedLikedItem for videos,
     * the String "banner", ad objects, and null for the loading row. getItemViewType chooses the
     * row layout from the element's class. The adapter reads this list directly, so each change is
     * paired with a notify call or with a new adapter being attached.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<VideoCache.VideoCacheEntry> videoCache = new ArrayList<>();
    /**
     * Number of the last page requested. Page 0 replaces the whole list and is cached; any higher
     * page is appended.
     */
    private int page = 0;
    /**
     * Starts false, so loadNextPage does nothing until a response has arrived. After that it is
     * true exactly when the last response held at least one item.
     */
    private boolean hasMore;
    private String categoryId;
    /**
     * True while a null loading row sits at the end of items. It keeps the scroll listener from
     * starting a second request, and it tells both response handlers to remove that row.
     */
    private boolean isLoadingMore;
    /**
     * Replaced with a new instance on every page-0 load and on the cached start. Until one of
     * those happens it is unset, which does no harm because loadNextPage cannot run while hasMore
     * is false.
     */
    private VideoAdapter videoAdapter;
    /**
     * Filled in asynchronously by serviceConnection after bindService. downloadVideo reads it 500
     * ms after starting a download, so it relies on the connection having completed by then.
     */
    private DownloadManagerService.DownloadBinder downloadService;
    private boolean adRequested;
    /**
     * A single instance for the view's lifetime. showInterstitialAd installs a fresh listener on
     * each call, so only the most recent tap's position is used when the ad closes.
     */
    InterstitialAd interstitialAd;
    /**
     * Shown while an interstitial or the fallback ad is loading, and dismissed in each of their
     * result callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Stores cached first pages under "video_" plus the category id, along with the task type, ad
     * format, message and click flags that the ad callbacks read and write.
     */
    private PrefsHelper prefs;
    /**
     * The fallback full-screen ad that showStartAppAd uses when the interstitial reports an error
     * and no click is pending.
     */
    StartAppAd startAppAd;
    private boolean dataLoaded = false;
    /**
     * Runs for 20 s and ticks every second. It is started only from the ad click handlers, and
     * only once while AD_CLICKED is false.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20000, 1000) {
        // Logs the whole seconds left, using integer division: 19999 ms logs 19.
        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + millisUntilFinished / 1000);
        }

        // fetchAdSettings only starts an asynchronous request. The two task flags below are
        // therefore written right away, before that request returns.
        public void onFinish() {
            fetchAdSettings(ApiKeys.AD_BONUS_TITLE);
            Toast.makeText(getActivity(), "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            prefs.setBoolean(ApiKeys.KEY_TASK_COMPLETED, true);
            prefs.setBoolean(ApiKeys.KEY_TASK_RUNNING, false);
        }
    };
    // list position of the next native ad and the number of items between two ads
    private int index = 3;
    /**
     * Worked example: the first ad goes to position 3. After it is inserted, index becomes 3 + 5 +
     * 1 = 9, so positions 4 to 8 hold five non-ad rows before the next ad.
     */
    private int offset = 5;

    /**
     * initViews reads both "categoryId" and "title" from the arguments. A fragment created without
     * them throws inside initViews, and that exception is caught in onCreateView, so no list gets
     * set up.
     */
    public static HomeVideoFragment newInstance(String catId, String title) {
        Bundle args = new Bundle();
        args.putString("categoryId", catId);
        args.putString("title", title);
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The service is started as well as bound, so it keeps running after onDestroyView unbinds
        // it. BIND_AUTO_CREATE delivers the binder to serviceConnection later, not during this
        // call.
        Intent intent = new Intent();
        intent.setClass(getActivity(), DownloadManagerService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Built once per view. Its listener and load are set up per tap in showInterstitialAd.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_ad_fullscreen));
        prefs = new PrefsHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        startAppAd = new StartAppAd(getActivity());
        // If anything in setup throws, the exception is printed and the root view is still
        // returned, possibly with an empty list.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bindService call in onCreateView. A recreated view binds again.
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that onFinish cannot write prefs or show a toast after the
        // fragment is destroyed.
        countDownTimer.cancel();
    }

    private void initViews() {
        Log.d("HomeVideoFragment", "onCreateView " + getArguments().getString("title"));

        // AdLoader2 calls open() around its interstitial. The 350 ms delay comes before the plan
        // screen opens, and the null check covers a fragment detached during that delay.
        binding.rlPlanBanner.setOnClickListener(v -> AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
            @Override
            public void open() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                }
            }, 350);
            }
        }));
        // Adds SearchFragment over frame_main with a back-stack entry. commitAllowingStateLoss
        // lets the delayed callback commit even if the activity's state has already been saved.
        binding.ivSearch.setOnClickListener(v -> AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
            @Override
            public void open() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                        ft.add(R.id.frame_main, new SearchFragment());
                        ft.addToBackStack(SearchFragment.class.getName());
                        ft.commitAllowingStateLoss();
                    }
                }, 350);
            }
        }));

        // The scroll listener casts the layout manager to LinearLayoutManagerWrapper, so changing
        // this manager means changing that cast as well.
        binding.rvVideoList.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.listLanguage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryId = getArguments().getString("categoryId");
        // A non-empty cached response for this category is shown at once, before any request is
        // made. The adapter is built here so that the ads requested in loadNativeAd have something
        // to notify.
        if (prefs.getString("video_" + categoryId).length() > 0) {
            VideoFeedLikedResponse response = new Gson().fromJson(prefs.getString("video_" + categoryId), VideoFeedLikedResponse.class);
            items.clear();
            videoAdapter = new VideoAdapter();
            items.addAll(response.getData());
            // Position 1, or 0 when the cached page holds no video.
            items.add(Math.min(1, items.size()), "banner");
            loadNativeAd();
            binding.rvVideoList.setAdapter(videoAdapter);
            // The cached list already stands for page 0, so the first request below asks for page
            // 1 and appends to it. The cache itself is refreshed only when page 0 is fetched,
            // which happens on a start without a cache or on a swipe refresh.
            page = 1;
        } else {
            page = 0;
        }
        // With no cache, page is 0, so this call shows the refresh spinner and replaces the list.
        // With a cache, page is 1 and the result is appended.
        loadVideos(page, categoryId);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting index lets ads be placed again from position 3 in the new list that
                // page 0 builds.
                page = 0;
                index = 3;
                loadVideos(page, categoryId);
            }
        });
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only when the final row is completely visible. For example, with
                // 12 rows, seeing position 11 calls loadNextPage. Once the null loading row is
                // appended it becomes the last row, and isLoadingMore then blocks repeat calls.
                int lastVisiblePosition = ((LinearLayoutManagerWrapper) binding.rvVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition == items.size() - 1) {
                    if (!isLoadingMore) {
                        loadNextPage();
                    }
                }

            }
        });
        // Unlike the other two buttons, this one opens NotificationActivity straight from open(),
        // with no delay.
        binding.ivNotification.setOnClickListener(v -> AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
            @Override
            public void open() {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        }));
    }

    /**
     * Appends a null entry, which getItemViewType turns into the loading row, then asks for the
     * next page. Once a page comes back empty, hasMore is false and no further page is requested.
     * A failed page takes its loading row away and is asked for again on the next scroll.
     */
    private void loadNextPage() {
        if (hasMore) {
            isLoadingMore = true;
            // The null is added and notified before the request, so the loading row is already on
            // screen when the response handler removes it.
            items.add(null);
            videoAdapter.notifyItemInserted(items.size() - 1);
            // Advanced before the request. onFailed steps it back, so the same page is asked for
            // on the next scroll.
            page++;
            loadVideos(page, categoryId);
        }
    }

    /**
     * Requests one page of a category. On success, page 0 caches the raw response, rebuilds items
     * with a new adapter and re-adds the banner, while later pages remove the loading row and
     * append. Either way hasMore is set from whether the page was empty, and loadNativeAd is
     * called again.
     */
    private void loadVideos(int pageNumber, String catId) {
        if (pageNumber == 0) {
            binding.swipeRefresh.setRefreshing(true);
        }
        HashMap<String, String> params = new HashMap<>();
        // Values are sent as strings. Concatenating a null catId gives the text "null".
        params.put("page", pageNumber + "");
        params.put("cat_id", catId + "");
        new ApiClient().request(getActivity(), 10003, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getVideos", "onLoaded : " + result.toString());
                // Stops the spinner for every page, including the paging loads that never started
                // it.
                binding.swipeRefresh.setRefreshing(false);
                VideoFeedLikedResponse response = new Gson().fromJson(result.toString(), VideoFeedLikedResponse.class);
                if (pageNumber == 0) {
                    // Only page 0 is cached, as the raw response text. initViews parses it back
                    // with Gson on the next start.
                    prefs.setString("video_" + catId, result.toString());
                    items.clear();
                    // A new adapter replaces the old one instead of being notified. It is attached
                    // at the end of this method.
                    videoAdapter = new VideoAdapter();
                    items.addAll(response.getData());
                    // For example, 10 videos put the banner at index 1 and shift the videos after
                    // it to 2..10. An empty page leaves the banner alone at index 0.
                    items.add(Math.min(1, items.size()), "banner");
                    if (response.getData().size() == 0) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    if (response.getData().size() == 0) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        // After removal, items.size() equals the removed row's former index. For
                        // example, with 13 rows and the null at 12, removing it leaves size 12,
                        // and position 12 is notified.
                        items.remove(items.size() - 1);
                        videoAdapter.notifyItemRemoved(items.size());
                    }
                    items.addAll(response.getData());
                }
                if (pageNumber != 0) {
                    // The new items sit at the end of the list. For example, 12 rows plus 10 new
                    // ones gives 22, so the notified range starts at 22 - 10 = 12 and has a count
                    // of 10.
                    videoAdapter.notifyItemRangeInserted(items.size() - response.getData().size(), response.getData().size());
                } else {
                    binding.rvVideoList.setAdapter(videoAdapter);
                }
                // Runs after every successful page, so ads can now go into positions that were
                // past the end of the list before.
                loadNativeAd();
            }

            @Override
            public void onFailed(Object error) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getVideos", "onFailed : " + error.toString());
                // Only a paging request with a loading row is rolled back. A failed page-0 load
                // leaves the current list as it is.
                if (pageNumber != 0 && isLoadingMore) {
                    isLoadingMore = false;
                    items.remove(items.size() - 1);
                    videoAdapter.notifyItemRemoved(items.size());
                    page--;
                }
            }
        });

    }

    /**
     * Fire-and-forget: both callbacks are empty. The like button has already updated the icon, the
     * model flag and the count.
     */
    private void sendPostLike(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);
        new ApiClient().request(getActivity(), 10006, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }
        });
    }

    /**
     * Fire-and-forget, with the same empty callbacks. It is called only after a download has
     * finished.
     */
    private void sendPostView(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);
        new ApiClient().request(getActivity(), 10007, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

            }

            @Override
            public void onFailed(Object error) {

            }
        });
    }

    /**
     * Requests one native ad only while index is at most items.size(). A loaded ad is inserted at
     * index, index moves on by offset + 1, and the next load is chained, so ads keep filling the
     * list until index passes its end. An error or an exception schedules another attempt after 1
     * s.
     */
    private void loadNativeAd() {
        try {
            adRequested = true;
            if (getActivity() != null && index <= items.size()) {
                NativeAd fbNativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
                fbNativeAd.setAdListener(new NativeAdListener() {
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
                        // Checked again because items can shrink between the request and this
                        // callback, for example when a refresh clears the list.
                        if (index <= items.size()) {
                            items.add(index, ad);
                            videoAdapter.notifyItemInserted(index);
                            // Starting from 3, the sequence is 3, 9, 15 and so on. Each insertion
                            // shifts later rows down by one, so five non-ad rows always lie
                            // between two ads.
                            index = index + offset + 1;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Posting with zero delay queues the next load on the handler
                                    // instead of starting it inside the ad SDK's callback.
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
                fbNativeAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAd();
                }
            }, 1000);
        }
    }

    /**
     * View types: 0 is a video, 1 is loading, 2 is a content ad, 3 is an app-install ad, 4 is a
     * unified ad, 5 is the banner and 6 is a native ad from com.facebook.ads. getItemViewType
     * chooses among them by class, and onCreateViewHolder inflates the matching layout.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private final int viewTypeVideo = 0, viewTypeLoading = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeVideo) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == 2) {
                View unifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                return new ContentAdViewHolder(unifiedView);
            } else if (viewType == 3) {
                View unifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallViewHolder(unifiedView);
            } else if (viewType == 4) {
                View unifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(unifiedView);
            } else if (viewType == 5) {
                View unifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
                return new BannerViewHolder(unifiedView);
            } else if (viewType == 6) {
                View unifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_item_native_ad, parent, false);
                return new FbAdViewHolder(unifiedView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                return new LoadingViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    VideoFeedLikedResponse.VideoFeedLikedItem item = (VideoFeedLikedResponse.VideoFeedLikedItem) items.get(holder.getAdapterPosition());
                    // The thumbnail URL is the THUMB_URL base followed by the item's thumb value.
                    ImageLoader.with(getActivity()).load(ApiConfig.getBaseUrl(ApiKeys.THUMB_URL) + item.getThumb()).apply(AppConstants.placeholderOptions().build()).into(videoHolder.itemBinding.ivVideoThumb);
                    videoHolder.itemBinding.txtLike.setText(item.getLike());
                    videoHolder.itemBinding.txtShare.setText(item.getShare());
                    videoHolder.itemBinding.txtView.setText(item.getViews());
                    videoHolder.itemBinding.txtTitle.setText(item.getTitle());
                    // The popup acts only on menu_report, passing the item that was bound here to
                    // showReportDialog.
                    videoHolder.itemBinding.llOption.setOnClickListener(v -> {
                        PopupMenuHelper popupMenuHelper = new PopupMenuHelper(getActivity(), videoHolder.itemBinding.llOption);
                        popupMenuHelper.setOnMenuItemClickListener(menuItem -> {
                            if (menuItem.getItemId() == R.id.menu_report) {
                                showReportDialog(item.getTitle(), item.getId());
                            }
                            return true;
                        });
                        popupMenuHelper.inflate(R.menu.actions);
                        popupMenuHelper.show();
                    });
                    // The item is read again at click time because inserted ads or pages may have
                    // shifted rows since binding. Only an item that is not yet liked is changed:
                    // the icon, the model flag and the server are all updated, and the shown count
                    // goes up by one, for example from "12" to "13".
                    videoHolder.itemBinding.llLike.setOnClickListener(v -> {
                        VideoFeedLikedResponse.VideoFeedLikedItem currentItem = (VideoFeedLikedResponse.VideoFeedLikedItem) items.get(holder.getAdapterPosition());
                        if (currentItem.getYouLiked() == 0) {
                            videoHolder.itemBinding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                            ((VideoFeedLikedResponse.VideoFeedLikedItem) items.get(holder.getAdapterPosition())).setYouLiked(1);
                            sendPostLike(((VideoFeedLikedResponse.VideoFeedLikedItem) items.get(holder.getAdapterPosition())).getId());
                            int likeCount = Integer.parseInt(videoHolder.itemBinding.txtLike.getText().toString());
                            videoHolder.itemBinding.txtLike.setText((likeCount + 1) + "");
                        }
                    });
                    // Task types "imp", "click" and "install" all go through showInterstitialAd,
                    // in every branch of the format check. Any other value opens the video
                    // directly, passing postTag "0" and the item as JSON.
                    videoHolder.itemView.setOnClickListener(view -> {
                        if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals("imp")) {
                            showInterstitialAd(holder.getAdapterPosition());
                        } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals("click")) {
                            if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals("banner")) {
                                showInterstitialAd(holder.getAdapterPosition());
                            } else {
                                showInterstitialAd(holder.getAdapterPosition());
                            }
                        } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals("install")) {
                            if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals("banner")) {
                                showInterstitialAd(holder.getAdapterPosition());
                            } else {
                                showInterstitialAd(holder.getAdapterPosition());
                            }
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(holder.getAdapterPosition()))));
                        }

                    });
                    // Set on every bind because holders are recycled: a row that showed a liked
                    // item must be reset for an item that is not liked.
                    if (item.getYouLiked() == 1) {
                        videoHolder.itemBinding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                    } else {
                        videoHolder.itemBinding.ivThumb.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.thumb));
                    }
                    // The download starts only after WRITE_EXTERNAL_STORAGE is granted, and the
                    // shown share count then goes up by one. A denial is only logged.
                    videoHolder.itemBinding.llWpShare.setOnClickListener(view -> new PermissionRequest.PermissionRequestBuilder(getActivity())
                            .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                            .setRationaleMessage("Rationale message").showRationale(true).setListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                    downloadVideo((VideoFeedLikedResponse.VideoFeedLikedItem) items.get(holder.getAdapterPosition()));
                                    int downloadCount = Integer.parseInt(videoHolder.itemBinding.txtShare.getText().toString());
                                    videoHolder.itemBinding.txtShare.setText((downloadCount + 1) + "");
                                }

                                @Override
                                public void onPermissionDenied(String permission) {
                                    Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                }
                            }).build().request());
                } else if (holder instanceof BannerViewHolder) {
                    ((BannerViewHolder) holder).itemView.setOnClickListener(v -> AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                        @Override
                        public void open() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                                }
                            }, 350);
                        }
                    }));
                } else if (holder instanceof ContentAdViewHolder) {
                    ContentAdViewHolder contentAdHolder = (ContentAdViewHolder) holder;
                    // Asset views were registered on contentAdView when the holder was created, so
                    // binding only fills them from this ad.
                    NativeContentAd contentAd = (NativeContentAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdBinder.bindNativeAd(contentAd, contentAdHolder.contentAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (holder instanceof AppInstallViewHolder) {
                    AppInstallViewHolder installAdHolder = (AppInstallViewHolder) holder;
                    NativeAppInstallAd installAd = (NativeAppInstallAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdBinder.bindNativeAd(installAd, installAdHolder.installAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (holder instanceof UnifiedAdViewHolder) {
                    UnifiedAdViewHolder unifiedAdHolder = (UnifiedAdViewHolder) holder;
                    UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdBinder.bindNativeAd(unifiedNativeAd, unifiedAdHolder.unifiedAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (holder instanceof FbAdViewHolder) {
                    FbAdViewHolder fbAdHolder = (FbAdViewHolder) holder;
                    // A recycled holder may still be registered to an earlier ad, so it is
                    // unregistered before this ad is registered to the row.
                    NativeAd nativeAd = (NativeAd) items.get(holder.getAdapterPosition());
                    nativeAd.unregisterView();
                    AdIconView adIconView = fbAdHolder.adIconView;
                    TextView adTitleView = fbAdHolder.adTitleView;
                    TextView adBodyView = fbAdHolder.adBodyView;
                    Button ctaButton = fbAdHolder.ctaButton;
                    LinearLayout adChoicesContainer = fbAdHolder.adChoicesContainer;
                    com.facebook.ads.MediaView mediaView = fbAdHolder.adMediaView;
                    TextView sponsoredLabel = fbAdHolder.sponsoredLabel;

                    adTitleView.setText(nativeAd.getAdvertiserName());
                    adBodyView.setText(nativeAd.getAdBodyText());
                    ctaButton.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                    // Cleared first so that a recycled row does not stack one AdChoices view per
                    // bind.
                    if (adChoicesContainer.getChildCount() > 0) {
                        adChoicesContainer.removeAllViews();
                    }
                    adChoicesContainer.addView(adChoicesView);
                    // Only the call-to-action button and the media view are passed as clickable.
                    // The rest of the row is registered without click handling.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(ctaButton);
                    clickableViews.add(mediaView);
                    nativeAd.registerViewForInteraction(fbAdHolder.itemView, mediaView, adIconView, clickableViews);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {

            if (items.get(position) instanceof VideoFeedLikedResponse.VideoFeedLikedItem) {
                return viewTypeVideo;
            } else if (items.get(position) instanceof NativeAppInstallAd) {
                return 3;
            } else if (items.get(position) instanceof NativeContentAd) {
                return 2;
            } else if (items.get(position) instanceof UnifiedNativeAd) {
                return 4;
            } else if (items.get(position) instanceof Ad) {
                return 6;
            } else if (items.get(position) instanceof String) {
                return 5;
            } else {
                return viewTypeLoading;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The item layout is bound once here, and each bind reuses itemBinding.
         */
        private final class VideoViewHolder extends RecyclerView.ViewHolder {
            VideoItemBinding itemBinding;

            public VideoViewHolder(View itemView) {
                super(itemView);
                itemBinding = DataBindingUtil.bind(itemView);
            }
        }

        private final class LoadingViewHolder extends RecyclerView.ViewHolder {


            public LoadingViewHolder(View itemView) {
                super(itemView);

            }
        }

        /**
         * The inflated root must be a NativeContentAdView. Its asset views are registered once
         * here, and each bind only fills them in.
         */
        private final class ContentAdViewHolder extends RecyclerView.ViewHolder {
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
         * Registers the media, headline, body, call-to-action, icon, price, rating and store views
         * on the ad view once, when the holder is created.
         */
        private final class AppInstallViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView installAdView;

            public AppInstallViewHolder(View itemView) {
                super(itemView);
                installAdView = (NativeAppInstallAdView) itemView;
                MediaView mediaView = installAdView.findViewById(R.id.appinstall_media);
                installAdView.setMediaView(mediaView);
                installAdView.setHeadlineView(installAdView.findViewById(R.id.appinstall_headline));
                installAdView.setBodyView(installAdView.findViewById(R.id.appinstall_body));
                installAdView.setCallToActionView(installAdView.findViewById(R.id.appinstall_call_to_action));
                installAdView.setIconView(installAdView.findViewById(R.id.appinstall_app_icon));
                installAdView.setPriceView(installAdView.findViewById(R.id.appinstall_price));
                installAdView.setStarRatingView(installAdView.findViewById(R.id.appinstall_stars));
                installAdView.setStoreView(installAdView.findViewById(R.id.appinstall_store));
            }
        }

        /**
         * Only casts the root. Attaching asset views is left to NativeAdBinder at bind time.
         */
        private final class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View itemView) {
                super(itemView);
                unifiedAdView = (UnifiedNativeAdView) itemView;
            }
        }

        /**
         * Looks up the ad's views once, so onBindViewHolder can fill and register them without
         * searching again.
         */
        private final class FbAdViewHolder extends RecyclerView.ViewHolder {
            AdIconView adIconView;
            TextView adTitleView;
            TextView adBodyView;
            Button ctaButton;
            LinearLayout adChoicesContainer;
            com.facebook.ads.MediaView adMediaView;
            TextView sponsoredLabel;

            FbAdViewHolder(View itemView) {
                super(itemView);

                adIconView = itemView.findViewById(R.id.adIconView);
                adTitleView = itemView.findViewById(R.id.tvAdTitle);
                adBodyView = itemView.findViewById(R.id.tvAdBody);
                ctaButton = itemView.findViewById(R.id.btnCTA);
                adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
                adMediaView = itemView.findViewById(R.id.mediaView);
                sponsoredLabel = itemView.findViewById(R.id.sponsored_label);
            }
        }


        /**
         * Holds no state. The click handler is set in onBindViewHolder.
         */
        private final class BannerViewHolder extends RecyclerView.ViewHolder {

            public BannerViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder for downloadVideo. A disconnect leaves the last value in place.
            downloadService = (DownloadManagerService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Shows a loading dialog, starts the download through the service, and after 500 ms attaches a
     * listener to task 0 of the service's manager. It relies on the service already being
     * connected and on task 0 being this download. When the download finishes, the dialog closes,
     * the file is shared and a view is reported; on error only the dialog closes.
     */
    private void downloadVideo(VideoFeedLikedResponse.VideoFeedLikedItem item) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        loadingDialog.show();
        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + item.getMedia();
        // Spaces in the title become underscores, the media value is appended, and then every
        // slash or backslash becomes an underscore. For example, title "My clip" with media
        // "abc/x.mp4" gives "My_clipabc_x.mp4".
        String fileName = (item.getTitle().replaceAll(" ", "_") + item.getMedia()).replaceAll("[/\\\\]", "_");
        String downloadPath = FileUtil.getDownloadPath(getActivity());
        DownloadManagerService.startDownload(getActivity(), url, downloadPath, fileName, false, 2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadService.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {
                    @Override
                    public void onProgressUpdate(DownloadTask task, long completed, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        long progress = completed * 100 / total;
                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        loadingDialog.dismiss();
                        // Sharing happens only after the file is complete, and the view is
                        // reported only after a successful download.
                        shareVideo(task.getFile(), item.getTitle());
                        sendPostView(item.getId());
                    }

                    @Override
                    public void onError(DownloadTask task, int errorCode) {
                        Log.d("getDownloadManager", "onError" + errorCode);
                        loadingDialog.dismiss();
                    }
                });
            }
        }, 500);

    }


    /**
     * Shares only when the com.whatsapp package is installed; otherwise it shows a toast. The text
     * joins the title, the user's refer code and a store link for this app tagged with that code.
     * The file goes out as a FileProvider URI with read permission granted.
     */
    public void shareVideo(File file, String title) {
        if (DialogUtils.isPackageInstalled(getActivity(), "com.whatsapp")) {
            String referUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            Uri.Builder builder = Uri.parse(referUrl).buildUpon();
            // Uri.Builder encodes the stored user id when adding it as the referrer parameter.
            builder.appendQueryParameter("referrer", prefs.getString("user_id"));
            referUrl = builder.build().toString();
            String text = title+"\n\nEarn money for watch amazing funny videos. install & join app using this link\nUse my refer code :"+prefs.getString("user_id")+"\n\n"+referUrl;
            // The authority is the app's package name, so a FileProvider must be declared under
            // that authority covering the download path, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() , file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(shareIntent);
        } else {
            Toast.makeText(getActivity(), "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the progress dialog, installs a listener that captures this tap's position, and starts
     * a load. On error, a pending click is cleared; otherwise the StartApp ad is tried. On load,
     * the ad is shown. On dismissal, AD_CLICKED is reset, and the video opens unless a pending
     * click is cleared instead.
     */
    private void showInterstitialAd(int position) {
        progressDialog.show();
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.d("HomeVideoFragment", "onError: " + adError.getErrorMessage());
                Log.d("HomeVideoFragment", "onError: " + adError.getErrorCode());
                progressDialog.dismiss();
                // A pending click is consumed here instead of leading to the fallback ad, so that
                // tap opens nothing.
                if (prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                    prefs.setBoolean(ApiKeys.CLICK_PENDING, false);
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
                if (interstitialAd == null && !interstitialAd.isAdLoaded()) {
                    return;
                }
                // An invalidated ad is not shown, and the progress dialog has already been
                // dismissed.
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }

                showInterstitialIfReady();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);

                Log.e("onAdLeftApplication", "onAdLeftApplication()");
                // For timed task ads, a click starts the countdown once. For click-only task ads,
                // a click sets CLICK_PENDING. Other task types record nothing.
                if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                    if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        if (!prefs.getBoolean(ApiKeys.AD_CLICKED)) {
                            prefs.setBoolean(ApiKeys.AD_CLICKED, true);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countDownTimer.start();
                                }
                            });
                        }
                    }
                } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                    if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                        if (!prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                            prefs.setBoolean(ApiKeys.CLICK_PENDING, true);
                        }
                    }
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                Log.e("onAdClosed", "onAdClosed()");
                // Resetting AD_CLICKED lets a click on a later ad start the countdown again.
                prefs.setBoolean(ApiKeys.AD_CLICKED, false);
                // When CLICK_PENDING is set, closing the ad only clears it and the video does not
                // open.
                if (prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                    prefs.setBoolean(ApiKeys.CLICK_PENDING, false);
                } else {
                    startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(position))));
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Shows the loaded interstitial and, for task ads, a toast with the stored task message.
     */
    private void showInterstitialIfReady() {
        // The toast shows only together with a displayed ad, and only for the timed or click-only
        // task types when the ad format is ACTION_AD.
        if (interstitialAd.isAdLoaded()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            interstitialAd.show();
            if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    Toast.makeText(getActivity(), prefs.getString(ApiKeys.KEY_TASK_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                    Toast.makeText(getActivity(), prefs.getString(ApiKeys.KEY_TASK_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Sends the given title with a fixed amount of "0.70". On status "1", it stores the task type,
     * ad format and message that the ad callbacks and showInterstitialIfReady read on the next
     * tap. Otherwise it shows the server's message, and a failure is ignored.
     */
    private void fetchAdSettings(String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put(ApiKeys.TITLE, title);
        params.put(ApiKeys.AMOUNT, "0.70");
        new ApiClient().request(getActivity(), 100015, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                MessageResponse messageResponse = new Gson().fromJson(result.toString(), MessageResponse.class);
                if (messageResponse.getStatus().equals("1")) {
                    prefs.setString(ApiKeys.KEY_TASK_TYPE, messageResponse.getData().getType());
                    prefs.setString(ApiKeys.KEY_AD_FORMAT, messageResponse.getData().getAds());
                    prefs.setString(ApiKeys.KEY_TASK_MESSAGE, messageResponse.getData().getMsg());
                } else {
                    Toast.makeText(getActivity(), messageResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Object error) {

            }
        });

    }

    /**
     * The fallback ad. Its three end callbacks (hidden, not displayed, failed to receive) each
     * either clear a pending click or open the tapped video. Only the hidden case also resets
     * AD_CLICKED.
     */
    private void showStartAppAd(int position) {
        progressDialog.show();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                progressDialog.dismiss();

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        prefs.setBoolean(ApiKeys.AD_CLICKED, false);
                        if (prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                            prefs.setBoolean(ApiKeys.CLICK_PENDING, false);
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(position))));
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        // The same rule as the interstitial's onAdClicked: a timed ACTION_AD task
                        // starts the countdown once while AD_CLICKED is false, and a click-only
                        // ACTION_AD task sets CLICK_PENDING.
                        if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_TIMED)) {
                            if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                                if (!prefs.getBoolean(ApiKeys.AD_CLICKED)) {
                                    prefs.setBoolean(ApiKeys.AD_CLICKED, true);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            countDownTimer.start();
                                        }
                                    });
                                }
                            }
                        } else if (prefs.getString(ApiKeys.KEY_TASK_TYPE).equals(ApiKeys.TASK_TYPE_CLICK_ONLY)) {
                            if (prefs.getString(ApiKeys.KEY_AD_FORMAT).equals(ApiKeys.ACTION_AD)) {
                                if (!prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                                    prefs.setBoolean(ApiKeys.CLICK_PENDING, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        progressDialog.dismiss();
                        if (prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                            prefs.setBoolean(ApiKeys.CLICK_PENDING, false);
                        } else {
                            startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(position))));
                        }
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                progressDialog.dismiss();
                if (prefs.getBoolean(ApiKeys.CLICK_PENDING)) {
                    prefs.setBoolean(ApiKeys.CLICK_PENDING, false);
                } else {
                    startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(position))));
                }
            }
        });
    }
    /**
     * Sends the post id, reason, name and email. A toast appears only when the reply's status is
     * "1"; a reply that is not JSON is printed, and a failure is only logged.
     */
    private void submitReport(String id, String report, String name, String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);
        params.put("reason", report);
        params.put("name", name);
        params.put("email", email);
        new ApiClient().request(getActivity(), 10009, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject json = new JSONObject(result.toString());
                    if (json.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), json.getString("msg"), Toast.LENGTH_LONG).show();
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
     * Fields are checked in order: name, email, then report. The first empty one shows a toast and
     * the dialog stays open, while all three filled dismiss the dialog and submit the report.
     */
    public void showReportDialog(String title, String id) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.report_dialog_view, null);
        TextView reportTitle = dialogView.findViewById(R.id.reportTitle);
        EditText name = dialogView.findViewById(R.id.name);
        EditText email = dialogView.findViewById(R.id.email);
        EditText report = dialogView.findViewById(R.id.report);
        Button submit = dialogView.findViewById(R.id.submit);
        reportTitle.setText("Fill detail for Report");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        submit.setOnClickListener(view -> {

            if (name.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Your Name", Toast.LENGTH_SHORT).show();
            } else if (email.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Your Email", Toast.LENGTH_SHORT).show();
            } else if (report.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Report", Toast.LENGTH_SHORT).show();
            } else {

                dialog.dismiss();
                submitReport(id, report.getText().toString(), name.getText().toString(), email.getText().toString());
            }
        });
        // The window exists once create() has run. A transparent background leaves only the dialog
        // layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
}

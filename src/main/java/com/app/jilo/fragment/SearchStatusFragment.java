/*
 * Runs a paged video search and shows the results in a list, with native ads placed between the
 * results and banner and interstitial ads around them. The query goes through fetchSearchResults
 * to ApiClient. The JSON reply is read for its status and parsed with Gson, and the results go
 * into items, the one list that ResultsAdapter draws and that loadAds and the load-more footer
 * also edit. The fields page, loadingMore, hasMore and index hold the paging and ad-slot state
 * between callbacks, and a first-page reply resets them. Sharing a row asks for storage permission
 * and starts a download through the bound DownloadManagerService. When the download finishes, the
 * file goes out in a share intent and the download is reported.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PopupMenuHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoLikesFeedResponse;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreateView starts and binds the download service and wires the views. onDestroyView unbinds
 * the service, so each view created here is bound once and unbound once.
 */
public class SearchStatusFragment extends Fragment {

    /**
     * Inflated in onCreateView, and every listener reaches the views through it, so setupListeners
     * must run only after the inflate.
     */
    private SearchBinding binding;
    private PrefsHelper prefs;
    /**
     * Holds result items, native ad objects and, while a next page loads, one null footer. Its
     * indexes are the adapter positions, so each change must be followed by a matching notify call
     * or the list and RecyclerView fall out of step.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ResultsAdapter resultsAdapter;
    /**
     * Zero-based page number sent as the "page" parameter. A new search or refresh sets it to 0,
     * loadNextPage increments it, and a failed next-page request takes it back one step.
     */
    private int page = 0;
    /**
     * True from the moment the footer is added until a reply removes it. onScrolled checks it, so
     * scrolling to the end again while a page loads adds no second footer.
     */
    private boolean loadingMore;
    /**
     * Set only by a successful reply: false when the data list is empty. It starts false, so
     * before any successful reply, reaching the end shows the no-more toast instead of loading.
     */
    private boolean hasMore;
    private int index = 2;
    private int offset = 4;
    /**
     * Binder received in onServiceConnected. downloadVideo reaches the download manager's tasks
     * through it.
     */
    private DownloadManagerService.DownloadBinder downloadService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        // Read later for the native ad unit key and for the user_id in the share text.
        prefs = new PrefsHelper(getActivity());

        Intent intent = new Intent();
        // Explicit intent naming the service class, used for both the start and the bind.
        intent.setClass(getActivity(), DownloadManagerService.class);
        // Starting the service as well as binding it keeps it running after onDestroyView unbinds,
        // so a download in progress is not tied to this view.
        getActivity().startService(intent);

        // BIND_AUTO_CREATE creates the service if needed. The connection arrives later, so
        // downloadService stays null until onServiceConnected runs.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Needs binding, which was set just above.
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bindService call in onCreateView, using the same connection object.
        getActivity().unbindService(serviceConnection);
    }

    private void setupListeners() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the search screen by popping the activity's fragment back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 tells the reply handler to clear items and reset index, so this starts a
                // fresh result list.
                page = 0;
                fetchSearchResults();
            }
        });

        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hide the keyboard before searching
                    DialogUtils.hideKeyboard(getActivity());
                    page = 0;
                    fetchSearchResults();
                    return true;
                }
                return false;
            }
        });

        // A vertical linear layout. The scroll listener below casts the layout manager back to
        // LinearLayoutManager, so the two must stay in step.
        binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created once per view. Its methods read the fragment's items list directly.
        resultsAdapter = new ResultsAdapter();
        binding.rvSearchList.setAdapter(resultsAdapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads page 0 of whatever query is in the field now.
                page = 0;
                fetchSearchResults();
            }
        });

        binding.rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 entries, this fires once row 9 is fully on screen. Because the
                // check runs on every scroll step, loadingMore is what stops repeated calls.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvSearchList.getLayoutManager();
                if (layoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                    if (!loadingMore) {
                        loadNextPage();
                    }
                }
            }
        });

        // Loads the banner into adView. This is separate from the native ads that loadAds puts
        // inside the list.
        AdLoader2.loadBannerAd(getActivity(), binding.adView);
    }

    private void loadNextPage() {

        // hasMore reflects the last successful reply, so an empty page stops further requests
        // until a new search.
        if (hasMore) {
            loadingMore = true;
            // A null entry is the loading footer. getItemViewType maps it to loadViewType, and
            // onCreateViewHolder inflates the load view for that type. It must stay the last
            // element, because the response handler removes items.size() - 1 while loadingMore is
            // set.
            items.add(null);
            resultsAdapter.notifyItemInserted(items.size() - 1);

            // The page number is raised before the request so it asks for the next page. Both
            // failure paths lower it again.
            page++;
            fetchSearchResults();
        } else {
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchSearchResults() {

        // A query that is empty or only whitespace sends no request and leaves items unchanged.
        if (binding.edtSearch.getText().toString().trim().length() > 0) {

            // The spinner shows for every request, next pages included. Both callbacks turn it
            // off.
            binding.swipeRefresh.setRefreshing(true);

            HashMap<String, String> params = new HashMap<>();
            // The page number is sent as a decimal string, for example "2" for the third page.
            params.put("page", "" + page);
            // Trimmed the same way as in the check above, so what is sent is what was tested.
            params.put("q", binding.edtSearch.getText().toString().trim());

            // The callback below reads page and loadingMore when the reply arrives, not when the
            // request was sent, so a search started in between changes how this reply is handled.
            new ApiClient().request(getActivity(), 100017, params, new ApiCallback() {
                @Override
                public void onLoaded(Object result) {
                    Log.d("getStatusSearchResult", "onLoaded : " + result.toString());
                    // Turned off before parsing, so the spinner stops even when parsing fails.
                    binding.swipeRefresh.setRefreshing(false);

                    try {
                        // The reply is parsed twice: as a JSONObject to read the status, and with
                        // Gson for the typed data list. If it is not a JSON object, the
                        // JSONException goes to the catch below before the list is touched.
                        JSONObject jsonObject = new JSONObject(result.toString());
                        VideoLikesFeedResponse response = new Gson().fromJson(result.toString(), VideoLikesFeedResponse.class);

                        // The list is cleared before the status check, so a first-page response
                        // with any status other than "1" still leaves the list empty. The footer of
                        // a page still loading goes with it.
                        if (page == 0) {
                            items.clear();
                            loadingMore = false;
                            index = 2;
                        }

                        // Status is compared as the string "1". A missing status key makes
                        // getString throw JSONException, which happens after a first page has
                        // already cleared the list.
                        if (jsonObject.getString("status").equals("1")) {

                            // An empty data array marks the end. Example: if page 3 returns [],
                            // hasMore becomes false and the next scroll to the bottom shows the
                            // toast instead of requesting page 4.
                            if (response.getData().size() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }

                            // Drops the null footer before addAll so the new page starts where the
                            // footer was. After any other status or onFailed the footer is dropped
                            // too and page steps back, so the next scroll asks for it again.
                            if (loadingMore) {
                                loadingMore = false;
                                items.remove(items.size() - 1);
                            }

                            // One full refresh covers both the removed footer and the appended
                            // rows.
                            items.addAll(response.getData());
                            resultsAdapter.notifyDataSetChanged();

                            // Places ads into the rows just added, starting at the stored index.
                            loadAds();
                        } else if (loadingMore) {
                            loadingMore = false;
                            items.remove(items.size() - 1);
                            // After the removal, items.size() equals the footer's old index.
                            // Example: 11 entries with the footer at 10 become 10 entries, so
                            // position 10 is reported removed.
                            resultsAdapter.notifyItemRemoved(items.size());
                            // Undoes the increment from loadNextPage, so the same page is asked
                            // for again.
                            page--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object error) {
                    // A failure only logs and stops the spinner.
                    Log.d("getSearchResult", "onFailed : " + error.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    // Only next-page state is rolled back. When a first page fails, the current
                    // list stays on screen unchanged.
                    if (loadingMore) {
                        loadingMore = false;
                        items.remove(items.size() - 1);
                        resultsAdapter.notifyItemRemoved(items.size());
                        page--;
                    }
                }
            });
        }
    }

    /**
     * Sends the post ID and reason. The reply's msg is shown only when status is "1", and failures
     * are only logged. The report menu passes an empty reason.
     */
    private void reportPost(String postId, String reason) {

        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("reason", reason);

        // The reply text is parsed as JSON, the same way as for search.
        new ApiClient().request(getActivity(), 100023, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        // A missing msg key makes getString throw JSONException, which the catch
                        // below prints, so no toast is shown.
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
     * Builds one AdLoader that accepts three native formats. Each loaded ad goes into items at
     * index, and another loadAds is scheduled, so ads are placed one request at a time until index
     * passes the end of the list. A failed load schedules another attempt after 1000 ms, whatever
     * index is.
     */
    private void loadAds() {
        try {
            // After the fragment detaches, getActivity is null. Delayed calls that still fire then
            // do nothing.
            if (getActivity() != null) {
                // The ad unit ID is read from preferences under AppConstants.nativeKey, not fixed
                // in code.
                AdLoader adLoader = new AdLoader.Builder(getActivity(), prefs.getString(AppConstants.nativeKey)).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

                        // index is the next ad slot and offset the number of results between ads.
                        // With index 2 and offset 4, ads land at 2, 7, 12 and so on: each insert
                        // shifts later rows down by one, so adding offset + 1 leaves four results
                        // between ads. index <= items.size() allows an insert at the very end and
                        // ends the chain once the list is used up. Later pages continue from the
                        // stored slot; a first page starts again at 2.
                        if (index <= items.size()) {
                            // Inserting at index equal to items.size() appends, and the ad becomes
                            // the last row.
                            items.add(index, nativeAppInstallAd);
                            resultsAdapter.notifyItemInserted(index);
                            // Moves to the next slot before the next request, so the following ad
                            // lands after the next block of results.
                            index = index + offset + 1;

                            // Waits 1000 ms before asking for the next app-install ad.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAds();
                                }
                            }, 1000);
                        }
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        // Same placement rule and slot step as the app-install branch.
                        if (index <= items.size()) {
                            items.add(index, nativeContentAd);
                            resultsAdapter.notifyItemInserted(index);
                            index = index + offset + 1;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAds();
                                }
                            }, 1000);
                        }
                    }
                }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Same placement rule again, shared through the single index field.
                        if (index <= items.size()) {
                            items.add(index, unifiedNativeAd);
                            resultsAdapter.notifyItemInserted(index);
                            index = index + offset + 1;

                            // A delay of 0 still posts the call to the message queue instead of
                            // calling loadAds from inside this listener.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAds();
                                }
                            }, 0);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Retry after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAds();

                            }
                        }, 1000);
                    }
                }).build();


                // Uses the request built by AdLoader2. Any exception from building or loading is
                // caught and printed.
                adLoader.loadAd(AdLoader2.buildAdRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the post ID. The reply and any failure are ignored, because the click handler has
     * already updated the icon and count on screen.
     */
    private void likePost(String postId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);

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
     * Shows a loading dialog, starts the download in the service, and attaches a listener that
     * shares the file and reports the download once it finishes.
     */
    private void downloadVideo(VideoLikesFeedResponse.VideoLikesFeedItem item) {

        final LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        dialog.show();

        // URL is the base for ApiKeys.VIDEO_URL followed by the item's media path.
        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + item.getMedia();
        // Example: title "My clip" with media "a1.mp4" gives "My_clipa1.mp4". Only spaces are
        // replaced.
        String fileName = item.getTitle().replaceAll(" ", "_") + item.getMedia();

        // The download goes to FileUtil.getDownloadPath. The last two arguments are passed to the
        // service as they stand.
        DownloadManagerService.startDownload(getActivity(), url, FileUtil.getDownloadPath(getActivity()), fileName, false, 2);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This waits 500 ms after startDownload, then attaches to task 0.
                // downloadService is assigned only in onServiceConnected, so it is null until the
                // binding made in onCreateView has connected.
                downloadService.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {
                    @Override
                    public void onProgressUpdate(DownloadTask task, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        // Example: 512 of 2048 bytes gives 25. If total is 0, long division throws
                        // ArithmeticException.
                        long percentage = (done * 100) / total;
                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        // The dialog is dismissed before the share intent opens, so it does not
                        // stay over the screen.
                        dialog.dismiss();
                        // Shares the file reported by the finished task, then reports the download
                        // for this item's ID.
                        shareToWhatsApp(task.getFile(), item.getTitle());
                        recordDownload(item.getId());
                    }

                    @Override
                    public void onError(DownloadTask task, int error) {
                        Log.d("getDownloadManager", "onError" + error);
                        // On error, only the dialog is closed. Nothing is shared or reported.
                        dialog.dismiss();
                    }
                });
            }
        }, 500);


    }

    /**
     * Builds share text from the title, a referral line with the stored user_id and an invite
     * link. It wraps the file in a content URI and sends an ACTION_SEND intent limited to the
     * package set below.
     */
    public void shareToWhatsApp(File videoFile, String title) {

        String shareBody = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link\n" +
                "Use my refer code :" + prefs.getString("user_id") + "\n\n" + "http://clipshare.example/join?invite=" + prefs.getString("user_id");

        // Uses the app's package name as the FileProvider authority. If no provider with that
        // authority is declared, getUriForFile throws IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), videoFile);
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets the stream and the text travel together in one intent.
        whatsappIntent.setType("*/*");
        whatsappIntent.setPackage("com.whatsapp");
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // Because setPackage restricts the target, this throws ActivityNotFoundException when that
        // package is not installed.
        startActivity(whatsappIntent);
    }

    /**
     * A field initializer runs before onCreateView, so the same object is ready for both
     * bindService and unbindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder class, which works only because the
            // service runs in this process.
            downloadService = (DownloadManagerService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Reports a finished download for the post ID. The reply and failure are ignored.
     */
    private void recordDownload(String postId) {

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
     * View types: 0 result, 1 footer, 2 content ad, 3 app-install ad, 4 unified ad.
     * getItemViewType and onCreateViewHolder must use the same numbers.
     */
    class ResultsAdapter extends RecyclerView.Adapter {

        private final int videoViewType = 0;
        private final int loadViewType = 1;

        /**
         * Private, so only this fragment creates the adapter, once per view in setupListeners.
         */
        private ResultsAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The final else branch serves loadViewType and any other unknown type with the footer
            // layout.
            if (viewType == videoViewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
                return new VideoViewHolder(item);
            } else if (viewType == 2) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                return new ContentAdViewHolder(item);
            } else if (viewType == 3) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallAdViewHolder(item);
            } else if (viewType == 4) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(item);
            } else {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                return new LoadViewHolder(item);
            }
        }

        /**
         * Picks the binding by holder class. LoadViewHolder matches no branch, so the footer needs
         * no binding.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VideoViewHolder) {
                try {

                    final VideoViewHolder videoHolder = (VideoViewHolder) holder;

                    // getItemViewType gave videoViewType for this position, so the entry here is a
                    // result item.
                    final VideoLikesFeedResponse.VideoLikesFeedItem item = (VideoLikesFeedResponse.VideoLikesFeedItem) items.get(position);

                    // The thumbnail URL is the IMAGE_URL base followed by "width=320&q=" and the
                    // item's thumb value. A placeholder shows while it loads.
                    ImageLoader.with(getActivity()).load(ApiConfig.getBaseUrl(ApiKeys.IMAGE_URL) + "width=320&q=" + item.getThumb())
                            .apply(AppConstants.placeholderOptions().build())
                            .into(videoHolder.binding.ivThumbnail);

                    videoHolder.binding.tvLikeCount.setText(item.getLikes());
                    videoHolder.binding.tvShareCount.setText(item.getShare());
                    videoHolder.binding.tvViewCount.setText(item.getViews());

                    // Listeners are set again on every bind, replacing the ones from the row this
                    // holder showed before.
                    videoHolder.binding.ivMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            PopupMenuHelper popup = new PopupMenuHelper(getActivity(), videoHolder.binding.ivMore);
                            popup.setOnMenuItemClickListener(new PopupMenuHelper.MenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {

                                    // Only the report entry acts. Any menu click returns true,
                                    // which marks it handled.
                                    if (menuItem.getItemId() == R.id.menu_report) {
                                        reportPost(item.getId(), "");
                                    }

                                    return true;
                                }
                            });
                            popup.inflate(R.menu.actions);
                            popup.show();
                        }
                    });

                    videoHolder.binding.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Looks up the item by the holder's current adapter position, not the
                            // bind-time position, because ad inserts shift rows after binding.
                            // Once an item is liked, further taps do nothing.
                            if (((VideoLikesFeedResponse.VideoLikesFeedItem) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {

                                videoHolder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                                ((VideoLikesFeedResponse.VideoLikesFeedItem) items.get(holder.getAdapterPosition())).setYouLiked(1);

                                // The like request goes out after the local flag is set, and its
                                // reply does not change that flag.
                                likePost(((VideoLikesFeedResponse.VideoLikesFeedItem) items.get(holder.getAdapterPosition())).getId());
                                // The shown count must be a plain integer string or parseInt
                                // throws. Only the text is incremented. The item's like count is
                                // not, so a rebind shows item.getLikes() again.
                                int likeCount = Integer.parseInt(videoHolder.binding.tvLikeCount.getText().toString());
                                videoHolder.binding.tvLikeCount.setText("" + (likeCount + 1));
                            }

                        }
                    });

                    videoHolder.binding.llShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // request for permission first
                            new PermissionRequest.PermissionRequestBuilder(getActivity())
                                    .setPermissions(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .setRationaleMessage("Rationale message")
                                    .showRationale(true)
                                    .setListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                            // The item is looked up by adapter position when
                                            // permission is granted, which can come after a
                                            // rationale prompt.
                                            downloadVideo((VideoLikesFeedResponse.VideoLikesFeedItem) items.get(videoHolder.getAdapterPosition()));
                                            // The share count text goes up as soon as the download
                                            // starts, before it finishes. Like the like count, the
                                            // text must be a plain integer string.
                                            int shareCount = Integer.parseInt(videoHolder.binding.tvShareCount.getText().toString());
                                            videoHolder.binding.tvShareCount.setText("" + (shareCount + 1));
                                        }

                                        @Override
                                        public void onPermissionDenied(String permissionName) {
                                            Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                        }
                                    }).build()
                                    .request();
                        }
                    });

                    videoHolder.binding.tvTitle.setText(item.getTitle());

                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A row tap goes through the interstitial first. The viewer opens from
                            // the open() callback.
                            AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                                @Override
                                public void open() {
                                    // Waits 350 ms after open() before starting the viewer.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() == null) return;
                                            // This serializes the row's current entry into the
                                            // "item" extra as JSON.
                                            startActivity(new Intent(getActivity(), StatusVideoViewActivity.class)
                                                    .putExtra("item", new Gson().toJson(items.get(videoHolder.getAdapterPosition()))));
                                        }
                                    }, 350);
                                }
                            });

                        }
                    });

                    // The like icon is set on every bind so a recycled holder does not keep the
                    // previous row's icon.
                    if (item.getYouLiked() == 1) {
                        videoHolder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                    } else {
                        videoHolder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.thumb));
                    }


                } catch (Exception e) {
                    // An exception while binding a result row is only printed, and the row stays
                    // partly bound.
                    e.printStackTrace();
                }

            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder adHolder = (ContentAdViewHolder) holder;

                // The cast matches view type 2, which getItemViewType returns only for
                // NativeContentAd entries.
                NativeContentAd contentAd = (NativeContentAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(contentAd, adHolder.contentAdView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof AppInstallAdViewHolder) {

                AppInstallAdViewHolder adHolder = (AppInstallAdViewHolder) holder;

                // Matches view type 3. The asset views were registered when the holder was built.
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(appInstallAd, adHolder.appInstallAdView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {

                UnifiedAdViewHolder adHolder = (UnifiedAdViewHolder) holder;

                // Matches view type 4.
                UnifiedNativeAd unifiedAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(unifiedAd, adHolder.unifiedAdView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null footer fails every instanceof check and ends up as loadViewType.
            if (items.get(position) instanceof VideoLikesFeedResponse.VideoLikesFeedItem) {
                return videoViewType;
            } else {
                if (items.get(position) instanceof NativeAppInstallAd) {
                    return 3;
                } else if (items.get(position) instanceof NativeContentAd) {
                    return 2;
                } else if (items.get(position) instanceof UnifiedNativeAd) {
                    return 4;
                } else {
                    return loadViewType;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts ads and the footer along with results, matching the indexes in items.
            return items.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {

            /**
             * Generated binding for search_item, giving typed access to that row's views.
             */
            SearchItemBinding binding;

            public VideoViewHolder(View itemView) {
                super(itemView);
                // Binds the already inflated row view instead of inflating again.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {
            NativeContentAdView contentAdView;

            public ContentAdViewHolder(View itemView) {
                super(itemView);
                // The ad_content_list root must be a NativeContentAdView, or this cast throws.
                // Child views are registered once per holder so bindNativeAd only has to fill
                // them.
                contentAdView = (NativeContentAdView) itemView;
                contentAdView.setHeadlineView(itemView.findViewById(R.id.contentad_headline));
                contentAdView.setAdvertiserView(itemView.findViewById(R.id.contentad_advertiser));
                contentAdView.setBodyView(itemView.findViewById(R.id.contentad_body));
                contentAdView.setCallToActionView(itemView.findViewById(R.id.contentad_call_to_action));
                contentAdView.setImageView(itemView.findViewById(R.id.contentad_image));
                contentAdView.setLogoView(itemView.findViewById(R.id.contentad_logo));
            }
        }

        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView appInstallAdView;

            public AppInstallAdViewHolder(View itemView) {
                super(itemView);

                // The ad_app_install root must be a NativeAppInstallAdView. The media, image and
                // rating views are registered here for bindNativeAd.
                appInstallAdView = (NativeAppInstallAdView) itemView;

                MediaView mediaView = appInstallAdView.findViewById(R.id.appinstall_media);
                appInstallAdView.setMediaView(mediaView);
                ImageView imageView = appInstallAdView.findViewById(R.id.appinstall_image);
                appInstallAdView.setImageView(imageView);
                appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
                appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
                appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
                appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
                appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
            }
        }

        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View itemView) {
                super(itemView);
                // The ad_unified root must be a UnifiedNativeAdView or this cast throws. Unlike
                // the other ad holders, it registers no child views here.
                unifiedAdView = (UnifiedNativeAdView) itemView;
            }
        }

        /**
         * Footer holder. It has no fields because onBindViewHolder binds nothing for it.
         */
        class LoadViewHolder extends RecyclerView.ViewHolder {

            public LoadViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}

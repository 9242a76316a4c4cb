/*
 * Runs a video search screen. The typed query goes to the server page by page, and the returned
 * videos are shown in a list with native ads inserted between them. Each video can be liked,
 * reported, opened, or downloaded and then shared. onCreateView starts and binds the download
 * service and calls setupListeners. The search button, the keyboard search key and pull-to-refresh
 * reset page and call fetchResults, while scrolling to the last row calls loadNextPage.
 * fetchResults' callback rewrites the shared items list, and then loadNativeAds inserts ads at
 * index, which the adapter reads directly. downloadVideo depends on downloadBinder having been set
 * by serviceConnection before its delayed step runs.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiKeys;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DownloadTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.FileUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ImageLoader;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PopupMenuHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ResourceCompat;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SearchItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VideoFeedResponse;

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

import com.app.jilo.activity.VideoViewActivity;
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

public class SearchFragment extends Fragment {

    /**
     * Inflated in onCreateView and used by every listener to reach the screen's views, so it must
     * be set before setupListeners runs.
     */
    private SearchBinding binding;
    private SearchAdapter adapter;
    /**
     * Mixed list of VideoFeedItem entries, three native ad kinds, and null for the loading row.
     * The adapter picks each row's view type by instanceof on the entry, so any new kind stored
     * here must also be mapped in getItemViewType and onCreateViewHolder.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private PrefsHelper session;
    /**
     * Stays null until onServiceConnected runs; downloadVideo reads it 500 ms after starting a
     * download.
     */
    private DownloadManagerService.DownloadBinder downloadBinder;

    /**
     * Zero-based page sent as the "page" parameter. It is reset to 0 by each new search or
     * refresh, raised by loadNextPage, and lowered again by stopLoadingMore when a next page
     * fails.
     */
    private int page = 0;
    /**
     * True while a loading row (a null entry) sits in items; the scroll listener checks it so a
     * second next-page request is not started.
     */
    private boolean isLoadingMore;
    /**
     * Set from each status "1" response: false when its data is empty. It starts false, so
     * loadNextPage only shows a toast until some page has returned items.
     */
    private boolean hasMoreResults;

    // Position of the next native ad; after each ad, "offset" items are skipped
    private int index = 2, offset = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        session = new PrefsHelper(getActivity());

        // startService before bindService keeps the service running on its own, so the unbind in
        // onDestroyView does not by itself end it.
        Intent intent = new Intent();
        intent.setClass(getActivity(), DownloadManagerService.class);
        getActivity().startService(intent);

        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
        // serviceConnection, not during this call.
        getActivity().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // Must come after the inflate above, since every listener is attached to a view of
        // binding.
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bindService in onCreateView: one bind per created view, one unbind per
        // destroyed view.
        getActivity().unbindService(serviceConnection);
    }

    private void setupListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen by popping this fragment off the back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always asks for page 0, which makes onLoaded clear the old list
                // instead of appending to it.
                page = 0 ;
                fetchResults();
            }
        });
        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DialogUtils.hideKeyboard(getActivity());
                    page = 0 ;
                    fetchResults();
                    return true;
                }
                return false;
            }
        });
        // The adapter reads the fragment's items list directly, so every change to items must be
        // followed by a notify call.
        binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchAdapter();
        binding.rvSearchList.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0 ;
                fetchResults();
            }
        });

        binding.rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last entry of items, counting ads and a loading row, is fully
                // visible. For example, with 10 entries it fires once position 9 is fully shown.
                if (((LinearLayoutManager) binding.rvSearchList.getLayoutManager()).findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                    // Once loadNextPage sets isLoadingMore, further scroll events at the bottom do
                    // nothing until the page arrives or fails.
                    if (!isLoadingMore) {
                        loadNextPage();
                    }
                }
            }
        });

        // The bottom banner is loaded once per view creation, independent of the search results.
        AdLoader2.loadBannerAd(getActivity(), binding.adView);
    }

    /**
     * Appends a loading row and requests the next page if the last response had data; otherwise it
     * only informs the user.
     */
    private void loadNextPage() {
        if (hasMoreResults) {
            isLoadingMore = true;
            // A null item marks the loading row: getItemViewType maps anything that is not a video
            // or an ad to TYPE_LOADING. onLoaded removes it when isLoadingMore is set, even when an
            // ad was appended after it in the meantime.
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            // page is raised before the request so fetchResults sends the next number.
            // stopLoadingMore lowers it again if that page fails.
            page++;
            fetchResults();
        } else {
            // Also shown when the last page came back empty, and whenever no page has returned
            // items yet.
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the request from page and the trimmed query and handles the reply. A blank or
     * whitespace-only query sends nothing.
     */
    private void fetchResults() {
        if (binding.edtSearch.getText().toString().trim().length() > 0) {
            // The refresh spinner is shown for the request; both onLoaded and onFailed hide it
            // again.
            binding.swipeRefresh.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            // The page number is sent as a decimal string, e.g. page 2 becomes "2".
            params.put("page", page + "");
            params.put("q", binding.edtSearch.getText().toString().trim());
            ApiClient api = new ApiClient();
            // The same ApiClient request call is used with other codes in reportPost, likePost and
            // recordDownload.
            api.request(getActivity(), 10008, params, new ApiCallback() {
                @Override
                public void onLoaded(Object result) {
                    Log.d("getSearchResult", "onLoaded : " + result.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    JSONObject masterObject = null;
                    try {
                        masterObject = new JSONObject(result.toString());
                        // The same result is parsed twice: as a JSONObject for the status field
                        // and with Gson for the items.
                        VideoFeedResponse response = new Gson().fromJson(result.toString(), VideoFeedResponse.class);
                        // Page 0 replaces the whole list, the row of a page still loading and the ad
                        // positions; later pages append to it.
                        if (page == 0 && masterObject.getString("status").equals("1")) {
                            // Clearing the list also drops any ads, so index goes back to its
                            // first ad slot.
                            items.clear();
                            isLoadingMore = false;
                            index = 2;
                        }
                        // Only status "1" changes the list; any other status leaves the items as
                        // they were and takes a next page's loading row away.
                        if (masterObject.getString("status").equals("1")) {
                            // An empty page marks the end of results. For example, if page 3
                            // returns no items, the next scroll to the bottom shows the toast
                            // instead of asking for page 4.
                            if (response.getData().size() == 0) {
                                hasMoreResults = false;
                            } else {
                                hasMoreResults = true;
                            }

                            if (isLoadingMore) {
                                isLoadingMore = false;
                                // ArrayList.remove(Object) removes the first null entry.
                                // isLoadingMore guards against adding a second one, so this is the
                                // one loading row.
                                items.remove(null);
                            }
                            items.addAll(response.getData());
                            // A full refresh is used because the removal and the append both shift
                            // positions.
                            adapter.notifyDataSetChanged();
                            // Ads are requested again after each good page. index is only reset on
                            // page 0, so on later pages ads continue from where the previous
                            // page's ads stopped.
                            loadNativeAds();
                        } else {
                            // A non-"1" status ends a pending next-page load the same way a
                            // network failure does.
                            stopLoadingMore();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or has no "status", only logs here; the spinner
                        // was already hidden above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object error) {
                    Log.d("getSearchResult", "onFailed : " + error.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    // A failed first page has nothing to undo; a failed next page has its loading
                    // row removed.
                    stopLoadingMore();
                }
            });
        }
    }

    /**
     * A next page that did not come takes its loading row away and is asked for again on the next
     * scroll.
     */
    private void stopLoadingMore() {
        // Example: page 2 fails, so page returns to 1 and the next scroll to the bottom asks for
        // page 2 again. When page is 0 there is nothing to undo.
        if (isLoadingMore && page > 0) {
            isLoadingMore = false;
            items.remove(null);
            adapter.notifyDataSetChanged();
            page--;
        }
    }

    /**
     * Sends the post id and a reason string. The server's "msg" is shown only for status "1";
     * failures are only logged.
     */
    private void reportPost(String postID, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postID);
        params.put("reason", reason);
        ApiClient api = new ApiClient();
        api.request(getActivity(), 10009, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("submitToreport", "onLoaded :" + result.toString());
                try {
                    JSONObject masterObject = new JSONObject(result.toString());
                    if (masterObject.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), masterObject.getString("msg"), Toast.LENGTH_LONG).show();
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
     * Inserts native ads into items one at a time. Each call builds an AdLoader with the ad unit
     * id from prefs and loads one ad of any of three formats. A loaded ad goes in at index, index
     * moves on by offset + 1, and the next load is scheduled. Once index passes the list end, the
     * loaded ad is dropped and no further load follows. A failed load always schedules another
     * attempt after one second, whatever the index.
     */
    private void loadNativeAds() {
        try {
            // The loaders schedule calls to this method later, when the fragment may no longer be
            // attached; the null check makes such a call do nothing.
            if (getActivity() != null) {
                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), session.getString(AppConstants.nativeKey));
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // index may equal the size, which appends the ad. For example, with 7
                        // entries, index 7 puts the ad at the end, while index 12 drops it and
                        // ends the chain until the next page calls loadNativeAds.
                        if (index <= items.size()) {
                            items.add(index, ad);
                            adapter.notifyItemInserted(index);
                            // The ad takes one slot, so offset items follow it before the next ad.
                            // For example, with offset 4, ads land at 2, 7, 12 and so on.
                            index = index + offset + 1;
                            // The next ad is requested one second after this one is placed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, 1000);
                        }
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        if (index <= items.size()) {
                            items.add(index, ad);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, 1000);
                        }
                    }
                }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        if (index <= items.size()) {
                            items.add(index, ad);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;
                            // A zero delay still posts the call, so the next load starts on a
                            // later pass of the message loop rather than inside this callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, 0);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Retries after one second, so a failing ad unit keeps being tried while
                        // this fragment is attached.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 1000);
                    }
                }).build().loadAd(AdLoader2.buildAdRequest());
            }
        } catch (Exception e) {
            // Any exception while building or starting the loader is logged, and no further load
            // is scheduled from this call.
            e.printStackTrace();
        }
    }

    /**
     * Sends the like to the server and ignores the reply. The click handler has already updated
     * the icon, the count and the item's liked flag.
     */
    private void likePost(String postID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postID);
        ApiClient api = new ApiClient();
        api.request(getActivity(), 10006, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * Maps items to rows: 0 video, 1 loading, 2 content ad, 3 app-install ad, 4 unified ad.
     * getItemViewType and onCreateViewHolder must agree on these numbers.
     */
    class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_VIDEO = 0, TYPE_LOADING = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

            // Any type not listed below, including TYPE_LOADING, gets the loading view.
            if (viewType == TYPE_VIDEO) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
                return new VideoHolder(view);
            } else if (viewType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                return new ContentAdHolder(v);
            } else if (viewType == 3) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallAdHolder(v);
            } else if (viewType == 4) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedAdHolder(v);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                return new LoadingHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // Branches on the holder class, which follows from the view type. The cast of
            // items.get(position) therefore relies on getItemViewType having seen the same entry.
            if (viewHolder instanceof VideoHolder) {
                final VideoHolder holder = (VideoHolder) viewHolder;
                final VideoFeedResponse.VideoFeedItem item = (VideoFeedResponse.VideoFeedItem) items.get(position);
                // The thumbnail URL is the THUMB_URL base followed by the item's thumb value.
                ImageLoader.with(getActivity()).load(ApiConfig.getBaseUrl(ApiKeys.THUMB_URL) + item.getThumb()).apply(AppConstants.placeholderOptions().build()).into(holder.binding.ivThumbnail);
                holder.binding.tvLikeCount.setText(item.getLike());
                holder.binding.tvShareCount.setText(item.getShare());
                holder.binding.tvViewCount.setText(item.getViews());
                holder.binding.ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is built on each tap; only the report entry acts, and it sends
                        // an empty reason.
                        PopupMenuHelper popupMenu = new PopupMenuHelper(getActivity(), holder.binding.ivMore);
                        popupMenu.setOnMenuItemClickListener(new PopupMenuHelper.MenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                if (menuItem.getItemId() == R.id.menu_report)
                                    reportPost(item.getId(), "");
                                return true;
                            }
                        });
                        popupMenu.inflate(R.menu.actions);
                        popupMenu.show();
                    }
                });
                holder.binding.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is read at the holder's current adapter position, not the
                        // bind-time position, because ad inserts shift items after binding. A like
                        // is sent only when getYouLiked() is 0; once liked, further clicks do
                        // nothing.
                        if (((VideoFeedResponse.VideoFeedItem) items.get(viewHolder.getAdapterPosition())).getYouLiked() == 0) {
                            // The icon, the stored liked flag, the request and the shown count are
                            // all updated at once, without waiting for the server's reply.
                            holder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                            ((VideoFeedResponse.VideoFeedItem) items.get(viewHolder.getAdapterPosition())).setYouLiked(1);
                            likePost(((VideoFeedResponse.VideoFeedItem) items.get(viewHolder.getAdapterPosition())).getId());
                            // tvLikeCount must hold a plain integer, such as "41" becoming "42";
                            // any other text makes parseInt throw NumberFormatException.
                            int likeCount = Integer.parseInt(holder.binding.tvLikeCount.getText().toString());
                            holder.binding.tvLikeCount.setText((likeCount + 1) + "");
                        }
                    }
                });
                holder.binding.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Downloading needs WRITE_EXTERNAL_STORAGE. The download and the share
                        // count update run only in onPermissionGranted.
                        new PermissionRequest.PermissionRequestBuilder(getActivity())
                                .setPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                })
                                .setRationaleMessage("Rationale message")
                                .showRationale(true)
                                .setListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                        // Uses the holder's current position, since ad inserts may
                                        // have shifted the item after binding.
                                        downloadVideo((VideoFeedResponse.VideoFeedItem) items.get(holder.getAdapterPosition()));
                                        // Same rule as the like count: tvShareCount must hold a
                                        // plain integer.
                                        int downloadCount = Integer.parseInt(holder.binding.tvShareCount.getText().toString());
                                        // The count goes up when the download starts, not when it
                                        // finishes.
                                        holder.binding.tvShareCount.setText((downloadCount + 1) + "");
                                    }

                                    @Override
                                    public void onPermissionDenied(final String permission) {
                                        Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                    }
                                })
                                .build().request();
                    }
                });
                holder.binding.tvTitle.setText(item.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NO_POSITION is returned while the row is being removed or not yet laid
                        // out; such clicks are ignored.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // The tapped item is passed as a Gson JSON string under "item",
                            // together with "postTag" set to "0".
                            startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("postTag", "0").putExtra("item", new Gson().toJson(items.get(adapterPosition))));
                        }
                    }
                });
                // Both branches are needed because holders are recycled. Without the else, a
                // reused row would keep the liked icon of an earlier item.
                if (item.getYouLiked() == 1)
                    holder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                else
                    holder.binding.ivLike.setImageDrawable(ResourceCompat.getDrawable(getActivity(), R.drawable.thumb));
            } else if (viewHolder instanceof ContentAdHolder) {
                ContentAdHolder holder = (ContentAdHolder) viewHolder;
                NativeContentAd ad = (NativeContentAd) items.get(position);
                // A failure while binding one ad is logged so the rest of the list still binds.
                try {
                    NativeAdBinder.bindNativeAd(ad, holder.contentView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewHolder instanceof AppInstallAdHolder) {
                AppInstallAdHolder holder = (AppInstallAdHolder) viewHolder;
                NativeAppInstallAd ad = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(ad, holder.appInstallView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewHolder instanceof UnifiedAdHolder) {
                UnifiedAdHolder holder = (UnifiedAdHolder) viewHolder;
                UnifiedNativeAd ad = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(ad, holder.unifiedView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry matches none of the instanceof checks and so falls through to
            // TYPE_LOADING.
            if (items.get(position) instanceof VideoFeedResponse.VideoFeedItem) {
                return TYPE_VIDEO;
            } else if (items.get(position) instanceof NativeAppInstallAd) {
                return 3;
            } else if (items.get(position) instanceof NativeContentAd) {
                return 2;
            } else if (items.get(position) instanceof UnifiedNativeAd) {
                return 4;
            } else
                return TYPE_LOADING;
        }

        @Override
        public int getItemCount() {
            // Counts every entry, including ads and the loading row.
            return items.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {

            SearchItemBinding binding;

            public VideoHolder( View itemView) {
                super(itemView);
                // The returned binding gives the click handlers typed access to the row's views.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class LoadingHolder extends RecyclerView.ViewHolder {
            public LoadingHolder( View itemView) {
                super(itemView);
            }
        }

        class ContentAdHolder extends RecyclerView.ViewHolder {

            NativeContentAdView contentView;

            public ContentAdHolder(View view) {
                super(view);
                // The cast needs ad_content_list's root to be a NativeContentAdView; the child
                // views are registered once here so each bind only fills them.
                contentView = (NativeContentAdView) view;
                contentView.setHeadlineView(view.findViewById(R.id.contentad_headline));
                contentView.setAdvertiserView(view.findViewById(R.id.contentad_advertiser));
                contentView.setBodyView(view.findViewById(R.id.contentad_body));
                contentView.setCallToActionView(view.findViewById(R.id.contentad_call_to_action));
                contentView.setImageView(view.findViewById(R.id.contentad_image));
                contentView.setLogoView(view.findViewById(R.id.contentad_logo));
            }
        }

        class AppInstallAdHolder extends RecyclerView.ViewHolder {

            NativeAppInstallAdView appInstallView;

            public AppInstallAdHolder(View view) {
                super(view);
                // As above, ad_app_install's root must be a NativeAppInstallAdView, and its media,
                // image, text, icon and stars views are registered once per holder.
                appInstallView = (NativeAppInstallAdView) view;
                MediaView mediaView = appInstallView.findViewById(R.id.appinstall_media);
                appInstallView.setMediaView(mediaView);
                ImageView imageView = appInstallView.findViewById(R.id.appinstall_image);
                appInstallView.setImageView(imageView);
                appInstallView.setHeadlineView(appInstallView.findViewById(R.id.appinstall_headline));
                appInstallView.setBodyView(appInstallView.findViewById(R.id.appinstall_body));
                appInstallView.setCallToActionView(appInstallView.findViewById(R.id.appinstall_call_to_action));
                appInstallView.setIconView(appInstallView.findViewById(R.id.appinstall_app_icon));
                appInstallView.setStarRatingView(appInstallView.findViewById(R.id.appinstall_stars));
            }
        }

        class UnifiedAdHolder extends RecyclerView.ViewHolder {

            UnifiedNativeAdView unifiedView;

            public UnifiedAdHolder(View view) {
                super(view);
                // Only casts the root; ad_unified's root must be a UnifiedNativeAdView.
                unifiedView = (UnifiedNativeAdView) view;
            }
        }
    }

    /**
     * Shows a loading dialog and starts the download through the service's static startDownload.
     * After 500 ms it attaches a listener to the download manager's task at index 0, reached
     * through downloadBinder. It does not look the task up by URL or name. The dialog closes on
     * finish or error, and only a finish shares the file and records the download.
     */
    private void downloadVideo(final VideoFeedResponse.VideoFeedItem item) {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        dialog.show();

        String url = ApiConfig.getBaseUrl(ApiKeys.VIDEO_URL) + item.getMedia();
        // Spaces become underscores, and both slash kinds are replaced so the name holds no path
        // separator. For example, title "My clip" with media "v/12.mp4" gives "My_clipv_12.mp4".
        String name = (item.getTitle().replaceAll(" ", "_") + item.getMedia()).replaceAll("[/\\\\]", "_");
        DownloadManagerService.startDownload(getActivity(), url, FileUtil.getDownloadPath(getActivity()), name, false, 2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadBinder.getDownloadManager().getTask(0).addListener(new DownloadTask.DownloadListener() {
                    @Override
                    public void onProgressUpdate(DownloadTask task, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        final long progress = done * 100 / total;
                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        // The file is shared first, and the download is then reported to the
                        // server.
                        dialog.dismiss();
                        shareVideo(task.getFile(), item.getTitle());
                        recordDownload(item.getId());
                    }

                    @Override
                    public void onError(DownloadTask task, int errcode) {
                        Log.d("getDownloadManager", "onError" + errcode);
                        dialog.dismiss();
                    }
                });
            }
        }, 500);
    }

    /**
     * Shares the downloaded file to a fixed package, with text holding the title and the user id
     * from prefs.
     */
    public void shareVideo(File file, String title) {
        String shareBody = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link\n" +
                "Use my refer code :" + session.getString("user_id") + "\n\nhttp://app.example/join?invite=" + session.getString("user_id");
        // FileProvider.getUriForFile needs a provider declared with the package name as its
        // authority, and it throws IllegalArgumentException for a file outside that provider's
        // paths.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // With the package set, only that app can receive the intent; if it has no matching
        // activity, startActivity throws ActivityNotFoundException.
        share.setPackage("com.whatsapp");
        // The receiving app gets read access to the content URI only through this flag.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(share);
    }

    /**
     * Tells the server that a post was downloaded; the reply is ignored.
     */
    private void recordDownload(String postID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postID);
        ApiClient api = new ApiClient();
        api.request(getActivity(), 10007, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    // Keeps the binder of the download service once it is connected
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder that downloadVideo reads after its 500 ms delay.
            downloadBinder = (DownloadManagerService.DownloadBinder) service;
        }

        // Nothing is cleared here, so downloadBinder keeps its last value after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}

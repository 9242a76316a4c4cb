/*
 * Shows the user's withdrawal history as a scrolling list, with native ads placed between the
 * transaction rows. onCreateView inflates the layout and calls setupViews, which starts
 * loadTransactions, sets up pull-to-refresh, the back button and the balance labels, and attaches
 * TransactionAdapter. A successful response replaces the shared items list with parsed transaction
 * records and then starts loadNativeAds. Each loaded ad is inserted at the position held in index,
 * and the next request is scheduled from there, so ads and transactions live in one list.
 * TransactionAdapter reads that same list and picks a row layout from each element's runtime
 * class.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransactionResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransactionStatusBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WalletHistoryBinding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawHistoryFragment extends Fragment {

    /**
     * Data-binding object for fragment_withdraw_history; it is assigned in onCreateView before
     * setupViews runs, and all view access goes through it.
     */
    private WalletHistoryBinding binding;
    /**
     * Read for the two balance labels and for the native ad unit id; it is built from the hosting
     * activity in onCreateView.
     */
    PrefsHelper sessionHelper;

    /**
     * List position where the next native ad will be inserted. It starts at 2 so the first ad
     * follows two transaction rows, and the refresh listener resets it to 2.
     */
    private int index = 2;
    /**
     * Number of transaction rows kept between consecutive ads, because each insert advances index
     * by offset + 1. With 2 and 4, ads land at 2, 7 and 12, leaving rows 3–6 and 8–11 for
     * transactions.
     */
    private int offset = 4;
    /**
     * Mixed list of TransactionResponse.Item and native ad objects. Adapter positions are indexes
     * into it, so every change here is followed by a matching notify call on adapter.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private TransactionAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_history, container, false);
        sessionHelper = new PrefsHelper(getActivity());
        // Runs after binding and sessionHelper are assigned, since setupViews reads both.
        setupViews();

        return binding.getRoot();
    }

    private void setupViews() {
        loadTransactions();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets the ad slot, so ads are placed again from position 2
                // in the reloaded list. Notifying right after the clear keeps the RecyclerView
                // from holding positions past the now-empty list.
                items.clear();
                adapter.notifyDataSetChanged();
                index = 2;
                loadTransactions();
            }
        });
        // Both labels come from stored strings, not from the transaction response, so a refresh
        // does not change them.
        binding.txtBalance.setText(sessionHelper.getString("user_balance") + " Coins");

        binding.txtWithdrawBalance.setText(sessionHelper.getString("withdraw_balance") + " Coins");

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Vertical linear list; the adapter is attached only after the layout manager is set.
        binding.rvWalletHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TransactionAdapter();

        binding.rvWalletHistory.setAdapter(adapter);
        // Banner ad shown in binding.adView, separate from the native ads placed inside the list.
        AdLoader2.loadBannerAd(getActivity(), binding.adView);
    }

    private void loadTransactions() {
        HashMap<String, String> params = new HashMap<>();

        // The request code and "type" value are passed through unchanged to ApiClient.
        params.put("type", "2");
        // The spinner stays visible until onLoaded or onFailed turns it off.
        binding.swipeRefresh.setRefreshing(true);
        new ApiClient().request(getActivity(), 100012, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getTransactionList", "onLoaded o : " + result.toString());
                try {
                    // The spinner is stopped before any parsing, so it stops even when a
                    // JSONException is thrown below.
                    binding.swipeRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // The body is parsed once as plain JSON only to check that status is the
                    // string "1"; only then does Gson map the whole body to TransactionResponse.
                    // Any other status leaves the list as it was.
                    if (jsonObject.getString("status").equals("1")) {

                        TransactionResponse response = new Gson().fromJson(result.toString(), TransactionResponse.class);
                        // An empty item list keeps the current rows and requests no ads. After a
                        // refresh, for example, an empty result leaves the list empty.
                        if (response.getItems().size() > 0) {
                            // Clearing before addAll replaces the contents instead of appending.
                            // index is not reset here, only in the refresh listener.
                            items.clear();
                            items.addAll(response.getItems());
                            adapter.notifyDataSetChanged();
                            // Ads start only after transactions are in place, because every insert
                            // needs index to be within the list size.
                            loadNativeAds();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                // A failure only stops the spinner and logs; the list keeps its current contents.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getTransactionList", "onFailed o : " + error.toString());
            }
        });


    }

    /**
     * Requests one native ad, accepting any of three formats. Whichever format arrives is
     * inserted, and the next request is chained from it. The loop ends when index passes the end
     * of the list or the activity is gone.
     */
    private void loadNativeAds() {
        try {

            // Chained calls run from delayed handlers, possibly after the fragment has lost its
            // activity. In that case no request is made and the chain stops.
            if (getActivity() != null) {
                // The ad unit id is the stored string under AppConstants.nativeKey.
                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), sessionHelper.getString(AppConstants.nativeKey));
                AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        // Using <= allows an insert at the very end. Trace with 10 transactions:
                        // ads go in at 2 (size becomes 11), 7 (size 12) and 12 (size 13). Then
                        // index is 17, which is more than 13, so that ad is dropped and no further
                        // load is scheduled.
                        if (index <= items.size()) {
                            items.add(index, appInstallAd);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;

                            // new Handler() posts to the looper of the calling thread. The next
                            // request follows one second later.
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
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        if (index <= items.size()) {
                            items.add(index, contentAd);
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
                }).withAdListener(new AdListener() {
                    // On failure, a new request is posted after one second without checking index,
                    // and retries are not counted. They continue until an ad loads or getActivity
                    // returns null.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 1000);
                    }
                })
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                                // Same insertion rule as the other two formats, but the next load
                                // is posted with zero delay. It therefore runs on the next pass of
                                // the message queue rather than a second later.
                                if (index <= items.size()) {
                                    items.add(index, unifiedNativeAd);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 0);

                                }
                            }
                        }).build();


                // Sends a single request; the request object comes from AdLoader2.buildAdRequest.
                adLoader.loadAd(AdLoader2.buildAdRequest());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the shared items list into rows: one layout for transactions and one for each native
     * ad format.
     */
    class TransactionAdapter extends RecyclerView.Adapter {
        private final int TYPE_TRANSACTION = 0, TYPE_AD = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // These view type codes must match the values returned by getItemViewType below: 0, 2,
            // 3 and 4.
            if (viewType == TYPE_TRANSACTION) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_item, parent, false);
                return new TransactionViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                return new ContentAdViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallAdViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // Dispatches on the holder's class. The cast of items.get(position) depends on
            // getItemViewType having classified the same element for this position.
            if (holder instanceof TransactionViewHolder) {
                final TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;
                TransactionResponse.Item item = (TransactionResponse.Item) items.get(position);
                // Amount shown with a currency sign in front.
                transactionHolder.binding.txtAmount.setText("\u20b9" + item.getAmount());
                transactionHolder.binding.txtDate.setText(item.getDate());
                // The raw status is set first and then replaced for codes "0", "1" and "2", so any
                // other code is shown as received.
                transactionHolder.binding.txtStatus.setText(item.getStatus());

                if (item.getStatus().equals("0")) {
                    transactionHolder.binding.txtStatus.setText("Pending");
                }
                if (item.getStatus().equals("1")) {
                    transactionHolder.binding.txtStatus.setText("Success");
                }
                if (item.getStatus().equals("2")) {
                    transactionHolder.binding.txtStatus.setText("Fail");
                }

                // Method codes "1" to "3" choose a label prefix joined to the account. Any other
                // code leaves the title as the layout or the holder's previous binding left it.
                if (item.getMethod().equals("1")) {
                    transactionHolder.binding.txtTitle.setText("Paytm-" + item.getAccount());
                }
                if (item.getMethod().equals("2")) {
                    transactionHolder.binding.txtTitle.setText("Paypal-" + item.getAccount());
                }

                if (item.getMethod().equals("3")) {
                    transactionHolder.binding.txtTitle.setText("Bitcoin-" + item.getAccount());
                }

                // The listener is set again on every bind, because holders are recycled. It calls
                // DialogUtils.showSendGiftDialog with the row view and the activity.
                transactionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DialogUtils.showSendGiftDialog(transactionHolder.itemView, getActivity());
                    }
                });
            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder contentHolder = (ContentAdViewHolder) holder;
                NativeContentAd contentAd = (NativeContentAd) items.get(position);

                try {
                    // Exceptions from binding are printed here instead of being thrown out of
                    // onBindViewHolder.
                    NativeAdBinder.bindNativeAd(contentAd, contentHolder.adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (holder instanceof AppInstallAdViewHolder) {

                AppInstallAdViewHolder appInstallHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(appInstallAd, appInstallHolder.adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder unifiedHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(unifiedNativeAd, unifiedHolder.adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checks run in order on the element's class. Any class other than these four returns
            // -1, which onCreateViewHolder has no layout for.
            if (items.get(position) instanceof TransactionResponse.Item) {
                return TYPE_TRANSACTION;
            } else if (items.get(position) instanceof NativeAppInstallAd) {
                return 3;
            } else if (items.get(position) instanceof NativeContentAd) {
                return 2;
            } else if (items.get(position) instanceof UnifiedNativeAd) {
                return 4;
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            // Counts ads and transactions together, since both share one list.
            return items.size();
        }

        class TransactionViewHolder extends RecyclerView.ViewHolder {
            TransactionStatusBinding binding;

            public TransactionViewHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding to the inflated withdraw_item view, so
                // onBindViewHolder can reach its text fields.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {
            NativeContentAdView adView;

            public ContentAdViewHolder(View itemView) {
                super(itemView);
                // The cast requires the root of ad_content_list to be a NativeContentAdView. Asset
                // views are registered once per holder, so each bind only supplies ad data.
                adView = (NativeContentAdView) itemView;
                // Register the view used for each individual asset.

                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setImageView(adView.findViewById(R.id.contentad_image));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                adView.setLogoView(adView.findViewById(R.id.contentad_logo));
                adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

            }
        }


        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView adView;

            public AppInstallAdViewHolder(View itemView) {
                super(itemView);
                adView = (NativeAppInstallAdView) itemView;
                // The media view is found by id and handed to the ad view together with the other
                // asset views.
                MediaView mediaView = adView.findViewById(R.id.appinstall_media);

                adView.setMediaView(mediaView);
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setPriceView(adView.findViewById(R.id.appinstall_price));
                adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                adView.setStoreView(adView.findViewById(R.id.appinstall_store));

            }
        }

        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView adView;

            public UnifiedAdViewHolder(View itemView) {
                super(itemView);
                // Only the root is captured; this holder registers no asset views itself.
                adView = (UnifiedNativeAdView) itemView;

            }
        }
    }

}

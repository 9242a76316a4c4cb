/*
 * Shows the user's coin balance and a transaction history list, with native ads spliced into that
 * list. onCreateView inflates the layout and calls setupViews, which starts the transaction and
 * balance requests, wires the buttons and pull-to-refresh, and attaches the adapter. Transaction
 * results are appended to the shared items list, and then loadNativeAds runs; each loaded ad is
 * inserted at the position held in index, which then advances by offset + 1 so that ads fall
 * between runs of transactions. WalletAdapter reads the same items list and picks a row layout
 * from each element's runtime class. Balances are cached in PrefsHelper under user_balance and
 * withdraw_balance, and WithDrawFragment reads user_balance from there.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AmountListResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AppConstants;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NativeAdBinder;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TransactionItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.WalletBinding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

public class WalletFragment extends Fragment {
    private WalletBinding binding;
    private PrefsHelper preferences;
    private WalletAdapter adapter;
    /**
     * Filled by loadTransactions with AmountListResponse.AmountItem rows and by the ad listeners
     * with native ad objects; the adapter chooses a layout and a cast from each element's class.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Position for the next native ad; it starts at 2 so the first ad follows two transactions,
     * and onRefresh resets it to 2.
     */
    private int index = 2;
    /**
     * Number of list entries kept between consecutive ads: after each insertion index grows by
     * offset + 1, so it goes 2, 7, 12, leaving four rows between ads.
     */
    private int offset = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        preferences = new PrefsHelper(getActivity());
        // setupViews reads both binding and preferences, so both must be assigned before it runs.
        setupViews();
        return binding.getRoot();
    }

    /**
     * Fetches the balance through ApiHelper.fetchData. When status is "1", it caches balance and
     * withdraw from the data object and shows both with a " Coins" suffix. isReload only decides
     * whether the loading dialog is shown. setupViews passes false, yet both callbacks still call
     * dismiss on the unshown dialog.
     */
    private void loadBalance(boolean isReload) {

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), R.style.SportDialog);
        if (isReload)
            loadingDialog.show();

        ApiHelper.fetchData(getActivity(), new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

                Log.d("getBalance", "onLoaded o " + result.toString());
                // Dismissed before parsing so the dialog closes even when the JSON below throws.
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result.toString());
                    // status is compared as a string; any other value leaves the cache and the
                    // texts as they were.
                    if (jsonObject.getString("status").equals("1")) {
                        binding.txtBalance.setText(jsonObject.getJSONObject("data").getString("balance"));

                        preferences.setString("user_balance", jsonObject.getJSONObject("data").getString("balance"));
                        preferences.setString("withdraw_balance", jsonObject.getJSONObject("data").getString("withdraw"));

                        // The final texts use a " Coins" suffix, unlike the ₹ prefix that
                        // setupViews uses for the cached values.
                        binding.txtBalance.setText(preferences.getString("user_balance") + " Coins");
                        binding.txtWithdrawBalance.setText(preferences.getString("withdraw_balance") + " Coins");
                    }
                    jsonObject.getString("data");

                } catch (JSONException e) {
                    // On malformed JSON or a missing key the exception is only printed, and the
                    // cache and views keep their previous values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                // A failure only closes the dialog; the displayed and cached balances are
                // untouched.
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Both network loads start before adapter is assigned further down, and the transaction
     * callback calls adapter.notifyDataSetChanged, so that callback has to run after this method
     * returns.
     */
    private void setupViews() {
        loadTransactions();
        loadBalance(false);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing items and resetting index re-spaces the ads from the top of the fresh
                // list; only transactions are reloaded here, not the balance.
                items.clear();
                adapter.notifyDataSetChanged();
                index = 2;
                loadTransactions();
            }
        });

        // Shows the last cached balances at once; loadBalance's response replaces them when it
        // arrives after this point.
        binding.txtBalance.setText("₹" + preferences.getString("user_balance"));
        binding.txtWithdrawBalance.setText("₹" + preferences.getString("withdraw_balance"));

        binding.ivBack
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pops the top back stack entry, returning to whatever was shown below
                        // this fragment.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                });

        binding.rlWithdrawAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits until AdLoader2 calls open() on the listener, then posts the
                // fragment transaction 350 ms later.
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delay can outlast the fragment's attachment; with no
                                // activity the transaction is skipped instead of dereferencing
                                // null.
                                if (getActivity() == null) return;
                                FragmentTransaction transaction = getActivity()
                                        .getSupportFragmentManager()
                                        .beginTransaction();
                                transaction
                                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                                                R.anim.back_slide_in, R.anim.back_slide_out);
                                // add keeps this fragment underneath, and the back stack entry
                                // lets back navigation or the next screen's ivBack return here.
                                transaction
                                        .add(R.id.frame_main, new WithDrawHistoryFragment());
                                transaction.addToBackStack(WithDrawHistoryFragment.class.getName());
                                // The delay may run after the activity has saved its state, where
                                // commit() would throw; this variant commits anyway.
                                transaction
                                        .commitAllowingStateLoss();
                            }
                        }, 350);
                    }
                });

            }
        });

        // Same ad-then-delay flow as above, but it opens WithDrawFragment.
        binding.btnCashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                FragmentTransaction transaction = getActivity()
                                        .getSupportFragmentManager()
                                        .beginTransaction();
                                transaction
                                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                                                R.anim.back_slide_in, R.anim.back_slide_out);
                                transaction.add(R.id.frame_main, new WithDrawFragment());
                                transaction.addToBackStack(WithDrawFragment.class.getName());
                                transaction
                                        .commitAllowingStateLoss();
                            }
                        }, 350);
                    }
                });

            }
        });

        binding.rvWalletHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WalletAdapter();
        binding.rvWalletHistory.setAdapter(adapter);
        // Loads the banner into the adView slot of this layout.
        AdLoader2.loadBannerAd(getActivity(),binding.adView);
    }

    /**
     * Requests the transaction list with type=1. On status "1" it parses the same response with
     * Gson into AmountListResponse and appends its data to items. Because it appends, a reload
     * must clear items first, as onRefresh does.
     */
    private void loadTransactions() {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");

        // The spinner is turned on here and turned off in both callbacks before any parsing.
        binding.swipeRefresh.setRefreshing(true);
        ApiClient apiClient = new ApiClient();
        apiClient.request(getActivity(), 100012, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getTransactionList", "onLoaded o : " + result.toString());
                binding.swipeRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        AmountListResponse amountListResponse = new Gson().fromJson(result.toString(), AmountListResponse.class);
                        items.addAll(amountListResponse.getData());
                        adapter.notifyDataSetChanged();
                        // Ads are requested only after transactions are in the list, because each
                        // insertion checks index against items.size().
                        loadNativeAds();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                Log.d("getTransactionList", "onFailed o : " + error.toString());
                // The list keeps its current contents; only the spinner is stopped.
                binding.swipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Loads one native ad with the unit id cached under AppConstants.nativeKey and inserts it at
     * index. Each insertion advances index and schedules another call. With 10 transactions, ads
     * go in at 2 (size 11, index 7), at 7 (size 12, index 12) and at 12 (appended, size 13, index
     * 17). The next ad fails 17 <= 13, so it is dropped and no further load is scheduled.
     */
    private void loadNativeAds() {
        try {
            // Without an activity nothing is built or scheduled, which ends the chain once the
            // fragment is detached.
            if (getActivity() != null) {
                AdLoader adLoader;

                adLoader = new AdLoader.Builder(getActivity(), preferences.getString(AppConstants.nativeKey))
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                                // index equal to size is accepted, which appends the ad at the end
                                // of the list.
                                if (index <= items.size()) {
                                    items.add(index, nativeAppInstallAd);
                                    adapter.notifyItemInserted(index);

                                    // Skips past the new ad and offset transactions, so the next
                                    // ad lands offset rows further down.
                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 1000L);
                                }
                            }
                        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                if (index <= items.size()) {
                                    items.add(index, nativeContentAd);
                                    adapter.notifyItemInserted(index);

                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 1000L);
                                }
                            }
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Retry after a delay.

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
                                    }
                                }, 1000L);
                            }
                        }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                if (index <= items.size()) {
                                    items.add(index, unifiedNativeAd);
                                    adapter.notifyItemInserted(index);

                                    index = index + offset + 1;
                                    // This path schedules the next load with no delay, while the
                                    // other two ad types wait 1000 ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 0);
                                }
                            }
                        }).build();

                // The builder call and loadAd are inside the try, so any exception from either is
                // printed and no retry is scheduled.
                adLoader.loadAd(AdLoader2.buildAdRequest());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders items using view type 0 for transactions, 2 for content ads, 3 for app-install ads
     * and 4 for unified ads. onCreateViewHolder and getItemViewType must agree on these numbers,
     * and onBindViewHolder casts each element according to its holder's class.
     */
    class WalletAdapter extends RecyclerView.Adapter {

        private final int viewTypeTransaction = 0;
        private final int viewTypeAd = 1;

        private WalletAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == viewTypeTransaction) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);
                return new WalletItemViewHolder(view);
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
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WalletItemViewHolder) {
                WalletItemViewHolder walletItemHolder = (WalletItemViewHolder) holder;

                // The cast holds because this holder is created only for view type 0, which
                // getItemViewType returns only for AmountItem.
                final AmountListResponse.AmountItem amountItem = (AmountListResponse.AmountItem) items.get(position);
                walletItemHolder.itemBinding.txtAmount.setText(amountItem.getAmount() + " Coins");
                walletItemHolder.itemBinding.txtDate.setText(amountItem.getCreatedDate());
                walletItemHolder.itemBinding.txtTitle.setText(amountItem.getTitle());
                // A new listener is set on every bind, which replaces the listener from the
                // holder's previous row when it is recycled.
                walletItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped row's view and the hosting activity to the dialog
                        // helper.
                        DialogUtils.showSendGiftDialog(walletItemHolder.itemView,WalletFragment.this.getActivity());
                    }
                });

            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder contentHolder = (ContentAdViewHolder) holder;
                final NativeContentAd nativeContentAd = (NativeContentAd) items.get(position);
                try {
                    // A binding failure is printed and the row keeps its current content instead
                    // of crashing the list.
                    NativeAdBinder.bindNativeAd(nativeContentAd, contentHolder.contentAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof AppInstallAdViewHolder) {
                AppInstallAdViewHolder appInstallHolder = (AppInstallAdViewHolder) holder;
                final NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(nativeAppInstallAd, appInstallHolder.appInstallAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder unifiedHolder = (UnifiedAdViewHolder) holder;
                final UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdBinder.bindNativeAd(unifiedNativeAd, unifiedHolder.unifiedAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes inserted ads, so positions here are indexes into the mixed list.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The order of the instanceof checks sets the mapping from element class to the view
            // type numbers used in onCreateViewHolder.
            if (items.get(position) instanceof AmountListResponse.AmountItem) {
                return viewTypeTransaction;
            } else if (items.get(position) instanceof NativeAppInstallAd) {
                return 3;
            } else if (items.get(position) instanceof NativeContentAd) {
                return 2;
            } else if (items.get(position) instanceof UnifiedNativeAd) {
                return 4;
            } else
                return -1;
        }

        class WalletItemViewHolder extends RecyclerView.ViewHolder {
            TransactionItemBinding itemBinding;

            public WalletItemViewHolder(View itemView) {
                super(itemView);

                // Binds the generated binding to the already inflated wallet_item view.
                itemBinding = DataBindingUtil.bind(itemView);
            }
        }

        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View view) {
                super(view);
                // The cast requires the root of ad_unified to be a UnifiedNativeAdView.
                unifiedAdView = (UnifiedNativeAdView) view;
            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {


            NativeContentAdView contentAdView;

            public ContentAdViewHolder(View view) {
                super(view);
                // The cast requires the root of ad_content_list to be a NativeContentAdView.
                contentAdView = (NativeContentAdView) view;
                // Asset views are registered once per holder, so each bind only has to supply the
                // ad object.
                contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
                contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
                contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
                contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
                contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
                contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
            }
        }

        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {


            NativeAppInstallAdView appInstallAdView;

            public AppInstallAdViewHolder(View view) {
                super(view);
                // The cast requires the root of ad_app_install to be a NativeAppInstallAdView.
                appInstallAdView = (NativeAppInstallAdView) view;
                MediaView mediaView = appInstallAdView.findViewById(R.id.appinstall_media);
                // Registering the MediaView gives the ad view a slot for the ad's main media
                // asset.
                appInstallAdView.setMediaView(mediaView);
                appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
                appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
                appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
                appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
                appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
                appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
                appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));
            }
        }

    }
}

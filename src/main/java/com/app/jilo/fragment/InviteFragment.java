/*
 * Shows the user's referral screen: their referral code, a per-level list of referral earnings
 * fetched from the server, totals, a banner ad, and share, copy and plan actions. onCreateView
 * inflates the binding and creates the prefs helper before setupViews, which wires every control
 * and starts the first loadReferrals call. Swipe-to-refresh repeats that call. Each successful
 * load refills the referrals list that the inner adapter reads, notifies the adapter and updates
 * the totals. The plan banner navigates only after an interstitial ad closes, and then after a
 * further 350 ms delay.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PermissionRequest;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralBinding2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TeamResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.ReferralUserListActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.vilovideo.funnyclip.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteFragment extends Fragment {

    /**
     * Generated binding for the fragment layout. It is set in onCreateView and used by every view
     * access, including the asynchronous API and ad callbacks.
     */
    private ReferralBinding2 binding;
    private PrefsHelper prefs;
    private ReferralAdapter adapter;
    /**
     * Backing list for ReferralAdapter, indexed by row position, so the entry at index N is shown
     * as level N+1. It is cleared and refilled on each successful load.
     */
    private ArrayList<TeamResponse.TeamData.TeamMember> referrals = new ArrayList<>();
    /**
     * Built once in setupViews and read later by the share permission callback.
     */
    private String shareMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false);
        // Must exist before setupViews runs, because setupViews reads user_id from it straight
        // away.
        prefs = new PrefsHelper(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // The stored user id is shown as the referral code. Concatenating with an empty string
        // turns whatever getString returns into text.
        binding.txtReferralCode.setText("" + prefs.getString("user_id"));
        binding.rvReferralList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReferralAdapter();
        binding.rvReferralList.setAdapter(adapter);

        // Facebook Audience Network banner, 50 dp high, using the placement id from string
        // resources. It is added to the container before loading.
        AdView adView = new AdView(getActivity(), getActivity().getString(R.string.facebook_ad_banner), AdSize.BANNER_HEIGHT_50);
        binding.adView.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("loadBanner", "adError " + adError.toString());
                // On any load error, a StartApp banner is added into the same container as a
                // fallback.
                Banner startAppBanner = new Banner(getActivity());
                binding.adView.addView(startAppBanner);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("loadBanner", "onAdLoaded ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // request a new ad
        adView.loadAd();
        // The first load runs during view creation. It sets the refresh spinner at once, so
        // swipeRefresh must already be inflated.
        loadReferrals();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReferrals();
            }
        });

        binding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the displayed code, trimmed, rather than reading prefs again.
                copyReferralCode(binding.txtReferralCode.getText().toString().trim());
            }
        });

        // Play Store listing for this package. The referrer query parameter carries the user id,
        // so package p and id 42 give ...details?id=p&referrer=42.
        Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        Uri referralUri = storeUri.buildUpon()
                .appendQueryParameter("referrer", prefs.getString("user_id"))
                .build();
        String referralLink = referralUri.toString();
        shareMessage = "Hey,\n\n" +
                "*Install Demo Clips App to Earn & Entertainment together.*\n\n" +
                "*You can earn unlimited for watch funny videos & invite friend.*\n\n" +
                "*So Don’t waste your time on other app.*\n\n" +
                "*Demo Clips is 100% Real & Trustable app. I received my first payment.*\n\n" +
                "Use my refer code :" + prefs.getString("user_id") + "\n\n" + referralLink;

        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage write permission is requested because the share image is first inserted
                // into the device's media store.
                new PermissionRequest.PermissionRequestBuilder(getActivity())
                        .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .setRationaleMessage("Rationale message")
                        .showRationale(true)
                        .setListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                // Decodes the bundled share image again on every share.
                                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/*");
                                // insertImage returns the content URI string of the new media
                                // entry. That URI is parsed and attached as the shared stream,
                                // with the text message as a second extra.
                                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                        bm, "title", null)));
                                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(share);
                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                            }
                        }).build().request();
            }
        });

        binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only from the ad-close callback and then after 350 ms. The
                // activity check inside stops startActivity if the fragment was detached during
                // that wait.
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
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
                });

            }
        });

    }

    /**
     * Puts text on the system clipboard and confirms it with a toast. Below Honeycomb it uses the
     * older android.text.ClipboardManager.setText. Otherwise it sets a plain-text ClipData
     * labelled "Copied Text" as the primary clip.
     */
    public void copyReferralCode(String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getActivity(), "Referral code copied Successfully", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "Referral code copied Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the refresh spinner, then sends the request identified by the constant code through
     * ApiClient with an empty parameter map. The result arrives in the callback below.
     */
    private void loadReferrals() {
        binding.swipeRefresh.setRefreshing(true);
        new ApiClient().request(getActivity(), 100011, new HashMap(), new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                // The spinner is stopped on both success and failure, so a pull-to-refresh does
                // not stay spinning.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getLevelApi", " onLoaded : " + result.toString());
                // The result text is parsed into TeamResponse with Gson. Only status "1" updates
                // the screen; any other status leaves the previous list and totals in place.
                TeamResponse response = new Gson().fromJson(result.toString(), TeamResponse.class);
                if (response.getStatus().equals("1")) {
                    // Clear followed by addAll keeps the same list instance that the adapter
                    // reads, then the adapter redraws all rows.
                    referrals.clear();
                    referrals.addAll(response.getData().getTeam());
                    adapter.notifyDataSetChanged();
                    showTotals(response.getData().getTotalEarn(), response.getData().getTotalTeam());
                }

            }

            @Override
            public void onFailed(Object error) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getLevelApi", " onLoaded : " + error.toString());
            }
        });
    }

    /**
     * The earning is a double, so its text includes a decimal part; the referral count is whole.
     */
    private void showTotals(double totalEarning, int totalReferrals) {
        // Values are shown unformatted, so an earning of 12.0 appears as "12.0".
        binding.txtTotalEarn.setText("" + totalEarning);
        binding.txtTotalReferral.setText("" + totalReferrals);
    }

    /**
     * Inner adapter over the fragment's referrals list, where row N is level N+1. It extends the
     * raw RecyclerView.Adapter type, so onBindViewHolder casts the holder to ReferralViewHolder.
     */
    class ReferralAdapter extends RecyclerView.Adapter {

        private ReferralAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_list_item, parent, false);
            return new ReferralViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ReferralViewHolder referralViewHolder = (ReferralViewHolder) holder;
            // Each row shows that level's earning in coins and its user total. The level label
            // comes from the position, so index 0 reads "Level 1".
            referralViewHolder.binding.txtCoins.setText(referrals.get(position).getEarning() + " Coins");
            referralViewHolder.binding.txtUsers.setText("" + referrals.get(position).getTotal());
            referralViewHolder.binding.txtLevel.setText("Level " + (position + 1));
            // only the first two levels open the user list
            if (position == 0 || position == 1) {
                referralViewHolder.binding.ivArrow.setVisibility(View.VISIBLE);
            } else {
                referralViewHolder.binding.ivArrow.setVisibility(View.INVISIBLE);
            }
            referralViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads getAdapterPosition when clicked instead of the position captured at
                    // bind time. Rows at positions 0 and 1 open ReferralUserListActivity with the
                    // level as a string extra, so position 1 passes "2". Any other row shows the
                    // send-gift dialog.
                    if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
                        startActivity(new Intent(getActivity(), ReferralUserListActivity.class).putExtra("level", "" + (holder.getAdapterPosition() + 1)));
                    } else {
                        DialogUtils.showSendGiftDialog(holder.itemView, getActivity());
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Row count follows the list directly, so it reflects the last clear and addAll.
            return referrals.size();
        }

        /**
         * Holds the data binding attached to each inflated row view.
         */
        class ReferralViewHolder extends RecyclerView.ViewHolder {
            ReferralItemBinding binding;

            ReferralViewHolder(View itemView) {
                super(itemView);
                // bind attaches a binding to the view already inflated in onCreateViewHolder.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}

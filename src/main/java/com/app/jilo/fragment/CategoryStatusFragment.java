/*
 * Builds a tab screen of status-video categories with the same layout and buttons as
 * CategoryFragment, but takes its categories from a preference cache and the network instead of an
 * asset. onCreateView calls setupClickListeners, which wires search and notifications and then
 * calls loadStatusCategories. That method first builds the pager from the JSON cached under
 * "category_status_video", then requests fresh categories; isLoaded records whether the cache
 * produced a pager, and the network result rebuilds it only when it did not. A response with
 * status "1" that parses is written back to the cache for the next visit.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CategoryStatusResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.activity.NotificationActivity;
import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryStatusFragment extends Fragment {

    private HomeBinding binding;
    private ArrayList<CategoryStatusResponse.CategoryStatus> statusCategories = new ArrayList<>();
    /**
     * true while the pager still has to be built from network data; false once the cache has built
     * it.
     */
    private boolean isLoaded;
    /**
     * Holds the category cache; created in onCreateView before setupClickListeners, because
     * loadStatusCategories reads it.
     */
    private PrefsHelper preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as CategoryFragment, so both screens share the same view ids.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        preferences = new PrefsHelper(getActivity());
        setupClickListeners();
        return binding.getRoot();
    }


    private void setupClickListeners() {
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_in,R.anim.slide_out,R.anim.back_slide_in,R.anim.back_slide_out);
                                // Search opens SearchStatusFragment, after the same ad callback
                                // and 350 ms delay as in CategoryFragment.
                                transaction.add(R.id.frame_main,new SearchStatusFragment());
                                transaction.addToBackStack(SearchStatusFragment.class.getName());
                                transaction.commitAllowingStateLoss();
                            }
                        },350);

                    }
                });


            }
        });
        // simmerView is hidden right away, before any categories load.
        binding.simmerView.setVisibility(View.GONE);
        binding.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        Intent intent = new Intent(getActivity(), NotificationActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        loadStatusCategories();
    }


    private void loadStatusCategories() {
        // Reset on every call, so only a usable cache in this call can turn off the network
        // rebuild.
        isLoaded = true;
        // Show the cached categories first; the network result replaces them only if the cache was unusable.
        if (preferences.getString("category_status_video").length() > 5) {

            JSONObject cachedJson = null;
            try {
                // JSONObject parses the cached text first, so text that is not valid JSON throws
                // JSONException here and is caught, with isLoaded still true.
                cachedJson = new JSONObject(preferences.getString("category_status_video"));
                CategoryStatusResponse categoryResponse = new Gson().fromJson(cachedJson.toString(), CategoryStatusResponse.class);
                statusCategories.clear();
                statusCategories.addAll(categoryResponse.getCategories());
                // Same three-category minimum as CategoryFragment: a cache holding two categories
                // leaves isLoaded true, so the network result builds the pager.
                if (statusCategories.size() > 2) {
                    isLoaded = false;
                    setupPager(statusCategories);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Sent whether or not the cache was used, so the cache is refreshed on each visit.
        new ApiClient().request(getActivity(), 100026, new HashMap<String, String>(), new ApiCallback() {
            @Override
            public void onLoaded(Object result) {

                Log.d("getCategoryList", "onLoaded " + result.toString());

                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String status = jsonObject.getString("status");
                    // Only status "1" is used; any other status leaves the pager and the cache
                    // unchanged, and a missing "status" key throws and is caught below.
                    if (status.equals("1")) {
                        CategoryStatusResponse categoryResponse = new Gson().fromJson(result.toString(), CategoryStatusResponse.class);

                        // Unlike the cache path, this path builds the pager for any number of
                        // categories, including fewer than three.
                        if (isLoaded) {
                            statusCategories.clear();
                            statusCategories.addAll(categoryResponse.getCategories());

                            setupPager(statusCategories);

                        }
                        // The raw response text is stored; the next call to loadStatusCategories
                        // parses it back as the cache.
                        preferences.setString("category_status_video", result.toString());
                    }


                } catch (Exception e) {
                    // This catch takes any Exception, so a Gson failure here is also only printed.
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailed(Object error) {
                Log.d("getCategoryList", "onFailed ");
            }
        });

    }


    private void setupPager(ArrayList<CategoryStatusResponse.CategoryStatus> categories) {
        CategoryStatusPagerAdapter adapter = new CategoryStatusPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < categories.size(); i++) {
            adapter.addPage(StatusVideoFragment.newInstance(categories.get(i).getId(), categories.get(i).getName()), categories.get(i).getName());

        }
        binding.viewPager.setAdapter(adapter);
        binding.layoutTabs.setupWithViewPager(binding.viewPager);
        // ViewPager treats a limit below 1 as its default of 1, so in practice one neighbour page
        // stays alive on each side.
        binding.viewPager.setOffscreenPageLimit(0);
    }

    /**
     * Works the same way as CategoryPagerAdapter: parallel fragment and title lists, all filled
     * before setAdapter.
     */
    public class CategoryStatusPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        CategoryStatusPagerAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

/*
 * Builds a tab screen of video categories read from the bundled category.json asset, with search
 * and notification buttons, a scrolling news line and a reward check. onCreateView inflates the
 * layout and then calls setupClickListeners, which does all the wiring: button listeners, the
 * pager, a delayed silent gift check and the news request. Each category becomes one
 * HomeVideoFragment page in the nested CategoryPagerAdapter, titled with the category name.
 * loadGift sets the user id on the KiipManager singleton, asks it for the "gift_box" moment, and
 * passes any non-null result, with a new KiipFragmentCompat, to deliverKiipResult.
 */
package com.app.jilo.fragment;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CategoryResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DialogUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.HomeBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.LoadingDialog;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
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
import com.app.jilo.basekiiputils.BaseFragment1;
import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.KiipFragmentCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment1 implements KiipManager.ContentListener {

    private HomeBinding binding;
    /**
     * Cleared before each fill, so creating the view again does not duplicate entries.
     */
    private ArrayList<CategoryResponse.Category> categories = new ArrayList<>();
    private boolean isLoaded;
    private PrefsHelper preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the framework, which attaches it
        // to container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        preferences = new PrefsHelper(getActivity());
        // Must run after binding is assigned, since every step in it reaches views through
        // binding.
        setupClickListeners();
        return binding.getRoot();
    }

    private void setupClickListeners() {

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen opens only when AdLoader2 calls open() on this listener.
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        // The transaction waits 350 ms, so the fragment may have left its activity
                        // by then; the null check covers that.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.slide_in,R.anim.slide_out,R.anim.back_slide_in,R.anim.back_slide_out);
                                // add rather than replace keeps this screen under the search
                                // screen in frame_main, and the back stack entry lets Back remove
                                // it again.
                                transaction.add(R.id.frame_main,new SearchFragment());
                                transaction.addToBackStack(SearchFragment.class.getName());
                                // This commit does not throw if the activity's state was already
                                // saved, but the transaction can then be lost on restore.
                                transaction.commitAllowingStateLoss();
                            }
                        },350);

                    }
                });


            }
        });

        binding.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with search, the notification screen starts only from the open() callback.
                AdLoader2.showInterstitialAd(getActivity(), new AdLoader2.AdCloseListener() {
                    @Override
                    public void open() {
                        Intent intent = new Intent(getActivity(), NotificationActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });
        // readAsset returns an empty string when the asset cannot be read, so the length test
        // skips parsing in that case.
        String categoryJson = readAsset("category.json", getActivity());
        if (categoryJson != null && categoryJson.length() > 0) {
            Gson gson = new Gson();
            CategoryResponse categoryResponse = gson.fromJson(categoryJson, CategoryResponse.class);
            categories.clear();
            categories.addAll(categoryResponse.getCategories());
            // The pager is built only for three or more categories; with, say, two entries in the
            // asset the tabs stay empty.
            if (categories.size() > 2) {
                isLoaded = false;
                setupPager(categories);

            }

        }


        binding.llKiip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true makes the load visible, with a loading dialog and a message when no gift
                // comes back.
                loadGift(true);
            }
        });

        // A silent gift check runs 2500 ms after setup, unless the fragment has left its activity
        // by then. Tapping llKiip runs the same load, but with a loading dialog and error messages.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                loadGift(false);
            }
        }, 2500);
        // The news request starts at once, independent of the delayed gift check.
        loadNews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One page per category in list order; setupWithViewPager takes the tab labels from
     * getPageTitle.
     */
    private void setupPager(ArrayList<CategoryResponse.Category> categories) {
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < categories.size(); i++) {
            // For categories [A, B, C] this gives pages 0, 1 and 2, each built from that
            // category's id and name.
            adapter.addPage(HomeVideoFragment.newInstance(categories.get(i).getId(), categories.get(i).getName()), categories.get(i).getName());

        }
        binding.viewPager.setAdapter(adapter);
        binding.layoutTabs.setupWithViewPager(binding.viewPager);
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
    }


    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        // The request takes a fixed code and an empty parameter map; the result arrives through
        // ApiCallback.
        new ApiClient().request(getActivity(), 100024, params, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getNewsList", "onLoaded " + result.toString());
                try {
                    // The response must be a JSON object whose "data" array holds objects with a
                    // "news" string; a missing key throws JSONException, which is caught below,
                    // and the marquee is then not started.
                    JSONObject json = new JSONObject(result.toString());

                    JSONArray data = json.getJSONArray("data");
                    List<String> messages = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        messages.add(data.getJSONObject(i).getString("news"));
                    }

                    // Headlines are shown in array order; an empty "data" array gives an empty
                    // list.
                    binding.marqueeView.startWithList(messages);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                // A failure is only logged, so the marquee keeps whatever it showed before.
                Log.d("getNewsList", "onFailed ");
            }
        });
    }

    /**
     * showLoading decides whether the user sees anything. With false, the dialog, the no-gift
     * message and the failure messages are all skipped.
     */
    private void loadGift(final boolean showLoading) {
        // The dialog is built on every call, but every show and dismiss is guarded by showLoading.
        final LoadingDialog loadingDialog=new LoadingDialog(getActivity(), R.style.SportDialog);
        if(showLoading)
        {
            loadingDialog.show();
        }
        try {
            // Created before the request so that onFinished can hand it to deliverKiipResult.
            final KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
        // The user id stored under "user_id" is set before saveMoment is called.
        KiipManager.getInstance().setUserId(new PrefsHelper(getActivity()).getString("user_id"));
        // This fragment is registered as the content listener, but onContent is empty, so
        // those updates have no effect here.
        KiipManager.getInstance().setOnContentListener(this);
        KiipManager.getInstance().saveMoment("gift_box", new KiipManager.Callback() {
            @Override
            public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                // The dialog is dismissed before any result is handled.
                if(showLoading)
                {
                    loadingDialog.dismiss();
                }
               // A null result counts as no gift, and the user sees the message only in the
               // visible mode.
               if(kiipResult==null)
               {
                   if(showLoading)
                   {
                       DialogUtils.showWithdrawStatusDialog("Oops no Gift available.Please try after sometime.",getActivity());

                   }
               }
               else {

                   // Any non-null result is delivered, so the silent check started from
                   // setupClickListeners can hand out a gift too.
                   deliverKiipResult(kiipResult, kiipFragment);

               }
            }

            @Override
            public void onFailed(KiipManager kiipManager, Exception e) {
                if(showLoading)
                {
                    loadingDialog.dismiss();
                }
                if(showLoading)
                {
                    DialogUtils.showWithdrawStatusDialog("Oops no Gift available.Please try after sometime.",getActivity());

                }
            }
        });
        }
        catch (Exception e)
        {
            // This catch covers only exceptions thrown while the request is being set up;
            // exceptions inside the callbacks happen later and do not reach it.
            if(showLoading)
            {
                loadingDialog.dismiss();
            }
            if(showLoading)
            {
                DialogUtils.showWithdrawStatusDialog("Oops no Gift available.Please try after sometime.",getActivity());

            }
        }
    }

    // Reads an asset file into one string; line breaks are dropped and read errors are swallowed.
    public String readAsset(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        InputStream stream = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // ACCESS_UNKNOWN leaves the access mode to AssetManager.
            stream = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_UNKNOWN);
            reader = new InputStreamReader(stream);
            bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            // The message is discarded, so any text read before the error is still returned.
            e.getMessage();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // An empty string if nothing could be read, otherwise every line read, joined.
        return builder.toString();
    }

    @Override
    public void onContent(String content, int quantity, String transactionId, String signature) {

    }


    /**
     * Holds prebuilt fragments and their titles in two parallel lists; addPage appends to both, so
     * index i in each refers to the same category. addPage does not notify the adapter, so
     * setupPager adds every page before calling setAdapter.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public Fragment getItem(int position) {
            // The same instance is returned for a position each time; a position outside the list
            // throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count equals the number of addPage calls.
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

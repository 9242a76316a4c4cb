/*
 * Lists the users of one referral level, passed in as an intent extra, loading them on start and
 * again on each pull-to-refresh. loadUsers sends the level as request 100022. An answer with
 * status "1" replaces the shared users list, which the inner adapter reads directly for its count
 * and rows. Failures and other statuses leave the list as it was.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ContactListResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ReferralUserItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.UserListBinding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.vilovideo.funnyclip.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users of one referral level (extra "level", "1" or "2"), from request 100022.
 */
public class ReferralUserListActivity extends AppCompatActivity {

    private UserListBinding binding;
    /**
     * Owned by the activity and read by UserAdapter; it changes only inside onLoaded, which then
     * calls notifyDataSetChanged.
     */
    private ArrayList<ContactListResponse.ContactItem> users = new ArrayList<>();
    private UserAdapter adapter;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so every reload sends this same value; a missing extra puts null into the
        // request map.
        level = getIntent().getStringExtra("level");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_user_list);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter();
        binding.rvUserList.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });
        // The first load runs without the refresh spinner; only a pull shows it.
        loadUsers();
    }

    private void loadUsers() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("level", level);
        new ApiClient().request(this, 100022, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                // The spinner is stopped before parsing, so it also stops when the body fails to
                // parse.
                binding.swipeRefresh.setRefreshing(false);
                try {
                    if (new JSONObject(result.toString()).getString("status").equals("1")) {
                        ContactListResponse response = new Gson().fromJson(result.toString(), ContactListResponse.class);
                        // Clearing before adding replaces the rows rather than appending to them,
                        // so repeated refreshes do not duplicate users.
                        users.clear();
                        users.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object error) {
                // On failure the old rows stay and only a debug log is written.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getReferralUsers", "onFailed : " + error);
            }
        });
    }

    /**
     * An inner class, so it reads the activity's users list; its count and rows change only when
     * that list changes and notifyDataSetChanged is called.
     */
    class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(UserViewHolder holder, int position) {
            holder.binding.txtName.setText(users.get(position).getName());
            holder.binding.txtPhone.setText(users.get(position).getPhone());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class UserViewHolder extends RecyclerView.ViewHolder {
            ReferralUserItemBinding binding;

            UserViewHolder(View itemView) {
                super(itemView);
                // Ties the inflated referral_user_list_item row to its generated binding, so
                // onBindViewHolder can set the name and phone without findViewById.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}

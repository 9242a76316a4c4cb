/*
 * Shows a list of notifications fetched from the server, under a banner ad. setupViews loads the
 * banner, starts the request and attaches a RecyclerView adapter. The adapter reads the shared
 * notifications list by position. When a response with status "1" arrives, its entries are
 * appended to that list and the adapter is told to redraw.
 */
package com.app.jilo.activity;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiCallback;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiClient;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CreatedDateListResponse;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NotificationBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NotificationItemBinding;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrefsHelper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoader2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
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

public class NotificationActivity extends AppCompatActivity{

    private NotificationBinding binding;
    /**
     * Backing list shared by the request callback and the adapter; it starts empty and is only
     * appended to, so getItemCount grows with each successful load.
     */
    private ArrayList<CreatedDateListResponse.DatedTextItem> notifications = new ArrayList<>();
    private NotificationAdapter adapter;

    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        setupViews();
    }

    private void setupViews(){

        // The banner is loaded into bannerLayout independently of the notification request.
        AdLoader2.loadBannerAd(this, binding.bannerLayout);

        loadNotifications();

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Sends a request with no parameters. The body is parsed twice: org.json reads the "status"
     * field, and only "1" lets Gson map the whole body to CreatedDateListResponse. Any other
     * status, a JSON error or a failure leaves the list empty and only logs.
     */
    private void loadNotifications(){
        HashMap<String, String> hashMap = new HashMap<>();

        ApiClient apiClient = new ApiClient();
        apiClient.request(this, 100013, hashMap, new ApiCallback() {
            @Override
            public void onLoaded(Object result) {
                Log.d("getNotification", "onLoaded  o  : " + result.toString());

                try {
                    JSONObject object = new JSONObject(result.toString());
                    if(object.getString("status").equals("1")) {

                        Gson gson = new Gson();
                        CreatedDateListResponse response = gson.fromJson(result.toString(), CreatedDateListResponse.class);

                        // Appends the response's items to what is already there and redraws the
                        // whole list.
                        notifications.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(Object error) {
                Log.d("getNotification", "onFailed  o  : " + error.toString());
            }
        });
    }

    /**
     * Raw RecyclerView.Adapter with a single view type, so onBindViewHolder must cast the holder
     * itself.
     */
    class NotificationAdapter extends RecyclerView.Adapter{

        private NotificationAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast matches because onCreateViewHolder only ever returns
            // NotificationViewHolder.
            NotificationViewHolder holder = (NotificationViewHolder)viewHolder;
            // Each row shows the item's text and its created date, both taken from the shared list
            // at the same position.
            holder.binding.txtMessage.setText(notifications.get(position).getText());
            holder.binding.txtDate.setText(notifications.get(position).getCreatedDate());
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class NotificationViewHolder extends RecyclerView.ViewHolder {

            NotificationItemBinding binding;

            NotificationViewHolder(View itemView) {
                super(itemView);
                // Binds the inflated notification_item view once so onBindViewHolder can reuse its
                // fields for each row.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}

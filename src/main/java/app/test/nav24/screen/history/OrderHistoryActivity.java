/*
 * Shows the user's past orders. onCreate reads the stored user id and the order history endpoint
 * from two SharedPreferences files, binds an OrderAdapter to orderList, and sends one form-encoded
 * POST through a Volley queue. The response handler rebuilds orderList in place and notifies the
 * adapter, so the activity and the adapter share that one list instance. The queue lives from
 * onCreate until onDestroy, where it is stopped.
 */
package app.test.nav24.screen.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.adapter.OrderAdapter;
import app.test.nav24.databinding.ActivityOrderHistoryBinding;
import app.test.nav24.model.Order;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends BaseActivity {
    private ActivityOrderHistoryBinding binding;
    private OrderAdapter adapter;
    /**
     * Handed to OrderAdapter by reference; it is cleared and refilled rather than replaced,
     * otherwise the adapter would keep showing the old list.
     */
    private List<Order> orderList = new ArrayList<>();
    private RequestQueue queue;
    private final String TAG = "ORDER_HISTORY";
    String API_ORDER_HISTORY;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDisplayCutouts(binding.getRoot(), binding.appBar);
        queue = Volley.newRequestQueue(this);

        // 1. SharedPreferences se User ID retrieve karein
        SharedPreferences sharedPref = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Defaults to "0" when no id was stored, so the request still goes out with user_id=0 and
        // not an empty value.
        userId = sharedPref.getString("user_id", "0");
        Log.d(TAG, "Retrieved User ID from Prefs: " + userId);
        // Endpoint is the order_history_api entry of the API_PREFS file.
        API_ORDER_HISTORY = getApi(this, "order_history_api");
        Log.d(TAG, "API_ORDER_HISTORY : " + API_ORDER_HISTORY);

        // The adapter must exist before fetchOrderHistory runs, because the response handler calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        fetchOrderHistory();

        binding.backButton.setOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(orderList, this);
        binding.rvOrders.setAdapter(adapter);
    }

    private void fetchOrderHistory() {
        // The spinner is hidden again in both the success and the error callback.
        binding.progressBar.setVisibility(View.VISIBLE);
        Log.d(TAG, "Requesting URL: " + API_ORDER_HISTORY);

        StringRequest request = new StringRequest(Request.Method.POST, API_ORDER_HISTORY,
                response -> {
                    binding.progressBar.setVisibility(View.GONE);
                    Log.d(TAG, "Response: " + response);

                    try {
                        JSONObject obj = new JSONObject(response);
                        // optBoolean treats a missing or non-boolean status as false, so such a
                        // response takes the message branch instead of throwing.
                        if (obj.optBoolean("status")) {
                            // getJSONArray throws when data is absent, which lands in the
                            // JSONException catch with orderList left unchanged.
                            JSONArray dataArray = obj.getJSONArray("data");
                            orderList.clear();

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject o = dataArray.getJSONObject(i);
                                // The opt getters never throw on missing fields: an absent id
                                // becomes 0 and absent strings become empty.
                                int id = o.optInt("id");
                                String url = o.optString("url");
                                String status = o.optString("status");
                                String price = o.optString("price");
                                String date = o.optString("date");
                                String redoBtn = o.optString("refill_button");

                                // Request Cancel Logic: API 'yes' de rahi hai
                                boolean isCancelRequested = o.optString("request_cancle").equalsIgnoreCase("yes");

                                // Only the text yes in any letter case, such as YES or Yes, marks
                                // the order as cancel-requested; any other value, or a missing
                                // field, gives false.
                                orderList.add(new Order(id, url, status, price, date, redoBtn, isCancelRequested));
                            }
                            adapter.notifyDataSetChanged();

                            // An empty data array hides the list and shows a toast; a later
                            // non-empty response makes it visible again through the else branch.
                            if (orderList.isEmpty()) {
                                binding.rvOrders.setVisibility(View.GONE);
                                Toast.makeText(this, "No orders found", Toast.LENGTH_SHORT).show();
                            } else {
                                binding.rvOrders.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Log.e(TAG, "API Error: " + obj.optString("message"));
                            // When the server sends no message, optString gives an empty string
                            // and the toast shows empty text.
                            Toast.makeText(this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Parsing Error: " + e.getMessage());
                        Toast.makeText(this, "Data format error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    binding.progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "Volley Error: " + error.toString());
                    Toast.makeText(this, "Network Connection Failed", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the body carries the
                // userId set in onCreate as a form field.
                Map<String, String> params = new HashMap<>();
                // Dynamic ID yahan jayegi
                params.put("user_id", userId);
                return params;
            }
        };

        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads together with the activity.
        queue.stop();
    }

    /**
     * Reads one endpoint URL by key from the API_PREFS file; an unknown key gives an empty string.
     */
    public String getApi(Context context, String tag) {
        SharedPreferences sharedPref = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return sharedPref.getString(tag, "");
    }
}

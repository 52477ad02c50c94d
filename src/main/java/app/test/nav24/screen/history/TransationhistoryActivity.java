/*
 * Lists the user's wallet transactions from a single POST made when the activity starts.
 * fetchTransactions reads the transaction history endpoint from API_PREFS and the user id from
 * UserPrefs, posts the id as a form field, and refills transactionList, which TransactionAdapter
 * shares by reference. Parsing is strict: a missing status or item field ends parsing through the
 * JSONException branch. The Volley queue created in onCreate is stopped in onDestroy.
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
import app.test.nav24.adapter.TransactionAdapter;
import app.test.nav24.databinding.ActivityTransationhistoryBinding;
import app.test.nav24.model.Transaction;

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

public class TransationhistoryActivity extends BaseActivity {

    ActivityTransationhistoryBinding binding;
    TransactionAdapter adapter;
    /**
     * Shared with TransactionAdapter; it is only cleared and appended to, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    List<Transaction> transactionList = new ArrayList<>();
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransationhistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDisplayCutouts(binding.getRoot(), binding.appBar);
        queue = Volley.newRequestQueue(this);
        // setupRecyclerView has to run first so that adapter is non-null when any response branch
        // calls notifyDataSetChanged.
        setupRecyclerView();
        fetchTransactions();
        binding.backButton.setOnClickListener(view -> finish());
    }

    private void setupRecyclerView() {
        binding.rvTransactions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionAdapter(transactionList,this);
        binding.rvTransactions.setAdapter(adapter);
    }

    /**
     * Returns the URL stored under tag in API_PREFS, or an empty string when none is stored.
     */
    public String getApi(Context context, String tag){
        SharedPreferences sharedPref =
                context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return sharedPref.getString(tag, "");
    }

    private void fetchTransactions() {
        String API_TRANSA_HISTORY = getApi(this,"transaction_history_api");
        Log.d("API_LOG", "API_TRANSA_HISTORY : " + API_TRANSA_HISTORY);
        binding.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences sharedpref = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        // With no stored id the request posts user_id with an empty value. The getParams override
        // below captures this local, which works because it is never reassigned.
        String savedUserId = sharedpref.getString("user_id", "");

        Log.d("API_LOG", "--- Fetching Transactions ---");
        Log.d("API_LOG", "URL: " + API_TRANSA_HISTORY);
        Log.d("API_LOG", "Params: user_id=" + savedUserId);

        StringRequest request = new StringRequest(Request.Method.POST, API_TRANSA_HISTORY, response -> {
            binding.progressBar.setVisibility(View.GONE);
            Log.d("API_LOG", "Raw Response: " + response);

            try {
                JSONObject obj = new JSONObject(response);
                // getBoolean throws when status is absent or not a boolean, so such a response
                // goes to the catch block.
                boolean status = obj.getBoolean("status");

                if (status) {
                    JSONArray dataArray = obj.getJSONArray("data");
                    // Cleared before the empty check, so an empty array also removes rows from any
                    // earlier load.
                    transactionList.clear();

                    // Check agar array khali hai
                    if (dataArray.length() == 0) {
                        Log.d("API_LOG", "No Transactions Found (Empty Array)");
                        Toast.makeText(this, "No transaction history found!", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("API_LOG", "Items Found: " + dataArray.length());
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject o = dataArray.getJSONObject(i);
                            // Strict getters: if an item lacks one of these fields, parsing stops
                            // with the earlier items already added, and the catch below notifies
                            // the adapter so those rows still show.
                            transactionList.add(new Transaction(
                                    o.getInt("id"),
                                    o.getString("amount"),
                                    o.getString("type"),
                                    o.getString("date"),
                                    o.getString("available_balance")
                            ));
                        }
                    }
                    // Runs for both the empty and non-empty cases, so an empty result leaves a
                    // visible but empty list.
                    adapter.notifyDataSetChanged();
                } else {
                    // Yahan tab execute hoga jab status false aaye
                    String message = obj.optString("message", "No data found");
                    Log.w("API_LOG", "Status False: " + message);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Log.e("API_LOG", "JSON Parsing Error: " + e.getMessage());
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Data format error", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            binding.progressBar.setVisibility(View.GONE);
            Log.e("API_LOG", "Volley Error: " + error.toString());

            // Server response ho toh Status Code Log mein dikhega
            if (error.networkResponse != null) {
                Log.e("API_LOG", "Status Code: " + error.networkResponse.statusCode);
            }
            // The same toast covers timeouts, lost connections and HTTP error codes alike.
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                p.put("user_id", savedUserId);
                return p;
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
}

/*
 * Lists the services for the platform id passed in the intent, fetched by a form-encoded POST to
 * an endpoint URL kept in preferences, and lets a chip group fetch them again in another sort
 * order. onCreate builds the view and the Volley queue, wires the list, starts the first fetch and
 * only then attaches the chip listener. Each chip change sets currentSort and calls fetchServices,
 * which cancels the request still in flight, empties serviceList and sends platform_id and
 * currentSort again. The response is parsed into serviceList, the list handed to the adapter, and
 * the adapter is then notified; onResume shows the balance stored in preferences.
 */
package app.test.nav24.screen.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.R;
import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.adapter.ServiceAdapter;
import app.test.nav24.databinding.ActivityServiceBinding;
import app.test.nav24.model.Service;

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

public class ServiceActivity extends BaseActivity {
    ActivityServiceBinding binding;
    /**
     * Set from the intent extra; when the extra is missing it is 0, and 0 is still sent to the
     * server.
     */
    int platform_id;
    ServiceAdapter adapter;
    /**
     * Filled and cleared in place by fetchServices and never reassigned, since this list object is
     * the one given to the adapter in setupRecyclerView.
     */
    List<Service> serviceList = new ArrayList<>();
    RequestQueue queue;
    /**
     * Sort key sent with every fetch: "high", "low", or empty for no sort.
     */
    String currentSort = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        platform_id = getIntent().getIntExtra("platform_id", 0);
        Log.d("API_DEBUG", "Platform ID received: " + platform_id);
        applyDisplayCutouts(binding.getRoot(), binding.appBar);
        // One queue per activity: fetchServices cancels on it by tag, and onDestroy stops it.
        queue = Volley.newRequestQueue(this);
        // The adapter must exist before fetchServices runs, because that method clears the list
        // and notifies the adapter right away.
        setupRecyclerView();
        fetchServices();
        // Attached after the first fetch, so only later chip changes trigger a new fetch.
        setupFilters();

        binding.backButton.setOnClickListener(view -> finish());
    }
    private void setupFilters() {
        binding.filterGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.chipHigh) {
                currentSort = "high";
            } else if (checkedId == R.id.chipLow) {
                currentSort = "low";
            } else {
                currentSort = "";
            }

            fetchServices(); // Re-fetch data with new sort parameter
        });
    }

    private void setupRecyclerView() {
        binding.rvServices.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceAdapter(serviceList, this);
        binding.rvServices.setAdapter(adapter);
    }

    private void fetchServices() {
      // getApi returns an empty string when service_list_api has not been stored.
      String url = getApi(ServiceActivity.this, "service_list_api");

      // Show loader
        binding.progressBar.setVisibility(View.VISIBLE);
        // Reset list so each fetch starts fresh, and drop the answer to an earlier sort still on its way
        queue.cancelAll(this);
        serviceList.clear();
        // Notifying now removes the old rows from view while the new request is loading.
        adapter.notifyDataSetChanged();

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            Log.d("API_DEBUG", "fetchServices: "+response);
            // Hidden before parsing, so the loader goes away on a parse error as well.
            binding.progressBar.setVisibility(View.GONE);
            try {
                // Convert the raw String response to a JSON Object
                JSONObject jsonResponse = new JSONObject(response);
                boolean status = jsonResponse.getBoolean("status");
                if (status) {
                    // A true status with an empty data array still hides the no-data label and
                    // leaves the list empty.
                    JSONArray dataArray = jsonResponse.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        // Every key is required. A missing key throws, the loop stops, and the
                        // catch shows the rows read so far with an error toast.
                        Service s = new Service(
                                obj.getInt("id"),
                                obj.getInt("service_id"),
                                obj.getDouble("price"),
                                obj.getString("service_name"),
                                obj.getInt("min"),
                                obj.getInt("max"),
                                obj.getString("type"),
                                obj.getInt("refill"),
                                obj.getString("selling_type")
                        );
                        serviceList.add(s);
                    }

                    // Hide No Data Layout
                    binding.noDataFound.setVisibility(View.GONE);

                } else {
                    // The list is already empty here because fetchServices cleared it before
                    // sending.
                    binding.noDataFound.setVisibility(View.VISIBLE);
                     binding.noDataFound.setText("No services found");
                }

                // Notify the adapter that the data has changed
                 adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                Log.e("API_DEBUG", "Parsing error: " + e.getMessage());
                // Shows whatever rows were added before the parse failed.
                adapter.notifyDataSetChanged();
                Toast.makeText(ServiceActivity.this, "Data format error", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            binding.progressBar.setVisibility(View.GONE);
            // The no-data label is left as it was, and the list stays empty from the clear.
            Toast.makeText(ServiceActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("platform_id", String.valueOf(platform_id));
                // Use the variable we set in setupFilters
                params.put("sort", currentSort);
                return params;
            }
        };
        // The tag is what lets queue.cancelAll(this) in the next fetch find this request.
        request.setTag(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is destroyed.
        queue.stop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs =    getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Shows "0" when no balance has been stored.
        String ba = prefs.getString("balance", "0");
            binding.balance.setText(ba);
    }
    /**
     * Looks up an endpoint URL by key in API_PREFS; a missing key gives an empty string.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}

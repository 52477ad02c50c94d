/*
 * Shows one service's details and places an order for it. onCreate reads two service ids and the
 * stored balance, then fetchServiceDetails posts service_id and fills in the price, the min and
 * max limits, server messages, help video links and a quantity input filter. While the user types,
 * the quantity watcher shows the running total; the order button runs validateAndPlaceOrder, which
 * checks the link, the quantity, both limits and the balance in that order, and only then calls
 * placeOrderApi with service_id2. On success, the balance returned by the server is stored in
 * preferences, and the confirmation dialog finishes the activity.
 */
package app.test.nav24.screen.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.test.nav24.R;
import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivityServiceDetailsBinding;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailsActivity extends BaseActivity {
    /**
     * service_id goes to the details endpoint and service_id2 goes with the order; refill is only
     * logged. Each is 0 when its extra is missing.
     */
    int service_id,service_id2,refill;
    /**
     * unitPrice is the rate per 1000 units from the details response; total is rewritten both by
     * the quantity watcher and by validateAndPlaceOrder.
     */
    double unitPrice = 0.0,total;
    /**
     * Both limits stay 0 until the details load. Before that, any positive quantity fails the max
     * check in validateAndPlaceOrder, and the watcher skips its cap because it requires maxLimit
     * above 0.
     */
    int minLimit=0;
    int maxLimit=0;
    /**
     * The msg strings start empty and the video strings null until the details load;
     * showErrorDialog accepts a null link. userBalance holds a double as text.
     */
    String msgLowBalance="",msgMinLimit="",msgMaxLimit="",userBalance,placeHolder,videoLowBalance,videoMinLimit,videoMaxLimit;
    ActivityServiceDetailsBinding binding;
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDisplayCutouts(binding.getRoot(), binding.appBar);
        // One queue per activity, used by both the details request and the order request and
        // stopped in onDestroy.
        queue = Volley.newRequestQueue(this);
        service_id = getIntent().getIntExtra("service_id", 0);
        service_id2 = getIntent().getIntExtra("service_id2", 0);
        refill = getIntent().getIntExtra("refill", 0);
        Log.d("API_DEBUG", "service_id ID received: " + service_id);
        Log.d("API_DEBUG", "refill id received: " + refill);
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Defaults to "0.0" when no balance has been stored.
        String ba = prefs.getString("balance", "0.0");
        try {
            // Check if ba is null or empty before parsing
            if (ba != null && !ba.trim().isEmpty()) {
                // Normalises the stored balance to a double string, e.g. "150" becomes "150.0", so
                // validateAndPlaceOrder can parse it. onResume reads it again.
                userBalance = String.valueOf(Double.parseDouble(ba.trim()));
            } else {
                userBalance = String.valueOf(0.0);
                Log.e("API_DEBUG", "Balance string was empty or null");
            }
        } catch (NumberFormatException e) {
            userBalance = String.valueOf(0.0);
            Log.e("API_DEBUG", "Invalid Balance Format: " + ba);
        }

        Log.d("API_DEBUG", "Final Parsed userBalance: " + userBalance);
        // Asynchronous: the limits, price and messages stay at their defaults until the response
        // arrives.
        fetchServiceDetails();
        setupQuantityListener();
        binding.backButton.setOnClickListener(view -> finish());
        binding.btnPlaceOrder.setOnClickListener(v -> {

            validateAndPlaceOrder();
        });
        binding.tilUrl.setEndIconOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The paste only happens when the primary clip declares plain text. A clip of any
            // other type, as well as no clip, shows the "Clipboard is empty" toast.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                String pastedText = item.getText().toString();
                if (!pastedText.isEmpty()) {
                    binding.etUrl.setText(pastedText);
                    Toast.makeText(this, "Pasted from clipboard", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show();
            }
        });
        // A second watcher on the same field; on every edit it clears the quantity error.
        binding.etQuantity.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tiQuantity.setError(null);
                binding.tiQuantity.setErrorEnabled(false);
            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    private void validateAndPlaceOrder() {
        String url = binding.etUrl.getText().toString().trim();
        String qty = binding.etQuantity.getText().toString().trim();
        // Errors from an earlier attempt are cleared first, so only the check that fails this time
        // is shown.
        binding.tilUrl.setError(null);
        binding.tiQuantity.setError(null);
        binding.tilUrl.setErrorEnabled(false);
        binding.tiQuantity.setErrorEnabled(false);

        // Empty check for URL
        if (url.isEmpty()) {
            binding.tilUrl.setErrorEnabled(true);
            binding.tilUrl.setError("Enter Link/URL");
            binding.etUrl.requestFocus();
            return;
        }

        // Empty check for Quantity
        if (qty.isEmpty()) {
            binding.tiQuantity.setErrorEnabled(true);
            binding.tiQuantity.setError("Enter Quantity");
            binding.etQuantity.requestFocus();
            return;
        }

        // Once the details have loaded, the input filter only admits text that parses as an int.
        // Before that, a number too long for an int is over any max limit.
        int quantity;
        try {
            quantity = Integer.parseInt(qty);
        } catch (NumberFormatException e) {
            quantity = Integer.MAX_VALUE;
        }

        // MIN LIMIT: Check quantity vs minLimit
        if (quantity < minLimit) {
            binding.tiQuantity.setErrorEnabled(true);
            binding.tiQuantity.setError("Min limit is " + minLimit);
            binding.etQuantity.requestFocus();
            showErrorDialog("Minimum Limit Error", msgMinLimit, videoMinLimit);
            return;
        }

        // MAX LIMIT: Check quantity vs maxLimit
        if (quantity > maxLimit) {
            binding.tiQuantity.setErrorEnabled(true);
            binding.tiQuantity.setError("Max limit is " + maxLimit);
            binding.etQuantity.requestFocus();
            showErrorDialog("Maximum Limit Error", msgMaxLimit, videoMaxLimit);
            return;
        }

        // total is computed again here, as the quantity may have been typed before the price
        // arrived, and compared against the balance last read from preferences.
        total = (quantity * unitPrice) / 1000.0;
        // userBalance is set in onCreate to a parsed double and is only replaced by a parsed value
        // in onResume, so it parses here. Example: a balance of 10.0 against a total of 18.75
        // shows the low-balance dialog.
        if (Double.parseDouble(userBalance) < total) {
            showErrorDialog("Low Balance", msgLowBalance,videoLowBalance);
            return;
        }

        // ALL CHECKS PASSED: Place Order
        placeOrderApi(url, qty);
    }
    private void showErrorDialog(String title, String message,String videoLink) {
        // No parent is given; the dialog builder supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_error_custom, null);

        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvMessage = view.findViewById(R.id.dialog_message);
        ImageView close = view.findViewById(R.id.close);

        MaterialButton btnWatch = view.findViewById(R.id.btn_watch_now);


        tvTitle.setText(title);
        tvMessage.setText(message);
        // The watch button is made visible and wired only for a non-empty link. Otherwise it keeps
        // the visibility set in the layout.
        if (videoLink != null && !videoLink.isEmpty()) {
            btnWatch.setVisibility(View.VISIBLE);
            btnWatch.setOnClickListener(v -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoLink)));
            });
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setView(view);
        // Both "Got it" and the close icon dismiss the same dialog.
        builder.setPositiveButton("Got it", (dialog, which) -> dialog.dismiss());

        final Dialog dialog = builder.create();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
    /**
     * Reads four keys before saving anything. A missing key throws before the balance is stored,
     * so that path only shows a toast and finishes.
     */
    private void showOrderSuccessDialog(JSONObject jsonObject) {
        try {
            int orderId = jsonObject.getInt("order_id");
            String serviceId = jsonObject.getString("service_id");
            String quantity = jsonObject.getString("quantity");
            String balance = jsonObject.getString("balance");
            SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stored in UserPrefs so that anything reading the balance key there afterwards gets
            // the server's new value.
            editor.putString("balance", balance);
            editor.apply();
            binding.balance.setText(balance);
            // Not cancelable: only OK closes it, and OK also finishes the activity.
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Order Confirmed! ✅")
                    .setMessage(
                            "Your order has been placed successfully.\n\n" +
                                    "Order ID: #" + orderId + "\n" +
                                    "Service ID: " + serviceId + "\n" +
                                    "Quantity: " + quantity
                    )
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();finish();
                    })
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Order Placed Successfully!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void fetchServiceDetails() {
        String url = getApi(ServiceDetailsActivity.this, "service_detail_api");
        binding.detailsLoader.setVisibility(View.VISIBLE);
        Log.d("API_DEBUG", ">>> Requesting URL: " + url);
        Log.d("API_DEBUG", ">>> Sending service_id: " + service_id);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            binding.detailsLoader.setVisibility(View.GONE);
            try {
                Log.d("API_DEBUG", "Raw Response Received: " + response);
                // The catch below takes any Exception. A missing required key (status, data,
                // service_name, price, min or max) stops the fill midway, and the fields set
                // before it keep their new values.
                JSONObject json = new JSONObject(response);
                boolean status = json.getBoolean("status");
                if (status) {
                    // Grabbing the object inside "data"
                    JSONObject data = json.getJSONObject("data");

                    // 1. Set Service Name
                    String name = data.getString("service_name");
                    binding.tvDetailName.setText(name);
                    Log.d("API_DEBUG", "Parsed Service Name: " + name);

                    // 2. Set Price
                    unitPrice = data.getDouble("price");

                    binding.tvDetailPrice.setText("Rate: ₹" + unitPrice + " per 1000");

                    // 3. Set Min/Max
                    minLimit = data.getInt("min");
                    maxLimit = data.getInt("max");
                    binding.tvDetailMinMax.setText("Min: " + minLimit + " - Max: " + maxLimit);
                    binding.tvDetailMinMax2.setText("Min: " + minLimit + " - Max: " + maxLimit);

                    // New Messages from Server
                    msgLowBalance = data.optString("balance_less", "Low Balance!");
                    msgMinLimit = data.optString("order_limit_min", "Order is below limit.");
                    msgMaxLimit = data.optString("order_limit_max", "Order exceeds limit.");

                    // For debugging: print them to see if they arrived
                    Log.d("API_DEBUG", "Message Low Balance: " + msgLowBalance);
                    Log.d("API_DEBUG", "Message Min Limit: " + msgMinLimit);
                    Log.d("API_DEBUG", "Message Max Limit: " + msgMaxLimit);
                    // 4. Set Example & Rules
                    String example = data.optString("example_url", "");
                    String rules = data.optString("rules", "");

                    // Handle newlines in rules if sent as "\\n" from JSON
                    String formattedRules = rules.replace("\\n", "\n");

                    // Example: rules text holding the two characters backslash and n, such as
                    // "A\nB", is shown on two lines after the replace above.
                    String finalContent = "Example URL:\n\n" + example + "\n\n\nRules:\n" + formattedRules;
                    binding.exampleUrlAndRule.setText(finalContent);

                    videoLowBalance = data.optString("balance_less_video", "");
                    videoMinLimit = data.optString("order_limit_min_video", "");
                    videoMaxLimit = data.optString("order_limit_max_video", "");
                    placeHolder = data.optString("place_holder", "");
                    Log.d("API_DEBUG", "Place holder  "+placeHolder);
                    binding.tilUrl.setHint(placeHolder);

                    maxLimit = data.getInt("max");
                    // The filter runs before each edit is applied and rebuilds the text as it
                    // would read afterwards. It reads maxLimit at edit time.
                    binding.etQuantity.setFilters(new InputFilter[]{
                            (source, start, end, dest, dstart, dend) -> {
                                try {
                                    // Example: the field holds "500" with max 5000, and "1" is
                                    // typed at the end. newVal is "5001", which is over 5000, so
                                    // the edit is refused and the error is set.
                                    String newVal = dest.subSequence(0, dstart).toString() +
                                            source.subSequence(start, end).toString() +
                                            dest.subSequence(dend, dest.length()).toString();

                                    // An empty result is accepted so the field can be cleared.
                                    if (newVal.isEmpty()) return null;

                                    int input = Integer.parseInt(newVal);
                                    if (input > maxLimit) {
                                        // This stops the change and shows your error message
                                        binding.tiQuantity.setError("Cannot exceed max limit: " + maxLimit);
                                        // Returning "" replaces the inserted text with nothing, so
                                        // nothing is inserted; returning null keeps the edit as
                                        // typed.
                                        return "";
                                    }
                                    return null;
                                } catch (NumberFormatException ignored) {}
                                // Reject input that is not a valid number
                                return "";
                            }
                    });
                    String tutorialLink = data.optString("tutorial_video_link", "");
                    // The tutorial button is shown only when the server sends a non-empty link.
                    if (!tutorialLink.isEmpty()) {
                        binding.btnWatchVideo.setVisibility(View.VISIBLE);
                        binding.btnWatchVideo.setOnClickListener(v -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tutorialLink));
                            startActivity(intent);
                        });
                    } else {
                        binding.btnWatchVideo.setVisibility(View.GONE);
                    }

                } else {
                    // A false status is only logged. The screen keeps its defaults, and the limits
                    // stay 0.
                    Log.e("API_DEBUG", "Status is FALSE: " + json.optString("message"));
                }

            } catch (Exception e) {
                Log.e("API_DEBUG", "JSON/Parsing Error: " + e.getMessage());
                Toast.makeText(ServiceDetailsActivity.this, "Could not load the service details", Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            // A network failure is only logged; no message is shown on screen.
            binding.detailsLoader.setVisibility(View.GONE);
            Log.e("API_DEBUG", "Volley Error: " + error.toString());
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("service_id", String.valueOf(service_id));
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decode the response body as UTF-8
                    String utf8String = new String(response.data, "UTF-8");
                    // Cache metadata is taken from the response headers.
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        queue.add(request);
    }
    private void placeOrderApi(String linkUrl, String quantity) {
        binding.detailsLoader.setVisibility(View.VISIBLE);
        // The button stays disabled while the request is in flight, so repeated taps send no
        // second order. Both listeners enable it again.
        binding.btnPlaceOrder.setEnabled(false); // Disable button during request

        String url = getApi(ServiceDetailsActivity.this, "create_order_api");
        SharedPreferences prefs = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Retrieve these from SharedPreferences
        String uId = prefs.getString("user_id", "0");
        String token = prefs.getString("token", "");

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
                    binding.detailsLoader.setVisibility(View.GONE);
                    binding.btnPlaceOrder.setEnabled(true);
                    try {
                        JSONObject json = new JSONObject(response);
                        Log.d("API_DEBUG", "placeOrderApi: "+response);
                        // Only a true status goes on to the confirmation dialog, which reads the
                        // order fields and the new balance.
                        if (json.getBoolean("status")) {
                            // Success: show the order confirmation dialog
                            showOrderSuccessDialog(json);
                        } else {
                            // Error: show the server message
                            String msg = json.optString("message", "Failed to place order");
                            Toast.makeText(ServiceDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed response is logged, and the user is told the outcome is unknown.
                        Log.e("API_DEBUG", "JSON Error: " + e.getMessage());
                        Toast.makeText(ServiceDetailsActivity.this, "Could not confirm the order, check your order history", Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    binding.detailsLoader.setVisibility(View.GONE);
                    binding.btnPlaceOrder.setEnabled(true);
                    Toast.makeText(this, "Network Error!", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The order uses service_id2, not the service_id used to load the details.
                params.put("service_id", String.valueOf(service_id2));
                params.put("url", linkUrl);
                params.put("quantity", quantity);

                // Auth fields
                params.put("user_id", uId);
                params.put("token", token);

                return params;
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Ask the server for a JSON response
                headers.put("Accept", "application/json");
                return headers;
            }
        };

        queue.add(request);
    }
    /**
     * Recomputes the total on every edit. If the typed value is over a loaded max, it is also
     * replaced with the max.
     */
    private void setupQuantityListener() {
        binding.etQuantity.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tiQuantity.setError(null);
                binding.tiQuantity.setErrorEnabled(false);
                String qtyStr = s.toString();
                if (!qtyStr.isEmpty()) {
                    try {
                        // Parsed as a double. Text that does not parse shows a zero total instead
                        // of a price.
                        double qty = Double.parseDouble(qtyStr);
                        if (maxLimit > 0 && qty > maxLimit) {
                            // setText calls this watcher again with the max value, and that inner
                            // call computes the total for the new text.
                            binding.etQuantity.setText(String.valueOf(maxLimit));
                            binding.etQuantity.setSelection(binding.etQuantity.getText().length());
                            binding.tiQuantity.setError("Maximum limit is " + maxLimit);

                            qty = maxLimit;
                        }

                         // Example: a quantity of 1500 at unitPrice 12.5 gives a total of 18.75,
                         // shown as "₹18.7500000".
                         total = (qty * unitPrice) / 1000.0;
                        String formattedTotal = String.format("₹%.7f", total);
                        binding.tvTotalPrice.setText(formattedTotal);
                    } catch (NumberFormatException e) {
                        binding.tvTotalPrice.setText("₹0.0000000");
                    }
                } else {
                    binding.tvTotalPrice.setText("₹0.0000000");
                }
            }

            @Override public void afterTextChanged(Editable s) {}
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs =    getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // An empty default here keeps the label blank when no balance has been stored.
        String ba = prefs.getString("balance", "");
        binding.balance.setText(ba);
        Log.d("API_DEBUG", "balance: "+ba);
        // A balance changed on another screen counts from here on.
        try {
            // Only a successful parse replaces userBalance; an empty or malformed value keeps the
            // previous one.
            userBalance = String.valueOf(Double.parseDouble(ba.trim()));
        } catch (NumberFormatException e) {
            Log.e("API_DEBUG", "Invalid Balance Format: " + ba);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers when the activity is destroyed.
        queue.stop();
    }
    /**
     * Looks up an endpoint URL by key in API_PREFS; a missing key gives an empty string.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}

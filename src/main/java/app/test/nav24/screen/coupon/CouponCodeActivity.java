/*
 * Runs a coupon screen over three endpoint URLs read from the API_PREFS preferences. At creation a
 * GET fills in today's date, the user count and a banner slider, and the content is revealed only
 * when the reply's status is true. The apply button POSTs the typed code. On success a dialog
 * collects a URL, which a second POST submits as an order, ending in a confirmation dialog. All
 * three requests share one Volley queue, created in onCreate and stopped in onDestroy. User id and
 * token come from UserPrefs and default to "0".
 */
package app.test.nav24.screen.coupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.test.nav24.R;
import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivityCouponCodeBinding;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCodeActivity extends BaseActivity {

    ActivityCouponCodeBinding binding;
    /**
     * Log tag for the URL lines and the apply response.
     */
    String TAG = "API_LOG";
    /**
     * Endpoint URLs, assigned in onCreate from API_PREFS; a key that was never stored yields an
     * empty string.
     */
    String API_COUPON;
    String API_COUPON_ORDER;
    String API_COUPON_REDEEM;
    /**
     * One queue for every request on this screen; it exists only between onCreate and onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCouponCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDisplayCutouts(binding.main, binding.appBar);
        // Created before fetchCouponStats runs at the end of onCreate, which adds to it straight
        // away.
        queue = Volley.newRequestQueue(this);

        binding.backButton.setOnClickListener(v -> finish());

        binding.applyBtn.setOnClickListener(view -> {
            // Trimming makes an entry of only whitespace count as empty, so no request is sent for
            // it.
            String code = binding.couponEditText.getText().toString().trim();
            if (!code.isEmpty()) {
                applyCoupon(code); // Funcio call karein
            } else {
                Toast.makeText(this, "Please enter a code", Toast.LENGTH_SHORT).show();
            }
        });

        // The apply listener above is set earlier but reads API_COUPON only when tapped, by which
        // time these fields are filled. fetchCouponStats below needs them at once.
        API_COUPON = getApi(this,"coupon_api");
        API_COUPON_ORDER = getApi(this,"coupon_order_api");
        API_COUPON_REDEEM = getApi(this,"apply_coupon_api");
        Log.d(TAG, "API_COUPON: " + API_COUPON);
        Log.d(TAG, "API_COUPON_ORDER: " + API_COUPON_ORDER);
        Log.d(TAG, "API_COUPON_REDEEM: " + API_COUPON_REDEEM);

        fetchCouponStats();
    }
    private void fetchCouponStats() {
        // Shown here and hidden as the first step of both the response and the error callback, so
        // it never stays up after a reply.
        binding.progressBar.setVisibility(View.VISIBLE);

        StringRequest statsRequest = new StringRequest(Request.Method.GET, API_COUPON_REDEEM,
                response -> {
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject data = new JSONObject(response);
                        Log.d("API_DEBUG", "Response: " + response);

                        // Both containers stay hidden unless status is true. A missing field
                        // throws and is told with a toast.
                        if (data.getBoolean("status")) {
                            String today = data.getString("today_date");
                            int totalUsers = data.getInt("total_users");

                            binding.tvTodayDate.setText(today);
                            binding.tvTotalUsers.setText(String.valueOf(totalUsers));

                            // The containers are revealed before the banners are parsed, so a bad
                            // banner still leaves the stats visible.
                            binding.statsContainer.setVisibility(View.VISIBLE);
                            binding.couponContainer.setVisibility(View.VISIBLE);

                            // Banners are optional; without the key the slider is left untouched.
                            if (data.has("banners")) {
                                JSONArray bannersArray = data.getJSONArray("banners");

                                // Both lists are filled in the same loop, so slide i and link i
                                // always come from the same banner object.
                                List<SlideModel> slideModels = new ArrayList<>();
                                List<String> linksList = new ArrayList<>();

                                for (int i = 0; i < bannersArray.length(); i++) {
                                    // A banner without an image throws and aborts the loop before
                                    // the slider is set. One bad entry therefore means no slides
                                    // at all, plus the error toast.
                                    JSONObject bannerObj = bannersArray.getJSONObject(i);

                                    // 1. Image (Zaroori hai)
                                    String imageUrl = bannerObj.getString("image");

                                    // 2. Link (Agar nahi hai to default "" )
                                    String linkUrl = bannerObj.optString("click_link", "");

                                    // Logic: Slider images
                                    slideModels.add(new SlideModel(imageUrl, ScaleTypes.CENTER_CROP));

                                    // Storage: Link ko save karein
                                    linksList.add(linkUrl);
                                }

                                // An empty banner array sets nothing, so the slider gets no images
                                // or click handler from this reply.
                                if (!slideModels.isEmpty()) {
                                    binding.imageSlider.setImageList(slideModels);
                                    binding.imageSlider.startSliding(3000);

                                    binding.imageSlider.setItemClickListener(new ItemClickListener() {
                                        @Override
                                        public void onItemSelected(int i) {
                                            // Index i matches linksList because both lists were
                                            // filled in one pass. A banner sent without click_link
                                            // got "" and so opens nothing.
                                            String linkUrl = linksList.get(i);

                                            if (!linkUrl.isEmpty()) {
                                                // ACTION_VIEW lets the system pick an app to open
                                                // the link.
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse(linkUrl));
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void doubleClick(int i) {
                                            // Intentionally left blank
                                        }
                                    });
                                }
                            }
                        }

                    } catch (JSONException e) {
                        Log.e("API_ERROR", "JSON Parse Error: " + e.getMessage());
                        Toast.makeText(CouponCodeActivity.this, "Error parsing data", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // On a network failure only a log line is written; the stats and coupon
                    // containers stay hidden.
                    binding.progressBar.setVisibility(View.GONE);
                    Log.e("API_ERROR", "Stats Error: " + error.getMessage());
                });

        // The screen's one queue, stopped when the screen is destroyed.
        queue.add(statsRequest);
    }
    private void applyCoupon(String code) {
        SharedPreferences prefs = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        // Read on each apply, so a user id stored after this screen opened is still picked up.
        String userId = prefs.getString("user_id", "0"); // Default "0" agar ID na mile
        String token = prefs.getString("token", "0"); // Default "0" agar token na mile

        StringRequest stringRequest = new StringRequest(Request.Method.POST, API_COUPON,
                response -> {
                    Log.d(TAG, "fetchCouponStats: " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both status and message are required; a missing one throws and shows the
                        // parse toast instead of a dialog.
                        boolean status = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("message");

                        // A true status needs a data object with coupon_code, order_limit and
                        // type; the dialog then shows the code as the user typed it.
                        if (status) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String couponCode = data.getString("coupon_code");
                            int order_limit = data.getInt("order_limit");
                            String type = data.getString("type");
                            showSuccessDialog(message, code,type,order_limit);
                        } else {
                            // A false status shows the server's message in the error-style dialog.
                            fail_dialog("Failed", message, false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CouponCodeActivity.this, "Error parsing data", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(CouponCodeActivity.this, "API Error: " + error.getMessage(), Toast.LENGTH_SHORT).show()) {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded POST body: the user id and the typed code.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("coupon_code", code);
                return params;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * isSuccess only chooses the icon: a check mark for true, an error mark for false.
     */
    private void fail_dialog(String title, String message, boolean isSuccess) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
        if (isSuccess) {
            builder.setIcon(R.drawable.baseline_check_circle_24);
        } else {
            builder.setIcon(R.drawable.baseline_error_24);
        }
        // OK just dismisses the dialog; no further action follows either outcome.
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Reached only after a successful apply; the dialog stays open until a non-empty URL is
     * submitted or the dialog is cancelled.
     */
    private void showSuccessDialog(String msg, String code, String type, int orderLimit) {
        // 1. Dialog Builder setup
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // 2. Inflate layout
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the dialog supplies the container once setView is
        // applied.
        View dialogView = inflater.inflate(R.layout.layout_url_submit, null);
        builder.setView(dialogView);

        // 3. Find views and set data
        TextView tvMsg = dialogView.findViewById(R.id.tvMessage);
        TextView tvCode = dialogView.findViewById(R.id.tvCode);
        TextView tvType = dialogView.findViewById(R.id.tvType);
        TextView tvLimit = dialogView.findViewById(R.id.tvLimit);
        TextInputEditText etSubmitUrl = dialogView.findViewById(R.id.etSubmitUrl);
        MaterialButton btnSubmit = dialogView.findViewById(R.id.btnFinalSubmit);

        tvMsg.setText(msg);
        tvCode.setText("Code: " + code);
        tvType.setText("Type: " + type);
        tvLimit.setText("Order Limit: " + orderLimit);

        // 4. Create Dialog object
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // 5. Background transparent karein (Corners ke liye)
        if (dialog.getWindow() != null) {
            // The null check guards against a dialog that has no window.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 6. Button Click Listener
        btnSubmit.setOnClickListener(v -> {
            String urlFromInput = etSubmitUrl.getText().toString().trim();
            // A blank URL marks the field with an error and keeps the dialog open for another try.
            if (urlFromInput.isEmpty()) {
                etSubmitUrl.setError("URL is required");
            } else {
                // The order request is only queued here. Its outcome arrives later as a toast or
                // the confirmation dialog, after this dialog is gone.
                callCouponOrderApi(urlFromInput);
                dialog.dismiss();
            }
        });

        // 7. Show Dialog
        dialog.show();
    }
    private void callCouponOrderApi(String urlFromInput) {
        SharedPreferences prefs = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", "0"); // Default "0" agar ID na mile
        // Unlike in the apply request, this token is sent in the order's POST body.
        String token = prefs.getString("token", "0");


        // The progress dialog is dismissed on both success and network error, and a failure is
        // told with a toast.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Submitting...");
        progress.show();

        StringRequest request = new StringRequest(Request.Method.POST, API_COUPON_ORDER,
                response -> {
                    // Dismissed before parsing, so a malformed reply still clears it before the
                    // toast appears.
                    progress.dismiss();
                    Log.d("VOLLEY_SUCCESS", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Reading status or message throws on a missing key, which sends control
                        // to the parse toast.
                        boolean status = jsonObject.getBoolean("status");
                        String message = jsonObject.getString("message");

                        if (status) {
                            // JSON se data object nikalein date ke liye
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The success dialog needs data.date; without it the parse toast shows
                            // instead.
                            String apiDate = data.getString("date");

                            showOrderSuccessDialog(message, apiDate);
                        } else {

                            // A false status shows the server message in a short toast, not a
                            // dialog.
                            Toast.makeText(CouponCodeActivity.this, "Error: " + message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CouponCodeActivity.this, "Error parsing data", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progress.dismiss();
                    Log.e("VOLLEY_ERROR", error.toString());
                    Toast.makeText(CouponCodeActivity.this, "Network Error. Order not placed.", Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("url", urlFromInput);       // From the dialog input
                // The token read from UserPrefs, "0" if absent, goes along with the user id and
                // the URL.
                params.put("token", token);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // An empty map adds no headers beyond what Volley sends by default.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        queue.add(request);
    }

    private void showOrderSuccessDialog(String message, String apiDate) {
        // AlertDialog here is the androidx appcompat class from the imports.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Order Placed!");
        builder.setIcon(R.drawable.baseline_check_circle_24);

        // Formatting message with date and confirmation text
        String finalMessage = message + "\n\n" +
                "📅 Date: " + apiDate + "\n" +
                "✅ Status: Confirmed";

        // With message Done and date d, the text reads Done, a blank line, "📅 Date: d", then "✅
        // Status: Confirmed".
        builder.setMessage(finalMessage);

        builder.setCancelable(false); // User ko pichle page par jane se rokta hai jab tak OK na dabaye

        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        // Dialog buttons exist only once the dialog is shown, so the colour is applied after show.
        dialog.show();

        // Button rang change karein taaki look accha lage
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_colour));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting are not sent once
        // the screen is gone.
        queue.stop();
    }

    public String getApi(Context context, String apiName) {
        // A key that was never stored returns an empty string, which then becomes the request URL.
        return context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE).getString(apiName, "");
    }
}

/*
 * Builds the store screen from one GET to the URL stored as "payment_list_api" in "API_PREFS": a
 * banner slider, a two-column grid of payment entries, optional WhatsApp and Telegram links, and
 * an optional balance-update button. The balance button and, when the server sets
 * back_press_login_api, the Back key both repost the device id to the login URL. Each refresh
 * updates "UserPrefs" and shows the new balance in the host activity's balance view. The Back
 * callback intercepts Back while enabled, and goToPreviousScreen turns it off before passing the
 * press on. A single Volley queue carries every request during the view's lifetime and is
 * cancelled and stopped in onDestroyView.
 */
package app.test.nav24.screen.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.test.nav24.R;
import app.test.nav24.adapter.PaymentAdapter;
import app.test.nav24.databinding.FragmentStoreBinding;
import app.test.nav24.model.store.Banner;
import app.test.nav24.model.store.Payment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreFragment extends Fragment {

    FragmentStoreBinding binding;
    /**
     * Cleared and refilled in place on each fetch, after which the adapter is told to redraw.
     */
    List<Payment> paymentList = new ArrayList<>();
    /**
     * Holds only the banners whose visibility is "on", in slide order, so slider index i maps to
     * entry i.
     */
    List<Banner> bannerDataList = new ArrayList<>();
    /**
     * Stays false until a balance-update entry sets it; decides whether Back first repeats the
     * login.
     */
    boolean back_press_login_api;
    PaymentAdapter paymentAdapter;
    String deviceId;
    /**
     * A view of the host activity, not of this fragment's layout. It is looked up in onResume and
     * written to by loginUser.
     */
    TextView updatedBalance;
    OnBackPressedCallback onBackPressedCallback;
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoreBinding.inflate(inflater, container, false);
        deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Created per view and stopped in onDestroyView, so each new view gets a fresh queue.
        queue = Volley.newRequestQueue(requireContext());
        setupRecyclerView();
        fetchStoreData();
        // Registered with the view lifecycle owner, so the callback is removed along with the
        // view.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When true, Back does not leave at once. loginUser is called with goBackAfter
                // set, and every result branch then calls goToPreviousScreen.
                if (back_press_login_api) {
                    String loginApi = getApi(getContext(), "login_api");
                    loginUser(deviceId, loginApi,true);
                } else {
                    goToPreviousScreen();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        return binding.getRoot();
    }
    /**
     * The callback must be disabled first, because the activity's onBackPressed goes through the
     * same dispatcher. Otherwise this still-enabled callback would catch the press again and loop.
     */
    private void goToPreviousScreen() {
        if (onBackPressedCallback != null) {
            onBackPressedCallback.setEnabled(false);
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
    private void setupRecyclerView() {
        binding.rvPlatforms.setLayoutManager(new GridLayoutManager(getContext(), 2));
        paymentAdapter = new PaymentAdapter(paymentList,getContext());
        binding.rvPlatforms.setAdapter(paymentAdapter);
    }

    /**
     * Nothing is updated unless "status" is true. The arrays top_banners, payment_list and
     * extra_links are required; a missing one throws into the catch below, and sections already
     * applied stay on screen. blance_update is optional.
     */
    private void fetchStoreData() {
        String url = getApi(getContext(),"payment_list_api");
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d("BALANCE_UPDATE", "fetchStoreData: "+response);
                    try {
                        // Volley decodes bodies as ISO-8859-1 when the response names no charset.
                        // Because that charset maps each byte to one char, encoding back to
                        // ISO-8859-1 recovers the raw bytes, which are then decoded as UTF-8.
                        String correctText = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                        JSONObject obj = new JSONObject(correctText);

                        if (obj.getBoolean("status")) {

                            // TOP BANNERS
                            JSONArray topArray = obj.getJSONArray("top_banners");
                            List<SlideModel> slideModels = new ArrayList<>();
                            bannerDataList.clear();
                            for (int i = 0; i < topArray.length(); i++) {
                                JSONObject bannerObj = topArray.getJSONObject(i);

                                String visibility = bannerObj.getString("visibility");
                                // The match is exact and case-sensitive, unlike extra links, which
                                // accept "on" in any case.
                                if (visibility.equals("on")) {  // Show only visible banners
                                    String imageUrl = bannerObj.getString("image");
                                    slideModels.add(new SlideModel(imageUrl, ScaleTypes.CENTER_CROP));

                                    // Store banner details
                                    Banner bannerData = new Banner();
                                    bannerData.image = imageUrl;
                                    bannerData.click_link = bannerObj.getString("click_link");
                                    bannerData.open_type = bannerObj.getString("open_type");

                                    bannerDataList.add(bannerData);
                                }
                            }
                            binding.imageSlider.setImageList(slideModels);


                            binding.imageSlider.setItemClickListener(new ItemClickListener() {
                                @Override
                                public void doubleClick(int i) {
                                    // no double click usage
                                }

                                @Override
                                public void onItemSelected(int i) {
                                    // The slider index matches this list because both lists gain
                                    // an entry only for visible banners, in the same loop. For
                                    // example, with banners [on, off, on], slide 1 is the third
                                    // JSON banner and bannerDataList.get(1) is that same banner.
                                    Banner clickedBanner = bannerDataList.get(i);
                                    handleBannerClick(clickedBanner);
                                }
                            });


                            // PAYMENT LIST
                            JSONArray paymentArray = obj.getJSONArray("payment_list");
                            paymentList.clear();

                            for (int i = 0; i < paymentArray.length(); i++) {
                                JSONObject item = paymentArray.getJSONObject(i);

                                Payment payment = new Payment();
                                // All four fields are required. A missing one throws, leaving
                                // paymentList partly filled and the adapter not notified.
                                payment.title = item.getString("title");
                                payment.tag = item.getString("tag");
                                payment.website_url = item.getString("website_url");
                                payment.open_type = item.getString("open_type");

                                paymentList.add(payment);
                            }

                            paymentAdapter.notifyDataSetChanged();



                            // --------------------------
                            //         EXTRA LINKS
                            // --------------------------
                            JSONArray extraArray = obj.getJSONArray("extra_links");
                            handleExtraLinks(extraArray);

                            // optJSONArray returns null when the key is absent. In that case the
                            // button setup is skipped, and the button keeps whatever state it
                            // already had.
                            JSONArray blanceUpdate = obj.optJSONArray("blance_update");
                            if (blanceUpdate != null && blanceUpdate.length() > 0) {
                                handleBalanceUpdate(blanceUpdate);
                            }

                        }

                    } catch (Exception e) {
                        Log.e("STORE_API", "Parsing Error: " + e.getMessage());
                        Toast.makeText(getContext(), "Data format error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show()
        );

        queue.add(request);
    }

    private void handleBannerClick(Banner bannerData) {

        // A banner without a link does nothing when tapped.
        if (bannerData.click_link == null || bannerData.click_link.isEmpty()) return;

        openLink(bannerData.click_link, bannerData.open_type);
    }

    /**
     * Both views are hidden first, so a link dropped from a later response disappears. A view is
     * shown only when the lower-cased title contains its name, visibility is "on" in any case, and
     * the URL is not empty. For example, title "Join WhatsApp" with visibility "ON" shows the
     * WhatsApp view. A title containing both words goes to WhatsApp, which is checked first. Each
     * entry has its own try block, so one bad entry does not stop the rest.
     */
    private void handleExtraLinks(JSONArray extraArray) {
        binding.Whatsapp.setVisibility(View.GONE);
        binding.telegram.setVisibility(View.GONE);

        if (extraArray == null) return;

        for (int i = 0; i < extraArray.length(); i++) {
            try {
                JSONObject obj = extraArray.getJSONObject(i);

                String title = obj.optString("title", "").toLowerCase();
                String url = obj.optString("website_url", "");
                String openType = obj.optString("open_type", "browser");
                String visibility = obj.optString("visibility", "off");

                View targetView = null;

                if (title.contains("whatsapp")) {
                    targetView = binding.Whatsapp;
                } else if (title.contains("telegram")) {
                    targetView = binding.telegram;
                }

                if (targetView != null && "on".equalsIgnoreCase(visibility) && !url.isEmpty()) {
                    targetView.setVisibility(View.VISIBLE);

                    targetView.setOnClickListener(v -> {
                        openLink(url, openType);
                    });
                }

            } catch (Exception e) {
                Log.e("EXTRA_LINK", "Parsing error: " + e.getMessage());
            }
        }
    }
    /**
     * An open type of "webview", in any case, opens WebViewActivity with the URL as the "url"
     * extra. Anything else, including the default "browser", sends ACTION_VIEW. If no installed
     * app handles the URI, a toast is shown instead of crashing.
     */
    private void openLink(String url, String openType) {
        if ("webview".equalsIgnoreCase(openType)) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "No app found to open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Only the first array entry is read, and missing flags count as false. The title is set even
     * when the button is hidden. The click listener is always attached but acts only when
     * user_login_api is true. It disables the button until a result branch in loginUser enables it
     * again.
     */
    private void handleBalanceUpdate(JSONArray blanceUpdate) {
        try {
            JSONObject obj = blanceUpdate.getJSONObject(0);

            String title = obj.optString("title");
            boolean visibility = obj.optBoolean("visibility");
            back_press_login_api = obj.optBoolean("back_press_login_api");
            boolean user_login_api = obj.optBoolean("user_login_api");

            // Show button
            if (visibility) {
                binding.balanceUpdateBtn.setVisibility(View.VISIBLE);
                binding.balanceUpdateBtn.setText(title);
            } else {
                binding.balanceUpdateBtn.setVisibility(View.GONE);
                binding.balanceUpdateBtn.setText(title);
            }

            binding.balanceUpdateBtn.setOnClickListener(v -> {
                if (user_login_api) {
                    binding.balanceUpdateBtn.setEnabled(false);
                    String loginApi = getApi(getContext(), "login_api");
                    loginUser(deviceId, loginApi,false);
                }
            });

        } catch (Exception e) {
            Log.e("BALANCE_UPDATE", "Error: " + e.getMessage());
        }
    }
    /**
     * Returns "" when the fragment has no context, for example after it is detached.
     */
    public String getApi(Context context, String key) {
        if(context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
    /**
     * If the fragment is detached before sending, a Back-triggered refresh still leaves the
     * screen. The context captured here is the one used for the preferences when the reply
     * arrives.
     */
    private void loginUser(String deviceId, String apiUrl, boolean goBackAfter) {
        Context mContext = getContext();

        if (mContext == null || !isAdded()) {
            if (goBackAfter) goToPreviousScreen();
            return;
        }

        StringRequest request = new StringRequest(
                Request.Method.POST,
                apiUrl,
                response -> {
                    if (getContext() == null || !isAdded()) return;

                    Log.d("BALANCE_UPDATE", "Login response received");
                    try {
                        JSONObject json = new JSONObject(response);
                        boolean status = json.getBoolean("status");
                        String message = json.getString("message");
                        if (status) {
                            SharedPreferences prefs = mContext.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("user_id", json.optString("user_id", ""));
                            editor.putString("token", json.optString("token", ""));
                            editor.putString("balance", json.optString("balance", "0"));
                            editor.putString("fcm_token", json.optString("fcm_token", ""));
                            editor.putBoolean("is_logged_in", true);

                            editor.apply();
                            // Shows the new balance right away rather than waiting for the next
                            // onResume. This relies on onResume having already set updatedBalance.
                            updatedBalance.setText(json.optString("balance", "0"));

                            if (goBackAfter) {
                                goToPreviousScreen();
                            } else {
                                Toast.makeText(mContext, "Balance Updated!", Toast.LENGTH_SHORT).show();
                                binding.balanceUpdateBtn.setEnabled(true);
                            }
                        } else {
                            // A false status shows the server message, then runs the same
                            // leave-or-re-enable step as the other failure branches.
                            showErrorDialog(message);
                            if (goBackAfter) goToPreviousScreen();
                            else binding.balanceUpdateBtn.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        showErrorDialog("JSON Error: " + e.getMessage());
                        if (goBackAfter) goToPreviousScreen();
                        else binding.balanceUpdateBtn.setEnabled(true);
                    }
                },
                error -> {
                    // The dialog needs an attached fragment, but the leave-or-re-enable step below
                    // runs either way, so the button is not left disabled.
                    if (getContext() != null && isAdded()) {
                        showErrorDialog("Network Error: " + error.getMessage());
                    }
                    if (goBackAfter) goToPreviousScreen();
                    else binding.balanceUpdateBtn.setEnabled(true);
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                return params;
            }
        };
        queue.add(request);
    }

    private void showErrorDialog(String msg) {
        // When the activity is missing, finishing, or the fragment is detached, the message is
        // silently dropped.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Login Status")
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers that arrive after the view is gone are dropped, and the queue's threads end.
        queue.cancelAll(request -> true);
        queue.stop();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so a balance changed on another screen appears here. The value
        // comes from "UserPrefs" and defaults to "0".
        updatedBalance = getActivity().findViewById(R.id.balance);
        SharedPreferences prefs =  getContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        String up = prefs.getString("balance","0");
        updatedBalance.setText(up);
    }
}

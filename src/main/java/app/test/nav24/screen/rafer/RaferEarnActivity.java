/*
 * Runs the refer-and-earn screen. On start it loads the user id and token from "UserPrefs", reads
 * three endpoint URLs from "API_PREFS" through getApi, and posts to the refer endpoint to show the
 * user's own code, the rules, the banner slider and, when no referrer is recorded, the box for
 * applying a code. Selecting the second tab requests the user's referrals, refills referralList,
 * which ReferralAdapter displays, and lets updateUI or showError pick between the list and the
 * empty-state text. Every request carries the same user id and token and goes through one Volley
 * queue, stopped in onDestroy.
 */
package app.test.nav24.screen.rafer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivityRaferEarnBinding;
import app.test.nav24.model.ReferralModel;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaferEarnActivity extends BaseActivity {

    private static final String TAG = "RaferEarnActivity";
    /**
     * Endpoint URLs, set in onCreate after initUI; each is an empty string when "API_PREFS" has no
     * entry for its key.
     */
    String REFER_EARN, MY_REFER, APPLY_REFER;
    private ActivityRaferEarnBinding binding;
    private SharedPreferences sharedPreferences;

    // Variables to store user data
    private String userId, token;

    // Adapter variables
    private ReferralAdapter adapter;
    /**
     * The adapter gets this same list object in initUI, so fetchMyReferrals clears and refills it
     * rather than assigning a new list, which the adapter would never see.
     */
    private List<ReferralModel> referralList = new ArrayList<>();
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRaferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sharedPreferences = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        queue = Volley.newRequestQueue(this);


        // 1. Get data from SharedPreferences
        userId = sharedPreferences.getString("user_id", "0");
        // "0" is the fallback for both values when the preferences hold nothing, and it is sent to
        // the server as is.
        token = sharedPreferences.getString("token", "0");

        // Debug Log: Activity start hui ya nahi
        Log.d(TAG, "Activity Started. UserID: " + userId);

        applyDisplayCutouts(binding.main, binding.appBar);

        initUI();

        // initUI only registers listeners, which read these fields when tapped, so the URLs are
        // set before any request; fetchReferData reads REFER_EARN and therefore comes after this
        // step.
        REFER_EARN = getApi(this, "refer_earn_api");
        MY_REFER = getApi(this, "my_refer_api");
        APPLY_REFER = getApi(this, "apply_refer_api");

        // 2. Fire API 1
        fetchReferData();
    }

    private void initUI() {
        // Back Button
        binding.backButton.setOnClickListener(v -> finish());

        // Paste Icon from Clipboard
        binding.tilUrl.setEndIconOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Only plain-text clips are pasted; a clipboard holding other content gets the same
            // "Clipboard is empty" message as an empty one.
            if (clipboard != null && clipboard.hasPrimaryClip() &&
                    clipboard.getPrimaryClipDescription().hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN)) {

                // Only the first item of the clip is used.
                String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                if (!pasteData.isEmpty()) {
                    binding.etApplyReferCode.setText(pasteData);
                    Toast.makeText(this, "Pasted from clipboard", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show();
            }
        });

        // 1. Recycler View Setup
        binding.rvMyReferrals.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReferralAdapter(referralList);
        binding.rvMyReferrals.setAdapter(adapter);

        // 2. Tablayout Click Listener
        binding.referTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the refer tab and any other position the referrals list; tvNoData
                // is hidden on tab 0 and left to updateUI or showError on tab 1.
                if (tab.getPosition() == 0) {
                    // Refer & Earn Tab
                    binding.layoutReferEarn.setVisibility(View.VISIBLE);
                    binding.rvMyReferrals.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.GONE);
                } else {
                    // My Referrals Tab
                    binding.layoutReferEarn.setVisibility(View.GONE);
                    binding.rvMyReferrals.setVisibility(View.VISIBLE);

                    // Sirf jab tab khula tab data fetch karein
                    fetchMyReferrals();
                }
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });

        binding.btnApplyRefer.setOnClickListener(v -> {
            // Trimming makes a code of only spaces count as empty, so nothing is sent for it.
            String code = binding.etApplyReferCode.getText().toString().trim();
            if (!code.isEmpty()) {
                Log.d(TAG, "Applying code: " + code);
                applyReferCode(code); // Yahan neeche wala method call hoga
            } else {
                Toast.makeText(this, "Please enter a code", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchReferData() {
        Log.d(TAG, "Fetching Refer Data from: " + REFER_EARN);

        StringRequest request = new StringRequest(Request.Method.POST, REFER_EARN,
                response -> {
                    try {
                        // Response ko ISO-8859-1 se UTF-8 mein convert karna taaki Hindi aur symbols (₹) sahi dikhein
                        String fixedResponse = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                        Log.d(TAG, "API 1 Fixed Response: " + fixedResponse);

                        JSONObject obj = new JSONObject(fixedResponse);
                        // getBoolean throws when "status" is missing or not a boolean, which the
                        // outer catch logs; a false status leaves the screen as it was.
                        if (obj.getBoolean("status")) {
                            JSONObject data = obj.getJSONObject("data");
                            String code = data.getString("refer_code");
                            // A missing key gives "" and a JSON null comes back from optString as
                            // the text "null", which is why the check below tests both.
                            String referBy = data.optString("refer_by", ""); // Check if user already applied a code

                            binding.tvMyReferCode.setText(code);

                            // 1. Agar 'refer_by' khali hai, toh 'Apply Code' card dikhayein
                            if (referBy.isEmpty() || referBy.equals("null")) {
                                binding.applyReferBox.setVisibility(View.VISIBLE);
                            } else {
                                binding.applyReferBox.setVisibility(View.GONE);
                            }
                            // Covers a switch to the referrals tab before this response arrived,
                            // showing the list or the empty text for whatever referralList holds
                            // now.
                            if (binding.referTabLayout.getSelectedTabPosition() == 1) {
                                if (referralList.isEmpty()) {
                                    binding.rvMyReferrals.setVisibility(View.GONE);
                                    binding.tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.rvMyReferrals.setVisibility(View.VISIBLE);
                                    binding.tvNoData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            // 3. Rules ko Hindi aur English dono mein Bold blue heading ke saath dikhayein
                            try {
                                // All six numbered entries are required; any missing one throws
                                // into the catch below, which also skips the banner setup in the
                                // same try while setupActions still runs.
                                JSONObject rHindi = data.getJSONObject("rules_hindi");
                                String h1 = rHindi.getString("1");
                                String h2 = rHindi.getString("2");
                                String h3 = rHindi.getString("3");

                                JSONObject rEng = data.getJSONObject("rules_english");
                                String e1 = rEng.getString("1");
                                String e2 = rEng.getString("2");
                                String e3 = rEng.getString("3");

                                // HTML Formatting: Bold aur blue color ke liye
                                String combinedRules = "<font color='#2196F3'><b>Hindi Rules:</b></font><br>" +
                                        "1. " + h1 + "<br>" +
                                        "2. " + h2 + "<br>" +
                                        "3. " + h3 + "<br><br>" +
                                        "<font color='#2196F3'><b>English Rules:</b></font><br>" +
                                        "1. " + e1 + "<br>" +
                                        "2. " + e2 + "<br>" +
                                        "3. " + e3;

                                // TextView mein HTML set karein
                                binding.tvRules.setText(Html.fromHtml(combinedRules, Html.FROM_HTML_MODE_LEGACY));
                                // Without a "banner" key the slider is left untouched.
                                if (data.has("banner")) {
                                    JSONArray bannerArray = data.getJSONArray("banner");
                                    List<SlideModel> slideModels = new ArrayList<>();
                                    List<String> clickLinks = new ArrayList<>();

                                    for (int i = 0; i < bannerArray.length(); i++) {
                                        JSONObject item = bannerArray.getJSONObject(i);
                                        String imgUrl = item.optString("image", "");
                                        String link = item.optString("click_link", "");

                                        // Entries without an image are dropped from both lists
                                        // together, keeping clickLinks aligned with slide
                                        // positions: with three entries where the second has no
                                        // image, slide 1 opens the third entry's link.
                                        if (!imgUrl.isEmpty()) {
                                            slideModels.add(new SlideModel(imgUrl, ScaleTypes.CENTER_CROP));
                                            clickLinks.add(link);
                                        }
                                    }

                                    if (!slideModels.isEmpty()) {
                                        binding.imageSlider.setImageList(slideModels);
                                        binding.imageSlider.startSliding(3000); // 3 Seconds auto-slide

                                        // Click Listener setup
                                        binding.imageSlider.setItemClickListener(new ItemClickListener() {
                                            @Override
                                            public void doubleClick(int position) {
                                            }

                                            @Override
                                            public void onItemSelected(int position) {
                                                // The size check keeps get() within clickLinks;
                                                // empty links and those not starting with "http" are
                                                // ignored, so such a slide does nothing when tapped.
                                                if (position < clickLinks.size()) {
                                                    String link = clickLinks.get(position);
                                                    if (link != null && !link.isEmpty()) {
                                                        // Agar link 'http' se start ho toh browser mein khulega
                                                        if (link.startsWith("http")) {
                                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                                            browserIntent.setData(Uri.parse(link));
                                                            startActivity(browserIntent);
                                                        }
                                                    }
                                                }
                                            }

                                        });
                                    }
                                }

                                Log.d(TAG, "Rules (Hindi + English) set successfully.");
                            } catch (JSONException e) {
                                Log.e(TAG, "Rules Parsing Error: " + e.getMessage());
                            }
                            // Runs only on a true status, after the rules block whether or not it
                            // parsed, so copy and share buttons have no listeners until this
                            // response succeeds.
                            setupActions(code);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Encoding or JSON Error: " + e.getMessage());
                        try {
                            JSONObject obj = new JSONObject(response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                error -> {
                    Log.e(TAG, "API 1 Volley Error: " + error.toString());
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as form fields of the POST body, which Volley builds from this map.
                params.put("user_id", userId);
                params.put("token", token);
                return params;
            }
        };
        queue.add(request);
    }

    private void setupActions(String code) {
        // 1. Sirf Code Copy karne ke liye
        binding.btnCopyCode.setOnClickListener(v -> {
            ClipboardManager cb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the code captured when setupActions ran, not whatever the TextView shows
            // later.
            cb.setPrimaryClip(ClipData.newPlainText("Code", code));
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Code copied: " + code);
        });

        // 2. Share Code + Website Link Logic
        binding.btnShareCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Website link API prefs se le rahe hain
                String websiteLink = getApi(RaferEarnActivity.this, "website_rul");

                // Method call karein dono link ke saath
                shareApp(websiteLink, code);
            }
        });
    }
    /**
     * Shares the installed APK, located through sourceDir, together with a text holding the code
     * and url. FileProvider.getUriForFile needs a provider with the authority package name plus
     * ".provider" whose paths cover that file; otherwise it throws, and the catch shows "Sharing
     * failed" instead of the chooser.
     */
    private void shareApp(String url, String code) {
        try {
            String shareText = "Download Nav24 App and use my referral code: " + code + "\n\nWebsite Link: " + url;

            // 1. Current APK ka path nikalein
            String apkPath = getApplicationContext().getApplicationInfo().sourceDir;
            File sourceFile = new File(apkPath);

            // 2. Share Intent configure karein
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A wildcard type lets the chooser list apps that accept a file stream as well as
            // text.
            shareIntent.setType("*/*"); // APK sharing ke liye generic type

            // FileProvider ka use karke APK ka content URI generate karein
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", sourceFile);

            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            // Permission flag for receiving apps
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 3. User ko app select karne ka chooser dikhayein
            startActivity(Intent.createChooser(shareIntent, "Share App via"));
            Log.d(TAG, "Sharing APK and Web Link: " + url);
        } catch (Exception e) {
            Log.e(TAG, "Share Error: " + e.getMessage());
            Toast.makeText(this, "Sharing failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the code with the user's id and token; on success the apply box is hidden, on a false
     * status the server's "message" is shown, and a network error is only logged, leaving the box
     * in place for another try.
     */
    private void applyReferCode(String code) {
        StringRequest request = new StringRequest(Request.Method.POST, APPLY_REFER,
                response -> {
                    Log.d(TAG, "API 2 Response: " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getBoolean("status")) {
                            Toast.makeText(this, "Refer Applied Successfully!", Toast.LENGTH_SHORT).show();
                            binding.applyReferBox.setVisibility(View.GONE); // Box gayab kar dein
                        } else {
                            // optString gives "" when the server sends no message, so the toast is
                            // then blank.
                            Toast.makeText(this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "API 2 JSON Error: " + e.getMessage());
                    }
                },
                error -> {
                    Log.e(TAG, "API 2 Volley Error: " + error.toString());
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("token", token);
                params.put("refer_code", code);
                return params;
            }
        };

        queue.add(request);
    }
    /**
     * Loads the user's referrals; with a true status it rebuilds referralList from data.referrals,
     * otherwise the list stays empty.
     */
    private void fetchMyReferrals() {
        Log.d(TAG, "Fetching My Referrals List...");

        StringRequest request = new StringRequest(Request.Method.POST, MY_REFER,
                response -> {
                    try {
                        // Encoding conversion for Hindi/English data
                        String fixedResponse = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                        Log.d(TAG, "API Response: " + fixedResponse);

                        JSONObject obj = new JSONObject(fixedResponse);
                        // Cleared before the status check, so a false or missing status shows the
                        // empty state rather than the previous list; optBoolean returns false for
                        // a missing "status", unlike getBoolean in fetchReferData.
                        referralList.clear();

                        if (obj.optBoolean("status")) {
                            // Direct "data" object pe nahi jana, pehle wahan se "referrals" array dhundna hai
                            JSONObject dataObj = obj.getJSONObject("data");
                            JSONArray referrals = dataObj.getJSONArray("referrals");

                            for (int i = 0; i < referrals.length(); i++) {
                                JSONObject item = referrals.getJSONObject(i);

                                // Ab apni model ka use karein
                                String userId = item.optString("user_id", "N/A");
                                // Each missing field gets a default: an item holding only
                                // "user_id" becomes that id with "0.00", "Pending" and "", and the
                                // adapter then hides its expiry line.
                                String balance = item.optString("balance", "0.00");
                                String status = item.optString("status", "Pending");
                                String expireIn = item.optString("expire_in", "");

                                referralList.add(new ReferralModel(userId, balance, status, expireIn));
                            }
                        }
                        // Reached for true and false statuses alike; an exception goes to
                        // showError instead, and referralList keeps whatever items were added
                        // before it.
                        updateUI();

                    } catch (Exception e) {
                        Log.e(TAG, "Parsing Error: " + e.getMessage());
                        showError("Data processing error");
                    }
                },
                error -> {
                    Log.e(TAG, "Volley Error: " + error.toString());
                    showError("Network Error");
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("token", token);
                return params;
            }
        };

        queue.add(request);
    }

    private void updateUI() {
        // An answer that arrives after the user went back to the first tab only updates the list.
        if (binding.referTabLayout.getSelectedTabPosition() != 1) {
            adapter.notifyDataSetChanged();
            return;
        }
        // On the referrals tab an empty list shows "No Referrals Available" in place of the
        // RecyclerView.
        if (referralList.isEmpty()) {
            binding.rvMyReferrals.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.tvNoData.setText("No Referrals Available");
        } else {
            binding.rvMyReferrals.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private void showError(String msg) {
        // Errors arriving while the refer tab is shown are dropped, so the refer layout is not
        // covered.
        if (binding.referTabLayout.getSelectedTabPosition() != 1) return;
        binding.rvMyReferrals.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.VISIBLE);
        binding.tvNoData.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further requests from this screen are processed once
        // it closes.
        queue.stop();
    }

    /**
     * Looks up an endpoint or link by key in "API_PREFS", returning "" when the key is absent;
     * every call in this class passes the activity as context.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}

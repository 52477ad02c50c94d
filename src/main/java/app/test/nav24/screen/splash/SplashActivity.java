/*
 * At launch, reads every document of the Firestore "API" collection, copies each recognised
 * document's "url" into the "API_PREFS" preferences under a fixed key, and then posts the device
 * id to the login URL saved there. A successful login stores user id, token, balance and FCM token
 * in "UserPrefs" and opens MainActivity. When the server sends no usable FCM token, a fresh one is
 * fetched from Firebase Messaging, saved locally and posted to the "fcm_token" endpoint in the
 * background. A failed Firestore read, a failed login and a bad login response each show a dialog
 * whose OK button also opens MainActivity. The login must come after the Firestore save because it
 * reads its URL from the preferences written there.
 */
package app.test.nav24.screen.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivitySplashBinding;
import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.message.VolleyMultipartRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;
    /**
     * deviceId is read once in onCreate and is the only login parameter; newToken keeps the last
     * token delivered by Firebase Messaging.
     */
    String newToken,deviceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before loadAndSaveApis starts, so the asynchronous Firestore callback that calls
        // loginUser finds it already set.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        loadAndSaveApis(this);
    }


    /**
     * The query is asynchronous: exactly one of the two listeners runs later on the main thread.
     * The context argument is used only to open the preferences file for writing.
     */
    public void loadAndSaveApis(Context context) {

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("API")
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {

                    SharedPreferences.Editor editor =
                            context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE).edit();

                    // Each document id picks a preference key, and ids not listed in the switch
                    // are ignored. Most ids map to a key with an "_api" suffix, while others are
                    // stored under their own id, so readers must use the exact key written here.
                    // For example, "user_login" becomes "login_api", but "fcm_token" stays
                    // "fcm_token".
                    for (DocumentSnapshot doc : queryDocumentSnapshots) {
                        String docId = doc.getId();          // e.g. user_login, coupon, service_list
                        String apiUrl = doc.getString("url");

                        if (apiUrl == null) continue;

                        switch (docId) {
                            case "user_login":
                                editor.putString("login_api", apiUrl);
                                break;

                            case "update_profile":
                                editor.putString("update_profile_api", apiUrl);
                                break;

                            case "payment_list":
                                editor.putString("payment_list_api", apiUrl);
                                break;

                            case "tutorial":
                                editor.putString("tutorial_api", apiUrl);
                                break;
                            case "coupon":
                                editor.putString("coupon_api", apiUrl);
                                break;
                            case "apply_coupon":
                                editor.putString("apply_coupon_api", apiUrl);
                                break;
                            case "refer_and_earn":
                                editor.putString("refer_earn_api", apiUrl);
                                break;
                            case "my_refer":
                                editor.putString("my_refer_api", apiUrl);
                                break;
                            case "banner":
                                editor.putString("banner_api", apiUrl);
                                break;
                            case "home_service":
                                editor.putString("home_service_api", apiUrl);
                                break;
                            case "service_detail":
                                editor.putString("service_detail_api", apiUrl);
                                break;

                            case "create_order":
                                editor.putString("create_order_api", apiUrl);
                                break;

                            case "service_list":
                                editor.putString("service_list_api", apiUrl);
                                break;

                            case "apply_refer":
                                editor.putString("apply_refer_api", apiUrl);
                                break;
                            case "coupon_order":
                                editor.putString("coupon_order_api", apiUrl);
                                break;

                            case "order_history":
                                editor.putString("order_history_api", apiUrl);
                                break;
                            case "get_profile":
                                editor.putString("get_profile", apiUrl);
                                break;
                            case "chat":
                                editor.putString("chat", apiUrl);
                                break;
                            case "message_send":
                                editor.putString("message_send", apiUrl);
                                break;
                            case "update_balance_btn":
                                editor.putString("update_balance_btn", apiUrl);
                                break;
                            case "update_balance_url":
                                editor.putString("update_balance_url", apiUrl);
                                break;
                            case "website_rul":
                                editor.putString("website_rul", apiUrl);
                                break;
                            case "transaction_history":
                                editor.putString("transaction_history_api", apiUrl);
                                break;
                            case "refill":
                                editor.putString("refill", apiUrl);
                                break;
                            case "fcm_token":
                                editor.putString("fcm_token", apiUrl);
                                break;
                            case "notification":
                                editor.putString("notification", apiUrl);
                                break;
                            case "notification_recall":
                                editor.putString("notification_recall", apiUrl);
                                break;
                            case "request_cancel":
                                editor.putString("request_cancel", apiUrl);
                                break;
                        }
                    }

                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the getApi read just below already sees the new "login_api". Keys not
                    // present in this result keep their older values, because the editor never
                    // clears.
                    editor.apply();
                    Log.d("API", "Mapped APIs saved successfully");

                    // After APIs fetched & saved → call login API
                    String loginApi = getApi(SplashActivity.this, "login_api");
                    // Login runs only from this success path. On a Firestore failure no login is
                    // attempted and the app moves on through the error dialog instead.
                    loginUser(deviceId, loginApi);
                })
                .addOnFailureListener(e -> {
                        Log.e("API", "Error: " + e.getMessage());
                        // Pressing OK on this dialog opens MainActivity, so the app continues
                        // without fresh endpoint URLs and without a new login.
                        showErrorDialog("Network Error: " + e.getMessage());
                });
    }
    /**
     * Returns "" rather than null for a key that was never saved.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs =
                context.getSharedPreferences("API_PREFS", MODE_PRIVATE);
        return prefs.getString(key, "");
    }
    /**
     * Posts device_id as a form field. The reply must be JSON with a boolean "status" and a string
     * "message"; if either is missing, the JSONException branch shows the error dialog.
     */
    private void loginUser(String deviceId, String apiUrl) {

        RequestQueue queue = Volley.newRequestQueue(this);
        // One request a queue: its threads end once the request is done.
        queue.addRequestFinishedListener(finished -> queue.stop());

        StringRequest request = new StringRequest(
                Request.Method.POST,
                apiUrl,
                response -> {
                    Log.d("LoginResponse", "Response received");
                    try {
                        JSONObject json = new JSONObject(response);
                        boolean status = json.getBoolean("status");
                        String message = json.getString("message");

                        if (status) {
                            SharedPreferences.Editor editor = getSharedPreferences("UserPrefs", MODE_PRIVATE).edit();                            // Success: Save data and go to MainActivity

                            // The optString defaults keep missing fields from failing: an absent
                            // user_id or token becomes "" and an absent balance becomes "0".
                            String userId = json.optString("user_id", "");
                            String token = json.optString("token", "");
                            String balance = json.optString("balance", "0");
                            String fcmToken = json.optString("fcm_token", "");

                            editor.putString("user_id", userId);
                            editor.putString("token", token);
                            editor.putString("balance", balance);
                            editor.putString("fcm_token", fcmToken);
                            editor.putBoolean("is_logged_in", true);

                            // On Android, optString returns the text "null" when the field holds
                            // JSON null. So both an absent token and a JSON null token lead to
                            // generating a new one.
                            if(fcmToken.isEmpty() || fcmToken.equals("null")) {
                                // Only starts an asynchronous fetch. goToMainScreen below does not
                                // wait for the token or for the server update.
                                generateAndSaveFCMToken(userId, token, fcmToken);
                                Log.d("FCM_UPDATE", "loginUser: token is empty");
                            }
                            else{
                                editor.putString("fcm_token", fcmToken);
                            }

                            // This apply runs before the token callback can, since both run on the
                            // main thread. The generated token therefore overwrites the empty or
                            // "null" value stored here.
                            editor.apply();
                            goToMainScreen();
                        } else {
                            showErrorDialog(message);
                        }

                    } catch (JSONException e) {
                        showErrorDialog("JSON Error: " + e.getMessage());
                    }
                },
                error -> showErrorDialog("Network Error: " + error.getMessage())
        ) {
            // Supplies the POST form body; the device id is the only field sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                return params;
            }
        };

        queue.add(request);
    }

    // Method to show Error Dialog and move to MainActivity on OK
    private void showErrorDialog(String errorMessage) {
        // Because the dialog cannot be cancelled, back presses and outside taps do nothing, and
        // the OK button is the only way forward.
        new AlertDialog.Builder(this)
                .setTitle("Login Status")
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    goToMainScreen(); // User error message padhke OK karega toh ye chalega
                })
                .show();
    }

    private void goToMainScreen() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish(); // Isse user back press karke splash screen par nahi aayega
    }
    /**
     * Every field is read with getString, so any missing field throws. The catch below then skips
     * apply, and none of the values put before the failure are saved.
     */
    private void saveUserData(JSONObject json) {
        try {
            String fcmToken = json.getString("fcm_token");

            // Save into SharedPreferences
            SharedPreferences prefs = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("user_id", json.getString("user_id"));
            editor.putString("token", json.getString("token"));
            editor.putString("balance", json.getString("balance"));
            editor.putString("fcm_token", json.getString("fcm_token"));
            editor.putBoolean("is_logged_in", true);
            editor.apply();

            Log.d("SplashActivity", "Data Saved: " + json.getString("user_id"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * If the token fetch fails, it is only logged and "fcm_token" keeps the value written by the
     * login. On success the token is saved locally before the server call, so a failed upload
     * still leaves the local copy.
     */
    private void generateAndSaveFCMToken(String userId, String token, String currentFcmToken) {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("FCM_UPDATE", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new Token
                    newToken = task.getResult();
                    Log.d("FCM_UPDATE", "New Token Generated");

                    // 1. Save directly to SharedPreferences immediately after generation
                    getSharedPreferences("UserPrefs", MODE_PRIVATE)
                            .edit()
                            .putString("fcm_token", newToken)
                            .apply();

                    // 2. Call Server API to update/save the token
                    updateFCMTokenOnServer(userId, token, newToken);
                });
    }
    /**
     * Reads the endpoint stored under "fcm_token" by loadAndSaveApis and sends user_id, token and
     * fcm_token as multipart form fields. Its reply is checked for a boolean "success", not the
     * "status" used by login. Every failure case is only logged.
     */
    private void updateFCMTokenOnServer(String userId, String token, String fcmToken) {
        String fcmTokenapi = getApi(SplashActivity.this, "fcm_token");

        Log.d("FCM_UPDATE", "Starting Token Update...");
        Log.d("FCM_UPDATE", "User ID: " + userId);
        Log.d("FCM_UPDATE", "FCM Token received");
        Log.d("FCM_UPDATE", "fcm_token_api : " + fcmTokenapi);

        VolleyMultipartRequest request = new VolleyMultipartRequest(
                Request.Method.POST,
                fcmTokenapi,
                response -> {
                    try {
                        // The String(byte[]) constructor decodes with the platform default
                        // charset, which is UTF-8 on Android.
                        String responseData = new String(response.data);
                        Log.d("FCM_UPDATE", "Response: " + responseData);

                        JSONObject jsonResponse = new JSONObject(responseData);
                        boolean success = jsonResponse.getBoolean("success");

                        if (success) {
                            Log.d("FCM_UPDATE", "Token Updated Successfully on Server");
                            // Extra safety: Confirm it's saved in prefs
                            getSharedPreferences("UserPrefs", MODE_PRIVATE)
                                    .edit()
                                    .putString("fcm_token", fcmToken)
                                    .apply();
                        } else {
                            String message = jsonResponse.getString("message");
                            Log.e("FCM_UPDATE", "Failed: " + message);
                        }
                    } catch (JSONException e) {
                        Log.e("FCM_UPDATE", "JSON Error: " + e.getMessage());
                    }
                },
                error -> Log.e("FCM_UPDATE", "Volley Error: " + error.toString())
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("token", token);
                params.put("fcm_token", fcmToken);
                return params;
            }
        };

        // Sets a 15000 ms timeout with one retry. The backoff multiplier of 1.0 keeps the retry at
        // 15 s too, so the call can take about 30 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(this);
        // As with the login queue, this queue exists for one request and stops once that request
        // finishes.
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }
}

/*
 * Builds the home screen: a user id row with a copy button, an auto-advancing banner slider, a
 * list of platforms and an unread-notification badge. Banner and platform JSON are cached in the
 * HomeCache preferences under one shared timestamp, so checkCacheAndLoad either parses both cached
 * bodies or fetches both endpoints, while pull-to-refresh always fetches. Each parsed banner
 * carries its own display time, which startDynamicAutoSlider uses to reschedule itself on a
 * main-thread handler. The notification count is polled from onResume until onPause at an interval
 * read from API_PREFS, and onDestroyView cancels the slider, the polling and the pending requests
 * before dropping the binding.
 */
package app.test.nav24.screen.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.R;
import app.test.nav24.adapter.PlatformAdapter;
import app.test.nav24.databinding.FragmentHomeBinding;
import app.test.nav24.model.Banner;
import app.test.nav24.model.Platform;
import app.test.nav24.screen.message.MessageActivity;
import app.test.nav24.screen.message.VolleyMultipartRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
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

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private List<Banner> bannerList = new ArrayList<>();
    private List<Platform> platformList = new ArrayList<>();
    private RequestQueue queue;
    /**
     * Both are read once in onCreateView and sent as form fields by getNotificationCount.
     */
    String savedUserId;
    String token;

    // Slider Control Variables
    private Handler sliderHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startDynamicAutoSlider; each call replaces it after clearing every message queued on
     * sliderHandler.
     */
    private Runnable sliderRunnable;
    /**
     * Index into bannerList of the banner the runnable last moved to; the modulo in the runnable
     * keeps it below bannerList.size().
     */
    private int currentPosition = 0;


    // --- Cache Configuration ---
    private static final String PREF_NAME = "HomeCache";
    private static final String KEY_BANNER_DATA = "banner_json";
    private static final String KEY_PLATFORM_DATA = "platform_json";
    private static final String KEY_CACHE_TIME = "last_cache_time";
    /**
     * 30 * 60 * 1000 = 1,800,000, small enough to compute as an int before it widens to long.
     */
    private static final long CACHE_DURATION = 30 * 60 * 1000; // 30 Minutes in milliseconds
    /**
     * Polling interval for the notification count, read from API_PREFS and parsed as milliseconds
     * by notificationRunnable; empty when the key is missing.
     */
    String recallTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // user_id aur token class-level fields mein store karein
        SharedPreferences pref = requireContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        savedUserId = pref.getString("user_id", "");
        token = pref.getString("token", "");
        // The copy button reads the id back from this text, so the copied value includes the APP
        // ID : prefix.
        binding.uid.setText("APP ID : " + savedUserId);
        recallTime = getApi(getContext(), "notification_recall");

        binding.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get UID from binding
                String uid = binding.uid.getText().toString().trim();
                if (!uid.isEmpty()) {

                    // ClipboardManager get karein system service se
                    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

                    // ClipData ek object hai clipboard ke liye
                    ClipData clip = ClipData.newPlainText("APP ID ", uid);

                    // Set clip to clipboard
                    clipboard.setPrimaryClip(clip);

                    // Toast show karein
                    Toast.makeText(getContext(), "User ID Copied!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "User ID is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Created for each view and stopped in onDestroyView, so a recreated view gets a fresh
        // queue.
        queue = Volley.newRequestQueue(requireContext());
        // --- Pull to Refresh Setup ---
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // 1. Clear purana data taaki UI fir se set ho jaye
            Log.d("HomeRefresh", "Refreshing data from API...");
            bannerList.clear();
            platformList.clear();

            // 2. Slider aur Adapter ko reset karein
            binding.imageSlider.setImageList(new ArrayList<>());
            // platformAdapter stays null until the first successful platform parse, hence the
            // check.
            if(platformAdapter != null) platformAdapter.notifyDataSetChanged();

            // 3. Direct API calls (Cache ko yahan bypass karein)
            fetchBanners();
            // The banner and platform requests run in parallel; whichever finishes first hides the
            // spinner through stopRefreshing.
            fetchPlatforms();
        });

        // --- Caching & Data Load ---
        checkCacheAndLoad();
        binding.notification.setOnClickListener(view->{
            Intent i = new Intent(getContext(), MessageActivity.class);
            startActivity(i);
        });

        return binding.getRoot();
    }

    // --- Caching Logic ---
    private void checkCacheAndLoad() {
        SharedPreferences cachePrefs = requireContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so now - 0 exceeds the 30 minute window and a first
        // launch always fetches.
        long lastSaved = cachePrefs.getLong(KEY_CACHE_TIME, 0);
        long now = System.currentTimeMillis();

        if (now - lastSaved < CACHE_DURATION) {
            // Cache fresh hai (30 min se kam): Local data load karein
            String bannerJson = cachePrefs.getString(KEY_BANNER_DATA, null);
            String platformJson = cachePrefs.getString(KEY_PLATFORM_DATA, null);

            // Both bodies must be present; if the banner error path removed the banner body, both
            // endpoints are fetched again.
            if (bannerJson != null && platformJson != null) {
                Log.d("HomeRefresh", "Loading from Cache...");
                try {
                    parseBannerResponse(new JSONObject(bannerJson));
                    parsePlatformResponse(new JSONObject(platformJson));
                    // Returning here skips the network; a JSONException instead falls through to
                    // the fetch below.
                    return;
                } catch (JSONException e) { e.printStackTrace(); }
            }
        }

        // Agar cache purana hai ya nahi hai: API call karein
        binding.swipeRefreshLayout.setRefreshing(true);
        fetchBanners();
        fetchPlatforms();
    }

    private void fetchBanners() {
        String API_BANNER = getApi(getContext(), "banner_api");
        Log.d("HomeRefresh", "API_TRANSA_HISTORY : " + API_BANNER);
        JsonObjectRequest bannerRequest = new JsonObjectRequest(
                Request.Method.GET,
                API_BANNER,
                null,
                response -> {
                    stopRefreshing();
                    // Only the body is saved here; the shared cache timestamp is moved by the
                    // platform success alone.
                    saveToCache(KEY_BANNER_DATA, response.toString());
                    Log.d("HomeRefresh", "fetchBanners: "+response.toString());
                    bannerList.clear(); // Purane data ko clear karein fresh ke liye
                    parseBannerResponse(response);
                },
                error -> {
                    stopRefreshing();
                    // No cached banners, so the next load fetches them even if the platforms are fresh.
                    saveToCache(KEY_BANNER_DATA, null);
                    Toast.makeText(getContext(), "Banner API Error", Toast.LENGTH_SHORT).show();
                }
        );
        queue.add(bannerRequest);
    }
    private void getNotificationCount() {
        String notificationAPI = getApi(getContext(),"notification");
        VolleyMultipartRequest arequest =
                new VolleyMultipartRequest(Request.Method.POST, notificationAPI,
                        response -> {
                            try {
                                // new String(byte[]) decodes with the platform default charset.
                                String result = new String(response.data);
                                Log.d("API_RESPONSE", result);

                                JSONObject jsonObject = new JSONObject(result);

                                // A missing status, message, data, user_id or unread_count field
                                // throws and is caught below, leaving the badge as it was.
                                boolean status = jsonObject.getBoolean("status");
                                String message = jsonObject.getString("message");

                                // A false status changes nothing on screen.
                                if (status) {

                                    JSONObject data = jsonObject.getJSONObject("data");

                                    String user_id = data.getString("user_id");
                                    int unreadCount = data.getInt("unread_count");

                                    Log.d("Unread Count", String.valueOf(unreadCount));

                                    // The badge and its layout show only for a positive count;
                                    // zero or a negative count hides both.
                                    if (unreadCount > 0) {

                                        binding.textNotificationCount.setVisibility(View.VISIBLE);
                                        binding.notifactionLy.setVisibility(View.VISIBLE);

                                        // Show unread count on badge
                                        binding.textNotificationCount.setText(String.valueOf(unreadCount));

                                    } else {
                                        binding.textNotificationCount.setVisibility(View.GONE);
                                        binding.notifactionLy.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> Log.e("API_ERROR", error.toString())) {

                    @Override
                    protected Map<String, DataPart> getByteData() {
                        // Returns an empty map of byte parts, so only the form values from
                        // getParams are supplied.
                        return new HashMap<>();
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", savedUserId );
                        params.put("token", token);
                        return params;
                    }
                };
        // 30 second initial timeout and one retry; with a multiplier of 1, Volley adds the timeout
        // to itself, so the retry waits up to 60 seconds.
        arequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        queue.add(arequest);
    }

    private void fetchPlatforms() {
        String API_HOME_SERVICES = getApi(getContext(),"home_service_api");
        Log.d("HomeRefresh", "API_TRANSA_HISTORY : " + API_HOME_SERVICES);
        JsonObjectRequest platformRequest = new JsonObjectRequest(
                Request.Method.GET,
                API_HOME_SERVICES,
                null,
                response -> {
                    stopRefreshing();
                    saveToCache(KEY_PLATFORM_DATA, response.toString());
                    // The only write to the shared timestamp, so a platform success marks the
                    // whole cache fresh even if the banner body is older or absent.
                    updateCacheTime();
                    parsePlatformResponse(response);
                    Log.d("HomeRefresh", "fetchplatefrm: "+response.toString());
                },
                error -> {
                    stopRefreshing();
                    // On failure the previously cached body and timestamp stay as they were.
                    Log.e("HomeRefresh", "Platform Error: " + error.getMessage());
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0");
                return headers;
            }
        };
        queue.add(platformRequest);
    }

    private void parseBannerResponse(JSONObject response) {
        try {
            // A false status leaves the slider and bannerList unchanged.
            if (response.getBoolean("status")) {
                JSONArray array = response.getJSONArray("banners");
                List<SlideModel> slideModels = new ArrayList<>();
                bannerList.clear();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    bannerList.add(new Banner(
                            obj.getString("image"),
                            obj.getInt("skip_time"),
                            obj.getString("click_link")
                    ));
                    // Added in the same pass as bannerList, so slide n maps to bannerList entry n
                    // for both the click listener and the timer.
                    slideModels.add(new SlideModel(obj.getString("image"), ScaleTypes.CENTER_CROP));
                }

                binding.imageSlider.setImageList(slideModels);
                binding.imageSlider.setItemClickListener(new ItemClickListener() {
                    @Override public void onItemSelected(int position) { handleBannerClick(bannerList.get(position)); }
                    @Override public void doubleClick(int position) {}
                });

                // Restarts the timer so the first banner's skip_time applies to the new list.
                startDynamicAutoSlider();
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }

    private void parsePlatformResponse(JSONObject response) {
        try {
            // The has check makes a body without status skip quietly instead of throwing.
            if (response.has("status") && response.getBoolean("status")) {
                JSONArray array = response.getJSONArray("data");
                platformList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    platformList.add(new Platform(
                            obj.getInt("id"),
                            obj.getString("platform_name"),
                            obj.getString("platform_logo")
                    ));
                }

                // Data aate hi adapter initialize/refresh hoga
                platformAdapter = new PlatformAdapter(platformList, getContext());
                // A new adapter is built and attached on every successful parse, whether the body
                // came from the cache or the network.
                binding.rvPlatforms.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.rvPlatforms.setAdapter(platformAdapter);
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
    /**
     * Declared here but used as a field throughout; null until parsePlatformResponse first
     * succeeds.
     */
    private PlatformAdapter platformAdapter;

    private void handleBannerClick(Banner banner) {
        String link = banner.getLink();
        if (link != null && !link.isEmpty()) {
            try {
                // Any URI scheme is handed to ACTION_VIEW; if no app can open it, the resulting
                // exception is caught below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "Invalid link or no browser found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "No link available for this banner", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRefreshing() {
        // binding is null after onDestroyView, so late callbacks must not touch it.
        if (binding != null && binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void saveToCache(String key, String data) {
        // Callbacks can arrive after the fragment is detached, when requireContext would throw.
        // SharedPreferences treats putString with null as a removal of the key.
        if (getContext() != null) {
            requireContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, data).apply();
        }
    }

    private void updateCacheTime() {
        if (getContext() != null) {
            requireContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_CACHE_TIME, System.currentTimeMillis()).apply();
        }
    }


    // --- Auto Slider with Dynamic Timing ---
    private void startDynamicAutoSlider() {
        // Clears every pending slider message so a new parse does not leave two timers running.
        sliderHandler.removeCallbacksAndMessages(null);
        currentPosition = 0; // a new image list starts at the first banner

        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                // Returns without rescheduling when the view is gone or a refresh has emptied the
                // list; otherwise the index below wraps, so with three banners it goes 1, 2, 0, 1.
                if (bannerList.isEmpty() || binding == null) return;

                // 1. Logic to move to the next banner
                currentPosition = (currentPosition + 1) % bannerList.size();

                // 2. Refresh UI
                binding.imageSlider.stopSliding();

                // 3. Get timing for current banner
                Banner currentBanner = bannerList.get(currentPosition);
                // A skip_time of zero or less falls back to 3 seconds; skip_time 5, for example,
                // gives 5000 ms for both the slide interval and the next post.
                int delaySeconds = (currentBanner.skip_time > 0) ? currentBanner.skip_time : 3;
                // int math for the slider call; the handler post below widens to long before
                // multiplying.
                int delayMillis = delaySeconds * 1000;

                // Start the visual slide
                binding.imageSlider.startSliding(delayMillis);

                // 4. Schedule next move
                sliderHandler.postDelayed(this, delaySeconds * 1000L);
            }
        };

        // With no banners, no timer is scheduled at all.
        if (!bannerList.isEmpty()) {
            // Use the first banner's skip_time for the initial start
            int initialDelay = (bannerList.get(0).skip_time > 0) ? bannerList.get(0).skip_time : 3;
            // The slider moves on after the first banner's time, as the runnable does after each next one.
            binding.imageSlider.startSliding(initialDelay * 1000L);
            sliderHandler.postDelayed(sliderRunnable, initialDelay * 1000L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sliderHandler != null && sliderRunnable != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
            handler.removeCallbacks(notificationRunnable);
        }
        // Answers that arrive after the view is gone are dropped, and the queue's threads end.
        queue.cancelAll(request -> true);
        queue.stop();
        // Dropped so the destroyed view hierarchy is not kept; stopRefreshing and the slider
        // runnable check for this null.
        binding = null;
    }

    /**
     * Looks up an endpoint or setting by tag in API_PREFS, returning an empty string when it is
     * absent.
     */
    public String getApi(Context context, String tag){
        SharedPreferences sharedPref =
                context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return sharedPref.getString(tag, "");
    }

    /**
     * Main-looper handler for notification polling, separate from sliderHandler so each can be
     * cancelled on its own.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable notificationRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run issues one request and then posts the next run, so polls are spaced by
            // recallTime no matter how long responses take.
            getNotificationCount();

            // Without the endpoint map (it failed to load at start) there is no interval: one read only.
            if (!recallTime.isEmpty()) handler.postDelayed(this, Long.parseLong(recallTime));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Removing any queued run before posting keeps a single polling chain, and post makes the
        // first poll happen right away.
        handler.removeCallbacks(notificationRunnable);
        handler.post(notificationRunnable);

        // The balance view belongs to the host activity's layout, not this fragment's binding; it
        // shows the stored balance string, or 0 when none is stored.
        TextView balance = getActivity().findViewById(R.id.balance);
        SharedPreferences sharedPrefs = getContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        String savedBalance = sharedPrefs.getString("balance", "0");
        balance.setText(savedBalance);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the fragment is out of the foreground and restarts in onResume.
        handler.removeCallbacks(notificationRunnable);
    }
}

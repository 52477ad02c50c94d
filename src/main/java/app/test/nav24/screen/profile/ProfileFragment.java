/*
 * Loads the signed-in user's profile from the server and lets the user edit email, mobile and
 * country code. onCreateView reads user_id and token from "UserPrefs", wires the copy and update
 * buttons, then calls fetchProfile. fetchProfile POSTs both values to the URL stored under
 * "get_profile" in "API_PREFS" and fills the fields, the level picture and the level list from the
 * JSON answer. showLevel is called both from that answer and from LevelAdapter's tap callback, and
 * compares against currentLevelKey, so that key must be set before either runs. The Volley queue
 * made in onCreateView is cancelled and stopped in onDestroyView.
 */
package app.test.nav24.screen.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.test.nav24.R;
import app.test.nav24.databinding.FragmentProfileBinding;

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

/**
 * The Profile tab: user id with copy, editable email and mobile, the current level and the list of
 * levels with the benefits and rules of the current or the tapped one.
 */
public class ProfileFragment extends Fragment {

    /**
     * Set in onCreateView; every network callback touches it only after checking isAdded().
     */
    FragmentProfileBinding binding;
    /**
     * Read once per view creation from "UserPrefs", empty when absent, and sent with every
     * request; the copy button also copies this bare id.
     */
    String userId;
    String token;
    /**
     * Null until the first successful profile answer; the loop over levels and showLevel both
     * compare against it ignoring case.
     */
    String currentLevelKey;
    /**
     * A new queue per view creation, because onDestroyView stops the previous one and a stopped
     * queue is not reused here.
     */
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        queue = Volley.newRequestQueue(requireContext());

        SharedPreferences pref = requireContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        userId = pref.getString("user_id", "");
        token = pref.getString("token", "");
        binding.etUserId.setText(userId);

        // The listener reads the userId field when tapped, so it copies the value loaded in this
        // onCreateView.
        binding.copyBtn.setEndIconOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("User ID", userId));
            Toast.makeText(getContext(), "User ID Copied!", Toast.LENGTH_SHORT).show();
        });

        // The committed R.java has no array class, so the list is found by name.
        int codes = getResources().getIdentifier("country_codes", "array", requireContext().getPackageName());
        binding.actvCountryCode.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, getResources().getStringArray(codes)));

        // Validation of the two fields happens inside updateProfile, not here.
        binding.btnUpdate.setOnClickListener(v -> updateProfile());

        // Runs on every view creation, so returning to this tab through the back stack fetches the
        // profile again.
        fetchProfile();
        return binding.getRoot();
    }

    private void fetchProfile() {
        binding.profileLoader.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, getApi(getContext(), "get_profile"),
                response -> {
                    // Skips all UI work if the fragment has been detached before the answer came.
                    if (!isAdded()) return;
                    binding.profileLoader.setVisibility(View.GONE);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // With status false only the server's message is shown, and the fields
                        // keep what they held before.
                        if (!obj.getBoolean("status")) {
                            Toast.makeText(getContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject data = obj.getJSONObject("data");
                        binding.etEmail.setText(data.getString("email"));
                        binding.etMobile.setText(data.getString("mobile"));
                        // Passing false as the filter argument sets the text without filtering the
                        // dropdown, so the country list does not pop open.
                        binding.actvCountryCode.setText(data.getString("country_code"), false);
                        binding.tvCycle.setText(data.getString("cycle"));
                        binding.tvUpdateCycle.setText(data.getString("update_cycle"));
                        binding.tvDistributeDate.setText(data.getString("distribute_date"));
                        binding.tvRewardDate.setText(data.getString("reward_date"));
                        // Stored before the loop because the match below and showLevel both read
                        // it.
                        currentLevelKey = data.getString("current_level");

                        List<LevelModel> levels = new ArrayList<>();
                        JSONArray array = data.getJSONArray("levels");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject level = array.getJSONObject(i);
                            LevelModel model = new LevelModel(level.getString("key"), level.getString("name"),
                                    toList(level.getJSONArray("benefits")), toList(level.getJSONArray("maintain_rules")));
                            levels.add(model);
                            // A case-insensitive match, so key "GOLD" matches current "gold"; each
                            // match overwrites the titles and lists, so when several levels match,
                            // the last one wins, and when none matches, the benefits and rules
                            // stay empty.
                            if (model.getLevelKey().equalsIgnoreCase(currentLevelKey)) {
                                binding.tvCurrentLevel.setText(model.getLevelName());
                                binding.tvCurrentLevel1.setText(model.getLevelName());
                                showLevel(model);
                            }
                        }
                        binding.labelImage.setImageResource(levelImage(currentLevelKey));
                        // showLevel is passed as the tap callback, so tapping a row re-titles and
                        // refills the same two lists.
                        binding.rvLevels.setAdapter(new LevelAdapter(levels, currentLevelKey, this::showLevel));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (!isAdded()) return;
                    binding.profileLoader.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                }
        ) {
            // Volley sends these as a form-encoded POST body; the map is built when the request is
            // sent.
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

    /**
     * Both empty checks run before returning, so both fields can show an error at once.
     */
    private void updateProfile() {
        String email = binding.etEmail.getText().toString().trim();
        String mobile = binding.etMobile.getText().toString().trim();
        if (email.isEmpty()) binding.etEmail.setError("Enter email");
        if (mobile.isEmpty()) binding.etMobile.setError("Enter mobile number");
        if (email.isEmpty() || mobile.isEmpty()) return;
        // The country code is sent as typed and is not checked; it may be empty.
        String countryCode = binding.actvCountryCode.getText().toString();

        // Whatever the answer's status, only its "message" is shown, and the fields are not
        // refetched.
        StringRequest request = new StringRequest(Request.Method.POST, getApi(getContext(), "update_profile_api"),
                response -> {
                    if (!isAdded()) return;
                    try {
                        Toast.makeText(getContext(), new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (isAdded()) Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("token", token);
                params.put("email", email);
                params.put("mobile", mobile);
                params.put("country_code", countryCode);
                return params;
            }
        };
        queue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers that arrive after the view is gone are dropped, and the queue's threads end.
        queue.cancelAll(request -> true);
        // After stop the queue takes no more work; the next onCreateView builds a fresh one.
        queue.stop();
    }

    // The current level's lists go under "Your ..."; a tapped other level's under its own name.
    private void showLevel(LevelModel level) {
        // Example: with current key "silver" and a tap on "Gold", the headings become "Gold
        // Benefits" and "Gold Rules".
        boolean current = level.getLevelKey().equalsIgnoreCase(currentLevelKey);
        binding.yourBenifts.setText(current ? "Your Benefits" : level.getLevelName() + " Benefits");
        binding.yourRules.setText(current ? "Your Rules" : level.getLevelName() + " Rules");
        binding.benfits.setText(toText(level.getBenefits()));
        binding.maintenseRule.setText(toText(level.getMaintainRules()));
    }

    // Same drawables as LevelAdapter; an unknown key shows no picture.
    private int levelImage(String key) {
        switch (key.toLowerCase()) {
            case "bronze": return R.drawable.bronze;
            case "silver": return R.drawable.silver;
            case "silver_plus": return R.drawable.silver_plus;
            case "gold": return R.drawable.gold;
            case "daimond": return R.drawable.diamond;
            case "platenimum": return R.drawable.platinum;
            case "vip": return R.drawable.vip;
            default: return 0;
        }
    }

    /**
     * Keeps the element order; an empty array gives an empty list.
     */
    private List<String> toList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /**
     * Example: ["A", "B"] becomes "• A\n• B" once trim drops the last newline; an empty list gives
     * "".
     */
    private String toText(List<String> lines) {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append("• ").append(line).append("\n");
        }
        return text.toString().trim();
    }

    /**
     * Looks up the endpoint for a key in "API_PREFS" and returns "" when that key was never
     * stored.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance view lives in the host activity's layout, not this fragment's, so it is
        // refreshed from "UserPrefs" on every resume, showing "0" when unset.
        TextView balance = getActivity().findViewById(R.id.balance);
        balance.setText(getContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getString("balance", "0"));
    }
}

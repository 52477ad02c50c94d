/*
 * Loads tutorial entries from a URL kept in shared preferences and shows them in a RecyclerView,
 * and puts a stored balance into an activity view whenever the fragment resumes. onCreateView
 * builds the binding, the layout manager and a Volley queue, then starts the fetch, whose
 * callbacks run later on that queue. A successful answer with a true "status" refills the shared
 * list from the "banners" array and attaches a new adapter to it. onDestroyView cancels every
 * pending request and stops the queue, so the callbacks do not run against a destroyed binding.
 */
package app.test.nav24.screen.totorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.test.nav24.R;
import app.test.nav24.adapter.TutorialAdapter;
import app.test.nav24.databinding.FragmentTotorialBinding;
import app.test.nav24.model.Tutorial;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TotorialFragment extends Fragment {

    FragmentTotorialBinding binding;
    /**
     * Owned here and handed to each adapter built in fetchTutorials, so it is cleared and refilled
     * in place rather than replaced.
     */
    List<Tutorial> tutorialList = new ArrayList<>();
    TutorialAdapter adapter;
    /**
     * Created per view in onCreateView and stopped in onDestroyView, so each new view gets a fresh
     * queue.
     */
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        binding =  FragmentTotorialBinding.inflate(inflater, group, false);

        binding.rvTutorial.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must exist before fetchTutorials runs, because the fetch adds its request to this queue.
        queue = Volley.newRequestQueue(requireContext());

        fetchTutorials();
        return binding.getRoot();
    }

    private void fetchTutorials() {
        String url = getApi(getContext(), "tutorial_api");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        // getBoolean throws when the key is missing or not a boolean, which lands
                        // in the catch below and shows the error toast.
                        boolean status = response.getBoolean("status");
                        // A false status leaves the list and the RecyclerView unchanged and shows
                        // no message.
                        if (status) {
                            JSONArray banners = response.getJSONArray("banners");

                            // The list outlives the view, so drop entries from an earlier load
                            tutorialList.clear();
                            // Each element needs id, title, image and click_link; one missing key
                            // throws and aborts the load, so no adapter is attached on that pass.
                            for (int i = 0; i < banners.length(); i++) {
                                JSONObject obj = banners.getJSONObject(i);
                                tutorialList.add(new Tutorial(
                                        obj.getInt("id"),
                                        obj.getString("title"),
                                        obj.getString("image"),
                                        obj.getString("click_link")
                                ));
                            }

                            // Set Adapter only once here
                            adapter = new TutorialAdapter(tutorialList , getContext());
                            binding.rvTutorial.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Error Loading Videos", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(getContext(), "Error Loading Videos", Toast.LENGTH_SHORT).show()
        );

        // The view's queue, so an answer never arrives after the view is gone.
        queue.add(request);
    }
    /**
     * Returns the stored string for the key, or the empty default when the key has never been
     * written.
     */
    public String getApi(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers that arrive after the view is gone are dropped, and the queue's threads end.
        queue.cancelAll(request -> true);
        queue.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance view belongs to the host activity's layout, so this expects the activity to
        // contain R.id.balance; the stored value is shown as-is, with "0" when none is saved.
        TextView balance = getActivity().findViewById(R.id.balance);
        balance.setText(getContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getString("balance", "0"));

    }
}

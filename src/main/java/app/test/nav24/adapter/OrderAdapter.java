/*
 * Shows the caller's orders and lets each row post a refill or a cancel request for its order.
 * onBindViewHolder fills a row from one Order and points both buttons at postOrderAction.
 * postOrderAction reads the endpoint stored under the given ApiKeys key in API_PREFS and the
 * user_id and token from UserPrefs, then posts them with Volley. A successful cancel marks that
 * same Order object as requested and rebinds its row, so the button turns into its disabled
 * "Cancel Requested" state.
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.ApiKeys;
import app.test.nav24.R;
import app.test.nav24.model.Order;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order history rows with the refill and cancel-request actions; both post user_id, token and
 * order_id and show the server's message.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied: positions and getItemCount follow the caller's list, so the
     * caller must notify the adapter after changing it.
     */
    private List<Order> list;
    /**
     * Serves for the preference reads, the toasts and the Volley queue.
     */
    private Context context;

    public OrderAdapter(List<Order> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Order order = list.get(position);
        // For example, order_id 42 shows as "Order ID: #42".
        holder.tvOrderId.setText("Order ID: #" + order.order_id);
        holder.tvUrl.setText(order.url);
        holder.tvStatus.setText(order.status);
        // The price is appended as it stands after the rupee sign, so its formatting comes from
        // the Order field.
        holder.tvPrice.setText("₹" + order.price);
        holder.tvDate.setText(order.date);

        // refill_button is "yes"/"no", as request_cancle is read in OrderHistoryActivity
        holder.btnRefill.setVisibility("yes".equalsIgnoreCase(order.refill_button) ? View.VISIBLE : View.GONE);
        holder.btnRefill.setOnClickListener(v -> postOrderAction(ApiKeys.REFILL, order));

        // Both branches set the text and the enabled state because a recycled holder keeps
        // whatever the previous row left on the button.
        if (order.request_cancle) {
            holder.cancel_order_btn.setText("Cancel Requested");
            holder.cancel_order_btn.setEnabled(false);
        } else {
            holder.cancel_order_btn.setText("Cancel Order");
            holder.cancel_order_btn.setEnabled(true);
        }
        // The listener is attached in both states, but a disabled button fires no clicks, so only
        // an order not yet requested posts.
        holder.cancel_order_btn.setOnClickListener(v -> postOrderAction(ApiKeys.REQUEST_CANCEL, order));
    }

    /**
     * apiKey picks the endpoint and also decides whether success changes local state: only
     * REQUEST_CANCEL does, while REFILL just shows the message. A missing preference entry gives
     * an empty URL.
     */
    private void postOrderAction(String apiKey, Order order) {
        String url = context.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE).getString(apiKey, "");
        SharedPreferences userPrefs = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // optBoolean returns false when status is absent or not a boolean, so such a
                // response only shows its message.
                if (obj.optBoolean("status") && ApiKeys.REQUEST_CANCEL.equals(apiKey)) {
                    order.request_cancle = true;
                    // indexOf compares with equals. -1 means the order is no longer in the list,
                    // for example after a reload while the request ran, and then no row is
                    // refreshed.
                    int pos = list.indexOf(order);
                    if (pos != -1) notifyItemChanged(pos);
                }
                // optString returns an empty string when message is absent, so the toast can be
                // blank.
                Toast.makeText(context, obj.optString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                // Reached when the response body does not parse as a JSON object.
                Toast.makeText(context, "Data format error", Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userPrefs.getString("user_id", ""));
                params.put("token", userPrefs.getString("token", ""));
                params.put("order_id", String.valueOf(order.order_id));
                return params;
            }
        };

        // One request a queue: its threads end once the request is done.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }

    @Override
    public int getItemCount() { return list.size(); }

    /**
     * Looks up the row's views once per inflated item, so binding never searches the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvUrl, tvStatus, tvPrice, tvDate;
        Button btnRefill, cancel_order_btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvUrl = itemView.findViewById(R.id.tvUrl);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDate = itemView.findViewById(R.id.tvDate);
            btnRefill = itemView.findViewById(R.id.btnRefill);
            cancel_order_btn = itemView.findViewById(R.id.cancel_order_btn);
        }
    }
}

/*
 * Binds each ReferralModel of a list owned by RaferEarnActivity to an item_referral_user row: user
 * id, earnings, status text colored by updateStatusUI, and an expiry line shown only when it holds
 * a live value. The activity refills that same list and calls notifyDataSetChanged, so the adapter
 * never replaces its reference.
 */
package app.test.nav24.screen.rafer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.ReferralModel;

import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder> {
    private List<ReferralModel> list;

    public ReferralAdapter(List<ReferralModel> list) { this.list = list; }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReferralModel item = list.get(position);

        // Data Mapping
        holder.tvId.setText("User ID: " + item.getUserId());
        holder.tvBalance.setText("Earnings: \u20b9" + item.getBalance());
        holder.tvStatus.setText(item.getStatus());

        // Status Color Logic
        updateStatusUI(holder, item.getStatus());

        // Expiry logic: Hide if empty or "Expired"
        if (item.getExpireIn() != null && !item.getExpireIn().isEmpty() && !item.getExpireIn().equalsIgnoreCase("Expired")) {
            holder.tvExpiry.setVisibility(View.VISIBLE);
            holder.tvExpiry.setText(item.getExpireIn());
        } else {
            holder.tvExpiry.setVisibility(View.GONE);
        }
    }

    private void updateStatusUI(ViewHolder holder, String status) {
        // Matching ignores case, so "approved" and "APPROVED" both turn green; status must be
        // non-null, and any other value such as "Pending" falls to orange.
        if (status.equalsIgnoreCase("Approved")) {
            holder.tvStatus.setTextColor(Color.parseColor("#2E7D32")); // Green
        } else if (status.equalsIgnoreCase("Expired")) {
            holder.tvStatus.setTextColor(Color.RED);
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#FF9800")); // Orange for Pending and others
        }
    }

    @Override
    public int getItemCount() { return list.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId, tvBalance, tvStatus, tvExpiry;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tvReferralUserId);
            tvBalance = itemView.findViewById(R.id.tvReferralBalance);
            tvStatus = itemView.findViewById(R.id.tvReferralStatus);
            tvExpiry = itemView.findViewById(R.id.tvExpiryText);
        }
    }
}

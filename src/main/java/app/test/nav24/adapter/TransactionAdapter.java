/*
 * Shows the caller's transactions read-only, with no click handling. Each bind puts the rupee sign
 * before the amount and the balance. It shows type and date exactly as stored.
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.Transaction;

import java.util.List;

/**
 * Transaction history rows: amount, type, date and the balance after the transaction.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    /**
     * Kept by reference, so rows follow the caller's list as it stands at each bind.
     */
    private List<Transaction> list;

    public TransactionAdapter(List<Transaction> list, Context context) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction t = list.get(position);
        // For example, amount 250 shows as "₹250".
        holder.tvAmount.setText("₹" + t.amount);
        holder.tvType.setText(t.type);
        holder.tvDate.setText(t.date);
        // For example, balance 1200 shows as "Balance: ₹1200".
        holder.tvBalance.setText("Balance: ₹" + t.balance);
    }

    @Override
    public int getItemCount() { return list.size(); }

    /**
     * Caches the four text views of a row so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount, tvType, tvDate, tvBalance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvType = itemView.findViewById(R.id.tvType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvBalance = itemView.findViewById(R.id.tvBalance);
        }
    }
}

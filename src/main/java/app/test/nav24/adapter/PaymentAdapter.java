/*
 * Lists payment options from the caller's list and opens each option's site when tapped. Each bind
 * sets the title and tag and attaches a click handler. The handler checks open_type to choose
 * between the in-app WebViewActivity, which gets the address as the "url" extra, and an
 * ACTION_VIEW intent that lets the system pick an app.
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.store.Payment;
import app.test.nav24.screen.store.WebViewActivity;

import java.util.List;

/**
 * Store payment grid; a tap opens website_url in WebViewActivity when open_type is "webview",
 * otherwise in the browser.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    private List<Payment> list;
    private Context context;

    public PaymentAdapter(List<Payment> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The payment is captured per bind, so after recycling the new listener refers to the row
        // now shown.
        Payment payment = list.get(position);
        holder.tvTitle.setText(payment.title);
        holder.tvTag.setText(payment.tag);

        holder.itemView.setOnClickListener(v -> {
            // The comparison ignores case, so "WebView" also opens in-app. A null or any other
            // open_type takes the external path.
            if ("webview".equalsIgnoreCase(payment.open_type)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The key "url" has to match what WebViewActivity reads.
                intent.putExtra("url", payment.website_url);
                context.startActivity(intent);
            } else {
                // Uri.parse does no validation, so the system decides at startActivity whether any
                // app can open website_url.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payment.website_url)));
            }
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTag = itemView.findViewById(R.id.tvTag);
        }
    }
}

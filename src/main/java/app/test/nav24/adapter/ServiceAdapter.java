/*
 * Lists one platform's services from the caller's list and turns each into a card of text lines. A
 * single click listener, shared by the whole row and its Order Now button, starts
 * ServiceDetailsActivity. That listener passes two service ids and the refill value as extras.
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.Service;
import app.test.nav24.screen.service.ServiceDetailsActivity;

import java.util.List;

/**
 * Services of one platform; the row or its Order Now button opens ServiceDetailsActivity.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private List<Service> list;
    private Context context;

    public ServiceAdapter(List<Service> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Service s = list.get(position);
        holder.tvServiceName.setText(s.service_name);
        // For example, a price of 12.5 shows as "₹12.5 per 1000".
        holder.tvPrice.setText("₹" + s.price + " per 1000");
        // For example, min 100 and max 5000 show as "Min: 100 - Max: 5000".
        holder.tvMinMax.setText("Min: " + s.min + " - Max: " + s.max);
        holder.tvServiceId.setText("ID: " + s.service_id);
        // refill is numeric, and any non-zero value reads as "Yes": 1 gives "Yes", 0 gives "No".
        holder.refill.setText("Refill: " + (s.refill != 0 ? "Yes" : "No"));
        holder.selling_type.setText(s.selling_type);

        // One listener for both targets means the row and the button always send identical extras.
        View.OnClickListener open = v -> {
            Intent intent = new Intent(context, ServiceDetailsActivity.class);
            // The keys do not follow the field names: id goes under "service_id" and service_id
            // under "service_id2".
            intent.putExtra("service_id", s.id);
            intent.putExtra("service_id2", s.service_id);
            // The raw refill number is passed, not the Yes/No text shown on the card.
            intent.putExtra("refill", s.refill);
            context.startActivity(intent);
        };
        holder.itemView.setOnClickListener(open);
        holder.btnOrderNow.setOnClickListener(open);
    }

    @Override
    public int getItemCount() { return list.size(); }

    /**
     * Holds the card's six text views and its button, looked up once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvServiceName, tvPrice, tvMinMax, tvServiceId, refill, selling_type;
        Button btnOrderNow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvMinMax = itemView.findViewById(R.id.tvMinMax);
            tvServiceId = itemView.findViewById(R.id.tvServiceId);
            refill = itemView.findViewById(R.id.refill);
            selling_type = itemView.findViewById(R.id.selling_type);
            btnOrderNow = itemView.findViewById(R.id.btnOrderNow);
        }
    }
}

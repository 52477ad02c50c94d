/*
 * Shows each platform's name and logo from the caller's list and opens that platform's services on
 * tap. The logo is fetched from platform_logo through Glide. The click starts ServiceActivity with
 * the platform's id under "platform_id".
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.Platform;
import app.test.nav24.screen.service.ServiceActivity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Home platform list; a tap opens ServiceActivity for that platform's id.
 */
public class PlatformAdapter extends RecyclerView.Adapter<PlatformAdapter.ViewHolder> {
    private List<Platform> list;
    private Context context;

    public PlatformAdapter(List<Platform> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Platform platform = list.get(position);
        holder.txtName.setText(platform.platform_name);
        // Glide binds the load to context and replaces any earlier request on the same ImageView,
        // so a recycled row does not keep the previous platform's logo.
        Glide.with(context).load(platform.platform_logo).into(holder.imgLogo);

        // The platform is captured per bind, so each click refers to the row currently shown.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ServiceActivity.class);
            // The key "platform_id" has to match the key ServiceActivity reads.
            intent.putExtra("platform_id", platform.id);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() { return list.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView txtName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}

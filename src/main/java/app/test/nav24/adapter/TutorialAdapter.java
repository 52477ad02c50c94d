/*
 * Shows tutorial entries from the caller's list, each with a title and an image fetched by Glide
 * from its image field. A tap hands click_link to an ACTION_VIEW intent, so the system chooses
 * which installed app opens it.
 */
package app.test.nav24.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;
import app.test.nav24.model.Tutorial;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Tutorial videos; a tap opens the entry's click_link.
 */
public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.ViewHolder> {
    private List<Tutorial> list;
    private Context context;

    public TutorialAdapter(List<Tutorial> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tutorial is captured per bind, so a recycled row's click opens the link of the entry
        // now shown.
        Tutorial tutorial = list.get(position);
        holder.tvTitle.setText(tutorial.title);
        // Glide replaces any earlier request on this ImageView, so a recycled row does not keep
        // the previous entry's picture.
        Glide.with(context).load(tutorial.image).into(holder.imgTutorial);

        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tutorial.click_link))));
    }

    @Override
    public int getItemCount() { return list.size(); }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTutorial;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgTutorial = itemView.findViewById(R.id.imgTutorial);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}

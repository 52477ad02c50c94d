/*
 * Shows a list of LevelModel rows in a RecyclerView, each with its name, a logo chosen from its
 * key, and a bright or dimmed card style. The row matching currentLevelKey starts highlighted.
 * Tapping any row stores its key in selectedKey, redraws every row and then hands the model to the
 * OnLevelClickListener. From the first tap on, highlighting follows selectedKey alone, so the
 * current level is no longer marked unless it is the row tapped.
 */
package app.test.nav24.screen.profile;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.R;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private List<LevelModel> levelList;
    private OnLevelClickListener listener;
    private String currentLevelKey;
    /**
     * Null until the first tap, and while null, currentLevelKey decides which row is bright;
     * compared with each row's key ignoring case.
     */
    private String selectedKey = null; // Selected item ko track karega

    public interface OnLevelClickListener {
        void onLevelClick(LevelModel level);
    }

    /**
     * The list reference is kept as given, so later changes to it show after a notify call;
     * listener may be null, and then taps only move the highlight.
     */
    public LevelAdapter(List<LevelModel> levelList, String currentLevelKey, OnLevelClickListener listener) {
        this.levelList = levelList;
        this.currentLevelKey = currentLevelKey;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LevelModel model = levelList.get(position);

        // name set karna
        holder.tvName.setText(model.getLevelName());

        // 1. Click handle karna
        holder.itemView.setOnClickListener(v -> {
            selectedKey = model.getLevelKey(); // Selected item update karein
            // A full refresh is needed because the previously highlighted row must also be rebound
            // to lose its border.
            notifyDataSetChanged(); // Puri list refresh karein styling update ke liye

            if (listener != null) {
                listener.onLevelClick(model);
            }
        });

        // 2. Logo set karna (keys se match karke)
        // Hum lowercase me check karenge taaki single word keys perfectly match hon
        String key = model.getLevelKey().toLowerCase();

        if (key.equals("bronze")) {
            holder.label_image.setImageResource(R.drawable.bronze);
        } else if (key.equals("silver")) {
            holder.label_image.setImageResource(R.drawable.silver);
        } else if (key.equals("silver_plus")) {
            holder.label_image.setImageResource(R.drawable.silver_plus);
        } else if (key.equals("gold")) {
            holder.label_image.setImageResource(R.drawable.gold);
        } else if (key.equals("daimond")) {
            holder.label_image.setImageResource(R.drawable.diamond);
        } else if (key.equals("platenimum")) {
            holder.label_image.setImageResource(R.drawable.platinum);
        } else if (key.equals("vip")) {
            holder.label_image.setImageResource(R.drawable.vip);
        }
        // --- SELECTION & CURRENT LEVEL STYLING LOGIC ---
        // Check karein ki kya ye item current level hai ya jo user ne abhi click kiya hai
        boolean isSelected = (selectedKey != null && model.getLevelKey().equalsIgnoreCase(selectedKey));
        // Example: with currentLevelKey "Gold" and no tap yet, the row keyed "gold" is bright;
        // after tapping "silver", selectedKey is "silver", isDefault is false for every row and
        // the gold row dims.
        boolean isDefault = (selectedKey == null && model.getLevelKey().equalsIgnoreCase(currentLevelKey));

        if (isSelected || isDefault) {
            // Bright Style (Active/Selected)
            holder.itemView.setAlpha(1.0f);
            holder.cardMain.setStrokeWidth(5); // Border dikhao
            holder.cardMain.setStrokeColor(Color.YELLOW); // Yellow border
        } else {
            // Dimmed Style (Locked/Inactive)
            holder.itemView.setAlpha(0.7f);
            // Only the width is reset; a stroke width of 0 draws no border, whatever color was set
            // before.
            holder.cardMain.setStrokeWidth(0); // Border hatao
        }
    }

    @Override
    public int getItemCount() {
        return levelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView label_image;
        MaterialCardView cardMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvLevelName);
            label_image = itemView.findViewById(R.id.label_logo);
            cardMain = itemView.findViewById(R.id.card_main);
        }
    }
}

// Stand-in for com.denzcoskun.imageslider (image slider), which no registry here serves:
// shows one slide at a time in an ImageView (loaded with Glide), moves to the next one on a
// timer, and reports a tap on the shown slide.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<SlideModel> slides = new ArrayList<>();
    private int position;
    private long period;
    private ItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                position = (position + 1) % slides.size();
                show();
            }
            handler.postDelayed(this, period);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null && !slides.isEmpty()) {
                itemClickListener.onItemSelected(position);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        slides = new ArrayList<>(imageList);
        position = 0;
        show();
    }

    public void startSliding(long changeablePeriod) {
        handler.removeCallbacks(next);
        period = changeablePeriod;
        handler.postDelayed(next, period);
    }

    public void stopSliding() {
        handler.removeCallbacks(next);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // A slider that left the screen stops, so no load starts for a gone screen.
    @Override
    protected void onDetachedFromWindow() {
        stopSliding();
        super.onDetachedFromWindow();
    }

    private void show() {
        if (slides.isEmpty()) {
            Glide.with(this).clear(imageView);
            return;
        }
        SlideModel slide = slides.get(position);
        imageView.setScaleType(ImageView.ScaleType.valueOf(slide.scaleType.name()));
        Glide.with(this).load(slide.imageUrl).into(imageView);
    }
}

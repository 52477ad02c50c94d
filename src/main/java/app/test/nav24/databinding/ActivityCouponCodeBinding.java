/*
 * Gives typed access to the coupon screen's views so an activity can use them without its own
 * lookups. inflate builds the view tree and hands it to bind. bind looks up each required child by
 * id in a fixed order, stops at the first one absent, and otherwise passes every view to the
 * private constructor. Once construction succeeds every field is final and non-null, and getRoot
 * returns the root the caller places on screen.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds R.layout.activity_coupon_code: the LinearLayout root (also the field main), the app bar,
 * the banner slider, the stats and coupon boxes and the progress bar.
 */
public final class ActivityCouponCodeBinding implements ViewBinding {
  /**
   * Same object as main; kept apart so getRoot can satisfy the ViewBinding contract with a typed
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextInputEditText couponEditText;

  @NonNull
  public final ImageSlider imageSlider;

  /**
   * Not looked up by id: bind takes the root itself for this field.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvTotalUsers;

  /**
   * Private, so instances only come from bind, which has already found every view.
   */
  private ActivityCouponCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar,
      @NonNull MaterialButton applyBtn, @NonNull ImageView backButton,
      @NonNull LinearLayout couponContainer, @NonNull TextInputEditText couponEditText,
      @NonNull ImageSlider imageSlider, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout statsContainer,
      @NonNull TextView tvTodayDate, @NonNull TextView tvTotalUsers) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applyBtn = applyBtn;
    this.backButton = backButton;
    this.couponContainer = couponContainer;
    this.couponEditText = couponEditText;
    this.imageSlider = imageSlider;
    this.main = main;
    this.progressBar = progressBar;
    this.statsContainer = statsContainer;
    this.tvTodayDate = tvTodayDate;
    this.tvTotalUsers = tvTotalUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_code, parent, false);
    // When attachToParent is false, the caller adds the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCouponCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order, which fixes which id the error names. For example, if both
      // app_bar and progressBar are missing, the message names app_bar.
      id = R.id.app_bar;
      // findChildViewById searches only below rootView, never the root itself.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.couponContainer;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.couponEditText;
      TextInputEditText couponEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      // The root is taken by cast rather than a lookup, because findChildViewById skips the root.
      // This step cannot break out, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvTotalUsers;
      TextView tvTotalUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsers == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as main.
      return new ActivityCouponCodeBinding((LinearLayout) rootView, appBar, applyBtn, backButton,
          couponContainer, couponEditText, imageSlider, main, progressBar, statsContainer,
          tvTodayDate, tvTotalUsers);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "app.test.nav24:id/tvTodayDate", so the message pinpoints the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned partly filled: either every view was found or this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

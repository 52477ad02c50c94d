/*
 * Exposes the root LinearLayout and sixteen child views of the service details layout as final
 * fields. inflate builds the tree and passes its root to bind. bind resolves sixteen ids one by
 * one in declaration order, builds the binding only when every one is found, and otherwise throws
 * naming the first absent id. Callers read fields such as etQuantity and tvTotalPrice directly
 * afterwards.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds R.layout.activity_service_details: the app bar with back button and balance, the service
 * details, the link and quantity fields, the total, the order button and the loader.
 */
public final class ActivityServiceDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated root cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final MaterialButton btnPlaceOrder;

  @NonNull
  public final MaterialButton btnWatchVideo;

  @NonNull
  public final ProgressBar detailsLoader;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final TextInputEditText etUrl;

  /**
   * Found by the id example_url_and_rule. The field name is that id in camel case, so renaming the
   * id changes the lookup this field depends on.
   */
  @NonNull
  public final TextView exampleUrlAndRule;

  /**
   * The quantity layout uses the id tiQuantity and the URL layout uses tilUrl. Each field must
   * match its own id exactly.
   */
  @NonNull
  public final TextInputLayout tiQuantity;

  @NonNull
  public final TextInputLayout tilUrl;

  @NonNull
  public final TextView tvDetailMinMax;

  @NonNull
  public final TextView tvDetailMinMax2;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances are made only by bind once every view has been found. No null argument
   * reaches it.
   */
  private ActivityServiceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageView backButton, @NonNull TextView balance,
      @NonNull MaterialButton btnPlaceOrder, @NonNull MaterialButton btnWatchVideo,
      @NonNull ProgressBar detailsLoader, @NonNull TextInputEditText etQuantity,
      @NonNull TextInputEditText etUrl, @NonNull TextView exampleUrlAndRule,
      @NonNull TextInputLayout tiQuantity, @NonNull TextInputLayout tilUrl,
      @NonNull TextView tvDetailMinMax, @NonNull TextView tvDetailMinMax2,
      @NonNull TextView tvDetailName, @NonNull TextView tvDetailPrice,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.balance = balance;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnWatchVideo = btnWatchVideo;
    this.detailsLoader = detailsLoader;
    this.etQuantity = etQuantity;
    this.etUrl = etUrl;
    this.exampleUrlAndRule = exampleUrlAndRule;
    this.tiQuantity = tiQuantity;
    this.tilUrl = tilUrl;
    this.tvDetailMinMax = tvDetailMinMax;
    this.tvDetailMinMax2 = tvDetailMinMax2;
    this.tvDetailName = tvDetailName;
    this.tvDetailPrice = tvDetailPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The root gets no layout params from a container, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened, so if bind throws, the detached-looking failure leaves the
    // root inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order below. If etUrl and tvTotalPrice are both missing, later lookups
    // never run and the message names etUrl.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's descendants only; the root's own id is not matched.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      MaterialButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      // The field btnWatchVideo maps to the id btn_watch_video. The lookup needs that exact id in
      // the layout.
      id = R.id.btn_watch_video;
      MaterialButton btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.detailsLoader;
      ProgressBar detailsLoader = ViewBindings.findChildViewById(rootView, id);
      if (detailsLoader == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.etUrl;
      TextInputEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.example_url_and_rule;
      TextView exampleUrlAndRule = ViewBindings.findChildViewById(rootView, id);
      if (exampleUrlAndRule == null) {
        break missingId;
      }

      id = R.id.tiQuantity;
      TextInputLayout tiQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tiQuantity == null) {
        break missingId;
      }

      id = R.id.tilUrl;
      TextInputLayout tilUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilUrl == null) {
        break missingId;
      }

      id = R.id.tvDetailMinMax;
      TextView tvDetailMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMinMax == null) {
        break missingId;
      }

      id = R.id.tvDetailMinMax2;
      TextView tvDetailMinMax2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMinMax2 == null) {
        break missingId;
      }

      id = R.id.tvDetailName;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tvDetailPrice;
      TextView tvDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Another root type throws ClassCastException after
      // every lookup has passed.
      return new ActivityServiceDetailsBinding((LinearLayout) rootView, appBar, backButton, balance,
          btnPlaceOrder, btnWatchVideo, detailsLoader, etQuantity, etUrl, exampleUrlAndRule,
          tiQuantity, tilUrl, tvDetailMinMax, tvDetailMinMax2, tvDetailName, tvDetailPrice,
          tvTotalPrice);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the service list layout and exposes its root LinearLayout and ten child views as final
 * fields. inflate creates the tree from the layout and passes the root to bind. bind resolves each
 * id in declaration order and returns a binding only when all ten are found; otherwise it throws
 * naming the first missing one. Callers then read the fields directly for the lifetime of the view
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds R.layout.activity_service: the app bar with back button and balance, the sort chips,
 * the service list, its empty text and its progress bar.
 */
public final class ActivityServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout before storing it.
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
  public final Chip chipAll;

  @NonNull
  public final Chip chipHigh;

  @NonNull
  public final Chip chipLow;

  @NonNull
  public final ChipGroup filterGroup;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvServices;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, which is what backs
   * the NonNull marks.
   */
  private ActivityServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar,
      @NonNull ImageView backButton, @NonNull TextView balance, @NonNull Chip chipAll,
      @NonNull Chip chipHigh, @NonNull Chip chipLow, @NonNull ChipGroup filterGroup,
      @NonNull TextView noDataFound, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvServices) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.balance = balance;
    this.chipAll = chipAll;
    this.chipHigh = chipHigh;
    this.chipLow = chipLow;
    this.filterGroup = filterGroup;
    this.noDataFound = noDataFound;
    this.progressBar = progressBar;
    this.rvServices = rvServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened when bind runs, so a missing id leaves the root in parent
    // and still throws.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view. For example, with chipHigh and
    // noDataFound both missing, chipLow onward is never searched and the message names chipHigh.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks below the root, so a root carrying one of these ids does not
      // satisfy the lookup.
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

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipHigh;
      Chip chipHigh = ViewBindings.findChildViewById(rootView, id);
      if (chipHigh == null) {
        break missingId;
      }

      id = R.id.chipLow;
      Chip chipLow = ViewBindings.findChildViewById(rootView, id);
      if (chipLow == null) {
        break missingId;
      }

      id = R.id.filterGroup;
      ChipGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      // The field noDataFound corresponds to the id no_data_found. Renaming that id changes which
      // view this lookup needs.
      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivityServiceBinding((LinearLayout) rootView, appBar, backButton, balance,
          chipAll, chipHigh, chipLow, filterGroup, noDataFound, progressBar, rvServices);
    }
    // Only reached by a break. getResourceName renders id as package:type/name, so the message
    // shows the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

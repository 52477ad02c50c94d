/*
 * Holds the root LinearLayout and four child views of the transaction history layout as final
 * fields. The inflate methods produce the tree and hand its root to bind. bind resolves the four
 * ids in order and throws naming the first missing one, so a returned binding always has every
 * field set. Callers read the fields directly.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

/**
 * Binds R.layout.activity_transationhistory: the app bar with its back button and the transaction list
 * with its progress bar.
 */
public final class ActivityTransationhistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * Private, so bind is the only source of instances, and it calls this only after all four
   * lookups succeed.
   */
  private ActivityTransationhistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageView backButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTransactions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.rvTransactions = rvTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransationhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransationhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_transationhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransationhistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's id. For example, if progressBar and
    // rvTransactions are both missing, the message names progressBar.
    missingId: {
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityTransationhistoryBinding((LinearLayout) rootView, appBar, backButton,
          progressBar, rvTransactions);
    }
    // Reached only through a break; the message shows the id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

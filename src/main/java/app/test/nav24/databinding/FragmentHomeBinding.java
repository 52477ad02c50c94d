/*
 * Gives typed access to the fragment_home layout: a ConstraintLayout root and thirteen required
 * descendants, including image views, an ImageSlider, two LinearLayouts, a ProgressBar, a
 * RecyclerView, a SwipeRefreshLayout and several TextViews. Callers either use inflate, which
 * inflates the layout and hands the new root to bind, or call bind on a root they already have.
 * bind looks up every child by id and returns a fully populated instance, or throws with the
 * resource name of the first id it could not find. All fields are final and set once by the
 * private constructor, so a binding never holds a partial set of views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.denzcoskun.imageslider.ImageSlider;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows View to ConstraintLayout so
   * callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView message;

  @NonNull
  public final LinearLayout notifactionLy;

  @NonNull
  public final ConstraintLayout notification;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPlatforms;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNotificationCount;

  @NonNull
  public final TextView tvTrending;

  @NonNull
  public final TextView uid;

  @NonNull
  public final LinearLayout uidLy;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before this runs.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyBtn,
      @NonNull ImageSlider imageSlider, @NonNull ImageView imageView, @NonNull ImageView message,
      @NonNull LinearLayout notifactionLy, @NonNull ConstraintLayout notification,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPlatforms,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textNotificationCount,
      @NonNull TextView tvTrending, @NonNull TextView uid, @NonNull LinearLayout uidLy) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.imageSlider = imageSlider;
    this.imageView = imageView;
    this.message = message;
    this.notifactionLy = notifactionLy;
    this.notification = notification;
    this.progressBar = progressBar;
    this.rvPlatforms = rvPlatforms;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNotificationCount = textNotificationCount;
    this.tvTrending = tvTrending;
    this.uid = uid;
    this.uidLy = uidLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the root element are not applied against a
   * container and nothing is attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return parent instead of
    // the inflated root, and bind would then search and cast the wrong view; the parent is still
    // passed so the root's layout params can be built from it, and addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is fetched in field order, and id is set to that child's id just before its lookup,
   * so when a lookup returns null the break leaves the block with id still naming the view that
   * failed. Only the first missing view is reported: if copy_btn and uid are both absent, the
   * exception names copy_btn and uid is never looked up.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_btn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notifaction_ly;
      LinearLayout notifactionLy = ViewBindings.findChildViewById(rootView, id);
      if (notifactionLy == null) {
        break missingId;
      }

      id = R.id.notification;
      ConstraintLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPlatforms;
      RecyclerView rvPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatforms == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_notification_count;
      TextView textNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_trending;
      TextView tvTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvTrending == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.uid_ly;
      LinearLayout uidLy = ViewBindings.findChildViewById(rootView, id);
      if (uidLy == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must also be a
      // ConstraintLayout, otherwise this cast throws ClassCastException even though every child
      // was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, copyBtn, imageSlider, imageView,
          message, notifactionLy, notification, progressBar, rvPlatforms, swipeRefreshLayout,
          textNotificationCount, tvTrending, uid, uidLy);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception points at
    // the layout entry that is absent rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

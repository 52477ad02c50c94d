/*
 * Gives typed access to the fragment_store layout: a ConstraintLayout root and six required
 * children, namely two FloatingActionButtons, a MaterialButton, an ImageSlider, a RecyclerView and
 * a TextView. Instances come from inflate, which inflates the layout and delegates to bind, or
 * from bind on an existing root. bind either returns a complete binding or throws with the name of
 * the first id it could not resolve.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton Whatsapp;

  @NonNull
  public final MaterialButton balanceUpdateBtn;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final RecyclerView rvPlatforms;

  @NonNull
  public final FloatingActionButton telegram;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind supplies every view only after each one has been found, so no field is ever
   * null.
   */
  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton Whatsapp, @NonNull MaterialButton balanceUpdateBtn,
      @NonNull ImageSlider imageSlider, @NonNull RecyclerView rvPlatforms,
      @NonNull FloatingActionButton telegram, @NonNull TextView textView) {
    this.rootView = rootView;
    this.Whatsapp = Whatsapp;
    this.balanceUpdateBtn = balanceUpdateBtn;
    this.imageSlider = imageSlider;
    this.rvPlatforms = rvPlatforms;
    this.telegram = telegram;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must put getRoot() into a hierarchy.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the inflated root rather than parent; when
    // attachToParent is true, the root is added to parent afterwards, and bind runs on the root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, and id always holds the id of the
   * lookup just attempted. For example, if rvPlatforms is missing, the exception names rvPlatforms
   * even though Whatsapp, balance_update_btn and image_slider were found, and telegram and
   * textView are never checked.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Whatsapp;
      FloatingActionButton Whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (Whatsapp == null) {
        break missingId;
      }

      id = R.id.balance_update_btn;
      MaterialButton balanceUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (balanceUpdateBtn == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.rvPlatforms;
      RecyclerView rvPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatforms == null) {
        break missingId;
      }

      id = R.id.telegram;
      FloatingActionButton telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Built only after all six children have resolved; the root must also be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new FragmentStoreBinding((ConstraintLayout) rootView, Whatsapp, balanceUpdateBtn,
          imageSlider, rvPlatforms, telegram, textView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

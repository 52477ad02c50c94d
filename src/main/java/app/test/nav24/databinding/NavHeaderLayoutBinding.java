/*
 * Wraps the inflated navigation header so that its root LinearLayout and its one required image
 * child are reachable as fields. Both inflate overloads expand the layout and pass the root to
 * bind. bind looks up the child by ID and either builds the binding or throws with the missing
 * ID's name.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

public final class NavHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userImage;

  private NavHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is attached below, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below.
    missingId: {
      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast, so a root that isn't a LinearLayout throws ClassCastException.
      return new NavHeaderLayoutBinding((LinearLayout) rootView, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_totorial layout, whose FrameLayout root must contain a RecyclerView with id
 * rvTutorial. inflate inflates the layout and passes the root to bind, which either returns the
 * binding or throws with rvTutorial's resource name when that view is absent.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

public final class FragmentTotorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTutorial;

  private FragmentTotorialBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTutorial) {
    this.rootView = rootView;
    this.rvTutorial = rvTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the FrameLayout root that bind casts, never the
    // parent; addView does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_totorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required child, rvTutorial is the only id that can reach the throw below; the
    // root must also be a FrameLayout for the cast at construction to succeed.
    missingId: {
      id = R.id.rvTutorial;
      RecyclerView rvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (rvTutorial == null) {
        break missingId;
      }

      return new FragmentTotorialBinding((FrameLayout) rootView, rvTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_message_receive, a RelativeLayout root holding a ShapeableImageView and two
 * TextViews. inflate creates the hierarchy and calls bind. bind resolves imgMedia, txtMessage and
 * txtTime in that order and returns a binding only if all three exist; otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMessageReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like the two text views: for a layout without the image, bind throws rather than
   * leaving this field null.
   */
  @NonNull
  public final ShapeableImageView imgMedia;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  private ItemMessageReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgMedia, @NonNull TextView txtMessage,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgMedia = imgMedia;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the RelativeLayout root rather than parent;
    // addView attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, a root that contains txtMessage and txtTime but no imgMedia breaks at the first
    // check, so neither text view is looked up and the message names imgMedia.
    missingId: {
      id = R.id.imgMedia;
      ShapeableImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
      if (imgMedia == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all three children resolved; the cast requires the root to be a
      // RelativeLayout.
      return new ItemMessageReceiveBinding((RelativeLayout) rootView, imgMedia, txtMessage,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

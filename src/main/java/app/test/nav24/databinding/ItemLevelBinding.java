/*
 * Binds the item_level layout, a MaterialCardView root containing an ImageView and a TextView.
 * bind resolves the two children by id and throws with the name of the first one missing. The card
 * is exposed twice, as the root and as cardMain.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView: bind assigns the root itself to this field instead of looking it
   * up, so cardMain and getRoot() are interchangeable.
   */
  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final ImageView labelLogo;

  @NonNull
  public final TextView tvLevelName;

  private ItemLevelBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardMain,
      @NonNull ImageView labelLogo, @NonNull TextView tvLevelName) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.labelLogo = labelLogo;
    this.tvLevelName = tvLevelName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the card rather than parent; addView attaches
    // it when asked.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id is assigned and no lookup is done here because the card is the root, not a child; a
      // root of another type fails at this cast with ClassCastException before any child is
      // checked.
      MaterialCardView cardMain = (MaterialCardView) rootView;

      id = R.id.label_logo;
      ImageView labelLogo = ViewBindings.findChildViewById(rootView, id);
      if (labelLogo == null) {
        break missingId;
      }

      // If label_logo was found but tvLevelName is absent, id now holds tvLevelName, and that is
      // the name in the exception.
      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      return new ItemLevelBinding((MaterialCardView) rootView, cardMain, labelLogo, tvLevelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

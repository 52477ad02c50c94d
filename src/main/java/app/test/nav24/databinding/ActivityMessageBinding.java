/*
 * Gives typed access to the message screen's views: the chat list, the attachment preview row and
 * the text input. inflate builds the tree and passes it to bind. bind checks each required child
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The root LinearLayout is also exposed as main.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Binds R.layout.activity_message: the LinearLayout root (also the field main), the app bar, the
 * chat list, the attachment preview and the input row.
 */
public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Same object as main; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView attachBtn;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView cancelPreview;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * The root itself, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final ImageView previewIcon;

  /**
   * Named progressbar in lower case, following its id R.id.progressbar.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView sendBtn;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar,
      @NonNull ImageView attachBtn, @NonNull ImageView backButton, @NonNull ImageView cancelPreview,
      @NonNull RecyclerView chatRecyclerView, @NonNull TextView fileNameText,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout main, @NonNull EditText messageEdit,
      @NonNull LinearLayout previewContainer, @NonNull ImageView previewIcon,
      @NonNull ProgressBar progressbar, @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attachBtn = attachBtn;
    this.backButton = backButton;
    this.cancelPreview = cancelPreview;
    this.chatRecyclerView = chatRecyclerView;
    this.fileNameText = fileNameText;
    this.inputLayout = inputLayout;
    this.main = main;
    this.messageEdit = messageEdit;
    this.previewContainer = previewContainer;
    this.previewIcon = previewIcon;
    this.progressbar = progressbar;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing view the root stays in the parent and the call
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides the error text. For example, if both attachBtn and
      // sendBtn are gone, the message names attachBtn.
      id = R.id.app_bar;
      // findChildViewById looks only below rootView, so the root's own id can never match here.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.attachBtn;
      ImageView attachBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachBtn == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancelPreview;
      ImageView cancelPreview = ViewBindings.findChildViewById(rootView, id);
      if (cancelPreview == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Cast, not looked up, because the lookup helper skips the root. A root of another type
      // throws ClassCastException here instead of the missing-id error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.messageEdit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewIcon;
      ImageView previewIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewIcon == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as main.
      return new ActivityMessageBinding((LinearLayout) rootView, appBar, attachBtn, backButton,
          cancelPreview, chatRecyclerView, fileNameText, inputLayout, main, messageEdit,
          previewContainer, previewIcon, progressbar, sendBtn);
    }
    // getResourceName gives "package:id/name", for example "app.test.nav24:id/sendBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so callers never see a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

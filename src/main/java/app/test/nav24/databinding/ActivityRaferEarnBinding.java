/*
 * Gives typed access to the root LinearLayout and sixteen views of the refer-and-earn layout. Both
 * inflate methods end in bind, which resolves fifteen child ids in a fixed order and reuses the
 * root itself for main. It throws on the first id it cannot find. Every field is final and
 * assigned once by the private constructor, so a binding never changes after bind returns it.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds R.layout.activity_rafer_earn: the LinearLayout root (also the field main), the app bar, the
 * tabs, the refer-and-earn page with its apply box, and the referral list with its empty text.
 */
public final class ActivityRaferEarnBinding implements ViewBinding {
  /**
   * The same object as main; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final LinearLayout applyReferBox;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton btnApplyRefer;

  @NonNull
  public final MaterialButton btnCopyCode;

  @NonNull
  public final MaterialButton btnShareCode;

  @NonNull
  public final TextInputEditText etApplyReferCode;

  /**
   * The declared type must match the view in the layout: the result of findChildViewById is cast
   * on assignment, so a different view class throws ClassCastException inside bind.
   */
  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ScrollView layoutReferEarn;

  /**
   * Never looked up by id. bind assigns the root view here, so main and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TabLayout referTabLayout;

  @NonNull
  public final RecyclerView rvMyReferrals;

  @NonNull
  public final TextInputLayout tilUrl;

  @NonNull
  public final TextView tvMyReferCode;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRules;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * found.
   */
  private ActivityRaferEarnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appBar,
      @NonNull LinearLayout applyReferBox, @NonNull ImageView backButton,
      @NonNull MaterialButton btnApplyRefer, @NonNull MaterialButton btnCopyCode,
      @NonNull MaterialButton btnShareCode, @NonNull TextInputEditText etApplyReferCode,
      @NonNull ImageSlider imageSlider, @NonNull ScrollView layoutReferEarn,
      @NonNull LinearLayout main, @NonNull TabLayout referTabLayout,
      @NonNull RecyclerView rvMyReferrals, @NonNull TextInputLayout tilUrl,
      @NonNull TextView tvMyReferCode, @NonNull TextView tvNoData, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applyReferBox = applyReferBox;
    this.backButton = backButton;
    this.btnApplyRefer = btnApplyRefer;
    this.btnCopyCode = btnCopyCode;
    this.btnShareCode = btnShareCode;
    this.etApplyReferCode = etApplyReferCode;
    this.imageSlider = imageSlider;
    this.layoutReferEarn = layoutReferEarn;
    this.main = main;
    this.referTabLayout = referTabLayout;
    this.rvMyReferrals = rvMyReferrals;
    this.tilUrl = tilUrl;
    this.tvMyReferCode = tvMyReferCode;
    this.tvNoData = tvNoData;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the root, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rafer_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRaferEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow the order below. If tilUrl and tvRules are both missing, tvMyReferCode and
    // tvNoData are never searched and the message names tilUrl.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's descendants, not the root itself, which is why main
      // takes the root directly.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applyReferBox;
      LinearLayout applyReferBox = ViewBindings.findChildViewById(rootView, id);
      if (applyReferBox == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnApplyRefer;
      MaterialButton btnApplyRefer = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRefer == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      MaterialButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShareCode;
      MaterialButton btnShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.etApplyReferCode;
      TextInputEditText etApplyReferCode = ViewBindings.findChildViewById(rootView, id);
      if (etApplyReferCode == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layoutReferEarn;
      ScrollView layoutReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferEarn == null) {
        break missingId;
      }

      // The root serves as main. This cast and the one at construction both need a LinearLayout
      // root. Because this is no lookup, it cannot break out of the block.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.referTabLayout;
      TabLayout referTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (referTabLayout == null) {
        break missingId;
      }

      id = R.id.rvMyReferrals;
      RecyclerView rvMyReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvMyReferrals == null) {
        break missingId;
      }

      id = R.id.tilUrl;
      TextInputLayout tilUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilUrl == null) {
        break missingId;
      }

      id = R.id.tvMyReferCode;
      TextView tvMyReferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyReferCode == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as main, so the two fields always hold the same
      // reference.
      return new ActivityRaferEarnBinding((LinearLayout) rootView, appBar, applyReferBox,
          backButton, btnApplyRefer, btnCopyCode, btnShareCode, etApplyReferCode, imageSlider,
          layoutReferEarn, main, referTabLayout, rvMyReferrals, tilUrl, tvMyReferCode, tvNoData,
          tvRules);
    }
    // Reached only through a break. getResourceName gives the id in package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_profile layout: a ScrollView root and nineteen required
 * descendants, among them an AutoCompleteTextView, three TextInputEditText fields, a
 * TextInputLayout, a MaterialButton, a ProgressBar, a RecyclerView, an ImageView and a series of
 * TextViews. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * each child by id and builds the instance only when all of them are present; otherwise it throws
 * with the name of the first missing id. The views are held in final fields, so a binding refers
 * to one inflated tree for its whole life.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; getRoot returns it with that type, and it is the view
   * a caller adds to a hierarchy.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvCountryCode;

  @NonNull
  public final TextView benfits;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Typed as TextInputLayout here, while the home binding types the same R.id.copy_btn as
   * ImageView; each binding's field types follow its own layout, and lookups search only under
   * that binding's root, so the two bindings do not interfere.
   */
  @NonNull
  public final TextInputLayout copyBtn;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etUserId;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView maintenseRule;

  @NonNull
  public final ProgressBar profileLoader;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentLevel1;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDistributeDate;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvUpdateCycle;

  @NonNull
  public final TextView yourBenifts;

  @NonNull
  public final TextView yourRules;

  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvCountryCode, @NonNull TextView benfits,
      @NonNull MaterialButton btnUpdate, @NonNull TextInputLayout copyBtn,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etUserId, @NonNull ImageView labelImage,
      @NonNull TextView maintenseRule, @NonNull ProgressBar profileLoader,
      @NonNull RecyclerView rvLevels, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvCurrentLevel1, @NonNull TextView tvCycle,
      @NonNull TextView tvDistributeDate, @NonNull TextView tvRewardDate,
      @NonNull TextView tvUpdateCycle, @NonNull TextView yourBenifts, @NonNull TextView yourRules) {
    this.rootView = rootView;
    this.actvCountryCode = actvCountryCode;
    this.benfits = benfits;
    this.btnUpdate = btnUpdate;
    this.copyBtn = copyBtn;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etUserId = etUserId;
    this.labelImage = labelImage;
    this.maintenseRule = maintenseRule;
    this.profileLoader = profileLoader;
    this.rvLevels = rvLevels;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentLevel1 = tvCurrentLevel1;
    this.tvCycle = tvCycle;
    this.tvDistributeDate = tvDistributeDate;
    this.tvRewardDate = tvRewardDate;
    this.tvUpdateCycle = tvUpdateCycle;
    this.yourBenifts = yourBenifts;
    this.yourRules = yourRules;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied against a
   * container and nothing is attached; the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false because the inflater would otherwise return parent instead of the new
    // root, and bind must receive the ScrollView; when attachToParent is true, addView attaches
    // the root afterwards.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs nineteen lookups in field order, assigning id before each one, so a break leaves id
   * holding the id that failed. For example, if only etMobile is absent, the first five lookups
   * succeed, the sixth returns null, the remaining thirteen are never tried, and the message names
   * etMobile.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actvCountryCode;
      AutoCompleteTextView actvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (actvCountryCode == null) {
        break missingId;
      }

      id = R.id.benfits;
      TextView benfits = ViewBindings.findChildViewById(rootView, id);
      if (benfits == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      TextInputLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etUserId;
      TextInputEditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.label_image;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.maintense_rule;
      TextView maintenseRule = ViewBindings.findChildViewById(rootView, id);
      if (maintenseRule == null) {
        break missingId;
      }

      id = R.id.profileLoader;
      ProgressBar profileLoader = ViewBindings.findChildViewById(rootView, id);
      if (profileLoader == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel1;
      TextView tvCurrentLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel1 == null) {
        break missingId;
      }

      id = R.id.tvCycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tvDistributeDate;
      TextView tvDistributeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributeDate == null) {
        break missingId;
      }

      id = R.id.tvRewardDate;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tvUpdateCycle;
      TextView tvUpdateCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCycle == null) {
        break missingId;
      }

      id = R.id.your_benifts;
      TextView yourBenifts = ViewBindings.findChildViewById(rootView, id);
      if (yourBenifts == null) {
        break missingId;
      }

      id = R.id.your_rules;
      TextView yourRules = ViewBindings.findChildViewById(rootView, id);
      if (yourRules == null) {
        break missingId;
      }

      // Runs only after every child has resolved; the cast requires the root passed to bind to be
      // a ScrollView, otherwise it throws ClassCastException here.
      return new FragmentProfileBinding((ScrollView) rootView, actvCountryCode, benfits, btnUpdate,
          copyBtn, etEmail, etMobile, etUserId, labelImage, maintenseRule, profileLoader, rvLevels,
          tvCurrentLevel, tvCurrentLevel1, tvCycle, tvDistributeDate, tvRewardDate, tvUpdateCycle,
          yourBenifts, yourRules);
    }
    // Converts the failing id into its resource name, so the NullPointerException message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

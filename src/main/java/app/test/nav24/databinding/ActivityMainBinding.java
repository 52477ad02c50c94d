/*
 * Gives typed access to the main screen's views: the drawer, the fragment container, the bottom
 * tabs and the side menu. inflate builds the tree from the layout and passes it to bind. bind
 * finds each required descendant by id, or throws naming the first id it could not find. A
 * successful bind yields a binding whose every field is non-null. The root DrawerLayout is reached
 * both through getRoot and through dl.
 */
package app.test.nav24.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.test.nav24.R;

/**
 * Binds R.layout.activity_main: the DrawerLayout root (also the field dl), the app bar, the
 * fragment container, the four bottom tabs and the drawer entries. The included
 * nav_header_layout has no id and gets no field.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as dl; getRoot returns it typed as a DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout customNavigationView;

  /**
   * The root itself, not a child found by id.
   */
  @NonNull
  public final DrawerLayout dl;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout home;

  /**
   * Unlike main in the coupon and message bindings, this main is a descendant found by id, not the
   * root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout menuCoupons;

  @NonNull
  public final LinearLayout menuOrderHistory;

  @NonNull
  public final LinearLayout menuRefer;

  @NonNull
  public final LinearLayout menuTransactionHistory;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final LinearLayout store;

  @NonNull
  public final LinearLayout tutorial;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup succeeded.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout appBar,
      @NonNull ImageView backButton, @NonNull TextView balance,
      @NonNull LinearLayout customNavigationView, @NonNull DrawerLayout dl,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout home,
      @NonNull LinearLayout main, @NonNull LinearLayout menuCoupons,
      @NonNull LinearLayout menuOrderHistory, @NonNull LinearLayout menuRefer,
      @NonNull LinearLayout menuTransactionHistory, @NonNull LinearLayout profile,
      @NonNull LinearLayout store, @NonNull LinearLayout tutorial) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.balance = balance;
    this.customNavigationView = customNavigationView;
    this.dl = dl;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.main = main;
    this.menuCoupons = menuCoupons;
    this.menuOrderHistory = menuOrderHistory;
    this.menuRefer = menuRefer;
    this.menuTransactionHistory = menuTransactionHistory;
    this.profile = profile;
    this.store = store;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the parent only supplies layout params. When
    // attaching is requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing view the root stays attached and the call
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the missing id. The only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below rootView only, so an id on the root itself would not be
      // found here.
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.custom_navigation_view;
      LinearLayout customNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationView == null) {
        break missingId;
      }

      // Taken by cast because the root is what dl names and the lookup skips the root. A root of
      // another type throws ClassCastException instead of reaching the missing-id message.
      DrawerLayout dl = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Four LinearLayouts follow: home, main, profile and store are found by id like the rest.
      // The order of all these checks decides which id the error reports first.
      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Drawer menu rows; any one missing fails the whole bind.
      id = R.id.menu_coupons;
      LinearLayout menuCoupons = ViewBindings.findChildViewById(rootView, id);
      if (menuCoupons == null) {
        break missingId;
      }

      id = R.id.menu_order_history;
      LinearLayout menuOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuOrderHistory == null) {
        break missingId;
      }

      id = R.id.menu_refer;
      LinearLayout menuRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuRefer == null) {
        break missingId;
      }

      id = R.id.menu_transaction_history;
      LinearLayout menuTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuTransactionHistory == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.store;
      LinearLayout store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.tutorial;
      LinearLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through dl, as its own field.
      return new ActivityMainBinding((DrawerLayout) rootView, appBar, backButton, balance,
          customNavigationView, dl, fragmentContainer, home, main, menuCoupons, menuOrderHistory,
          menuRefer, menuTransactionHistory, profile, store, tutorial);
    }
    // getResourceName returns the "package:id/name" form, for example
    // "app.test.nav24:id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than leaving a field null, so no partially bound instance
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

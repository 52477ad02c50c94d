/*
 * Abstract binding for bottom_navigation_item that exposes its five id'd child views as final
 * fields set once in the constructor. The static inflate and bind overloads all call the
 * ViewDataBinding helpers with this layout's resource id. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones that take it.
 */
package com.evretor.curvedbottomnaviagtion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evretor.curvedbottomnaviagtion.R;

public abstract class BottomNavigationItemBinding extends ViewDataBinding {
  public final TextView badgeTxt;

  public final LinearLayout fabView;

  public final FrameLayout fl;

  public final ImageView iconIv;

  public final TextView titleTxt;

  /**
   * The local field count goes straight to ViewDataBinding; the view references come from the
   * subclass, which maps them from the inflated tree.
   */
  protected BottomNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeTxt, LinearLayout fabView, FrameLayout fl, ImageView iconIv,
      TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTxt = badgeTxt;
    this.fabView = fabView;
    this.fl = fl;
    this.iconIv = iconIv;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bottom_navigation_item under the given parent, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<BottomNavigationItemBinding>inflateInternal(inflater, R.layout.bottom_navigation_item, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<BottomNavigationItemBinding>inflateInternal(inflater, R.layout.bottom_navigation_item, null, false, component);
  }

  public static BottomNavigationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result, which fails if
    // the view was not inflated from bottom_navigation_item.
    return (BottomNavigationItemBinding)bind(component, view, R.layout.bottom_navigation_item);
  }
}

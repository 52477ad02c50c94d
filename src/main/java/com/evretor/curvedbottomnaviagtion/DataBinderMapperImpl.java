/*
 * Resolves data-binding requests for the single layout bottom_navigation_item in this package.
 * getDataBinder turns the global layout id into a local constant, checks the root view's tag and
 * builds BottomNavigationItemBindingImpl; getLayoutId goes the other way, from tag to layout id.
 * convertBrIdToString maps binding ids to names, and collectDependencies adds the mapper for the
 * base adapters library.
 */
package com.evretor.curvedbottomnaviagtion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evretor.curvedbottomnaviagtion.databinding.BottomNavigationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BOTTOMNAVIGATIONITEM = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation_item, LAYOUT_BOTTOMNAVIGATIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so any layout not registered here fails the
    // check below and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMNAVIGATIONITEM: {
          // Only the exact tag stored in InnerLayoutIdLookup is accepted; any other non-null tag
          // on this layout's root throws.
          if ("layout/bottom_navigation_item_0".equals(tag)) {
            return new BottomNavigationItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bottom_navigation_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty or null array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMNAVIGATIONITEM: {
          if ("layout/bottom_navigation_item_0".equals(tag)) {
            return new BottomNavigationItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bottom_navigation_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields 0, the same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than 0, the only entry registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A single dependency, so the returned list holds exactly one mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/bottom_navigation_item_0", R.layout.bottom_navigation_item);
    }
  }
}

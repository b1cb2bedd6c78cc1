/*
 * Maps the app's layout resource ids to binding objects for Android data binding, and maps between
 * tag strings, layout ids and binding variable names. A layout id passed to getDataBinder is first
 * turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The switch then checks that
 * the root view's tag matches the expected "layout/<name>_0" string before it builds the matching
 * binding class. getLayoutId runs the other way, from a tag string back to a resource id. The
 * nested lookup classes hold static tables that are filled once, when each class is first loaded.
 */
package com.weldaza.fma;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.binding.AppToolbarDataBinding;
import com.weldaza.fma.binding.ClassDetailsBinding;
import com.weldaza.fma.binding.DialogBookingConfirmedBinding;
import com.weldaza.fma.binding.EmptyScreenLayoutBinding;
import com.weldaza.fma.binding.BookClassFragmentBindingImpl;
import com.weldaza.fma.binding.LocationItemBinding;
import com.weldaza.fma.binding.LoadingOverlayDataBindingImpl;
import com.weldaza.fma.binding.StaffItemBindingImpl;
import com.weldaza.fma.binding.StaffDetailBindingImpl;
import com.weldaza.fma.binding.ViewClassCheckedInBinding;
import com.weldaza.fma.binding.ViewClassDescriptionBinding;
import com.weldaza.fma.binding.ViewMoreTextViewBinding;
import com.weldaza.willowlondon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can only
   * mean "layout not handled here". Keep them unique, positive and in step with the switch cases.
   */
  private static final int LAYOUT_APPTOOLBARDATA = 1;

  private static final int LAYOUT_DIALOGBOOKINGCONFIRMED = 2;

  private static final int LAYOUT_EMPTYSCREENLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 4;

  private static final int LAYOUT_FRAGMENTSTAFFDETAIL = 5;

  private static final int LAYOUT_LOADINGOVERLAYDATA = 6;

  private static final int LAYOUT_VIEWCLASSCHECKEDIN = 7;

  private static final int LAYOUT_VIEWCLASSDESCRIPTION = 8;

  private static final int LAYOUT_VIEWCLASSHEADER = 9;

  private static final int LAYOUT_VIEWCLASSLOCATION = 10;

  private static final int LAYOUT_VIEWCLASSSTAFF = 11;

  private static final int LAYOUT_VIEWMORETEXTVIEW = 12;

  /**
   * Resource layout id to local code, one entry per handled layout. The capacity of 12 is only an
   * initial size hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar_data, LAYOUT_APPTOOLBARDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_booking_confirmed, LAYOUT_DIALOGBOOKINGCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_screen_layout, LAYOUT_EMPTYSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_staff_detail, LAYOUT_FRAGMENTSTAFFDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_overlay_data, LAYOUT_LOADINGOVERLAYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_checked_in, LAYOUT_VIEWCLASSCHECKEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_description, LAYOUT_VIEWCLASSDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_header, LAYOUT_VIEWCLASSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_location, LAYOUT_VIEWCLASSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_class_staff, LAYOUT_VIEWCLASSSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_text_view, LAYOUT_VIEWMORETEXTVIEW);
  }

  /**
   * Returns a one-element list holding the androidx base adapters mapper, so the data binding
   * library can also consult that mapper for layouts and ids this one does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup. For example, 2 gives "viewModel", and any id not in the
   * table, such as 3, gives null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for layouts not in the table, which skips the switch and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry its tag on the root view. Without one there is no way to confirm
      // which layout variant was inflated, so this is a hard failure rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: the id R.layout.fragment_class_detail maps to 4, and a tag of
      // "layout/fragment_class_detail_0" produces a BookClassFragmentBindingImpl. Any other tag
      // for that layout throws IllegalArgumentException naming the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_APPTOOLBARDATA: {
          if ("layout/app_toolbar_data_0".equals(tag)) {
            return new AppToolbarDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toolbar_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKINGCONFIRMED: {
          if ("layout/dialog_booking_confirmed_0".equals(tag)) {
            return new DialogBookingConfirmedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_booking_confirmed is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSCREENLAYOUT: {
          if ("layout/empty_screen_layout_0".equals(tag)) {
            return new EmptyScreenLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_screen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new BookClassFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFFDETAIL: {
          if ("layout/fragment_staff_detail_0".equals(tag)) {
            return new StaffDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGOVERLAYDATA: {
          if ("layout/loading_overlay_data_0".equals(tag)) {
            return new LoadingOverlayDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_overlay_data is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSCHECKEDIN: {
          if ("layout/view_class_checked_in_0".equals(tag)) {
            return new ViewClassCheckedInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_checked_in is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSDESCRIPTION: {
          if ("layout/view_class_description_0".equals(tag)) {
            return new ViewClassDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_description is invalid. Received: " + tag);
        }
        // Here the view_class_header layout is bound by ClassDetailsBinding, and
        // view_class_location below by LocationItemBinding. The binding class names do not always
        // follow the layout names, so change these pairs only together with the classes.
        case  LAYOUT_VIEWCLASSHEADER: {
          if ("layout/view_class_header_0".equals(tag)) {
            return new ClassDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSLOCATION: {
          if ("layout/view_class_location_0".equals(tag)) {
            return new LocationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSSTAFF: {
          if ("layout/view_class_staff_0".equals(tag)) {
            return new StaffItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMORETEXTVIEW: {
          if ("layout/view_more_text_view_0".equals(tag)) {
            return new ViewMoreTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_text_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown. Each known code has a case that either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag and gives 0 instead of failing on the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry. An unknown tag such as "layout/other_0"
    // gives 0, the same value used for "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts whose root is more than one view. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] is never read from an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view throws. With a tag present, or for an
    // unknown layout, execution reaches the return of null below, because no layout in this table
    // has a case for several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Binding variable id to name, used by convertBrIdToString. Index 0 is "_all" and the others
   * follow by number, so these ids must agree with the ids the binding classes use for their
   * variables.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "text");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag string to resource layout id, the reverse of what getDataBinder checks. Each key repeats
   * the exact tag string expected in the switch above, so a renamed layout must change both
   * places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/app_toolbar_data_0", R.layout.app_toolbar_data);
      sKeys.put("layout/dialog_booking_confirmed_0", R.layout.dialog_booking_confirmed);
      sKeys.put("layout/empty_screen_layout_0", R.layout.empty_screen_layout);
      sKeys.put("layout/fragment_class_detail_0", R.layout.fragment_class_detail);
      sKeys.put("layout/fragment_staff_detail_0", R.layout.fragment_staff_detail);
      sKeys.put("layout/loading_overlay_data_0", R.layout.loading_overlay_data);
      sKeys.put("layout/view_class_checked_in_0", R.layout.view_class_checked_in);
      sKeys.put("layout/view_class_description_0", R.layout.view_class_description);
      sKeys.put("layout/view_class_header_0", R.layout.view_class_header);
      sKeys.put("layout/view_class_location_0", R.layout.view_class_location);
      sKeys.put("layout/view_class_staff_0", R.layout.view_class_staff);
      sKeys.put("layout/view_more_text_view_0", R.layout.view_more_text_view);
    }
  }
}

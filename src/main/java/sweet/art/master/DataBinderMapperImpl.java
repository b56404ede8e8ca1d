/*
 * Resolves an inflated layout's root view to its typed binding class. A framework layout resource
 * id is first mapped to a local number from 1 to 8, and a switch on that number then checks the
 * root view's tag before building the matching binding. Reverse tag-to-layout lookup and
 * binding-id-to-name lookup come from two nested holder tables. Layouts this table does not know
 * yield null, and the base-adapters mapper is supplied as a dependency to cover those.
 */
package sweet.art.master;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sweet.art.master.databinding.ActivityGalleryBindingImpl;
import sweet.art.master.databinding.ActivityMainBindingImpl;
import sweet.art.master.databinding.ActivityPhotoCutBindingImpl;
import sweet.art.master.databinding.ActivityResDialogBindingImpl;
import sweet.art.master.databinding.ActivityTextBindingImpl;
import sweet.art.master.databinding.EditorActivityBindingImpl;
import sweet.art.master.databinding.MirrorImageActivityBindingImpl;
import sweet.art.master.databinding.ViewNavigationMainBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYGALLERY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPHOTOCUT = 3;

  private static final int LAYOUT_ACTIVITYRESDIALOG = 4;

  private static final int LAYOUT_ACTIVITYTEXT = 5;

  private static final int LAYOUT_EDITORACTIVITY = 6;

  private static final int LAYOUT_MIRRORIMAGEACTIVITY = 7;

  private static final int LAYOUT_VIEWNAVIGATIONMAIN = 8;

  /**
   * Built once in the static block below, with one entry per local constant, so its capacity of 8
   * matches the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_cut, LAYOUT_ACTIVITYPHOTOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_res_dialog, LAYOUT_ACTIVITYRESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_activity, LAYOUT_EDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mirror_image_activity, LAYOUT_MIRRORIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_navigation_main, LAYOUT_VIEWNAVIGATIONMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, skips the whole block and ends at the null
    // return. For example, R.layout.editor_activity gives 6.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For any known layout, a root view without a tag fails here, before the tag text is
      // checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGALLERY: {
          // Only the exact tag string is accepted. A view carrying another layout's tag throws
          // with the received value instead of returning a binding of the wrong type.
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOCUT: {
          if ("layout/activity_photo_cut_0".equals(tag)) {
            return new ActivityPhotoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESDIALOG: {
          if ("layout/activity_res_dialog_0".equals(tag)) {
            return new ActivityResDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_res_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXT: {
          if ("layout/activity_text_0".equals(tag)) {
            return new ActivityTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORACTIVITY: {
          if ("layout/editor_activity_0".equals(tag)) {
            return new EditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MIRRORIMAGEACTIVITY: {
          if ("layout/mirror_image_activity_0".equals(tag)) {
            return new MirrorImageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mirror_image_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATIONMAIN: {
          if ("layout/view_navigation_main_0".equals(tag)) {
            return new ViewNavigationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigation_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for known layouts. No case here builds a
    // binding, so this overload returns null on every path that does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null, like any unknown tag, gives 0 as the not-found value.
    if (tag == null) {
      return 0;
    }
    // Keys are the same tag strings tested in getDataBinder. For example, "layout/activity_text_0"
    // returns R.layout.activity_text.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the one stored key, 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding the library's own mapper lets layouts outside this table still be resolved by that
    // mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds a single entry, 0 to "_all", matching BR._all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Held in a nested class, so the map is filled only when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_photo_cut_0", R.layout.activity_photo_cut);
      sKeys.put("layout/activity_res_dialog_0", R.layout.activity_res_dialog);
      sKeys.put("layout/activity_text_0", R.layout.activity_text);
      sKeys.put("layout/editor_activity_0", R.layout.editor_activity);
      sKeys.put("layout/mirror_image_activity_0", R.layout.mirror_image_activity);
      sKeys.put("layout/view_navigation_main_0", R.layout.view_navigation_main);
    }
  }
}

/*
 * Binds a StaffDetailViewModel to a staff detail screen: a name text, a circle-cropped photo, a
 * second text, and three included layouts for the toolbar, empty screen and loading overlay.
 * Setting the view model or a change in one of its LiveData values sets a bit in mDirtyFlags.
 * executeBindings then takes and clears those bits, re-reads only the affected values,
 * re-registers their observers, pushes them into the views and runs the included bindings. Bits:
 * 0x1 photo URL, 0x2 toolbar, 0x4 details text, 0x8 error state, 0x10 title, 0x20 loading state,
 * 0x40 view model, 0x80 full refresh. The flags are only touched while holding this instance's
 * lock, but view updates happen outside it.
 */
package com.weldaza.fma.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.feature.staff.StaffDetailViewModel;
import com.weldaza.willowlondon.R;

public class StaffDetailBindingImpl extends StaffDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndexMap;

  static {
    // The capacity of 10 matches the bindings array size; the three included layouts sit under
    // root index 0 and take slots 4, 5 and 6.
    includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    includedLayouts.setIncludes(0, 
        new String[] {"app_toolbar_data", "empty_screen_layout", "loading_overlay_data"},
        new int[] {4, 5, 6},
        new int[] {R.layout.app_toolbar_data,
            R.layout.empty_screen_layout,
            R.layout.loading_overlay_data});
    // These views have ids but no expressions, so mapBindings only stores them in slots 7 to 9.
    viewIdIndexMap = new SparseIntArray();
    viewIdIndexMap.put(R.id.container, 7);
    viewIdIndexMap.put(R.id.classDetailBackground, 8);
    viewIdIndexMap.put(R.id.profile_info, 9);
  }

  // views
  @Nullable
  private final EmptyScreenLayoutBinding emptyScreenLayout;

  @Nullable
  private final LoadingOverlayDataBinding loadingOverlay;

  /**
   * All bits start set, so any check made before the constructor's invalidateAll reports pending
   * work.
   */
  private long mDirtyFlags = -1L;

  public StaffDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 10-slot array, which the private
    // constructor casts into typed fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndexMap));
  }

  private StaffDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of observable local field slots, matching ids 0 to 5 in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.weldaza.fma.binding.AppToolbarDataBinding) bindings[4]
        );
    this.nameText.setTag(null);
    this.photo.setTag(null);
    this.emptyScreenLayout = (com.weldaza.fma.binding.EmptyScreenLayoutBinding) bindings[5];
    // Each included binding is attached as a child of this binding.
    setContainedBinding(this.emptyScreenLayout);
    this.loadingOverlay = (com.weldaza.fma.binding.LoadingOverlayDataBinding) bindings[6];
    setContainedBinding(this.loadingOverlay);
    this.titleText.setTag(null);
    this.profileInfo.setTag(null);
    setContainedBinding(this.appToolbarData);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs because 0x80 alone passes every mask tested in
        // executeBindings and so forces a full refresh.
        mDirtyFlags = 0x80L;
    }
    // Included layouts are invalidated too, so their own views refresh along with these.
    appToolbarData.invalidateAll();
    emptyScreenLayout.invalidateAll();
    loadingOverlay.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own bits are checked under the lock; the children are asked afterwards, outside it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (appToolbarData.hasPendingBindings()) {
        return true;
    }
    if (emptyScreenLayout.hasPendingBindings()) {
        return true;
    }
    if (loadingOverlay.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is handled; any other id returns false to report that the variable was
    // not set.
    if (2 == variableId) {
      setStaffDetail((com.weldaza.fma.feature.staff.StaffDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setStaffDetail(@Nullable StaffDetailViewModel StaffDetail) {
    this.staffDetail = StaffDetail;
    synchronized(this) {
        // Like 0x80, the 0x40 bit is part of every mask in executeBindings, so a new view model
        // re-reads all of its values.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // LiveData observation needs an owner, and the included bindings get the same one.
    super.setLifecycleOwner(lifecycleOwner);
    appToolbarData.setLifecycleOwner(lifecycleOwner);
    emptyScreenLayout.setLifecycleOwner(lifecycleOwner);
    loadingOverlay.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns false,
    // so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangePhotoUrl((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeToolbar((com.weldaza.fma.binding.AppToolbarDataBinding) object, fieldId);
      case 2 :
        return onChangeEmail((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeEmptyVisible((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeName((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeLoadingVisible((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePhotoUrl(LiveData<String> staffDetail, int fieldId) {
    // Only fieldId 0 marks the bit; any other id returns false and the view is left as it is.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(AppToolbarDataBinding appToolbarData, int fieldId) {
    // Bit 0x2 is outside mask 0xfd, so with only this bit set no values are read, but
    // executeBindingsOn(appToolbarData) still runs.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEmail(LiveData<String> staffDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEmptyVisible(LiveData<Boolean> staffDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeName(LiveData<String> staffDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingVisible(LiveData<Boolean> staffDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step, so a change that arrives during
      // binding sets fresh bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String staffDetailEmail = null;
    java.lang.Boolean staffDetailErrorStateValue = null;
    java.lang.Boolean staffDetailLoadingStateValue = null;
    java.lang.String staffDetailPhotoUrl = null;
    java.lang.String staffDetailName = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> staffDetailErrorState1 = null;
    androidx.lifecycle.LiveData<java.lang.String> staffDetailEmail1 = null;
    com.weldaza.fma.emptyview.viewmodel.EmptyViewModel staffDetailEmptyViewModel = null;
    androidx.lifecycle.LiveData<java.lang.String> staffDetailName1 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> staffDetailLoadingState1 = null;
    androidx.lifecycle.LiveData<java.lang.String> staffDetailPhotoUrl1 = null;
    // The view model is read once into a local, so the whole pass uses the same instance.
    com.weldaza.fma.feature.staff.StaffDetailViewModel staffDetail = this.staffDetail;


    // 0xfd covers every bit except the toolbar's 0x2.
    if ((dirtyFlags & 0xfdL) != 0) {


        // For example, a photo URL change sets 0x1: 0x1 & 0xc1 is nonzero but 0x1 & 0xc4 is zero,
        // so only the photo is re-read.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (staffDetail != null) {
                    staffDetailPhotoUrl1 = staffDetail.getStaffPhotoUrl();
                }
                // Registering null when there is no view model drops the observer for slot 0;
                // otherwise the slot follows whichever LiveData the view model returns now.
                updateLiveDataRegistration(0, staffDetailPhotoUrl1);


                if (staffDetailPhotoUrl1 != null) {
                    staffDetailPhotoUrl = staffDetailPhotoUrl1.getValue();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (staffDetail != null) {
                    staffDetailEmail1 = staffDetail.getStaffDetails();
                }
                updateLiveDataRegistration(2, staffDetailEmail1);


                if (staffDetailEmail1 != null) {
                    staffDetailEmail = staffDetailEmail1.getValue();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (staffDetail != null) {
                    staffDetailErrorState1 = staffDetail.getErrorState();
                }
                updateLiveDataRegistration(3, staffDetailErrorState1);


                if (staffDetailErrorState1 != null) {
                    staffDetailErrorStateValue = staffDetailErrorState1.getValue();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (staffDetail != null) {
                    staffDetailName1 = staffDetail.getStaffTitle();
                }
                updateLiveDataRegistration(4, staffDetailName1);


                if (staffDetailName1 != null) {
                    staffDetailName = staffDetailName1.getValue();
                }
        }
        // The empty view model is not LiveData, so it is refreshed only with the view model bit or
        // a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (staffDetail != null) {
                    staffDetailEmptyViewModel = staffDetail.getEmptyViewModel();
                }
        }
        // Mask 0xe0 adds the loading bit 0x20 to the 0xc0 pair.
        if ((dirtyFlags & 0xe0L) != 0) {

                if (staffDetail != null) {
                    staffDetailLoadingState1 = staffDetail.getLoadingState();
                }
                updateLiveDataRegistration(5, staffDetailLoadingState1);


                if (staffDetailLoadingState1 != null) {
                    staffDetailLoadingStateValue = staffDetailLoadingState1.getValue();
                }
        }
    }
    // The write masks match the read masks, so a local left null because its bit was clear is
    // never applied.
    if ((dirtyFlags & 0xd0L) != 0) {

        // The name view shows the value from getStaffTitle.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, staffDetailName);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // The placeholder drawable is resolved from the photo's context each time this branch
        // runs.
        com.weldaza.fma.imaging.ImageBindingsKt.bindImage(this.photo, staffDetailPhotoUrl, "circleCrop", androidx.appcompat.content.res.AppCompatResources.getDrawable(photo.getContext(), R.drawable.ic_staff_picture_default), null);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // The Boolean passed here may be null, either because there is no view model or because
        // the LiveData has no value yet.
        com.weldaza.fma.util.BindingAdaptersKt.setVisible(this.emptyScreenLayout.getRoot(), staffDetailErrorStateValue);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

        this.emptyScreenLayout.setEmptyViewModel(staffDetailEmptyViewModel);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        com.weldaza.fma.util.BindingAdaptersKt.setVisible(this.loadingOverlay.getRoot(), staffDetailLoadingStateValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        // titleText shows the value from getStaffDetails.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, staffDetailEmail);
    }
    // The included bindings run after this pass has set their inputs, including the new
    // EmptyViewModel on emptyScreenLayout.
    executeBindingsOn(appToolbarData);
    executeBindingsOn(emptyScreenLayout);
    executeBindingsOn(loadingOverlay);
  }
}

/*
 * Keeps a class-detail screen, eight included sub-bindings and two buttons in step with one
 * ClassDetailViewModel2. Change callbacks and setViewModel only OR bits into a shared dirty mask
 * under the object lock and ask for a rebind. executeBindings later takes and clears that mask and
 * reads only the LiveData whose bits are set, re-registering each under a fixed local field id. It
 * then pushes visibility, text and sub-view-models into the views and runs each included binding.
 * Book and cancel clicks return through onClick with source ids 1 and 2. LiveData changes arrive
 * only once a lifecycle owner is set; setLifecycleOwner also passes that owner to every included
 * binding.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.weldaza.fma.feature.book.classdetail.BookingViewModel;
import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel;
import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel2;
import com.weldaza.fma.feature.book.classdetail.ClassHeaderViewModel;
import com.weldaza.fma.feature.book.classdetail.SignInViewModel;
import com.weldaza.fma.feature.book.classdetail.StaffViewModel;
import com.weldaza.fma.generated.callback.StaffClickListener;
import com.weldaza.fma.emptyview.viewmodel.EmptyViewModel;
import com.weldaza.fma.util.BindingAdaptersKt;

/**
 * Implements the click handler interface so that both StaffClickListener instances created in the
 * constructor forward their clicks to onClick here.
 */
public class BookClassFragmentBindingImpl extends FragmentClassDetailBinding implements StaffClickListener.BookClassClickHandler {

    /**
     * Records which slots of the mapped view array host included layouts, and the slot each
     * included binding lands in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the length of the bindings array that mapBindings fills, so the slot indexes used
        // below run from 0 to 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Slot 0, the root, hosts the toolbar, loading overlay and empty screen layouts, which
        // land in slots 8, 14 and 15.
        sIncludes.setIncludes(0, 
            new String[] {"app_toolbar_data", "loading_overlay_data", "empty_screen_layout"},
            new int[] {8, 14, 15},
            new int[] {com.weldaza.willowlondon.R.layout.app_toolbar_data,
                com.weldaza.willowlondon.R.layout.loading_overlay_data,
                com.weldaza.willowlondon.R.layout.empty_screen_layout});
        // Slot 2 hosts the class header include, which lands in slot 9.
        sIncludes.setIncludes(2, 
            new String[] {"view_class_header"},
            new int[] {9},
            new int[] {com.weldaza.willowlondon.R.layout.view_class_header});
        // Slot 3 hosts four includes, which land in slots 10 to 13 in the order listed.
        sIncludes.setIncludes(3, 
            new String[] {"view_class_staff", "view_class_location", "view_class_checked_in", "view_class_description"},
            new int[] {10, 11, 12, 13},
            new int[] {com.weldaza.willowlondon.R.layout.view_class_staff,
                com.weldaza.willowlondon.R.layout.view_class_location,
                com.weldaza.willowlondon.R.layout.view_class_checked_in,
                com.weldaza.willowlondon.R.layout.view_class_description});
        // Views found only by resource id are given fixed slots: actions goes to 16 and
        // snackBarAnchor to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldaza.willowlondon.R.id.actions, 16);
        sViewsWithIds.put(com.weldaza.willowlondon.R.id.snackBarAnchor, 17);
    }
    // views
    @Nullable
    private final LoadingOverlayDataBinding loadingOverlay;
    /**
     * Cast from slot 15 and driven by the messageState of the view model; it is shown only when
     * loadFailed is true.
     */
    @Nullable
    private final EmptyScreenLayoutBinding emptyScreen;
    /**
     * The view in slot 2, which hosts the header include.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 4; its text comes from the integer registered at local field 1, and its visibility is
     * the negation of bookButtonVisible.
     */
    @NonNull
    private final android.widget.TextView countText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Created with source id 2 and attached to cancelButton; the listener created with id 1 goes
     * on bookButton.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    // one bit per observed field or binding that needs to be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * Fills the 18-slot view array from the inflated root and then delegates, so each field below
     * is cast from a known slot.
     */
    public BookClassFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * 20 is the number of observable local field ids, 0 to 19, that onFieldChange and
     * updateLiveDataRegistration use.
     */
    private BookClassFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.weldaza.fma.binding.ClassCheckedInBinding) bindings[12]
            , (com.weldaza.fma.binding.ClassDescriptionBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.weldaza.fma.binding.ClassDetailsBindingBase) bindings[9]
            , (com.weldaza.fma.binding.LocationItemBindingBase) bindings[11]
            , (com.weldaza.fma.binding.StaffItemBinding) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[17]
            , (com.weldaza.fma.binding.AppToolbarDataBinding) bindings[8]
            );
        // Clears the tag that mapBindings used to find this view; the same is done for every other
        // bound plain view below.
        this.actionsLayout.setTag(null);
        // Marks each included binding as contained by this one; executeBindings refreshes them at
        // the end of every pass through executeBindingsOn.
        setContainedBinding(this.checkedInBinding);
        setContainedBinding(this.descriptionBinding);
        this.detailsLayout.setTag(null);
        this.scheduleLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.staffBinding);
        setContainedBinding(this.locationBinding);
        this.loadingOverlay = (LoadingOverlayDataBinding) bindings[14];
        setContainedBinding(this.loadingOverlay);
        this.emptyScreen = (EmptyScreenLayoutBinding) bindings[15];
        setContainedBinding(this.emptyScreen);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.bookButton.setTag(null);
        this.contentScroll.setTag(null);
        this.cancelButton.setTag(null);
        setContainedBinding(this.toolbarBinding);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        this.firstClickListener = new StaffClickListener(this, 1);
        this.secondClickListener = new StaffClickListener(this, 2);
        // Sets the full-invalidation bit, so the first pass binds every value and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: every block in executeBindings tests a mask
                // that contains 0x200000, so no pending bit is lost.
                mDirtyFlags = 0x200000L;
        }
        // Included bindings are invalidated too, so their own first pass also rebinds everything.
        toolbarBinding.invalidateAll();
        headerBinding.invalidateAll();
        locationBinding.invalidateAll();
        staffBinding.invalidateAll();
        checkedInBinding.invalidateAll();
        descriptionBinding.invalidateAll();
        loadingOverlay.invalidateAll();
        emptyScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own mask is checked under the lock; the included bindings are then
            // asked in turn, and the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (locationBinding.hasPendingBindings()) {
            return true;
        }
        if (staffBinding.hasPendingBindings()) {
            return true;
        }
        if (checkedInBinding.hasPendingBindings()) {
            return true;
        }
        if (descriptionBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (emptyScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id leaves state untouched and returns
        // false, telling the caller that this layout has no such variable.
        if (2 == variableId) {
            setViewModel((ClassDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClassDetailViewModel2 ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100000 is in every read mask of executeBindings, so a new model re-reads and
            // re-registers every LiveData. It is not the 0x200000 bit, so the click listeners are
            // not attached again.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding as well, so their own LiveData observation
        // works too.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        locationBinding.setLifecycleOwner(lifecycleOwner);
        staffBinding.setLifecycleOwner(lifecycleOwner);
        checkedInBinding.setLifecycleOwner(lifecycleOwner);
        descriptionBinding.setLifecycleOwner(lifecycleOwner);
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
        emptyScreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from local field id N to the handler that sets bit 1<<N. An id not
        // listed returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onCheckedInBindingChanged((com.weldaza.fma.binding.ClassCheckedInBinding) object, fieldId);
            case 1 :
                return onCountChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onBookedChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onStaffBindingChanged((com.weldaza.fma.binding.StaffItemBinding) object, fieldId);
            case 4 :
                return onCancelledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onHeaderBindingChanged((com.weldaza.fma.binding.ClassDetailsBindingBase) object, fieldId);
            case 6 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onSecondaryFlagChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onLocationBindingChanged((com.weldaza.fma.binding.LocationItemBindingBase) object, fieldId);
            case 9 :
                return onFlag200Changed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onAccentFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onPrimaryFlagChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onToolbarBindingChanged((com.weldaza.fma.binding.AppToolbarDataBinding) object, fieldId);
            case 13 :
                return onTitleTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onResIdChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onDescriptionBindingChanged((com.weldaza.fma.binding.ClassDescriptionBinding) object, fieldId);
            case 16 :
                return onWaitlistChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onErrorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onLimitChanged((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onHasMoreChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the change signal used for a whole-object change. It
     * sets its own dirty bit and returns true so that a rebind is requested; any other fieldId is
     * ignored. This one sets bit 0x1 for the included checked-in binding, a bit outside the
     * 0x3f6ed6 read mask, so it only marks work as pending.
     */
    private boolean onCheckedInBindingChanged(com.weldaza.fma.binding.ClassCheckedInBinding CheckedInBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 holds viewModel.getTitleResId(), so bit 0x2 drives the countText update under
     * mask 0x300002.
     */
    private boolean onCountChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 holds showInstructor; bit 0x4 drives the staff section's visibility.
     */
    private boolean onBookedChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Booked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to the included staff binding and, like 0x1, is not read by executeBindings.
     */
    private boolean onStaffBindingChanged(com.weldaza.fma.binding.StaffItemBinding StaffBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 holds loadFailed; bit 0x10 toggles the empty screen and the content scroll
     * together.
     */
    private boolean onCancelledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Cancelled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to the included header binding and is only a pending marker.
     */
    private boolean onHeaderBindingChanged(com.weldaza.fma.binding.ClassDetailsBindingBase HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 holds isLocationMode; bit 0x40 drives the location section's visibility.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 holds the getShowBookButton LiveData; bit 0x80 drives actionsLayout and
     * countText visibility.
     */
    private boolean onSecondaryFlagChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> secondaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 belongs to the included location binding and is only a pending marker.
     */
    private boolean onLocationBindingChanged(com.weldaza.fma.binding.LocationItemBindingBase LocationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9 holds isEnrolledLive; bit 0x200 drives the checked-in section's visibility.
     */
    private boolean onFlag200Changed(androidx.lifecycle.LiveData<java.lang.Boolean> flag200, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 holds isProcessing; bit 0x400 drives the loading overlay's visibility.
     */
    private boolean onAccentFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> accentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11 holds the flag that picks the book button's label source, so bit 0x800 is
     * part of mask 0x342800.
     */
    private boolean onPrimaryFlagChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> primaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 belongs to the included toolbar binding and is only a pending marker.
     */
    private boolean onToolbarBindingChanged(com.weldaza.fma.binding.AppToolbarDataBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13 holds classSettingsTitle, which is registered only while the label flag is
     * true; bit 0x2000 is part of mask 0x342800.
     */
    private boolean onTitleTextChanged(androidx.lifecycle.LiveData<java.lang.String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14 holds secondaryTextResId; bit 0x4000 drives cancelButton's text.
     */
    private boolean onResIdChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> resId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 belongs to the included description binding and is only a pending marker.
     */
    private boolean onDescriptionBindingChanged(com.weldaza.fma.binding.ClassDescriptionBinding DescriptionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16 holds hasDescription; bit 0x10000 drives the description section's
     * visibility.
     */
    private boolean onWaitlistChanged(androidx.lifecycle.LiveData<java.lang.Boolean> isWaiting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 17 holds showWaitlistButton; bit 0x20000 drives bookButton's visibility.
     */
    private boolean onErrorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> loadFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 18 holds buttonTextResId, which is registered only while the label flag is
     * false; bit 0x40000 is part of mask 0x342800.
     */
    private boolean onLimitChanged(androidx.lifecycle.MediatorLiveData<java.lang.Integer> Limit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19 holds showCancelButton; bit 0x80000 drives cancelButton's visibility.
     */
    private boolean onHasMoreChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> HasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. Each read block below has the same mask as its
        // write block, so a value skipped here is never written to a view.
        int viewModelResId = 0;
        LiveData<java.lang.Integer> viewModelTitleResId = null;
        LiveData<java.lang.Boolean> viewModelShowInstructor = null;
        java.lang.Boolean viewModelShowInstructorGetValue = null;
        SignInViewModel viewModelSignInHandler = null;
        EmptyViewModel viewModelMessageState = null;
        ClassHeaderViewModel viewModelCalendarSync = null;
        ClassDetailViewModel viewModelReminderHandler = null;
        BookingViewModel viewModelSessionTracker = null;
        StaffViewModel viewModelSignUpTracker = null;
        LiveData<java.lang.Boolean> viewModelLoadFailed = null;
        java.lang.Boolean viewModelLoadFailedGetValue = null;
        boolean viewModelLoadFailedNot = false;
        LiveData<java.lang.Boolean> viewModelIsLocationMode = null;
        java.lang.Boolean viewModelIsLocationModeGetValue = null;
        LiveData<java.lang.Boolean> viewModelBookButtonVisible = null;
        java.lang.Boolean viewModelBookButtonVisibleGetValue = null;
        boolean viewModelBookButtonVisibleNot = false;
        LiveData<java.lang.Boolean> viewModelIsEnrolled = null;
        java.lang.Boolean viewModelIsEnrolledGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsProcessing = null;
        java.lang.Boolean viewModelIsProcessingGetValue = null;
        LiveData<java.lang.Boolean> viewModelUseFitmetrixLabel = null;
        boolean viewModelUseFitmetrixLabelGetValue = false;
        LiveData<java.lang.Integer> viewModelSecondaryTextResId = null;
        java.lang.String viewModelSecondaryText = null;
        LiveData<java.lang.Boolean> viewModelHasDescription = null;
        java.lang.Boolean viewModelHasDescriptionGetValue = null;
        LiveData<java.lang.Boolean> viewModelShowWaitlistButton = null;
        java.lang.Boolean viewModelShowWaitlistButtonGetValue = null;
        LiveData<java.lang.Boolean> viewModelShowCancelButton = null;
        java.lang.Boolean viewModelShowCancelButtonGetValue = null;
        LiveData<java.lang.String> viewModelClassSettingsTitle = null;
        java.lang.String viewModelClassSettingsTitleGetValue = null;
        LiveData<java.lang.Integer> viewModelButtonTextResId = null;
        java.lang.String viewModelButtonText = null;
        java.lang.String bookButtonText = null;
        // The model is read once, so a setViewModel call during the pass cannot mix two models.
        // With a null model every LiveData local stays null and its registration is dropped.
        ClassDetailViewModel2 viewModel = mViewModel;

        // 0x3f6ed6 is the union of every LiveData bit plus 0x100000 and 0x200000. It leaves out
        // the six included-binding bits, so a change to those alone skips straight to the view
        // updates.
        if ((dirtyFlags & 0x3f6ed6L) != 0) {


            // The mask fires on local field 1 changing (0x2), on a new model (0x100000) or on full
            // invalidation (0x200000); each block below follows the same pattern.
            if ((dirtyFlags & 0x300002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleResId
                    viewModelTitleResId = viewModel.getTitleResId();
                }
                // Makes local field 1 observe the current LiveData, replacing any earlier one or
                // clearing it when null; later changes call onCountChanged.
                updateLiveDataRegistration(1, viewModelTitleResId);

                // safeUnbox turns a null LiveData or null value into 0.
                viewModelResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleResId != null ? viewModelTitleResId.getValue() : null);
            }
            if ((dirtyFlags & 0x300004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showInstructor
                    viewModelShowInstructor = viewModel.getShowInstructor();
                }
                updateLiveDataRegistration(2, viewModelShowInstructor);


                if (viewModelShowInstructor != null) {
                    // read viewModel.showInstructor.getValue()
                    viewModelShowInstructorGetValue = viewModelShowInstructor.getValue();
                }
            }
            // These six sub-objects come from plain getters and are not observed. They are
            // refreshed only when a new model is set or on full invalidation, never on a LiveData
            // change.
            if ((dirtyFlags & 0x300000L) != 0) {



                if (viewModel != null) {
                    // read viewModel.signInHandler
                    viewModelSignInHandler = viewModel.getSignInHandler();
                    // read viewModel.messageState
                    viewModelMessageState = viewModel.getMessageState();
                    // read viewModel.calendarSync
                    viewModelCalendarSync = viewModel.getCalendarSync();
                    // read viewModel.reminderHandler
                    viewModelReminderHandler = viewModel.getReminderHandler();
                    // read viewModel.sessionTracker
                    viewModelSessionTracker = viewModel.getSessionTracker();
                    // read viewModel.signUpTracker
                    viewModelSignUpTracker = viewModel.getSignUpTracker();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadFailed
                    viewModelLoadFailed = viewModel.getLoadFailed();
                }
                updateLiveDataRegistration(4, viewModelLoadFailed);


                if (viewModelLoadFailed != null) {
                    // read viewModel.loadFailed.getValue()
                    viewModelLoadFailedGetValue = viewModelLoadFailed.getValue();
                }

                // A null value counts as false, so the negation is true. For example, loadFailed
                // holding null hides nothing from the content scroll, while true shows the empty
                // screen and hides the scroll.
                viewModelLoadFailedNot = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadFailedGetValue)==false;
            }
            if ((dirtyFlags & 0x300040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLocationMode
                    viewModelIsLocationMode = viewModel.isLocationMode();
                }
                updateLiveDataRegistration(6, viewModelIsLocationMode);


                if (viewModelIsLocationMode != null) {
                    // read viewModel.isLocationMode.getValue()
                    viewModelIsLocationModeGetValue = viewModelIsLocationMode.getValue();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bookButtonVisible
                    viewModelBookButtonVisible = viewModel.getShowBookButton();
                }
                updateLiveDataRegistration(7, viewModelBookButtonVisible);


                if (viewModelBookButtonVisible != null) {
                    // read viewModel.bookButtonVisible.getValue()
                    viewModelBookButtonVisibleGetValue = viewModelBookButtonVisible.getValue();
                }

                // Same negation: with the LiveData holding true, actionsLayout gets true and
                // countText gets false.
                viewModelBookButtonVisibleNot = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBookButtonVisibleGetValue)==false;
            }
            if ((dirtyFlags & 0x300200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnrolled
                    viewModelIsEnrolled = viewModel.isEnrolledLive();
                }
                updateLiveDataRegistration(9, viewModelIsEnrolled);


                if (viewModelIsEnrolled != null) {
                    // read viewModel.isEnrolled.getValue()
                    viewModelIsEnrolledGetValue = viewModelIsEnrolled.getValue();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProcessing
                    viewModelIsProcessing = viewModel.isProcessing();
                }
                updateLiveDataRegistration(10, viewModelIsProcessing);


                if (viewModelIsProcessing != null) {
                    // read viewModel.isProcessing.getValue()
                    viewModelIsProcessingGetValue = viewModelIsProcessing.getValue();
                }
            }
            // Runs when the label flag (0x800), classSettingsTitle (0x2000) or buttonTextResId
            // (0x40000) changes, or on a new model or full invalidation.
            if ((dirtyFlags & 0x342800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.useFitmetrixLabel
                    viewModelUseFitmetrixLabel = viewModel.getUseFitmetrixLabel();
                }
                updateLiveDataRegistration(11, viewModelUseFitmetrixLabel);

                viewModelUseFitmetrixLabelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseFitmetrixLabel != null ? viewModelUseFitmetrixLabel.getValue() : null);
                if((dirtyFlags & 0x342800L) != 0) {
                    // Bits 0x800000 and 0x400000 exist only in this local copy. They pick which of
                    // the two label sources is read and registered below, and the other is left
                    // untouched in this pass.
                    if(viewModelUseFitmetrixLabelGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryTextResId
                    viewModelSecondaryTextResId = viewModel.getSecondaryTextResId();
                }
                updateLiveDataRegistration(14, viewModelSecondaryTextResId);

                // The resource id is resolved with the root view's context; safeUnbox turns a
                // missing value into 0 before the lookup.
                viewModelSecondaryText = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryTextResId != null ? viewModelSecondaryTextResId.getValue() : null));
            }
            if ((dirtyFlags & 0x310000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasDescription
                    viewModelHasDescription = viewModel.getHasDescription();
                }
                updateLiveDataRegistration(16, viewModelHasDescription);


                if (viewModelHasDescription != null) {
                    // read viewModel.hasDescription.getValue()
                    viewModelHasDescriptionGetValue = viewModelHasDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showWaitlistButton
                    viewModelShowWaitlistButton = viewModel.getShowWaitlistButton();
                }
                updateLiveDataRegistration(17, viewModelShowWaitlistButton);


                if (viewModelShowWaitlistButton != null) {
                    // read viewModel.showWaitlistButton.getValue()
                    viewModelShowWaitlistButtonGetValue = viewModelShowWaitlistButton.getValue();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCancelButton
                    viewModelShowCancelButton = viewModel.getShowCancelButton();
                }
                updateLiveDataRegistration(19, viewModelShowCancelButton);


                if (viewModelShowCancelButton != null) {
                    // read viewModel.showCancelButton.getValue()
                    viewModelShowCancelButtonGetValue = viewModelShowCancelButton.getValue();
                }
            }
        }

        // Reached only when the label flag was true in this pass, so classSettingsTitle is
        // observed at local field 13 only then.
        if ((dirtyFlags & 0x800000L) != 0) {

            if (viewModel != null) {
                // read viewModel.classSettingsTitle
                viewModelClassSettingsTitle = viewModel.getClassSettingsTitle();
            }
            updateLiveDataRegistration(13, viewModelClassSettingsTitle);


            if (viewModelClassSettingsTitle != null) {
                // read viewModel.classSettingsTitle.getValue()
                viewModelClassSettingsTitleGetValue = viewModelClassSettingsTitle.getValue();
            }
        }
        // Reached only when the label flag was false, which is when buttonTextResId is read,
        // resolved to a string and observed at local field 18.
        if ((dirtyFlags & 0x400000L) != 0) {

            if (viewModel != null) {
                // read viewModel.buttonTextResId
                viewModelButtonTextResId = viewModel.getButtonTextResId();
            }
            updateLiveDataRegistration(18, viewModelButtonTextResId);

            viewModelButtonText = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonTextResId != null ? viewModelButtonTextResId.getValue() : null));
        }

        // Example: with the flag true and classSettingsTitle holding "Settings", the button shows
        // "Settings". With the flag false, it shows the string that buttonTextResId resolves to.
        if ((dirtyFlags & 0x342800L) != 0) {

                // viewModel.useFitmetrixLabel ? viewModel.classSettingsTitle : text of viewModel.buttonTextResId
                bookButtonText = ((viewModelUseFitmetrixLabelGetValue) ? (viewModelClassSettingsTitleGetValue) : (viewModelButtonText));
        }
        // The action row and the count text have opposite visibility from the same LiveData value.
        if ((dirtyFlags & 0x300080L) != 0) {

            BindingAdaptersKt.setVisible(this.actionsLayout, viewModelBookButtonVisibleGetValue);
            BindingAdaptersKt.setVisible(this.countText, viewModelBookButtonVisibleNot);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            BindingAdaptersKt.setVisible(this.checkedInBinding.getRoot(), viewModelIsEnrolledGetValue);
        }
        // Hands each included binding its own part of the model; a null model passes null to all
        // six.
        if ((dirtyFlags & 0x300000L) != 0) {

            this.checkedInBinding.setSignInViewModel(viewModelSignInHandler);
            this.descriptionBinding.setClassViewModel(viewModelReminderHandler);
            this.headerBinding.setViewModel(viewModelCalendarSync);
            this.staffBinding.setViewModel(viewModelSessionTracker);
            this.locationBinding.setItem(viewModelSignUpTracker);
            this.emptyScreen.setEmptyViewModel(viewModelMessageState);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            BindingAdaptersKt.setVisible(this.descriptionBinding.getRoot(), viewModelHasDescriptionGetValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            BindingAdaptersKt.setVisible(this.locationBinding.getRoot(), viewModelIsLocationModeGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            BindingAdaptersKt.setVisible(this.staffBinding.getRoot(), viewModelShowInstructorGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            BindingAdaptersKt.setVisible(this.loadingOverlay.getRoot(), viewModelIsProcessingGetValue);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            BindingAdaptersKt.setVisible(this.emptyScreen.getRoot(), viewModelLoadFailedGetValue);
            BindingAdaptersKt.setVisible(this.contentScroll, viewModelLoadFailedNot);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            // This setText overload treats the integer as a string resource id.
            this.countText.setText(viewModelResId);
        }
        // Only the full-invalidation bit attaches the listeners, which happens on the
        // constructor's first pass or after a later invalidateAll.
        if ((dirtyFlags & 0x200000L) != 0) {

            this.bookButton.setOnClickListener(firstClickListener);
            this.cancelButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x342800L) != 0) {

            // The library adapter leaves the view alone when the new text matches the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookButton, bookButtonText);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            // bookButton's visibility follows showWaitlistButton at local field 17, while its text
            // follows the label choice above.
            BindingAdaptersKt.setVisible(this.bookButton, viewModelShowWaitlistButtonGetValue);
        }
        if ((dirtyFlags & 0x304000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            BindingAdaptersKt.setVisible(this.cancelButton, viewModelShowCancelButtonGetValue);
        }
        // Runs after the sub-view-models were pushed in above, so each included binding binds the
        // new values in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(locationBinding);
        executeBindingsOn(staffBinding);
        executeBindingsOn(checkedInBinding);
        executeBindingsOn(descriptionBinding);
        executeBindingsOn(loadingOverlay);
        executeBindingsOn(emptyScreen);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to StaffClickListener: 1 comes from bookButton and 2 from
        // cancelButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ClassDetailViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives before a model is set, or after it is cleared, does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The book button always calls checkLoginAndBook, whichever label it shows.
                    viewModel.checkLoginAndBook();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ClassDetailViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The cancel button calls secondaryAction; its label comes from
                    // secondaryTextResId.
                    viewModel.secondaryAction();
                }
                break;
            }
        }
    }
}

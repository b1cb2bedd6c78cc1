/*
 * Binds a class-header screen to a ClassHeaderViewModel by watching twelve LiveData sources and
 * copying their values into text and visibility on the views. Each LiveData change, a new view
 * model, or invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes those bits under a lock, re-reads and re-registers only the sources whose bits are set,
 * and updates only the views tied to them. Two sources hold a LiveData inside a LiveData, so both
 * the outer and the inner one are observed. A click on the action button is sent through a
 * StaffClickListener to onClick, which asks the view model for a calendar refresh.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.weldaza.fma.feature.book.classdetail.ClassHeaderViewModel;
import com.weldaza.fma.generated.callback.StaffClickListener;
import com.weldaza.fma.util.BindingAdaptersKt;
import com.weldaza.willowlondon.R;

/**
 * The parent class holds the view fields and mViewModel. This class keeps the dirty state and does
 * the binding and click handling.
 */
public class ClassDetailsBinding extends ClassDetailsBindingBase implements StaffClickListener.BookClassClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdValues;
    static {
        includedLayouts = null;
        // Views found by id rather than by tag: the clock icon and the add-to-calendar view go to
        // binding slots 9 and 10 in the array that mapBindings fills.
        viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.clock_icon, 9);
        viewIdValues.put(R.id.add_to_calendar_plus, 10);
    }
    // bits 0x1..0x800 mark the observed LiveData fields, 0x1000 the view model, 0x2000 a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ClassDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array with the views of the layout. The private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdValues));
    }
    private ClassDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData slots this binding can observe, one per local field id from
        // 0 to 11 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Tags are cleared once mapBindings has found the views, so the views carry no leftover
        // tag values.
        this.actionButton.setTag(null);
        this.actionGroup.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.roomView.setTag(null);
        this.spaceCountView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new StaffClickListener(this, 1);
        // Starts with the full-rebind bit, so the first executeBindings fills every view and
        // registers every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2000 is in every section mask, so it alone makes
                // every section run again and drops the need for any finer bit.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, from a field change, a view model change or invalidateAll, means
            // executeBindings has not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for the view model. Any other id is refused with false, so the
        // caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((ClassHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClassHeaderViewModel ViewModel) {
        // The field is set before the flag, so a rebind that sees 0x1000 also sees the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is part of every section mask in executeBindings, so a new view model makes
            // every source be fetched and registered again.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. The
        // slot tells which bit to set: slot n sets bit 1 shifted left by n, for example slot 7
        // sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeFullStatus((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeWaitlistStatus((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 2 :
                return onChangeAvailableFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRoomName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSelectedFlag((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeSpaceCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeEnabledFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeBookedFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0 to 11 changes nothing and returns false, so no rebind is asked for.
        return false;
    }
    private boolean onChangeFullStatus(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> FullStatus, int fieldId) {
        // Only fieldId 0 counts as a change of the observed value. Any other id returns false and
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the outer capacity holder. The next rebind reads its current inner
                    // LiveData and moves slot 2 onto it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpaceCount(androidx.lifecycle.LiveData<java.lang.Integer> SpaceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeText(androidx.lifecycle.LiveData<java.lang.String> TimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(androidx.lifecycle.LiveData<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvailableFlag(androidx.lifecycle.LiveData<java.lang.Boolean> AvailableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The outer room holder is watched in slot 1. When it emits a new inner LiveData, setting 0x2
     * makes the rebind move slot 11 onto that new inner source.
     */
    private boolean onChangeWaitlistStatus(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> WaitlistStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomName(androidx.lifecycle.LiveData<java.lang.String> RoomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBookedFlag(androidx.lifecycle.LiveData<java.lang.Boolean> BookedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledFlag(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedFlag(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> SelectedFlag, int fieldId) {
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
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that comes in while the views are
        // updating sets new bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClassHeaderViewModel viewModel = mViewModel;
        String spaceCountText = null;
        Boolean bookedFlag;
        boolean bookedFlagMissing;
        String roomText;
        String title;
        Boolean selectedFlag;
        boolean selectedFlagMissing;
        Integer spaceCount;
        boolean spaceCountMissing;
        String description;
        String subtitle;
        boolean availableFlagMissing;
        Boolean availableFlag;
        boolean timeTextIsTbd;
        Boolean enabledFlag;
        String timeText;
        // 0x3fff covers the twelve source bits plus 0x1000 and 0x2000. With none set, all locals
        // take their null or false defaults in the else branch.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Example: if only the inner capacity flag changed, the flags are 0x4, 0x4 & 0x3005 is
            // 0x4, and this section runs. If only 0x800 changed, it is 0 and the section is
            // skipped.
            long availableDirty = dirtyFlags & 0x3005L;
            if (availableDirty != 0L) {
                LiveData<LiveData<Boolean>> fullStatus = viewModel != null ? viewModel.getShowCapacity() : null;
                // Re-registering moves slot 0 to the current source. Passing null when there is no
                // view model lets the slot stop watching the old one.
                updateLiveDataRegistration(0, fullStatus);
                LiveData<Boolean> availableFlagData = fullStatus != null ? fullStatus.getValue() : null;
                updateLiveDataRegistration(2, availableFlagData);
                availableFlag = availableFlagData != null ? availableFlagData.getValue() : null;
                availableFlagMissing = availableFlag == null;
                if (availableDirty != 0L) {
                    // Bits from 0x4000 upward are set only on the local copy and lie outside
                    // 0x3fff. They record which branch was taken and are never stored back in
                    // mDirtyFlags.
                    dirtyFlags |= availableFlagMissing ? 0x200000L : 0x100000L;
                }
            } else {
                availableFlag = null;
                availableFlagMissing = false;
            }
            long bookedDirty = dirtyFlags & 0x3802L;
            if (bookedDirty != 0L) {
                // Slots 1 and 11 follow the same two-level pattern as slots 0 and 2. 0x3802 covers
                // the outer bit 0x2, the inner bit 0x800 and the two rebind bits.
                LiveData<LiveData<Boolean>> waitlistStatus = viewModel != null ? viewModel.getShowRoom() : null;
                updateLiveDataRegistration(1, waitlistStatus);
                LiveData<Boolean> bookedFlagData = waitlistStatus != null ? waitlistStatus.getValue() : null;
                updateLiveDataRegistration(11, bookedFlagData);
                bookedFlag = bookedFlagData != null ? bookedFlagData.getValue() : null;
                bookedFlagMissing = bookedFlag == null;
                if (bookedDirty != 0L) {
                    dirtyFlags |= bookedFlagMissing ? 0x8000L : 0x4000L;
                }
            } else {
                bookedFlag = null;
                bookedFlagMissing = false;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData<String> roomNameData = viewModel != null ? viewModel.getResourceText() : null;
                updateLiveDataRegistration(3, roomNameData);
                String roomName = roomNameData != null ? roomNameData.getValue() : null;
                // The room name goes into the class_room format string as it is, null included.
                // The room view therefore always gets formatted text when this section runs.
                roomText = roomView.getResources().getString(R.string.class_room, roomName);
            } else {
                roomText = null;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                LiveData<String> titleData = viewModel != null ? viewModel.getRangeText() : null;
                updateLiveDataRegistration(4, titleData);
                title = titleData != null ? titleData.getValue() : null;
            } else {
                title = null;
            }
            long selectedDirty = dirtyFlags & 0x3020L;
            if (selectedDirty != 0L) {
                // The calendar value is a MediatorLiveData, watched in slot 5. Its value decides
                // whether the action group is shown.
                MediatorLiveData<Boolean> selectedFlagData = viewModel != null ? viewModel.getCanAddToCalendar() : null;
                updateLiveDataRegistration(5, selectedFlagData);
                selectedFlag = selectedFlagData != null ? selectedFlagData.getValue() : null;
                selectedFlagMissing = selectedFlag == null;
                if (selectedDirty != 0L) {
                    dirtyFlags |= selectedFlagMissing ? 0x20000L : 0x10000L;
                }
            } else {
                selectedFlag = null;
                selectedFlagMissing = false;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData<String> subtitleData = viewModel != null ? viewModel.getDateText() : null;
                updateLiveDataRegistration(6, subtitleData);
                subtitle = subtitleData != null ? subtitleData.getValue() : null;
            } else {
                subtitle = null;
            }
            long spaceCountDirty = dirtyFlags & 0x3080L;
            if (spaceCountDirty != 0L) {
                LiveData<Integer> spaceCountData = viewModel != null ? viewModel.getRemainingSpaces() : null;
                updateLiveDataRegistration(7, spaceCountData);
                // A null count is noted as missing and later shown as 0 spaces instead of being
                // unboxed.
                spaceCount = spaceCountData != null ? spaceCountData.getValue() : null;
                spaceCountMissing = spaceCount == null;
                if (spaceCountDirty != 0L) {
                    dirtyFlags |= spaceCountMissing ? 0x800000L : 0x400000L;
                }
            } else {
                spaceCount = null;
                spaceCountMissing = false;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                LiveData<Boolean> enabledFlagData = viewModel != null ? viewModel.getShowDuration() : null;
                updateLiveDataRegistration(8, enabledFlagData);
                enabledFlag = enabledFlagData != null ? enabledFlagData.getValue() : null;
            } else {
                enabledFlag = null;
            }
            long timeDirty = dirtyFlags & 0x3200L;
            if (timeDirty != 0L) {
                LiveData<String> timeTextData = viewModel != null ? viewModel.getTimeText() : null;
                updateLiveDataRegistration(9, timeTextData);
                timeText = timeTextData != null ? timeTextData.getValue() : null;
                // Only the exact string "TBD" counts. A null or any other text is shown unchanged.
                timeTextIsTbd = "TBD".equals(timeText);
                if (timeDirty != 0L) {
                    dirtyFlags |= timeTextIsTbd ? 0x80000L : 0x40000L;
                }
            } else {
                timeText = null;
                timeTextIsTbd = false;
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                LiveData<String> descriptionData = viewModel != null ? viewModel.getClassTitle() : null;
                updateLiveDataRegistration(10, descriptionData);
                description = descriptionData != null ? descriptionData.getValue() : null;
            } else {
                description = null;
            }
        } else {
            description = null;
            timeText = null;
            enabledFlag = null;
            availableFlag = null;
            subtitle = null;
            bookedFlag = null;
            roomText = null;
            title = null;
            selectedFlag = null;
            spaceCount = null;
            timeTextIsTbd = false;
            availableFlagMissing = false;
            bookedFlagMissing = false;
            selectedFlagMissing = false;
            spaceCountMissing = false;
        }
        // The masks are worked out again here because the else branch at the top never sets them.
        // A bit that is not dirty leaves its view alone.
        long bookedDirty = dirtyFlags & 0x3802L;
        // A missing booked value gives false, so the room view is hidden instead of unboxing a
        // null.
        boolean roomVisible = bookedDirty != 0L && !bookedFlagMissing ? bookedFlag.booleanValue() : false;
        long selectedDirty = dirtyFlags & 0x3020L;
        boolean groupVisible = selectedDirty != 0L && !selectedFlagMissing ? selectedFlag.booleanValue() : false;
        long timeDirty = dirtyFlags & 0x3200L;
        if (timeDirty != 0L) {
            // A "TBD" time is swapped for the enrollment_time_tbd resource string before the time
            // view is set.
            if (timeTextIsTbd) {
                timeText = timeView.getResources().getString(R.string.enrollment_time_tbd);
            }
        } else {
            timeText = null;
        }
        long availableDirty = dirtyFlags & 0x3005L;
        boolean spaceCountVisible;
        // Without a capacity value the space count view is hidden, so a null from either level of
        // the nested LiveData does not unbox.
        if (availableDirty != 0L && !availableFlagMissing) {
            spaceCountVisible = availableFlag;
        } else {
            spaceCountVisible = false;
        }
        long spaceCountDirty = dirtyFlags & 0x3080L;
        if (spaceCountDirty != 0L) {
            int count;
            // Example: a null count gives 0, so the pluralSpaceAvailable quantity string for 0 is
            // used with 0 as its argument.
            if (spaceCountMissing) {
                count = 0;
            } else {
                count = spaceCount;
            }
            spaceCountView.getResources().getQuantityString(R.plurals.pluralSpaceAvailable, count, Integer.valueOf(count));
            spaceCountText = spaceCountView.getResources().getQuantityString(R.plurals.pluralSpaceAvailable, count, Integer.valueOf(count));
        }
        // The listener is attached only on a full rebind, since it never changes after the
        // constructor.
        if ((0x2000L & dirtyFlags) != 0L) {
            actionButton.setOnClickListener(clickListener);
        }
        if (selectedDirty != 0L) {
            BindingAdaptersKt.setVisible(actionGroup, groupVisible);
        }
        if ((0x3040L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((0x3100L & dirtyFlags) != 0L) {
            // The title view's visibility follows the showDuration value, which may be null here,
            // while its text follows rangeText.
            BindingAdaptersKt.setVisible(titleView, enabledFlag);
        }
        if ((0x3400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(roomView, roomText);
        }
        // The room view's text and its visibility depend on different bits, so one can change
        // without the other being touched.
        if (bookedDirty != 0L) {
            BindingAdaptersKt.setVisible(roomView, roomVisible);
        }
        if (spaceCountDirty != 0L) {
            TextViewBindingAdapter.setText(spaceCountView, spaceCountText);
        }
        if (availableDirty != 0L) {
            BindingAdaptersKt.setVisible(spaceCountView, spaceCountVisible);
        }
        if (timeDirty != 0L) {
            TextViewBindingAdapter.setText(timeView, timeText);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // The field is read once into a local, so the null check and the call use the same view
        // model.
        ClassHeaderViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing. sourceId is not checked because only the
        // action button uses this listener.
        if (viewModelJavaLangObjectNull) {
            viewModel.requestCalendarRefresh();
        }
    }
}

/*
 * Data binding for a location list row that shows a StaffViewModel's display name in a text view
 * and keeps it current. Setting the item, or a change in its display-name LiveData, sets a bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits, re-registers the LiveData observer and writes the current string.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.weldaza.willowlondon.R;

public class LocationItemBinding extends LocationItemBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdValues;
    static {
        includedLayouts = null;
        // Maps the icon's id to slot 2 of the three-element array that mapBindings fills; that
        // slot is passed to the base class as its ImageView.
        viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.location_icon, 2);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, the
     * full-rebind flag in the mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView locationText;

    public LocationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdValues));
    }
    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationText = (android.widget.TextView) bindings[1];
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows this
        // binding does not own that variable.
        if (2 == variableId) {
            setItem((com.weldaza.fma.feature.book.classdetail.StaffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.weldaza.fma.feature.book.classdetail.StaffViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabel(androidx.lifecycle.LiveData<java.lang.String> ItemLabel, int fieldId) {
        // Field id 0 stands for any change to the observed object, so every LiveData emission sets
        // flag 0x1 and returns true to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reading and zeroing the flags in one locked step means updates that arrive during
        // binding set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> itemDisplayNameData = null;
        java.lang.String itemDisplayName = null;

        com.weldaza.fma.feature.book.classdetail.StaffViewModel item = this.item;

        // The mask 0x7 covers all three flags, so any pending change re-reads the whole chain;
        // after setItem, for example, 0x2 & 0x7 is nonzero and the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.displayName
                    itemDisplayNameData = item.getDisplayName();
                }

                // Registering under slot 0 replaces the previous observer, so swapping the item
                // stops updates from the old LiveData; a null item passes null and leaves nothing
                // observed, and the text is then set to null.
                updateLiveDataRegistration(0, itemDisplayNameData);


                if (itemDisplayNameData != null) {
                    // read item.displayName.getValue()
                    itemDisplayName = itemDisplayNameData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(locationText, itemDisplayName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.displayName
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds one staff row to a BookingViewModel: four LiveData values feed the photo, the name's text
 * and text style, and the badge's visibility, and a tap on the whole row calls the view model's
 * updateSubstituteNotice. Each LiveData occupies a registration slot (0 image URL, 1 theme style,
 * 2 canSubstitute, 3 subtitle). A change in a slot sets one dirty bit, and executeBindings reads
 * and pushes only the values whose masks overlap the collected bits. Bit 0x10 marks a new view
 * model and 0x20 a full invalidation; every mask includes both, so either one refreshes all views
 * and re-registers all slots.
 */
package com.weldaza.fma.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.weldaza.fma.generated.callback.StaffClickListener;
import com.weldaza.fma.feature.book.classdetail.BookingViewModel;
import com.weldaza.willowlondon.R;

/**
 * Also serves as the click handler that the row's StaffClickListener calls back into.
 */
public class StaffItemBindingImpl extends StaffItemBinding implements StaffClickListener.BookClassClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Pending-refresh bits: 0x1 image URL, 0x2 theme style, 0x4 canSubstitute, 0x8 subtitle, 0x10
     * view model replaced, 0x20 full invalidation. The constructor's invalidateAll replaces the
     * initial -1 with 0x20. The field is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StaffItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StaffItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings returns the four views in layout order: index 0 root, 1 photo, 2 name, 3
        // badge.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags leaves the views without layout tags once their bindings are resolved.
        rootLayout.setTag(null);
        photo.setTag(null);
        name.setTag(null);
        badge.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings pass can attach it. The
        // source id 1 is not read by onClick.
        mCallback2 = new StaffClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 0 handler: only fieldId 0 marks the image bit and reports a change; any other fieldId
     * is ignored and returns false.
     */
    private boolean onChangeViewModelImageUrl(LiveData<String> viewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(MediatorLiveData<Boolean> viewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(LiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, which executeBindings registers with the theme-style LiveData, so it sets
     * 0x2 and the 0x32 branch reloads the text appearance.
     */
    private boolean onChangeViewModelCount(LiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        BookingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel != null);
        // With no view model set, a tap does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.updateSubstituteNotice();
        }
    }

    @Override
    public void setViewModel(@Nullable BookingViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // A new view model sets 0x10, which lies in every mask, so all four LiveData slots are
            // re-registered against it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelThemeStyleGetValue = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelFlag = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelThemeStyle = null;
        com.weldaza.fma.feature.book.classdetail.BookingViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelFlagGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.imageUrl
                    viewModelImageUrl = ((viewModel != null) ? viewModel.getImageUrl() : null);
                    // Replaces whatever slot 0 observed before; a null view model registers null,
                    // which leaves the slot without a source.
                    updateLiveDataRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.themeStyle
                    viewModelThemeStyle = ((viewModel != null) ? viewModel.getThemeStyle() : null);
                    // safeUnbox turns a missing or null style into 0.
                    updateLiveDataRegistration(1, viewModelThemeStyle);


                    // read safeUnbox(viewModel.themeStyle.getValue())
                    viewModelThemeStyleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelThemeStyle != null) ? viewModelThemeStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.canSubstitute
                    viewModelFlag = ((viewModel != null) ? viewModel.getCanSubstitute() : null);
                    updateLiveDataRegistration(2, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.canSubstitute.getValue()
                    viewModelFlagGetValue = viewModelFlag.getValue();
                }
            }
            // For example, a subtitle change alone gives dirtyFlags 0x8. That overlaps 0x38 but
            // not 0x31, 0x32 or 0x34, so only the name text is rebound.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.subtitle
                    viewModelName = ((viewModel != null) ? viewModel.getSubtitle() : null);
                    updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only 0x20 attaches the listener, so it is set on the first bind and on
            // invalidateAll, not when the view model changes.
            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null URL, from a missing view model or value, is still passed, along with the
            // default staff picture drawable.
            com.weldaza.fma.imaging.ImageBindingsKt.bindImage(this.photo, viewModelImageUrlGetValue, "circleCrop", androidx.appcompat.content.res.AppCompatResources.getDrawable(photo.getContext(), R.drawable.ic_staff_picture_default), 40);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setTextAppearance(int) needs API 23
            if (getBuildSdkInt() >= 23) {
                // Below API 23 the name keeps its current text appearance.
                this.name.setTextAppearance(viewModelThemeStyleGetValue);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when canSubstitute or its value is missing.
            com.weldaza.fma.util.BindingAdaptersKt.setVisible(this.badge, viewModelFlagGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone already selects every branch in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chooses the handler, and each handler sets only its own dirty bit.
        // Unknown slots report no change.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1:
            return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 2:
            return onChangeViewModelFlag((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        case 3:
            return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 2, the id also passed to notifyPropertyChanged, is accepted. Any
            // other id returns false and leaves the binding unchanged.
            if (2 == variableId) {
                setViewModel((com.weldaza.fma.feature.book.classdetail.BookingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}

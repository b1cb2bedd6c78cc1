/*
 * Abstract base of the location row binding that holds the bindable StaffViewModel item; the
 * generated subclass implements setItem to store it, mark it dirty and request a rebind.
 */
package com.weldaza.fma.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldaza.fma.feature.book.classdetail.StaffViewModel;

public abstract class LocationItemBindingBase extends ViewDataBinding {

    @Bindable
    protected StaffViewModel item;

    protected LocationItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        ) {
            super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable StaffViewModel ViewModel);

}

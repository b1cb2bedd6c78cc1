/*
 * Binds the location picker screen, exposing three SmartSpinner selectors for country, state and
 * studio plus a save button. bind checks six children by ID in a fixed order and throws on the
 * first one absent, so the error names only that view. inflate and inflateWithParent both build
 * the layout and hand it to bind; inflate passes no parent, so the root gets no parent layout
 * params.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldaza.fma.views.widgets.SmartSpinner;
import com.weldaza.willowlondon.R;

/**
 * ViewBinding for fragment_location_picker layout.
 */
public final class LocationPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final SmartSpinner countrySpinner;

    @NonNull
    public final Button saveLocationButton;

    @NonNull
    public final SmartSpinner stateSpinner;

    @NonNull
    public final SmartSpinner studioSpinner;

    /**
     * Parameters are named after the layout IDs (country, state, studio, saveLocation), while the
     * public fields add a Spinner or Button suffix. The brand image, the picker container and the
     * second root reference are accepted here but not stored.
     */
    private LocationPickerBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageView brandImage,
                                  @NonNull SmartSpinner country,
                                  @NonNull LinearLayout pickerContainer,
                                  @NonNull ConstraintLayout root,
                                  @NonNull Button saveLocation,
                                  @NonNull SmartSpinner state,
                                  @NonNull SmartSpinner studio) {
        this.rootLayout = rootLayout;
        this.countrySpinner = country;
        this.saveLocationButton = saveLocation;
        this.stateSpinner = state;
        this.studioSpinner = studio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LocationPickerBinding bind(@NonNull View rootView) {
        int id;

        // The brand image is checked even though no field exposes it, so a layout that lacks it
        // still fails to bind.
        id = R.id.brandImage;
        ImageView brandImage = (ImageView) rootView.findViewById(id);
        if (brandImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.country;
        SmartSpinner country = (SmartSpinner) rootView.findViewById(id);
        if (country == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.pickerContainer;
        LinearLayout pickerContainer = (LinearLayout) rootView.findViewById(id);
        if (pickerContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast here, before the remaining lookups, so a root that is not a
        // ConstraintLayout throws ClassCastException before saveLocation, state or studio are
        // checked.
        ConstraintLayout root = (ConstraintLayout) rootView;

        id = R.id.saveLocation;
        Button saveLocation = (Button) rootView.findViewById(id);
        if (saveLocation == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.state;
        SmartSpinner state = (SmartSpinner) rootView.findViewById(id);
        if (state == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.studio;
        SmartSpinner studio = (SmartSpinner) rootView.findViewById(id);
        if (studio == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new LocationPickerBinding((ConstraintLayout) rootView, brandImage, country,
                pickerContainer, root, saveLocation, state, studio);
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent(inflater, null, false): the root is built without parent
        // layout params and left detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LocationPickerBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflation never attaches the view itself, so the argument to bind is always the layout
        // root and not the parent. attachToParent must be false whenever parent is null, because
        // the true branch calls addView on parent.
        View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

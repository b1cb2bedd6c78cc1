/*
 * Gives typed, ready-to-use references to the views of the edit-profile fragment layout, so
 * callers never run findViewById themselves. inflate builds the view tree from
 * R.layout.fragment_edit_profile, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up each required view by id, wraps three included sub-layouts in their own binding
 * classes, and passes everything to the private constructor. Every lookup must succeed: the first
 * one that returns null stops binding and throws a NullPointerException naming that id. After
 * construction nothing changes: all fields are final, and getRoot returns the ConstraintLayout
 * that bind received.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.weldaza.fma.feature.profile.NoInputAutocompleteTextView;
import com.weldaza.willowlondon.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The constructor is private, so an instance can only come from inflate or bind, and both go
 * through the full lookup in bind. Implementing ViewBinding is what obliges the class to expose
 * getRoot.
 */
public final class EditProfileBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, not a view found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfoHeader;

  /**
   * A binding object rather than a view. bind creates it by passing the found toolbar view to
   * AppToolbarBinding.bind, so the toolbar's inner views are reached through this object instead
   * of through fields here.
   */
  @NonNull
  public final AppToolbarBinding appToolbar;

  @NonNull
  public final TextInputEditText birthdayInput;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final TextInputEditText cellPhoneInput;

  @NonNull
  public final TextInputLayout cellPhoneLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  /**
   * Declared as a plain AutoCompleteTextView, whereas genderInput and referredByInput use
   * NoInputAutocompleteTextView. The declared type is the type bind's findViewById result is
   * assigned to, so a different widget class under this id in the layout fails inside bind with a
   * ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final MaterialCheckBox emailOptInCheckbox;

  @NonNull
  public final TextInputLayout emailOptInLayout;

  @NonNull
  public final TextInputEditText emergencyContactEmailInput;

  @NonNull
  public final TextInputLayout emergencyContactEmailLayout;

  @NonNull
  public final TextView emergencyContactInfoHeader;

  @NonNull
  public final TextInputEditText emergencyContactNameInput;

  @NonNull
  public final TextInputLayout emergencyContactNameLayout;

  @NonNull
  public final TextInputEditText emergencyContactPhoneInput;

  @NonNull
  public final TextInputLayout emergencyContactPhoneLayout;

  @NonNull
  public final TextInputEditText emergencyContactRelationshipInput;

  @NonNull
  public final TextInputLayout emergencyContactRelationshipLayout;

  /**
   * Another nested binding, built in bind from the view with id emptyLayout by
   * EmptyLayoutBinding.bind after that view is confirmed non-null.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references rather than drawing
   * content itself. Changes to its settings affect the arrangement of every referenced field at
   * once.
   */
  @NonNull
  public final Flow formFieldsFlow;

  @NonNull
  public final TextView fullName;

  /**
   * Typed as the project's NoInputAutocompleteTextView, so the layout must declare that exact
   * class (or a subclass) for this id, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final NoInputAutocompleteTextView genderInput;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final TextInputEditText homePhoneInput;

  @NonNull
  public final TextInputLayout homePhoneLayout;

  @NonNull
  public final MaterialCheckBox liabilityWaiverCheckbox;

  @NonNull
  public final TextInputLayout liabilityWaiverLayout;

  @NonNull
  public final TextView liabilityWaiverMessage;

  /**
   * Nested binding for the included loading overlay, created in bind by LoadingOverlayBinding.bind
   * once the view with id loadingOverlay has been found.
   */
  @NonNull
  public final LoadingOverlayBinding loadingOverlay;

  @NonNull
  public final TextInputEditText middleNameInput;

  @NonNull
  public final TextInputLayout middleNameLayout;

  /**
   * A ConstraintLayout Layer helper, which groups referenced views so transforms and a background
   * can be applied to them together.
   */
  @NonNull
  public final Layer mindbodyAccountBackground;

  @NonNull
  public final TextInputEditText postalCodeInput;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  @NonNull
  public final NoInputAutocompleteTextView referredByInput;

  @NonNull
  public final TextInputLayout referredByLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AutoCompleteTextView stateInput;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputEditText streetAddressInput;

  @NonNull
  public final TextInputLayout streetAddressLayout;

  /**
   * A ConstraintLayout Group. Its visibility is pushed onto every view it references during
   * layout, so setting visibility on one member directly can be overridden by the group.
   */
  @NonNull
  public final Group userAccountGroup;

  @NonNull
  public final TextView userEmailAddress;

  @NonNull
  public final TextInputEditText workPhoneInput;

  @NonNull
  public final TextInputLayout workPhoneLayout;

  /**
   * Parameters are positional and many share a type (for example, the TextInputEditText and
   * TextInputLayout pairs), so swapping two arguments in bind's constructor call would still
   * compile yet bind fields to the wrong views. The order here and at the call in bind must be
   * changed together.
   */
  private EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoHeader, @NonNull AppToolbarBinding appToolbar,
      @NonNull TextInputEditText birthdayInput, @NonNull TextInputLayout birthdayLayout,
      @NonNull TextInputEditText cellPhoneInput, @NonNull TextInputLayout cellPhoneLayout,
      @NonNull TextInputEditText cityInput, @NonNull TextInputLayout cityLayout,
      @NonNull TextView contactInfoHeader, @NonNull AutoCompleteTextView countryInput,
      @NonNull TextInputLayout countryLayout, @NonNull ImageView editOpenIcon,
      @NonNull ConstraintLayout editProfileForm, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCheckBox emailOptInCheckbox, @NonNull TextInputLayout emailOptInLayout,
      @NonNull TextInputEditText emergencyContactEmailInput,
      @NonNull TextInputLayout emergencyContactEmailLayout,
      @NonNull TextView emergencyContactInfoHeader,
      @NonNull TextInputEditText emergencyContactNameInput,
      @NonNull TextInputLayout emergencyContactNameLayout,
      @NonNull TextInputEditText emergencyContactPhoneInput,
      @NonNull TextInputLayout emergencyContactPhoneLayout,
      @NonNull TextInputEditText emergencyContactRelationshipInput,
      @NonNull TextInputLayout emergencyContactRelationshipLayout,
      @NonNull EmptyLayoutBinding emptyLayout, @NonNull Flow formFieldsFlow,
      @NonNull TextView fullName, @NonNull NoInputAutocompleteTextView genderInput,
      @NonNull TextInputLayout genderLayout, @NonNull TextInputEditText homePhoneInput,
      @NonNull TextInputLayout homePhoneLayout,
      @NonNull MaterialCheckBox liabilityWaiverCheckbox,
      @NonNull TextInputLayout liabilityWaiverLayout,
      @NonNull TextView liabilityWaiverMessage, @NonNull LoadingOverlayBinding loadingOverlay,
      @NonNull TextInputEditText middleNameInput, @NonNull TextInputLayout middleNameLayout,
      @NonNull Layer mindbodyAccountBackground, @NonNull TextView mindbodyAccountEditButton,
      @NonNull TextView mindbodyAccountHeader, @NonNull Barrier nameBarrier,
      @NonNull TextInputEditText postalCodeInput, @NonNull TextInputLayout postalCodeLayout,
      @NonNull NoInputAutocompleteTextView referredByInput,
      @NonNull TextInputLayout referredByLayout, @NonNull ScrollView scrollView,
      @NonNull AutoCompleteTextView stateInput, @NonNull TextInputLayout stateLayout,
      @NonNull TextInputEditText streetAddressInput,
      @NonNull TextInputLayout streetAddressLayout, @NonNull Group userAccountGroup,
      @NonNull TextView userEmailAddress, @NonNull TextInputEditText workPhoneInput,
      @NonNull TextInputLayout workPhoneLayout) {
    // Assignments need no null checks because bind only reaches the constructor after every lookup
    // has returned a non-null view.
    this.rootView = rootView;
    this.additionalInfoHeader = additionalInfoHeader;
    this.appToolbar = appToolbar;
    this.birthdayInput = birthdayInput;
    this.birthdayLayout = birthdayLayout;
    this.cellPhoneInput = cellPhoneInput;
    this.cellPhoneLayout = cellPhoneLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.countryInput = countryInput;
    this.countryLayout = countryLayout;
    this.emailOptInCheckbox = emailOptInCheckbox;
    this.emailOptInLayout = emailOptInLayout;
    this.emergencyContactEmailInput = emergencyContactEmailInput;
    this.emergencyContactEmailLayout = emergencyContactEmailLayout;
    this.emergencyContactInfoHeader = emergencyContactInfoHeader;
    this.emergencyContactNameInput = emergencyContactNameInput;
    this.emergencyContactNameLayout = emergencyContactNameLayout;
    this.emergencyContactPhoneInput = emergencyContactPhoneInput;
    this.emergencyContactPhoneLayout = emergencyContactPhoneLayout;
    this.emergencyContactRelationshipInput = emergencyContactRelationshipInput;
    this.emergencyContactRelationshipLayout = emergencyContactRelationshipLayout;
    this.emptyLayout = emptyLayout;
    this.formFieldsFlow = formFieldsFlow;
    this.fullName = fullName;
    this.genderInput = genderInput;
    this.genderLayout = genderLayout;
    this.homePhoneInput = homePhoneInput;
    this.homePhoneLayout = homePhoneLayout;
    this.liabilityWaiverCheckbox = liabilityWaiverCheckbox;
    this.liabilityWaiverLayout = liabilityWaiverLayout;
    this.liabilityWaiverMessage = liabilityWaiverMessage;
    this.loadingOverlay = loadingOverlay;
    this.middleNameInput = middleNameInput;
    this.middleNameLayout = middleNameLayout;
    this.mindbodyAccountBackground = mindbodyAccountBackground;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeLayout = postalCodeLayout;
    this.referredByInput = referredByInput;
    this.referredByLayout = referredByLayout;
    this.scrollView = scrollView;
    this.stateInput = stateInput;
    this.stateLayout = stateLayout;
    this.streetAddressInput = streetAddressInput;
    this.streetAddressLayout = streetAddressLayout;
    this.userAccountGroup = userAccountGroup;
    this.userEmailAddress = userEmailAddress;
    this.workPhoneInput = workPhoneInput;
    this.workPhoneLayout = workPhoneLayout;
  }

  /**
   * Returns the ConstraintLayout stored at construction, the top of the inflated tree. A fragment
   * or activity would use it as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh view tree on every call, so each call yields a new binding with new view
   * objects. Nothing is cached between calls.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets LayoutInflater build
    // layout params from the parent without adding the view. Attaching is then done separately so
    // the root returned here is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null despite the @Nullable annotation.
    // Otherwise addView is called on null and a NullPointerException is thrown before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a layout missing a required id throws from bind even
    // though the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root whose tree contains all required ids. It is also the only
   * path to the constructor, whether called directly or through inflate.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out to the error
    // code below, and the only normal exit is the return at the block's end. Because id is
    // assigned just before each lookup, it always holds the id that failed when the break happens.
    missingId: {
      id = R.id.additionalInfoHeader;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicated id inside an included layout could be picked up here instead.
      TextView additionalInfoHeader = rootView.findViewById(id);
      if (additionalInfoHeader == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, because AppToolbarBinding.bind takes a
      // @NonNull view. Any failure inside that call surfaces from it, not from this method's
      // labeled block.
      AppToolbarBinding binding_appToolbar = AppToolbarBinding.bind(appToolbar);

      id = R.id.birthdayInput;
      TextInputEditText birthdayInput = rootView.findViewById(id);
      if (birthdayInput == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      TextInputLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.cellPhoneInput;
      TextInputEditText cellPhoneInput = rootView.findViewById(id);
      if (cellPhoneInput == null) {
        break missingId;
      }

      id = R.id.cellPhoneLayout;
      TextInputLayout cellPhoneLayout = rootView.findViewById(id);
      if (cellPhoneLayout == null) {
        break missingId;
      }

      id = R.id.cityInput;
      TextInputEditText cityInput = rootView.findViewById(id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoHeader;
      TextView contactInfoHeader = rootView.findViewById(id);
      if (contactInfoHeader == null) {
        break missingId;
      }

      id = R.id.countryInput;
      AutoCompleteTextView countryInput = rootView.findViewById(id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      TextInputLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.editOpenIcon;
      ImageView editOpenIcon = rootView.findViewById(id);
      if (editOpenIcon == null) {
        break missingId;
      }

      id = R.id.editProfileForm;
      ConstraintLayout editProfileForm = rootView.findViewById(id);
      if (editProfileForm == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast. A root that is not a ConstraintLayout therefore
      // fails here with a ClassCastException instead of the missing-view error below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.emailOptInCheckbox;
      MaterialCheckBox emailOptInCheckbox = rootView.findViewById(id);
      if (emailOptInCheckbox == null) {
        break missingId;
      }

      id = R.id.emailOptInLayout;
      TextInputLayout emailOptInLayout = rootView.findViewById(id);
      if (emailOptInLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactEmailInput;
      TextInputEditText emergencyContactEmailInput = rootView.findViewById(id);
      if (emergencyContactEmailInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactEmailLayout;
      TextInputLayout emergencyContactEmailLayout = rootView.findViewById(id);
      if (emergencyContactEmailLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactInfoHeader;
      TextView emergencyContactInfoHeader = rootView.findViewById(id);
      if (emergencyContactInfoHeader == null) {
        break missingId;
      }

      id = R.id.emergencyContactNameInput;
      TextInputEditText emergencyContactNameInput = rootView.findViewById(id);
      if (emergencyContactNameInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactNameLayout;
      TextInputLayout emergencyContactNameLayout = rootView.findViewById(id);
      if (emergencyContactNameLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactPhoneInput;
      TextInputEditText emergencyContactPhoneInput = rootView.findViewById(id);
      if (emergencyContactPhoneInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactPhoneLayout;
      TextInputLayout emergencyContactPhoneLayout = rootView.findViewById(id);
      if (emergencyContactPhoneLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactRelationshipInput;
      TextInputEditText emergencyContactRelationshipInput = rootView.findViewById(id);
      if (emergencyContactRelationshipInput == null) {
        break missingId;
      }

      id = R.id.emergencyContactRelationshipLayout;
      TextInputLayout emergencyContactRelationshipLayout = rootView.findViewById(id);
      if (emergencyContactRelationshipLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // As with the toolbar, the included layout is wrapped only after its view is confirmed
      // present. The resulting binding object, not the raw view, is what reaches the constructor.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.formFieldsFlow;
      Flow formFieldsFlow = rootView.findViewById(id);
      if (formFieldsFlow == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = rootView.findViewById(id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.genderInput;
      // The local's declared type drives the implicit cast of the generic findViewById result. A
      // plain AutoCompleteTextView in the layout under this id would throw a ClassCastException
      // here rather than returning null.
      NoInputAutocompleteTextView genderInput = rootView.findViewById(id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      TextInputLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.homePhoneInput;
      TextInputEditText homePhoneInput = rootView.findViewById(id);
      if (homePhoneInput == null) {
        break missingId;
      }

      id = R.id.homePhoneLayout;
      TextInputLayout homePhoneLayout = rootView.findViewById(id);
      if (homePhoneLayout == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverCheckbox;
      MaterialCheckBox liabilityWaiverCheckbox = rootView.findViewById(id);
      if (liabilityWaiverCheckbox == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverLayout;
      TextInputLayout liabilityWaiverLayout = rootView.findViewById(id);
      if (liabilityWaiverLayout == null) {
        break missingId;
      }

      id = R.id.liabilityWaiverMessage;
      TextView liabilityWaiverMessage = rootView.findViewById(id);
      if (liabilityWaiverMessage == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // Third and last nested binding. Like the others, it is created in lookup order, so a
      // missing loadingOverlay is reported only if all earlier views were found.
      LoadingOverlayBinding binding_loadingOverlay = LoadingOverlayBinding.bind(loadingOverlay);

      id = R.id.middleNameInput;
      TextInputEditText middleNameInput = rootView.findViewById(id);
      if (middleNameInput == null) {
        break missingId;
      }

      id = R.id.middleNameLayout;
      TextInputLayout middleNameLayout = rootView.findViewById(id);
      if (middleNameLayout == null) {
        break missingId;
      }

      id = R.id.mindbodyAccountBackground;
      Layer mindbodyAccountBackground = rootView.findViewById(id);
      if (mindbodyAccountBackground == null) {
        break missingId;
      }

      id = R.id.mindbodyAccountEditButton;
      TextView mindbodyAccountEditButton = rootView.findViewById(id);
      if (mindbodyAccountEditButton == null) {
        break missingId;
      }

      id = R.id.mindbodyAccountHeader;
      TextView mindbodyAccountHeader = rootView.findViewById(id);
      if (mindbodyAccountHeader == null) {
        break missingId;
      }

      id = R.id.nameBarrier;
      Barrier nameBarrier = rootView.findViewById(id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      TextInputEditText postalCodeInput = rootView.findViewById(id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.postalCodeLayout;
      TextInputLayout postalCodeLayout = rootView.findViewById(id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      id = R.id.referredByInput;
      NoInputAutocompleteTextView referredByInput = rootView.findViewById(id);
      if (referredByInput == null) {
        break missingId;
      }

      id = R.id.referredByLayout;
      TextInputLayout referredByLayout = rootView.findViewById(id);
      if (referredByLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Lookups proceed alphabetically by id, which fixes which error appears first. If both
      // scrollView and workPhoneLayout were missing, the exception would name scrollView because
      // its check runs earlier.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateInput;
      AutoCompleteTextView stateInput = rootView.findViewById(id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      TextInputLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.streetAddressInput;
      TextInputEditText streetAddressInput = rootView.findViewById(id);
      if (streetAddressInput == null) {
        break missingId;
      }

      id = R.id.streetAddressLayout;
      TextInputLayout streetAddressLayout = rootView.findViewById(id);
      if (streetAddressLayout == null) {
        break missingId;
      }

      id = R.id.userAccountGroup;
      Group userAccountGroup = rootView.findViewById(id);
      if (userAccountGroup == null) {
        break missingId;
      }

      id = R.id.userEmailAddress;
      TextView userEmailAddress = rootView.findViewById(id);
      if (userEmailAddress == null) {
        break missingId;
      }

      id = R.id.workPhoneInput;
      TextInputEditText workPhoneInput = rootView.findViewById(id);
      if (workPhoneInput == null) {
        break missingId;
      }

      // Final check. Only when this and every earlier lookup succeed does control reach the
      // constructor call; otherwise no binding object is ever created.
      id = R.id.workPhoneLayout;
      TextInputLayout workPhoneLayout = rootView.findViewById(id);
      if (workPhoneLayout == null) {
        break missingId;
      }

      // The casts and arguments must line up one-for-one with the constructor's parameter list.
      // Three positions carry nested binding objects (binding_appToolbar, binding_emptyLayout,
      // binding_loadingOverlay) rather than views.
      return new EditProfileBinding((ConstraintLayout) rootView, additionalInfoHeader,
          binding_appToolbar, birthdayInput, birthdayLayout, cellPhoneInput, cellPhoneLayout,
          cityInput, cityLayout, contactInfoHeader, countryInput, countryLayout, editOpenIcon,
          editProfileForm, rootLayout, emailOptInCheckbox, emailOptInLayout,
          emergencyContactEmailInput, emergencyContactEmailLayout, emergencyContactInfoHeader,
          emergencyContactNameInput, emergencyContactNameLayout, emergencyContactPhoneInput,
          emergencyContactPhoneLayout, emergencyContactRelationshipInput,
          emergencyContactRelationshipLayout, binding_emptyLayout, formFieldsFlow, fullName,
          genderInput, genderLayout, homePhoneInput, homePhoneLayout, liabilityWaiverCheckbox,
          liabilityWaiverLayout, liabilityWaiverMessage, binding_loadingOverlay, middleNameInput,
          middleNameLayout, mindbodyAccountBackground, mindbodyAccountEditButton,
          mindbodyAccountHeader, nameBarrier, postalCodeInput, postalCodeLayout, referredByInput,
          referredByLayout, scrollView, stateInput, stateLayout, streetAddressInput,
          streetAddressLayout, userAccountGroup, userEmailAddress, workPhoneInput, workPhoneLayout);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResources().getResourceName turns it into the package:type/entry form, for example a
    // missing cityInput is reported by its full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers either get a fully
    // populated binding or nothing, never a partly bound one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

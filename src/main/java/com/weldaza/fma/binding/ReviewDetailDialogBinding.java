/*
 * Binds the review detail dialog layout: inflate builds the view tree from dialog_review_detail
 * and passes its root to bind, which finds twelve required child views in a fixed order and stores
 * them with the ScrollView root in final fields. Callers read the public fields directly, and
 * getRoot returns the ScrollView to place in a dialog. Any absent view stops binding with an
 * exception naming its resource.
 */
package com.weldaza.fma.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldaza.willowlondon.R;

public final class ReviewDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView editReviewButton;

  @NonNull
  public final ImageView rateDown;

  @NonNull
  public final ImageView rateUp;

  @NonNull
  public final ProgressBar relationProgressBar;

  @NonNull
  public final TextView helpfulQuery;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final TextView responseDate;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final LinearLayout responseView;

  @NonNull
  public final TextView helpfulnessStats;

  @NonNull
  public final RelativeLayout reviewRelationLayout;

  private ReviewDetailDialogBinding(@NonNull ScrollView root, @NonNull TextView editReviewButton,
      @NonNull ImageView rateDown, @NonNull ImageView rateUp,
      @NonNull ProgressBar relationProgressBar, @NonNull TextView helpfulQuery,
      @NonNull TextView reviewText, @NonNull TextView visitDate, @NonNull TextView responseDate,
      @NonNull TextView responseText, @NonNull LinearLayout responseView,
      @NonNull TextView helpfulnessStats, @NonNull RelativeLayout reviewRelationLayout) {
    this.root = root;
    this.editReviewButton = editReviewButton;
    this.rateDown = rateDown;
    this.rateUp = rateUp;
    this.relationProgressBar = relationProgressBar;
    this.helpfulQuery = helpfulQuery;
    this.reviewText = reviewText;
    this.visitDate = visitDate;
    this.responseDate = responseDate;
    this.responseText = responseText;
    this.responseView = responseView;
    this.helpfulnessStats = helpfulnessStats;
    this.reviewRelationLayout = reviewRelationLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ReviewDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the XML root element are not resolved
    // against any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching here would make inflate return
    // the parent rather than the dialog root, and bind would then try to cast the parent to
    // ScrollView; attaching is done by hand instead.
    View root = inflater.inflate(R.layout.dialog_review_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDetailDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the ID of the
    // first view not found; because the lookups run in a fixed order, only that first gap is
    // reported even if several views are absent.
    int id;
    missingId: {
      id = R.id.edit_review_button;
      TextView editReviewButton = rootView.findViewById(id);
      if (editReviewButton == null) {
        break missingId;
      }

      id = R.id.rate_down;
      ImageView rateDown = rootView.findViewById(id);
      if (rateDown == null) {
        break missingId;
      }

      id = R.id.rate_up;
      ImageView rateUp = rootView.findViewById(id);
      if (rateUp == null) {
        break missingId;
      }

      id = R.id.rating_detail_relation_progress_bar;
      ProgressBar relationProgressBar = rootView.findViewById(id);
      if (relationProgressBar == null) {
        break missingId;
      }

      id = R.id.rating_helpful_query;
      TextView helpfulQuery = rootView.findViewById(id);
      if (helpfulQuery == null) {
        break missingId;
      }

      id = R.id.rating_row_review_text;
      TextView reviewText = rootView.findViewById(id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.rating_row_visit_date;
      TextView visitDate = rootView.findViewById(id);
      if (visitDate == null) {
        break missingId;
      }

      id = R.id.response_date;
      TextView responseDate = rootView.findViewById(id);
      if (responseDate == null) {
        break missingId;
      }

      id = R.id.response_text;
      TextView responseText = rootView.findViewById(id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.response_view;
      LinearLayout responseView = rootView.findViewById(id);
      if (responseView == null) {
        break missingId;
      }

      id = R.id.review_helpfulness_stats;
      TextView helpfulnessStats = rootView.findViewById(id);
      if (helpfulnessStats == null) {
        break missingId;
      }

      id = R.id.review_relation_layout;
      RelativeLayout reviewRelationLayout = rootView.findViewById(id);
      if (reviewRelationLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the bound root is a
      // ScrollView and throws ClassCastException otherwise.
      return new ReviewDetailDialogBinding((ScrollView) rootView, editReviewButton, rateDown, rateUp,
          relationProgressBar, helpfulQuery, reviewText, visitDate, responseDate, responseText,
          responseView, helpfulnessStats, reviewRelationLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_filter layout, whose root must be a LinearLayout, and exposes its keyword text
 * field and a TextInputLayout as final fields. Both inflate overloads end in bind, which checks
 * inputKeyword first and layoutKeyword second. If either is missing, bind throws and names that
 * first absent view.
 */
package com.mellatix.smsprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.smsprinter.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputKeyword;

  @NonNull
  public final TextInputLayout layoutKeyword;

  private DialogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputKeyword, @NonNull TextInputLayout layoutKeyword) {
    // Stored as given; bind has already ensured that both views are non-null.
    this.rootView = rootView;
    this.inputKeyword = inputKeyword;
    this.layoutKeyword = layoutKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView call below attaches explicitly. Passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // inputKeyword is checked before layoutKeyword, so when both are absent the error names
      // inputKeyword.
      id = R.id.inputKeyword;
      TextInputEditText inputKeyword = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyword == null) {
        break missingId;
      }

      id = R.id.layoutKeyword;
      TextInputLayout layoutKeyword = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyword == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast still throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogFilterBinding((LinearLayout) rootView, inputKeyword, layoutKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

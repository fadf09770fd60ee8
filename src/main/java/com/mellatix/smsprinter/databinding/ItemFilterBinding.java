/*
 * Binds the item_filter layout, a LinearLayout root with delete and edit image buttons and a
 * keyword text view below it, and keeps each as a final field. Inflating with a parent and
 * attachToParent true adds the row to that parent before bind runs. A missing id therefore throws
 * after the row has already been attached.
 */
package com.mellatix.smsprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.smsprinter.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final TextView textKeyword;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonEdit, @NonNull TextView textKeyword) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.textKeyword = textKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout params are not applied. The three-argument overload
    // with a parent and false inflates against that parent without adding the row to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run delete, then edit, then keyword; the first null decides which id the error
      // reports.
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.textKeyword;
      TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textKeyword == null) {
        break missingId;
      }

      // Only reached when all three views exist. The root must still be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ItemFilterBinding((LinearLayout) rootView, buttonDelete, buttonEdit, textKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message appends the full resource name of the missing id, which identifies the
    // view absent from item_filter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

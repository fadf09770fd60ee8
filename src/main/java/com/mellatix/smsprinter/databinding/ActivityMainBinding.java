/*
 * Inflates or binds the activity_main layout and keeps a typed, final reference to each of its 37
 * child views plus the CoordinatorLayout root, so callers reach views through fields instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up each id in turn under the
 * root. If every lookup succeeds, bind builds the object through the private constructor; if any
 * id is absent, it throws. The object holds no other state, and each field is set once, so a
 * binding always refers to the single view tree it was made from.
 */
package com.mellatix.smsprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellatix.smsprinter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately and exposed only through getRoot. bind casts the
   * view it receives to CoordinatorLayout, so a layout with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is set once by the constructor. bind only returns after every lookup
   * has found a view, so none of these fields is null on a binding that exists.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonAddContentFilter;

  @NonNull
  public final MaterialButton buttonAddSenderFilter;

  @NonNull
  public final MaterialButton buttonBackground;

  @NonNull
  public final MaterialButton buttonBluetooth;

  @NonNull
  public final MaterialButton buttonChatAccess;

  @NonNull
  public final MaterialButton buttonPermissions;

  @NonNull
  public final MaterialButton buttonSelectPrinter;

  @NonNull
  public final MaterialButton buttonTestPrint;

  @NonNull
  public final MaterialButton buttonUsb;

  @NonNull
  public final MaterialButton buttonWidth32;

  @NonNull
  public final MaterialButton buttonWidth48;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final MaterialCardView cardStatus;

  @NonNull
  public final LinearLayout containerContentFilters;

  @NonNull
  public final LinearLayout containerSenderFilters;

  /**
   * Both toggle groups are found by id like any other child; this class only stores them and adds
   * no listeners or checked state.
   */
  @NonNull
  public final MaterialButtonToggleGroup groupTransport;

  @NonNull
  public final MaterialButtonToggleGroup groupWidth;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextInputEditText inputHeader;

  @NonNull
  public final LinearLayout rowChatAccess;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialSwitch switchAutoPrint;

  @NonNull
  public final MaterialSwitch switchChatCapture;

  @NonNull
  public final MaterialSwitch switchCut;

  @NonNull
  public final MaterialSwitch switchTimestamp;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textChatAccess;

  @NonNull
  public final TextView textContentEmpty;

  @NonNull
  public final TextView textContentTitle;

  @NonNull
  public final TextView textLastEvent;

  @NonNull
  public final TextView textPrinter;

  @NonNull
  public final TextView textSenderEmpty;

  @NonNull
  public final TextView textSenderTitle;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStatusTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, which is what backs the non-null
   * guarantee on every field. Parameters follow the field order, sorted by id name, and are stored
   * without checks; a new view needs a matching field, parameter, assignment and lookup in bind.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton buttonAddContentFilter, @NonNull MaterialButton buttonAddSenderFilter,
      @NonNull MaterialButton buttonBackground, @NonNull MaterialButton buttonBluetooth,
      @NonNull MaterialButton buttonChatAccess, @NonNull MaterialButton buttonPermissions,
      @NonNull MaterialButton buttonSelectPrinter, @NonNull MaterialButton buttonTestPrint,
      @NonNull MaterialButton buttonUsb, @NonNull MaterialButton buttonWidth32,
      @NonNull MaterialButton buttonWidth48, @NonNull MaterialCardView cardBackground,
      @NonNull MaterialCardView cardStatus, @NonNull LinearLayout containerContentFilters,
      @NonNull LinearLayout containerSenderFilters,
      @NonNull MaterialButtonToggleGroup groupTransport,
      @NonNull MaterialButtonToggleGroup groupWidth, @NonNull ImageView imageStatus,
      @NonNull TextInputEditText inputHeader, @NonNull LinearLayout rowChatAccess,
      @NonNull NestedScrollView scroll, @NonNull MaterialSwitch switchAutoPrint,
      @NonNull MaterialSwitch switchChatCapture, @NonNull MaterialSwitch switchCut,
      @NonNull MaterialSwitch switchTimestamp, @NonNull TextView textBackground,
      @NonNull TextView textChatAccess, @NonNull TextView textContentEmpty,
      @NonNull TextView textContentTitle, @NonNull TextView textLastEvent,
      @NonNull TextView textPrinter, @NonNull TextView textSenderEmpty,
      @NonNull TextView textSenderTitle, @NonNull TextView textStatus,
      @NonNull TextView textStatusTitle, @NonNull MaterialToolbar toolbar) {
    // Plain reference assignments: the constructor copies nothing, looks nothing up and does not
    // touch the views.
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAddContentFilter = buttonAddContentFilter;
    this.buttonAddSenderFilter = buttonAddSenderFilter;
    this.buttonBackground = buttonBackground;
    this.buttonBluetooth = buttonBluetooth;
    this.buttonChatAccess = buttonChatAccess;
    this.buttonPermissions = buttonPermissions;
    this.buttonSelectPrinter = buttonSelectPrinter;
    this.buttonTestPrint = buttonTestPrint;
    this.buttonUsb = buttonUsb;
    this.buttonWidth32 = buttonWidth32;
    this.buttonWidth48 = buttonWidth48;
    this.cardBackground = cardBackground;
    this.cardStatus = cardStatus;
    this.containerContentFilters = containerContentFilters;
    this.containerSenderFilters = containerSenderFilters;
    this.groupTransport = groupTransport;
    this.groupWidth = groupWidth;
    this.imageStatus = imageStatus;
    this.inputHeader = inputHeader;
    this.rowChatAccess = rowChatAccess;
    this.scroll = scroll;
    this.switchAutoPrint = switchAutoPrint;
    this.switchChatCapture = switchChatCapture;
    this.switchCut = switchCut;
    this.switchTimestamp = switchTimestamp;
    this.textBackground = textBackground;
    this.textChatAccess = textChatAccess;
    this.textContentEmpty = textContentEmpty;
    this.textContentTitle = textContentTitle;
    this.textLastEvent = textLastEvent;
    this.textPrinter = textPrinter;
    this.textSenderEmpty = textSenderEmpty;
    this.textSenderTitle = textSenderTitle;
    this.textStatus = textStatus;
    this.textStatusTitle = textStatusTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that bind received, typed as CoordinatorLayout rather than the plain
    // View the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the XML root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, if given, still supplies
    // layout params during inflation, and the root is added afterwards by the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent despite the Nullable annotation; with a null
    // parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child id is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The labelled block works as a forward jump: every break lands just past its closing brace,
    // skipping the constructor call and reaching the throw.
    missingId: {
      // id is reassigned before each lookup so that at any break it holds exactly the view that
      // failed. For example, if only toolbar is missing, the 36 earlier checks pass and id still
      // holds R.id.toolbar when the block exits.
      id = R.id.appBar;
      // findChildViewById searches the children of the root, not the root itself, and returns null
      // when nothing matches. The target type is inferred from the local variable, so a view with
      // this id but another class throws ClassCastException here instead of producing null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonAddContentFilter;
      MaterialButton buttonAddContentFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddContentFilter == null) {
        break missingId;
      }

      id = R.id.buttonAddSenderFilter;
      MaterialButton buttonAddSenderFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSenderFilter == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      MaterialButton buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonBluetooth;
      MaterialButton buttonBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (buttonBluetooth == null) {
        break missingId;
      }

      id = R.id.buttonChatAccess;
      MaterialButton buttonChatAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatAccess == null) {
        break missingId;
      }

      id = R.id.buttonPermissions;
      MaterialButton buttonPermissions = ViewBindings.findChildViewById(rootView, id);
      if (buttonPermissions == null) {
        break missingId;
      }

      id = R.id.buttonSelectPrinter;
      MaterialButton buttonSelectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPrinter == null) {
        break missingId;
      }

      id = R.id.buttonTestPrint;
      MaterialButton buttonTestPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestPrint == null) {
        break missingId;
      }

      id = R.id.buttonUsb;
      MaterialButton buttonUsb = ViewBindings.findChildViewById(rootView, id);
      if (buttonUsb == null) {
        break missingId;
      }

      id = R.id.buttonWidth32;
      MaterialButton buttonWidth32 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidth32 == null) {
        break missingId;
      }

      id = R.id.buttonWidth48;
      MaterialButton buttonWidth48 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidth48 == null) {
        break missingId;
      }

      // Both cards are required like the buttons above; a layout variant without either one fails
      // here rather than leaving a field null.
      id = R.id.cardBackground;
      MaterialCardView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      MaterialCardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.containerContentFilters;
      LinearLayout containerContentFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerContentFilters == null) {
        break missingId;
      }

      id = R.id.containerSenderFilters;
      LinearLayout containerSenderFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerSenderFilters == null) {
        break missingId;
      }

      id = R.id.groupTransport;
      MaterialButtonToggleGroup groupTransport = ViewBindings.findChildViewById(rootView, id);
      if (groupTransport == null) {
        break missingId;
      }

      id = R.id.groupWidth;
      MaterialButtonToggleGroup groupWidth = ViewBindings.findChildViewById(rootView, id);
      if (groupWidth == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      // The header input is bound as TextInputEditText, so the view with this id must be that
      // class or a subclass, or the inferred cast fails.
      id = R.id.inputHeader;
      TextInputEditText inputHeader = ViewBindings.findChildViewById(rootView, id);
      if (inputHeader == null) {
        break missingId;
      }

      id = R.id.rowChatAccess;
      LinearLayout rowChatAccess = ViewBindings.findChildViewById(rootView, id);
      if (rowChatAccess == null) {
        break missingId;
      }

      // The scroll container is looked up like a plain child; views found later are searched from
      // the root, not from inside this container.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.switchAutoPrint;
      MaterialSwitch switchAutoPrint = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPrint == null) {
        break missingId;
      }

      id = R.id.switchChatCapture;
      MaterialSwitch switchChatCapture = ViewBindings.findChildViewById(rootView, id);
      if (switchChatCapture == null) {
        break missingId;
      }

      id = R.id.switchCut;
      MaterialSwitch switchCut = ViewBindings.findChildViewById(rootView, id);
      if (switchCut == null) {
        break missingId;
      }

      id = R.id.switchTimestamp;
      MaterialSwitch switchTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (switchTimestamp == null) {
        break missingId;
      }

      id = R.id.textBackground;
      TextView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.textChatAccess;
      TextView textChatAccess = ViewBindings.findChildViewById(rootView, id);
      if (textChatAccess == null) {
        break missingId;
      }

      id = R.id.textContentEmpty;
      TextView textContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textContentEmpty == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      TextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.textLastEvent;
      TextView textLastEvent = ViewBindings.findChildViewById(rootView, id);
      if (textLastEvent == null) {
        break missingId;
      }

      id = R.id.textPrinter;
      TextView textPrinter = ViewBindings.findChildViewById(rootView, id);
      if (textPrinter == null) {
        break missingId;
      }

      id = R.id.textSenderEmpty;
      TextView textSenderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textSenderEmpty == null) {
        break missingId;
      }

      id = R.id.textSenderTitle;
      TextView textSenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSenderTitle == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textStatusTitle;
      TextView textStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTitle == null) {
        break missingId;
      }

      // Last lookup: passing it means none of the checks broke out and the constructor call below
      // runs.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is only checked here, so a root that is not a CoordinatorLayout passes every
      // lookup and then throws ClassCastException, not the missing-view error.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, buttonAddContentFilter,
          buttonAddSenderFilter, buttonBackground, buttonBluetooth, buttonChatAccess,
          buttonPermissions, buttonSelectPrinter, buttonTestPrint, buttonUsb, buttonWidth32,
          buttonWidth48, cardBackground, cardStatus, containerContentFilters, containerSenderFilters,
          groupTransport, groupWidth, imageStatus, inputHeader, rowChatAccess, scroll,
          switchAutoPrint, switchChatCapture, switchCut, switchTimestamp, textBackground,
          textChatAccess, textContentEmpty, textContentTitle, textLastEvent, textPrinter,
          textSenderEmpty, textSenderTitle, textStatus, textStatusTitle, toolbar);
    }
    // Reached only through a break, with id holding the view that was not found. The id comes from
    // R, so getResourceName resolves it to a full name such as com.mellatix.smsprinter:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; the message names the
    // absent id so the failing layout can be traced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

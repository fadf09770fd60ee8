/*
 * Connects the inflated about-screen layout to typed view fields. inflate reads the layout without
 * attaching it, optionally adds it to the parent, then hands it to bind. bind looks up each
 * required child by ID and builds the binding only when all seven are found. A missing child ends
 * in an exception naming that resource, so callers get either a complete binding or none.
 */
package com.mellatix.smsprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds direct references into one inflated view tree, so callers reach each view without repeated
 * lookups.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final AppBarLayout appBar;
    @NonNull public final LinearLayout rowAddress;
    @NonNull public final LinearLayout rowPhone;
    @NonNull public final LinearLayout rowWebsite;
    @NonNull public final NestedScrollView scroll;
    @NonNull public final TextView textVersion;
    @NonNull public final MaterialToolbar toolbar;

    private ActivityAboutBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout rowAddress,
            @NonNull LinearLayout rowPhone,
            @NonNull LinearLayout rowWebsite,
            @NonNull NestedScrollView scroll,
            @NonNull TextView textVersion,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.rowAddress = rowAddress;
        this.rowPhone = rowPhone;
        this.rowWebsite = rowWebsite;
        this.scroll = scroll;
        this.textVersion = textVersion;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false gives a detached tree that the caller must place,
        // for example by passing getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view by hand lets bind receive the layout
        // root itself, because inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Holds the ID of the last lookup, so the message after the block can name the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below.
        missingId:
        {
            id = R.id.appBar;
            // The lookup searches all descendants of rootView, so views nested inside the app bar
            // or the scroll view are found too.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.rowAddress;
            LinearLayout rowAddress = ViewBindings.findChildViewById(rootView, id);
            if (rowAddress == null) {
                break missingId;
            }

            id = R.id.rowPhone;
            LinearLayout rowPhone = ViewBindings.findChildViewById(rootView, id);
            if (rowPhone == null) {
                break missingId;
            }

            id = R.id.rowWebsite;
            LinearLayout rowWebsite = ViewBindings.findChildViewById(rootView, id);
            if (rowWebsite == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.textVersion;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout.
            return new ActivityAboutBinding((CoordinatorLayout) rootView, appBar, rowAddress,
                    rowPhone, rowWebsite, scroll, textVersion, toolbar);
        }
        // Turns the numeric ID into its resource name, so the exception names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

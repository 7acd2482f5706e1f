/*
 * Builds a list dialog of the people and product tags selected in an EditMediaFragment. The tags
 * list holds each tag at the same index as its label, so the index of a clicked row finds the tag
 * to take out of the fragment's lists.
 */
package com.bririnix.tagging.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.creation.fragment.EditMediaFragment;
import com.dalnera.model.people.PeopleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a post being edited: the people (as @username), then the products. Tapping one takes
 * it off the edit; the change is sent when the edit is submitted.
 */
public final class TagDialog {
    public final Dialog dialog;
    final EditMediaFragment fragment;
    final List<Object> tags = new ArrayList<>();

    public TagDialog(Activity activity, EditMediaFragment fragment) {
        this.fragment = fragment;
        List<CharSequence> labels = new ArrayList<>();
        for (PeopleTag tag : fragment.getSelectedPeopleTags()) {
            this.tags.add(tag);
            labels.add("@" + tag.user.username);
        }
        // A null product list adds no rows.
        if (fragment.getSelectedProductTags() != null) {
            for (ProductTag tag : fragment.getSelectedProductTags()) {
                this.tags.add(tag);
                labels.add(tag.product.name);
            }
        }
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.tag_people)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the index of the tapped row; the list dialog closes itself
                        // after the tap.
                        removeTag(TagDialog.this.tags.get(which));
                    }
                })
                .create();
        // A tap outside the dialog also closes it, and nothing is removed.
        this.dialog.setCanceledOnTouchOutside(true);
    }

    void removeTag(Object tag) {
        // Any tag that is not a PeopleTag is taken as a product tag; the constructor adds only
        // these two kinds. Removal matches by equals in the fragment's list, and the dialog's own
        // tags list is left unchanged.
        if (tag instanceof PeopleTag) {
            this.fragment.getSelectedPeopleTags().remove(tag);
        } else {
            this.fragment.getSelectedProductTags().remove(tag);
        }
    }
}

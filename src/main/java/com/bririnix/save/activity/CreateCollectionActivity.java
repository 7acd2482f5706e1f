package com.bririnix.save.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.save.collectionfeed.CreateCollectionFragment;
import com.dalnera.actionbar.ActionBarActivity;

/**
 * The screen for making a new collection: a CreateCollectionFragment, on which the saved-posts
 * picker can be pushed. The picked posts are kept here (selectedMedia, also read as
 * pendingSelection) while the user moves between the two.
 */
public class CreateCollectionActivity extends ActionBarActivity {
    public final SelectedMediaHolder selectedMedia = new SelectedMediaHolder();
    public final SelectedMediaHolder pendingSelection = this.selectedMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.layout_container_main);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = new CreateCollectionFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container_main, fragment).commit();
        }
    }
}

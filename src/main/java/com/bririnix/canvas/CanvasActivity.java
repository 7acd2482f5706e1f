/*
 * Activity that hosts the canvas as a single OverlayController fragment in its main container and
 * hands back presses to it.
 */
package com.bririnix.canvas;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.dalnera.base.activity.BaseActivity;

public class CanvasActivity extends BaseActivity {

    //Declarations

    /**
     * The central {@link OverlayController} providing the main canvas UI
     */
    private OverlayController canvasFragment;

    //Overridden methods

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling never runs and the
        // fragment alone decides.
        canvasFragment.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        int proLoSess = Logger.a(a.b, 34, 1797511702);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvas);

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up first and a new one is made only when none is found; this keeps the restored one and
        // its state.
        canvasFragment = (OverlayController) getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        if (canvasFragment == null) {
            canvasFragment = initializeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layout_container_main, canvasFragment);
            transaction.commit();
        }
        Logger.a(a.b, 35, 184355600, proLoSess);
    }

    //Methods

    /**
     * Non-static method for initializing the {@link OverlayController} with the proper argument set
     *
     * @return The initialized fragment
     */
    private OverlayController initializeFragment() {
        OverlayController overlayController = new OverlayController();

        Bundle arguments = getIntent().getExtras();
        // The intent's extras become the fragment's arguments, with the close-activity flag set to
        // true on top of them.
        arguments.putBoolean("CanvasFragment.ARGUMENTS_CANVAS_CLOSE_ACTIVITY", true);

        overlayController.setArguments(arguments);
        return overlayController;
    }

}

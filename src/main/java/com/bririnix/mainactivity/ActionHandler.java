/*
 * Declares one callback that acts on an activity using a Bundle of extras.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.dalnera.base.activity.BaseActivity;

interface ActionHandler {
	
	boolean handle(BaseActivity activity, Bundle extras);

}

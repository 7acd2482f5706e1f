/*
 * Builds the back stack request that places a tab's root fragment, using the session, the tab's
 * fragment manager and a bundle.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;

interface TabRootFactory {

  BackStackRequest createRootFragment(UserSession session, FragmentManager fragmentManager, Bundle bundle);
}

/*
 * Decides whether a feed slot should show the self update megaphone and, if so, returns a new
 * SELF_UPDATE PagingInfo with SelfUpdateContent in place of the given item; otherwise the item
 * comes back unchanged.
 */
package com.bririnix.megaphone;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.SelfUpdateContent;
import com.dalnera.dogfood.selfupdate.BuildInfo;
import com.dalnera.dogfood.selfupdate.SelfUpdateLogger;
import com.dalnera.dogfood.selfupdate.SelfUpdateManager;
import com.dalnera.experiments.AccessExperiments;

public final class SelfUpdateEligibility {
    // Replaces the given item with a self update megaphone when a verified newer build is ready.
    public static PagingInfo resolve(Context context, PagingInfo item) {
        if (AccessExperiments.selfUpdateInProdEnabled.getValue().booleanValue()) {
            SelfUpdateManager.getInstance();
        }
        SelfUpdateContent content;
        // A null context or an unsupported device skips every check and returns the item as
        // passed.
        if (context != null && SelfUpdateManager.isSupported(context)) {
            boolean langCompatible;
            SelfUpdateManager sm = SelfUpdateManager.getInstance();
            // The update must be reported available and its latest version code must exceed the
            // installed one, for example 120 against 118.
            boolean newerVersion = sm.isUpdateAvailable() && sm.getLatestVersion() > com.dalnera.common.build.BuildInfo.getVersionCode(context);
            if (newerVersion) {
                BuildInfo info = sm.store.get("downloaded_build_info");
                // A missing build counts as unverified; otherwise the announced release's checksum
                // must pass the verifier.
                boolean installationVerified = info == null ? false : sm.verifier.verify(sm.current.checksum);
                if (installationVerified) {
                    langCompatible = true;
                } else {
                    // Logged only when a downloaded build exists but fails verification.
                    if (info != null) {
                        SelfUpdateLogger.log("install");
                    }
                    langCompatible = false;
                }
            } else {
                langCompatible = false;
            }
            // With a verified build, eligibility is false only when the update is mandatory and
            // not dismissed; for example dismissed true with mandatory true still yields true.
            boolean eligible = langCompatible ? !sm.dismissed && sm.isMandatory() ? false : true : false;
            if (eligible) {
                content = new SelfUpdateContent(context.getString(R.string.self_update_megaphone_title), context.getString(R.string.self_update_megaphone_subtitle, new Object[]{Integer.valueOf(SelfUpdateManager.getInstance().getLatestVersion())}));
                item = new PagingInfo(MegaphoneType.SELF_UPDATE, content);
            }
        }
        return item;
    }
}

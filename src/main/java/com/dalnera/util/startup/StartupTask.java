package com.dalnera.util.startup;

import android.content.Context;

import com.dalnera.contacts.ccu.intf.CcuManager;
import com.dalnera.contacts.sync.ContactsSync;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.store.UserRepository;

/**
 * Background half of startup, run by StartupManager on a background executor. It initializes the
 * session's UserRepository. Then, when contact sync is enabled for the session and the
 * ccuJobSchedulerOuterEnabled flag is on, it initializes the CcuManager scheduler with the
 * application context and session.
 */
final class StartupTask implements Runnable {
	/**
	 * The manager whose application context and session the task reads.
	 */
	final StartupManager owner;

	StartupTask(StartupManager startupManager) {
		this.owner = startupManager;
	}

	@Override
	public final void run() {
		UserRepository.getInstance(this.owner.userSession).initialize();
		if (ContactsSync.isEnabled(this.owner.appContext, this.owner.userSession) && AccessExperiments.ccuJobSchedulerOuterEnabled.get().booleanValue()) {
			Context ccuContext = this.owner.appContext;
			// The process-wide CcuManager is created on first use with the application context.
			if (CcuManager.instance == null) {
				CcuManager.instance = new CcuManager(ccuContext);
			}
			CcuManager ccuManager = CcuManager.instance;
			Context schedulerContext = this.owner.appContext;
			UserSession userSession = this.owner.userSession;
			// Without a scheduler, nothing is initialized and the task ends.
			if (ccuManager.scheduler != null) {
				ccuManager.scheduler.initScheduler(schedulerContext, userSession);
			}
		}
	}
}

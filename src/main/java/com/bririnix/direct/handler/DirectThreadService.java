/*
 * Keeps one started background HandlerThread per user session: it is stored in the session's
 * component map, created on the first request, and quit when the session is about to end.
 */
package com.bririnix.direct.handler;

import android.os.HandlerThread;

import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

public class DirectThreadService implements UserSessionListener {
    public final HandlerThread handlerThread;

    private DirectThreadService() {
        this.handlerThread = new HandlerThread("DirectHandlerThread");
        this.handlerThread.start();
    }

    /**
     * Synchronized so that two first callers on the same session cannot each create and store
     * their own thread; every later call returns the stored instance.
     */
    public synchronized static DirectThreadService getInstance(UserSession userSession) {
        DirectThreadService service = (DirectThreadService) userSession.components.get(DirectThreadService.class);
        if (service == null) {
            service = new DirectThreadService();
            userSession.components.put(DirectThreadService.class, service);
        }
        return service;
    }

    @Override
    public void onUserSessionWillEnd(boolean finishing) {
        this.handlerThread.quit();
    }
}

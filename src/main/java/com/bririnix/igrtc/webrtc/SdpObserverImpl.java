package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.OfferCreatedTask;
import com.bririnix.igrtc.codec.SessionEvents;
import com.dalnera.common.executor.BackgroundExecutor;
import java.util.HashMap;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Carries a session's offer/answer exchange on: a created offer is kept as the local description
 * and sent to the server (OfferCreatedTask, with the track states); once the local description
 * is set, the server's answer (built by LocalDescriptionUpdater) is set as the remote one.
 * Failures become session errors.
 */
public final class SdpObserverImpl implements SdpObserver {
    final RtcSession session;
    private SessionDescription appliedRemote;

    public SdpObserverImpl(RtcSession session) {
        this.session = session;
    }

    @Override
    public final void onCreateSuccess(SessionDescription description) {
        session.localDescription = description;
        if (session.eventListener != null) {
            BackgroundExecutor.execute(new OfferCreatedTask(session.eventListener, description.description,
                    new HashMap<String, Boolean>(session.trackEnabledMap)));
        }
    }

    @Override
    public final void onSetSuccess() {
        final SessionDescription remote = session.remoteDescription;
        if (remote != null && remote != appliedRemote && session.peerConnection != null) {
            appliedRemote = remote;
            session.executor2.execute(new Runnable() {
                @Override
                public void run() {
                    session.peerConnection.setRemoteDescription(SdpObserverImpl.this, remote);
                }
            });
        }
    }

    @Override
    public final void onCreateFailure(String error) {
        SessionEvents.postError(session.eventListener, "createOffer failed: " + error);
    }

    @Override
    public final void onSetFailure(String error) {
        SessionEvents.postError(session.eventListener, "setDescription failed: " + error);
    }
}

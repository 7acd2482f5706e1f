/*
 * Moves one realtime media session through its connection states. start() sets CONNECTING, creates
 * the RtcSession with codec filters chosen from experiment flags, and makes a poll timer; pause,
 * reconnect, resume and stop then switch it between idle and active. The timer runs only while the
 * state is CONNECTED and the session is not paused, which updatePollTimer checks again after each
 * change to paused. setFailure records the error and goes through stop, which pauses first.
 */
package com.bririnix.video.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.facebook.c.a.a;
import com.bririnix.igrtc.codec.CodecFilter;
import com.bririnix.igrtc.codec.ConnectionState;
import com.bririnix.igrtc.codec.ConstantCodecFilter;
import com.bririnix.igrtc.codec.DisabledCodecFilter;
import com.bririnix.igrtc.codec.RegexCodecFilter;
import com.bririnix.igrtc.codec.RegexRuleFilter;
import com.bririnix.igrtc.codec.SessionListener;
import com.bririnix.igrtc.codec.RuleCodecFilter;
import com.bririnix.igrtc.codec.SessionApi;
import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.webrtc.RtcSession;
import com.bririnix.igrtc.webrtc.RtcSessionConfig;
import com.bririnix.igrtc.webrtc.SetAudioEnabledRunnable;
import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.timer.RepeatingTimer;

import java.util.Map;

public abstract class BaseRtcSession<API extends SessionApi>
{
  protected final API api;
  private final SessionInfo sessionInfo;
  private final RtcSessionConfig sessionConfig;
  public ConnectionState state;
  private RepeatingTimer pollTimer;
  public boolean reconnectable;
  /**
   * Starts true, so the poll timer stays off until reconnect clears it.
   */
  public boolean paused;
  /**
   * Null until the session is created; each method that touches it checks for null first.
   */
  public RtcSession webRtcClient;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public Exception lastError;
  private final String tag = getClass().getSimpleName();
  int pendingCount;
  public String sessionId;
  SessionListener listener;
  
  public BaseRtcSession(String idPrefix, SessionListener rtcSessionListener, ConnectionRequester connectionRequester, RtcSessionConfig rtcSessionConfig, SessionInfo sessionInfo)
  {
    this.paused = true;
    this.state = ConnectionState.NEW;
    this.paused = true;
    this.sessionConfig = rtcSessionConfig;
    this.sessionInfo = sessionInfo;
    // Writes the id into the shared SessionInfo: prefix "call" at 12345 ms of uptime gives
    // "call:12345".
    this.sessionInfo.id = idPrefix + ":" + Long.toString(SystemClock.elapsedRealtime());
    this.listener = rtcSessionListener;
    if (connectionRequester == null) {
      throw new NullPointerException();
    }
    // The requester is checked only after the id is written, then kept as the API by an unchecked
    // cast.
    this.api = (API)connectionRequester;
    this.state = ConnectionState.NEW;
  }
  
  /**
   * Encoder factory off gives null; with it on, decoder factory and extended H.264 compatibility
   * both on give a regex rule filter with the compatibility filter, its switch and the bitrate
   * adjuster; otherwise a disabled filter.
   */
  protected RuleCodecFilter createMediaConstraints()
  {
    if (!AccessExperiments.webrtcUseEncoderFactory.get().booleanValue()) {
      return null;
    }
    if ((AccessExperiments.webrtcUseDecoderFactory.get().booleanValue()) && (AccessExperiments.webrtcExtendedH264Compatibility.get().booleanValue())) {
      return new RegexRuleFilter(AccessExperiments.webrtcH264CompatibilityFilter, AccessExperiments.webrtcH264CompatibilityFilterEnabled, AccessExperiments.webrtcH264EncoderBitrateAdjuster);
    }
    return new DisabledCodecFilter();
  }
  
  /**
   * Gives the second colon-separated part only when there are at least three parts: "a:b:c" gives
   * "b", while "a:b" gives null.
   */
  public static String extractSessionId(String fullId)
  {
    if (fullId == null) {
      throw new NullPointerException();
    }
    String[] arrayOfString = fullId.split(":");
    if (arrayOfString.length > 2) {
      return arrayOfString[1];
    }
    return null;
  }
  
  public final void setFailure(Exception exception)
  {
    this.lastError = exception;
    this.state = ConnectionState.FAILED;
    stop();
  }
  
  /**
   * Decoder factory off gives null; with encoder factory and extended compatibility both on, a
   * regex filter; otherwise a constant filter built with false.
   */
  protected CodecFilter createAudioConstraints()
  {
    if (!AccessExperiments.webrtcUseDecoderFactory.get().booleanValue()) {
      return null;
    }
    if ((AccessExperiments.webrtcUseEncoderFactory.get().booleanValue()) && (AccessExperiments.webrtcExtendedH264Compatibility.get().booleanValue())) {
      return new RegexCodecFilter(AccessExperiments.webrtcH264CompatibilityFilter, AccessExperiments.webrtcH264CompatibilityFilterEnabled);
    }
    return new ConstantCodecFilter(false);
  }
  
  public void onStreamEvent(String sessionId, StreamRenderer streamRenderer, int streamCount) {}
  
  public void onStreamEventEnd(String sessionId, StreamRenderer streamRenderer, int streamCount) {}
  
  public void onTextEvent(String sessionId, String message, int streamCount) {}
  
  public void onTimedEvent(String sessionId, String message, long timestampMs) {}
  
  public void onTimedEventEnd(String sessionId, String message, long timestampMs) {}
  
  public final void sendRequest(String name, Map<String, Boolean> map)
  {
    ConnectionRequester connectionRequester = this.api;
    if (name == null) {
      throw new NullPointerException();
    }
    String requestName = name;
    OfferCallback offerCallback = new OfferCallback(this);
    connectionRequester.sendRequest(requestName, map, new RetryCallback(connectionRequester, offerCallback, requestName, map));
  }
  
  public final void setMuted(boolean muted)
  {
    // With no created session nothing happens; otherwise the audio change runs on the session's
    // executor, and resume() then sets the state back to CONNECTING.
    if (this.webRtcClient == null) {
      return;
    }
    RtcSession rtcSession = this.webRtcClient;
    Boolean.valueOf(muted);
    rtcSession.executor2.execute(com.facebook.tools.dextr.runtime.a.d.a(new SetAudioEnabledRunnable(rtcSession, muted), 277247368));
    resume();
  }
  
  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }
  
  public final boolean checkState(ConnectionState connectionState, String action)
  {
    // A mismatch returns false and leaves the state as it is; the caller decides what to do.
    if (this.state != connectionState)
    {
      a.a(this.tag, "Unexpected state for %s. (expected: %s, got: %s)", action, connectionState, this.state);
      return false;
    }
    return true;
  }
  
  public void start()
  {
    // A second call fails here once webRtcClient has been set.
    Assertions.checkState(this.webRtcClient == null, "Can only start Session once.");
    this.state = ConnectionState.CONNECTING;
    RtcSessionConfig rtcSessionConfig = this.sessionConfig;
    SessionInfo info = this.sessionInfo;
    SessionCreateCallback sessionCreateCallback = new SessionCreateCallback(this);
    CodecFilter codecFilter = createAudioConstraints();
    RuleCodecFilter ruleCodecFilter = createMediaConstraints();
    RtcSession.create(info, rtcSessionConfig.appContext, rtcSessionConfig.callbacks, rtcSessionConfig.capturer, sessionCreateCallback, codecFilter, ruleCodecFilter);
    // The timer is created but not started; it has to exist before pause, reconnect or setFailure
    // reach updatePollTimer.
    this.pollTimer = new RepeatingTimer(100, new TimerTickListener(this));
  }
  
  public void stop()
  {
    // Pausing first stops the poll timer before the EGL resources are disposed.
    pause();
    if (this.webRtcClient != null) {
      this.webRtcClient.disposeEgl();
    }
  }
  
  public final void resume()
  {
    if (this.webRtcClient == null) {
      return;
    }
    // Back in CONNECTING, updatePollTimer keeps the timer off until the state is CONNECTED again.
    this.state = ConnectionState.CONNECTING;
    this.webRtcClient.setAudioEnabled(true);
    com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, new ReconnectNotifier(this), 167572606);
  }
  
  public void pause()
  {
    this.paused = true;
    updatePollTimer(this);
    if (this.webRtcClient != null) {
      this.webRtcClient.disposeVideoTracks();
    }
  }
  
  public void reconnect()
  {
    if (!this.reconnectable) {
      return;
    }
    this.paused = false;
    // Clearing paused lets the timer start, but only if the state is already CONNECTED.
    updatePollTimer(this);
    if (this.webRtcClient != null)
    {
      this.webRtcClient.startCall();
      this.webRtcClient.release();
    }
  }
  
  public static void updatePollTimer(BaseRtcSession session)
  {
    // CONNECTED and unpaused starts the timer; CONNECTING, or CONNECTED while paused, stops it.
    if ((session.state == ConnectionState.CONNECTED) && (!session.paused))
    {
      session.pollTimer.start();
      return;
    }
    session.pollTimer.stop();
  }
}

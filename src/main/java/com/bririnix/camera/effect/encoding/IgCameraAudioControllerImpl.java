package com.bririnix.camera.effect.encoding;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.a.a.a;
import com.facebook.cameracore.mediapipeline.c.p;
import com.facebook.cameracore.mediapipeline.c.q;
import com.facebook.cameracore.mediapipeline.c.r;
import com.dalnera.creation.capture.quickcapture.lv;

/**
 * Runs the audio pipeline on its own handler thread. The running and starting flags stop start()
 * from being entered twice. quitSafely needs API level 18.
 */
@TargetApi(18)
@a
public class IgCameraAudioControllerImpl {
    HandlerThread handlerThread;
    public boolean running;
    Handler audioHandler;
    boolean starting;
    p mediaPipeline;
    Handler mainHandler;
    
 /**
  * Does nothing before start() or after teardown has cleared mediaPipeline.
  */
 public final void release()
 {
     if (this.mediaPipeline != null)
         this.mediaPipeline.c(new AudioFailureCallback(this), this.mainHandler);
 }
 public final void start(int unusedFirst, int unusedSecond, lv listener)
 {
     // A second start while one is running or pending is ignored, and that call's listener is
     // dropped.
     if ((this.running) || (this.starting))
     {
         return;
     }
     this.starting = true;
     this.handlerThread = new HandlerThread("IgMQAudioThread#audioHandlerThread");
     this.handlerThread.start();
     this.audioHandler = new Handler(this.handlerThread.getLooper());
     // Callbacks come back on the thread that called start(), so that thread must have a Looper.
     this.mainHandler = new Handler(Looper.myLooper());
     q audioConfig = new q();
     audioConfig.b = 44100;
     audioConfig.d = 2;
     r config = new r(audioConfig);
     this.mediaPipeline = new p(config, this.audioHandler, new AudioCaptureWriter(this, listener));
     this.mediaPipeline.a(new AudioPrepareCallback(this), this.mainHandler);
 }

 // Accessors used by the audio pipeline callbacks.
 static boolean access$2100(IgCameraAudioControllerImpl controller) {
     return controller.running;
 }

 /**
  * Clears the pending-start flag and always returns false.
  */
 static boolean access$2200(IgCameraAudioControllerImpl controller) {
     controller.starting = false;
     return false;
 }

 static void access$2300(IgCameraAudioControllerImpl controller) {
     controller.mediaPipeline.b(new AudioReadyCallback(controller), controller.mainHandler);
 }

 /**
  * Resets every field so start() can run again. quitSafely lets messages already due on the audio
  * thread finish first.
  */
 static void access$2400(IgCameraAudioControllerImpl controller) {
     controller.running = false;
     controller.starting = false;
     if (controller.handlerThread != null) {
         controller.handlerThread.quitSafely();
     }
     controller.mediaPipeline = null;
     controller.handlerThread = null;
     controller.mainHandler = null;
     controller.audioHandler = null;
 }

 static boolean access$2500(IgCameraAudioControllerImpl controller) {
     controller.running = true;
     return true;
 }

 // The pipeline steps of the prepare, ready and failure callbacks.
 /** The pipeline is prepared: the start stays pending until the pipeline reports it started. */
 static void markAudioPrepared(IgCameraAudioControllerImpl controller) {
     controller.starting = true;
 }

 /** Starts the prepared pipeline (on AudioPrepareCallback's success). */
 static void onAudioPrepared(IgCameraAudioControllerImpl controller) {
     access$2300(controller);
 }

 /** The pipeline has started: audio is running and no start is pending. */
 static void onAudioReady(IgCameraAudioControllerImpl controller) {
     access$2500(controller);
     access$2200(controller);
 }

 /** Tears the audio down so that start() can run again. */
 static void releaseAudio(IgCameraAudioControllerImpl controller) {
     access$2400(controller);
 }
}

/*
 * A debug overlay dialog that shows the player's state as text, plus any error. The text covers
 * the quarantine mark, ABR and pdash modes, the video format, the rx count and, when a live edge
 * is set, position and buffer timings. Callers set values through setSource, setFormat, setTiming
 * and the package fields, then call refreshText to redraw; the setters do not redraw on their own.
 * A BandwidthDialog is created with it and is shown and dismissed together with it.
 */
package com.bririnix.video.player.core;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.util.StringUtils;
import com.dalnera.exoplayer.ipc.ParcelableVideoSource;
import com.dalnera.exoplayer.ipc.SourceType;
import com.dalnera.service.quarantine.QuarantineState;

final class PlayerControls extends Dialog
{

    private final TextView infoView;
    private final TextView errorView;
    private final BandwidthDialog bandwidthDialog;
    /**
     * False until setFormat runs; reset and a null source clear it, which hides the format part of
     * the text.
     */
    private boolean hasFormat;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;
    private int videoFps;
    private int abrMode;
    private int pdashMode;
    /**
     * -1 hides the rx part of the text; reset sets it to that value.
     */
    int rxCount;
    String errorMessage;
    String errorDetail;
    private long positionMs;
    private long bufferedMs;
    private long liveEdgeMs;

    public PlayerControls(Context context)
    {
        super(context);
        requestWindowFeature(1);
        getWindow().addFlags(24);
        getWindow().clearFlags(2);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = 51;
        getWindow().setAttributes(params);
        setContentView(R.layout.player_debug_view);
        infoView = (TextView)findViewById(R.id.info_text);
        errorView = (TextView)findViewById(R.id.error_text);
        bandwidthDialog = new BandwidthDialog(context);
        // reset fills every field with its -1, null or false value before the first refreshText.
        reset();
    }

    public final void refreshText()
    {
        // The text starts with " hero!" only when the app is quarantined, the same check
        // BasePlayer.create uses to pick HeroVideoPlayer.
        StringBuilder text = new StringBuilder(QuarantineState.isQuarantined() ? " hero!" : "");
        // abr is always shown, as -1 when no source is set.
        text.append(" abr:").append(abrMode);
        if (pdashMode >= 0)
        {
            text.append(" pdash:").append(pdashMode);
        }
        if (hasFormat)
        {
            // The bitrate is shown in kbps by dividing by 1000, e.g. 800000 shows as br:800.
            text.append(StringUtils.format(" w:%d h:%d br:%d fps:%d", new Object[] {
                Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(videoBitrate / 1000), Integer.valueOf(videoFps)
            }));
        }
        if (rxCount >= 0)
        {
            text.append(" rx:").append(rxCount);
        }
        // The timing line appears only when a live edge above zero has been set; unknown parts
        // print as -1.0.
        if (liveEdgeMs > 0L)
        {
            float positionSec;
            float bufferedSec;
            float edgeSec;
            if (positionMs > 0L)
            {
                positionSec = (float)positionMs / 1000F;
            } else
            {
                positionSec = -1F;
            }
            if (bufferedMs > 0L && positionMs > 0L)
            {
                // buf is how far the buffer reaches past the position, and edge is how far the
                // buffer is behind the live edge; e.g. position 10000, buffered 13000 and live
                // edge 15000 give pos:10.0 buf:3.0 edge:2.0.
                bufferedSec = (float)(bufferedMs - positionMs) / 1000F;
            } else
            {
                bufferedSec = -1F;
            }
            if (bufferedMs > 0L)
            {
                edgeSec = (float)(liveEdgeMs - bufferedMs) / 1000F;
            } else
            {
                edgeSec = -1F;
            }
            text.append(StringUtils.format("\n pos:%.1f buf:%.1f edge:%.1f", new Object[] {
                Float.valueOf(positionSec), Float.valueOf(bufferedSec), Float.valueOf(edgeSec)
            }));
        }
        infoView.setText(text);
        // A fresh builder is used for the error view, which is emptied when neither a message nor
        // a detail is set.
        text = new StringBuilder();
        if (errorMessage != null)
        {
            text.append(errorMessage);
        }
        if (errorDetail != null)
        {
            // The detail goes on its own line after the message.
            text.append(" \n").append(errorDetail);
        }
        errorView.setText(text);
    }

    public final void setFormat(int width, int height, int bitrate, float frameRate)
    {
        hasFormat = true;
        videoWidth = width;
        videoHeight = height;
        videoBitrate = bitrate;
        // The frame rate is truncated, e.g. 29.97 shows as 29.
        videoFps = (int)frameRate;
    }

    public final void setTiming(long position, long buffered, long liveEdge)
    {
        positionMs = position;
        bufferedMs = buffered;
        // The stored values show only on the next refreshText, and only when liveEdge is above
        // zero.
        liveEdgeMs = liveEdge;
    }

    public final void setSource(ParcelableVideoSource videoSource)
    {
        // pdash is set only for live sources, so it is cleared first for every other case.
        pdashMode = -1;
        if (videoSource == null)
        {
            abrMode = -1;
            hasFormat = false;
        } else if (videoSource.type == SourceType.Live)
        {
            // For live sources both modes come from the uri path: abr is 1 when the path contains
            // "-abr", and pdash is 1 when it contains "dash-ll-hd"; otherwise each is 0.
            abrMode = videoSource.uri.getPath().contains("-abr") ? 1 : 0;
            if (videoSource.type == SourceType.Live)
            {
                pdashMode = videoSource.uri.getPath().contains("dash-ll-hd") ? 1 : 0;
            }
        } else
        {
            // For other sources, abr is 1 when a local path is set and 0 otherwise.
            abrMode = videoSource.localPath == null ? 0 : 1;
        }
    }

    /**
     * Sets every field back to -1, null or false, which drops the format, pdash, rx, timing and
     * error parts from the next refreshText.
     */
    public final void reset()
    {
        hasFormat = false;
        videoWidth = -1;
        videoHeight = -1;
        videoBitrate = -1;
        videoFps = -1;
        abrMode = -1;
        pdashMode = -1;
        rxCount = -1;
        errorMessage = null;
        errorDetail = null;
        positionMs = -1L;
        bufferedMs = -1L;
        liveEdgeMs = -1L;
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
        // The bandwidth dialog follows this one, so the two debug windows appear and go away
        // together.
        bandwidthDialog.dismiss();
    }

    @Override
    public final void show()
    {
        super.show();
        bandwidthDialog.show();
    }
}

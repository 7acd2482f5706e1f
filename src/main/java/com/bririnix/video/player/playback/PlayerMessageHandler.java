/*
 * Handles the delegate's playback messages, moving its state through IDLE, PREPARING and PREPARED.
 * Message 1 applies new media settings and resets a non-idle player, message 2 loads the request
 * from a local file or its media source and starts preparing, and message 4 finishes preparing,
 * applies a pending seek and starts playback. Other codes are ignored, and every message is
 * reported as handled.
 */
package com.bririnix.video.player.playback;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

final class PlayerMessageHandler implements Handler.Callback
{
	final PlayerDelegate player;
	
	PlayerMessageHandler(PlayerDelegate delegate)
	{
		player = delegate;
	}
	
	@Override
	public final boolean handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1:
			{
				// Drops queued messages 3, 5 and 8 so that none left over from earlier media runs
				// after the switch.
				player.handler.removeMessages(3);
				player.handler.removeMessages(5);
				player.handler.removeMessages(8);
				
				ViewMediaEvent event = (ViewMediaEvent)message.obj;
				// The generation is read before the settings are applied, and it is handed to the
				// completion task.
				int generation = player.currentGeneration();
				player.applySettings(event.settings);
				
				if(player.state != PlaybackState.IDLE)
				{
					player.player.reset();
					player.state = PlaybackState.IDLE;
					player.wasReset = true;
				}
				
				if(player.listener != null)
				{
					com.facebook.tools.dextr.runtime.a.e.a(player.mainHandler, new CompletionTask(player, event, generation), -1881327526);
				}
				break;
			}
			
			case 2:
			{
				if(player.state == PlaybackState.PREPARING)
				{
					PlaybackRequest request = (PlaybackRequest)message.obj;
					player.stats.onPrepareRequested(request.payload);
					
					// A subtitle URL is attached only when one exists and the check value is not
					// "control"; otherwise null is passed.
					if(request.video.subtitleUrl != null && !"control".equals(com.dalnera.c.g.pr.c()))
					{
						player.player.setAuxiliaryUri(Uri.parse(request.video.subtitleUrl));
					}
					else
					{
						player.player.setAuxiliaryUri(null);
					}
					
					// The local file is used only when the path is set and the file exists;
					// otherwise the request's media source is used.
					if(request.localPath != null && new File(request.localPath).exists())
					{
						String path = request.localPath;
						
						try
						{
							if(player.state != PlaybackState.IDLE)
							{
								player.player.reset();
							}
							
							Uri uri = Uri.fromFile(new File(path));
							
							if(player.request != null)
							{
								String key = player.request.video != null ? player.request.video.videoId : null;
								player.player.setDataSource(uri, key, true, player.sourceConfig);
								
								try
								{
									// An IllegalStateException here is logged with the state and
									// swallowed. An IOException from setDataSource is logged and reported as a failed start.
									player.player.prepare();
								}
								
								catch(IllegalStateException e)
								{
									String detail = "Current state: " + player.state;
									com.dalnera.common.g.c.a().a("video_player_setfile_illegal_state", detail, e, true);
								}
							}
						}
						
						catch(IOException e)
						{
							com.facebook.c.a.a.b("OldVideoPlayer", e, "Unable to play local video %s", path);
							player.player.reset();
							player.state = PlaybackState.IDLE;
							player.stats.onStartFailed(request.payload);
							// On this failure the handler returns early, so the request listener
							// is not notified.
							return true;
						}
					}
					else
					{
						com.dalnera.common.ad.MediaAdInfo video = request.video;
						
						if(player.state != PlaybackState.IDLE)
						{
							player.player.reset();
						}
						
						player.player.setMediaSource(video, player.sourceConfig);
						player.player.prepare();
						// Only the media-source path schedules message 5, 200 ms later.
						player.handler.sendEmptyMessageDelayed(5, 200L);
					}
					
					if(player.requestListener != null)
					{
						com.facebook.tools.dextr.runtime.a.e.a(player.mainHandler, new PlaybackRequestTask(player, request), -2038720947);
					}
				}
				break;
			}
			
			// player finished preparing
			case 4:
			{
				PlaybackRequest request = player.request;
				
				if(player.state == PlaybackState.PREPARING && request != null)
				{
					player.state = PlaybackState.PREPARED;
					// Prepare time is measured from the request's creation, so a request created
					// at 5000 ms and prepared at 5750 ms reports 750.
					player.stats.onPrepared(request.payload, SystemClock.elapsedRealtime() - request.createdAt);
					player.handler.sendEmptyMessage(6);
					
					try
					{
						if(player.seekPending)
						{
							// The pending seek position comes from the request's priority field.
							int position = request.priority;
							player.player.seekTo(position);
							player.lastSeekPosition = position;
						}
						
						player.startPlayback();
					}
					
					catch(IllegalStateException e)
					{
						// An IllegalStateException from either the seek or the start is reported
						// as a failed start.
						player.stats.onStartFailed(request.payload);
					}
				}
				break;
			}
		}
		
		return true;
	}
}

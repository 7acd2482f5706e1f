/*
 * Activity feed response that also carries the encoded server data string that ServerDataParser
 * fills in.
 */
package com.bririnix.video.common;

import com.dalnera.api.response.ActivityFeedResponse;

public abstract class ServerDataResponse
  extends ActivityFeedResponse
{
  public String encodedServerData;
}

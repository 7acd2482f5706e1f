/*
 * Wraps API call failures in a checked exception that carries an HTTP-style status code, where -1
 * means no status was known. fromResponse takes the status from the response first, then from an
 * HttpResponseException cause. When an underlying error exists, it becomes the exception's cause
 * instead of a plain message.
 */
package com.bririnix.video.common;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.HttpResponseException;

public class ApiException
  extends Exception
{
  /**
   * Set to -1 when no status could be found; RetryCallback treats -1 as retryable, the same as 502
   * and 503.
   */
  public final int statusCode;
  
  private ApiException(String message, int statusCode)
  {
    super(message);
    this.statusCode = statusCode;
  }
  
  public ApiException(Throwable throwable)
  {
    this(throwable, -1);
  }
  
  private ApiException(Throwable throwable, int statusCode)
  {
    super(throwable);
    this.statusCode = statusCode;
  }
  
  public static <T extends ActivityFeedResponse> ApiException fromResponse(ApiError<T> apiError)
  {
    int status;
    if (apiError.response != null) {
      status = apiError.response.mStatusCode;
    } else if ((apiError.error != null) && ((apiError.error instanceof HttpResponseException))) {
      status = ((HttpResponseException)apiError.error).statusCode;
    } else {
      status = -1;
    }
    // If there is both a response and an error, the response's status is kept and the error
    // becomes the cause. For example, a 500 response with an IOException gives statusCode 500
    // wrapping that IOException.
    if (apiError.error != null) {
      return new ApiException(apiError.error, status);
    }
    // The message stays null when there is no response or the response has no error message.
    String message = null;
    if ((apiError.response != null) && (apiError.response.getErrorMessage() != null)) {
      message = apiError.response.getErrorMessage();
    }
    return new ApiException(message, status);
  }
}

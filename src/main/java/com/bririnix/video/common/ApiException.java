package com.bririnix.video.common;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.HttpResponseException;

/**
 * Carries an HTTP status code with the failure, or -1 when no code is known.
 */
public class ApiException
  extends Exception
{
  public final int statusCode;
  
  private ApiException(String paramString, int paramInt)
  {
    super(paramString);
    this.statusCode = paramInt;
  }
  
  public ApiException(Throwable paramThrowable)
  {
    this(paramThrowable, -1);
  }
  
  private ApiException(Throwable paramThrowable, int paramInt)
  {
    super(paramThrowable);
    this.statusCode = paramInt;
  }
  
  /**
   * The status comes from the parsed response first, then from an HttpResponseException, else -1.
   * A non-null error always becomes the cause, ahead of the response's message.
   */
  public static <T extends ActivityFeedResponse> ApiException fromResponse(ApiError<T> paramApiError)
  {
    int j;
    if (paramApiError.response != null) {
      j = paramApiError.response.mStatusCode;
    } else if ((paramApiError.error != null) && ((paramApiError.error instanceof HttpResponseException))) {
      j = ((HttpResponseException)paramApiError.error).statusCode;
    } else {
      j = -1;
    }
    if (paramApiError.error != null) {
      return new ApiException(paramApiError.error, j);
    }
    String str = null;
    if ((paramApiError.response != null) && (paramApiError.response.getErrorMessage() != null)) {
      str = paramApiError.response.getErrorMessage();
    }
    return new ApiException(str, j);
  }
}

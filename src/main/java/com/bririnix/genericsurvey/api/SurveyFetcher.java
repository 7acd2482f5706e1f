/*
 * Builds the GET request that fetches a survey of a given type, tagged with the device timezone
 * offset and, when one is given, an extra data token. The JSON reply is parsed by
 * SurveyResponseParser into a SurveyListResponse.
 */
package com.bririnix.genericsurvey.api;

import com.bririnix.genericsurvey.model.SurveyListResponse;
import com.bririnix.genericsurvey.model.SurveyResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.time.TimeAgoFormatter;

public final class SurveyFetcher {
  public static ApiRequest<SurveyListResponse> fetchSurvey(
      UserSession session, String surveyType, String extraDataToken) {
    ApiRequest request = new ApiRequest(session);
    request.method = HttpMethod.GET;
    request.path = "survey/get/";
    request.params.add("type", surveyType);
    String offset = Long.toString(TimeAgoFormatter.getTimezoneOffset().longValue());
    request.params.add("timezone_offset", offset);
    request.responseHandler = new JsonResponseHandler(SurveyResponseParser.class);
    // A null token leaves the extra_data_token parameter out of the request entirely.
    if (null != extraDataToken) {
      request.params.add("extra_data_token", extraDataToken);
    }
    return request.build();
  }
}

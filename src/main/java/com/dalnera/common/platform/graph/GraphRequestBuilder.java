package com.dalnera.common.platform.graph;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.service.session.UserSession;

import java.util.Map;

/**
 * Sets up a request to the Graph API: path under the API version, params, extra form fields (body)
 * and the response parser; build() makes the ApiRequest for NetworkSettings' Graph base URL.
 */
public final class GraphRequestBuilder<T> {
    /** Such as "v2.3"; null for the unversioned API. */
    public String version;
    public HttpMethod method = HttpMethod.GET;
    public String path;
    public Map<String, String> params;
    public ResponseParser<T> responseParser;
    /** Form fields sent after the params. */
    public Map<String, String> body;

    public final ApiRequest<T> build() {
        ApiRequest<T> request = new ApiRequest<>((UserSession) null);
        request.method = this.method;
        request.url = NetworkSettings.getGraphBaseUrl() + (this.version != null ? this.version + "/" : "") + this.path;
        if (this.params != null) {
            request.params.putAll(this.params);
        }
        if (this.body != null) {
            request.params.putAll(this.body);
        }
        request.responseHandler = this.responseParser;
        return request.build();
    }
}

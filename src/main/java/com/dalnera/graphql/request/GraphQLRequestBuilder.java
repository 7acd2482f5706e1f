package com.dalnera.graphql.request;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.NetworkSettings;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.graphql.facebook.CanvasPolicyQuery;
import com.dalnera.service.session.UserSession;

/**
 * Builds the API request of a GraphQL query: a POST of the query's name (doc id) and its
 * parameters to the target endpoint of the Graph API, whose answer the query parses.
 */
public class GraphQLRequestBuilder<T> {
    /** The name the query is logged and sent under. */
    public String name;
    public UserSession session;
    private String params;
    private ResponseParser parser;

    public final GraphQLRequestBuilder<T> setQuery(CanvasPolicyQuery query) {
        this.params = query.params;
        this.parser = query;
        if (this.name == null) {
            this.name = CanvasPolicyQuery.DOC_ID;
        }
        return this;
    }

    public final ApiRequest<T> build(GraphQLTarget target) {
        ApiRequest<T> request = new ApiRequest<>(this.session);
        request.method = HttpMethod.POST;
        request.url = NetworkSettings.getGraphBaseUrl() + target.path;
        request.addParam("doc_id", this.name);
        request.addParam("variables", this.params != null ? this.params : "{}");
        if (this.session != null) {
            request.addParam("user_id", this.session.userId);
        }
        request.responseHandler = this.parser;
        return request.build();
    }
}

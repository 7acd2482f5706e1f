package com.dalnera.graphql.request;

/**
 * The GraphQL endpoint a query goes to, relative to the Graph API's base URL
 * (NetworkSettings.getGraphBaseUrl()).
 */
public enum GraphQLTarget {
    /** The ads endpoint, which answers canvas queries. */
    ADS("ads/graphql");

    public final String path;

    GraphQLTarget(String path) {
        this.path = path;
    }
}

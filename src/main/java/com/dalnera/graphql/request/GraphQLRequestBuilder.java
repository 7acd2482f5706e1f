package com.dalnera.graphql.request;

/** SHELL28 */
public class GraphQLRequestBuilder<T0> {
}

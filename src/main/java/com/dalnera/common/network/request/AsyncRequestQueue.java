package com.dalnera.common.network.request;

public class AsyncRequestQueue {
}

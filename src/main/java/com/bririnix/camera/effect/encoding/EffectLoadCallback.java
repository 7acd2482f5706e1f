/*
 * Wraps a caller's ApiCallback around a BaseEffectLoader fetch. On either outcome it clears the
 * owner's fetching flag, logs through AssetFetchLogger with attempt number attempts + 1 (0 earlier
 * attempts logs 1), and then notifies the caller.
 */
package com.bririnix.camera.effect.encoding;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class EffectLoadCallback extends ApiCallback<Object> {
    final ApiCallback<Object> callback;
    final BaseEffectLoader owner;
    
 EffectLoadCallback(BaseEffectLoader owner, ApiCallback<Object> callback) {
     this.owner = owner;
     this.callback = callback;
 }
 @Override
 public final void onFail(ApiError<Object> error) {
     this.owner.fetching.set(false);
     AssetFetchLogger.logFetchResult(this.owner.analyticsModule, this.owner, this.owner.getResult(), this.owner.attemptTracker.attempts + 1, false);
     this.callback.onFail(error);
 }
 @Override
 public final void onSuccess(Object response) {
     // The logged result is read before onResponse runs, while the caller below gets getResult()
     // after onResponse has applied the response.
     AssetFetchLogger.logFetchResult(this.owner.analyticsModule, this.owner, this.owner.getResult(), this.owner.attemptTracker.attempts + 1, true);
     this.owner.fetching.set(false);
     this.owner.onResponse(response);
     this.callback.onSuccess(this.owner.getResult());
 }
}

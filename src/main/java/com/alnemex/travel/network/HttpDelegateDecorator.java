/*
 * Wraps another HttpDelegate and forwards success, error, failure, finish and needShowError to it,
 * skipping each call when the wrapped delegate is null.
 */
package com.alnemex.travel.network;

import com.alnemex.travel.dto.BaseDTO;

public class HttpDelegateDecorator<T extends BaseDTO> extends HttpDelegate<T> {
    /**
     * Members not overridden here, such as skipServerRepair and skipWaitingPage, are not forwarded
     * and return the base defaults.
     */
    private HttpDelegate<T> mDelegate;

    public HttpDelegateDecorator(HttpDelegate<T> delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onRequestSuccess(T data) {
        if (mDelegate != null) {
            mDelegate.onRequestSuccess(data);
        }
    }

    @Override
    public void onRequestError(BaseDTO data) {
        if (mDelegate != null) {
            mDelegate.onRequestError(data);
        }
    }

    @Override
    public void onNetworkFailure(Exception e) {
        if (mDelegate != null) {
            mDelegate.onNetworkFailure(e);
        }
    }

    @Override
    public void onRequestFinish() {
        if (mDelegate != null) {
            mDelegate.onRequestFinish();
        }
    }

    @Override
    protected boolean needShowError() {
        if (mDelegate != null) {
            return mDelegate.needShowError();
        }
        // With nothing wrapped, errors are shown, as in the base class.
        return super.needShowError();
    }
}

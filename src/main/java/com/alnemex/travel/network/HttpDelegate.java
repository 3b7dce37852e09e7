/*
 * Base callback for API requests, with no-op defaults that callers override as needed. The error
 * and failure defaults show a toast only while needShowError returns true.
 */
package com.alnemex.travel.network;

import android.text.TextUtils;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.utils.MYUtils;

public class HttpDelegate<T extends BaseDTO> {
    public void onRequestSuccess(T data) {
    }

    /**
     * Shows the server message in msge when present. Null data or an empty message shows nothing.
     */
    public void onRequestError(BaseDTO data) {
        if (data != null) {
            String error = data.msge;
            if (!TextUtils.isEmpty(error) && needShowError()) {
                MYUtils.showToastMessage(error);
            }
        }
    }

    /**
     * The exception is ignored by default.
     */
    public void onNetworkFailure(final Exception e) {
        if (needShowError()) {
            showNetworkErrorToast();
        }
    }

    public void showNetworkErrorToast() {
        MYUtils.showNetworkErrorToast();
    }

    protected boolean needShowError() {
        return true;
    }

    public void onRequestFinish() {
    }

    public void onSessionFailure() {
    }

    public boolean skipWaitingPage() {
        return false;
    }

    public boolean skipServerRepair() {
        return false;
    }
}

/*
 * Turns each Retrofit result into HttpDelegate calls. For failed business replies it may also send
 * the user to the re-login, server-repair or login screen through the application context.
 */
package com.alnemex.travel.network;

import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.application.MyApplication;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.utils.MYUtils;
import com.alnemex.travel.utils.UiNavigation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts Retrofit callbacks to HttpDelegate: onRequestFinish always comes first, then one of
 * success, error or network failure. A call the caller cancelled reports nothing.
 */
public class HttpCallback<T extends BaseDTO> implements Callback<T> {
    /**
     * May be null, in which case neither callback reports anything.
     */
    private HttpDelegate delegate;

    public HttpCallback(HttpDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (delegate == null) {
            return;
        }
        delegate.onRequestFinish();
        // isSuccessful means an HTTP 2xx status; the business status inside the body then decides
        // success.
        if (response.isSuccessful()) {
            T data = response.body();
            try {
                // A null body on a 2xx counts as an error, and onRequestError receives null.
                if (data != null && data.isSucceeded()) {
                    delegate.onRequestSuccess(data);
                } else {
                    // Only the first matching status acts, checked in the order session failure,
                    // server repair, not logged in. onRequestError runs afterwards in every case.
                    if (data != null && data.isSessionFailure()) {
                        MYUtils.reLogin(MyApplication.getInstance());
                    } else if (data != null && data.isSeverRepair()) {
                        UiNavigation.startServerRepairActivity(MyApplication.getInstance(), data.image_url);
                    } else if (data != null && data.isNotLogin()) {
                        CurrentUserApi.clear();
                        UiNavigation.startLoginActivity(MyApplication.getInstance());
                    }
                    delegate.onRequestError(data);
                }
            } catch (Exception e) {
                // A delegate that throws is only logged here, so the exception never reaches
                // Retrofit.
                e.printStackTrace();
            }
        } else {
            try {
                // A non-2xx status is reported as a network failure with no exception attached.
                delegate.onNetworkFailure(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            if (delegate != null && !call.isCanceled()) {
                delegate.onRequestFinish();
                // The Throwable is wrapped so the delegate always receives an Exception.
                delegate.onNetworkFailure(new Exception(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads), which no registry here serves.
// The stand-in's loads all fail with code 3 (AdRequest.ERROR_CODE_NO_FILL), message "No fill.".
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, @NonNull String message, @NonNull String domain, @Nullable AdError cause,
            @Nullable ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @NonNull
    @Override
    public String toString() {
        String text = super.toString();
        return text.substring(0, text.length() - 1) + ",\"Response Info\":"
                + (responseInfo == null ? "\"null\"" : responseInfo.toString()) + "}";
    }
}

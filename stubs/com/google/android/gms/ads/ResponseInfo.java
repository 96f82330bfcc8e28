// Stand-in for com.google.android.gms.ads.ResponseInfo (play-services-ads), which no registry here serves.
// No ad is ever served, so nothing carries one; the getters the code calls are here for its types.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    @Nullable
    public String getResponseId() {
        return responseId;
    }

    @Nullable
    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    @NonNull
    @Override
    public String toString() {
        return "{\"Response ID\":\"" + responseId + "\",\"Mediation Adapter Class Name\":\""
                + mediationAdapterClassName + "\"}";
    }
}

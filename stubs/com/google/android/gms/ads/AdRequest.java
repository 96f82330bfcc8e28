// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;

    private final Set<String> keywords;
    private final String contentUrl;

    protected AdRequest(@NonNull Builder builder) {
        this(builder.keywords, builder.contentUrl);
    }

    AdRequest(Set<String> keywords, String contentUrl) {
        this.keywords = Collections.unmodifiableSet(new HashSet<>(keywords));
        this.contentUrl = contentUrl;
    }

    @NonNull
    public Set<String> getKeywords() {
        return keywords;
    }

    @Nullable
    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        final Set<String> keywords = new HashSet<>();
        String contentUrl;

        public Builder() {
        }

        @NonNull
        public Builder addKeyword(@NonNull String keyword) {
            keywords.add(keyword);
            return this;
        }

        @NonNull
        public Builder setContentUrl(@NonNull String contentUrl) {
            // Takes any value, where the SDK rejects a null, empty or over-512-character URL.
            this.contentUrl = contentUrl;
            return this;
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads), which no
// registry here serves.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {

    AdManagerAdRequest(@NonNull AdRequest.Builder builder) {
        super(builder);
    }

    /**
     * Only keywords and a content URL are kept here, unlike the library's builder, which also
     * takes custom targeting.
     */
    public static final class Builder {
        private final AdRequest.Builder request = new AdRequest.Builder();

        public Builder() {
        }

        @NonNull
        public Builder addKeyword(@NonNull String keyword) {
            request.addKeyword(keyword);
            return this;
        }

        @NonNull
        public Builder setContentUrl(@NonNull String contentUrl) {
            request.setContentUrl(contentUrl);
            return this;
        }

        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(request);
        }
    }
}

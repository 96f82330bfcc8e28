// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads), which no registry here serves.
// The ad service of the stand-in serves nothing: initialize reports done at once (on the main looper,
// with no adapters), and every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(@NonNull Context context) {
        initialize(context, null);
    }

    public static void initialize(@NonNull Context context, @Nullable OnInitializationCompleteListener listener) {
        if (listener == null) {
            // Returns without any setup; the SDK starts loading its adapters even with no
            // listener.
            return;
        }
        final InitializationStatus status = new InitializationStatus() {
            @NonNull
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}

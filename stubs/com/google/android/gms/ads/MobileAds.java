// Stand-in for the Mobile Ads SDK entry point: initialization just reports a status on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import h1.b_2;
import h1.c_2;

public class MobileAds {
    public static String a() {
        return "stand-in";
    }

    public static void b(Context context) {}

    public static void c(Context context, c_2 listener) {
        initialize(context, listener);
    }

    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}

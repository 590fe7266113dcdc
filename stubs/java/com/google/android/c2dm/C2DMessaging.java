package com.google.android.c2dm;

import android.content.Context;

/**
 * Stand-in for the push-message registration; the push service is not rebuilt, so registering
 * sends nothing and no message ever arrives.
 */
public class C2DMessaging {
	public static void register(Context context, String senderId) {
	}
}

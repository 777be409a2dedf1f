/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service, not rebuilt. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves:
// the error codes of a failed native load (loads here don't fail).
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    UNSPECIFIED
}

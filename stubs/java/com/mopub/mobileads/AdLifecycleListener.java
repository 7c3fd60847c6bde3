// Stand-in for the MoPub SDK (com.mopub:mopub-sdk 5.x), which no registry here serves: the listener type of an
// inline (banner) ad's interactions; the app names it and calls none of its members.
package com.mopub.mobileads;

public interface AdLifecycleListener {
    interface InlineInteractionListener {
    }
}

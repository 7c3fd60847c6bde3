package app.ads2

import com.mopub.mobileads.AdLifecycleListener.InlineInteractionListener

/**
 * No-op default implementations of [InlineInteractionListener] callbacks.
 */
object InlineListenerDefaults {
  /**
   * Does nothing by default
   */
  fun InlineInteractionListener.onAdExpanded() {}

  /**
   * Does nothing by default
   */
    fun InlineInteractionListener.onAdCollapsed() {}

  /**
   * Does nothing by default
   */
    fun InlineInteractionListener.onAdResumeAutoRefresh() {}

  /**
   * Does nothing by default
   */
    fun InlineInteractionListener.onAdPauseAutoRefresh() {}
}

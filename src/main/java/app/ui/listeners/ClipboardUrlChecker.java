/*
 * Fills the fragment's URL field from one of two sources. If the fragment holds pendingCopyText,
 * that text goes into the field and onto the system clipboard with a success toast. The text is
 * then cleared and the input is rechecked. Otherwise the clipboard's first item is read. It is
 * accepted only if it contains one of the checked platform substrings and differs from
 * lastClipText. An accepted text is recorded, put in the field and rechecked. Nothing runs while
 * the fragment has no context.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.res.ResourceIds;
import app.resource.ids.ViewIds;

import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClipboardUrlChecker implements Runnable {
  public final UrlDownloadFragment fragment;
  public ClipboardUrlChecker(UrlDownloadFragment fragment) {
    super();
    this.fragment = fragment;
  }
  // copies the pending text, or else picks up a supported link from the clipboard
  @Override public final void run() {
    // Without a context neither the clipboard service nor the toast can be reached, so the whole
    // run is skipped.
    if (this.fragment.getContext() != null) {
      CharSequence pendingText = this.fragment.pendingCopyText;
      boolean isEmpty = pendingText == null || pendingText.length() == 0;
      CharSequence clipText = null;
      if (!isEmpty) {
        EditText urlInput = (EditText)this.fragment.findCachedView(ViewIds.etUrlDownload);
        if (urlInput != null) {
          urlInput.setText(this.fragment.pendingCopyText);
        }

        Context context = this.fragment.getContext();
        String text = this.fragment.pendingCopyText;
        Object clipboard;
        if (context != null) {
          clipboard = context.getSystemService("clipboard");
        } else {
          clipboard = null;
        }

        if (context != null && clipboard != null) {
          ((ClipboardManager)clipboard).setPrimaryClip(ClipData.newPlainText("label", text));
          Toast.makeText(context, ResourceIds.str_copy_success, Toast.LENGTH_SHORT).show();
        }

        UrlDownloadFragment target = this.fragment;
        // Clearing pendingCopyText before the recheck makes the next run take the clipboard branch
        // instead of copying the same text again.
        target.pendingCopyText = null;
        UrlDownloadFragment.checkUrlInput(target);
      } else {
        Context context = this.fragment.getContext();
        Object clipboard;
        if (context != null) {
          clipboard = context.getSystemService("clipboard");
        } else {
          clipboard = null;
        }

        String clipString;
        if (context != null && clipboard != null) {
          ClipData primaryClip = ((ClipboardManager)clipboard).getPrimaryClip();
          if (primaryClip != null) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null) {
              clipText = item.getText();
            }
          }
          // String.valueOf on a null CharSequence yields the text "null", which the check below
          // rejects along with the empty string set when there is no clipboard.
          clipString = String.valueOf(clipText);
        } else {
          clipString = "";
        }

        // Matching is a case-sensitive substring search, so text containing "tiktok" passes while
        // "TikTok" does not, and any text containing "fb" counts as supported.
        boolean isSupportedUrl = (clipString != null && StringsKt.contains(clipString, "instagram", false))
          || (clipString != null && (StringsKt.contains(clipString, "facebook", false)
            || StringsKt.contains(clipString, "fb", false)))
          || (clipString != null && StringsKt.contains(clipString, "tiktok", false))
          || (clipString != null && StringsKt.contains(clipString, "twitter", false));

        // The comparison with lastClipText stops the same clipboard content from being pasted on
        // every run; lastClipText changes only when a text is accepted, so rejected texts never
        // replace it.
        if (!TextUtils.isEmpty(clipString) && !Intrinsics.areEqual(clipString, "null") && isSupportedUrl
          && !Intrinsics.areEqual(clipString, this.fragment.lastClipText)) {
          UrlDownloadFragment target = this.fragment;
          target.lastClipText = clipString;
          EditText urlInput = (EditText)target.findCachedView(ViewIds.etUrlDownload);
          if (urlInput != null) {
            urlInput.setText(clipString);
          }

          UrlDownloadFragment.checkUrlInput(this.fragment);
        }
      }

    }
  }
}

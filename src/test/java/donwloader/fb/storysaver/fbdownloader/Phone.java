/*
 * A Robolectric test class that can also run as a program: main runs its single test under
 * JUnitCore and exits with 0 on success or 1 otherwise. run builds the start intent, turning a
 * leading share line into ACTION_SEND with that text, and registers an activity of another package
 * with an ACTION_SEND filter. It then launches the first activity and executes one command per
 * input line, printing the command, any error and any new toast. The activity stack, the created
 * services and the last URL served to each WebView are shared state. After every command settle
 * idles the looper, serves any URL a WebView was asked to load, starts recorded activities and
 * services, and drops finished activities; commands find views through window, which prefers a
 * showing popup, then a dialog, then the top activity.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone: Robolectric plays the host. It starts the manifest's Application and launcher activity (or the
 * activity named by -Dphone.start, as `am start` would), then reads one command a line on standard input, acting as
 * the user's hand and the screen (see the README). It creates none of the app's own objects.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    /**
     * The head of the deque is the activity on screen; push and peek both work at the head, so
     * iteration runs from newest to oldest.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Keyed by service class name, so each class is created once and every later start reuses its
     * controller.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Toast count after the previous command; a toast is printed only when the count has grown
     * past it.
     */
    private int toastsSeen;
    /**
     * Weak keys let a discarded WebView drop out; the value is the last URL fetched for it, so the
     * same URL is not fetched twice in a row.
     */
    private final Map<WebView, String> served = new WeakHashMap<>();

    public static void main(String[] args) {
        // Every failure's trace is printed with a phone: prefix before the exit status is set.
        Result result = new JUnitCore().run(Phone.class);
        result.getFailures().forEach(f -> System.out.println("phone: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // 1 << 20 is 1048576 total blocks and 1 << 19 is 524288 free and available, so the root
        // path reports half its blocks free.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // the phone's free space
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        Intent start;
        // Only the first line may be a share line; its text after the six characters of "share "
        // becomes EXTRA_TEXT, and the next line becomes the first command.
        if (line != null && line.startsWith("share ")) {
            start = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, line.substring(6));
            line = in.readLine();
        } else {
            start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        String named = System.getProperty("phone.start");
        if (named != null && !named.isEmpty()) {
            // A class named by the property skips intent resolution, so an activity without a
            // launcher filter can be started.
            start.setClassName(RuntimeEnvironment.getApplication(), named);
        } else {
            start.setComponent(resolve(start));
        }
        // then another app on the phone takes what is shared
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
        IntentFilter shared = new IntentFilter(Intent.ACTION_SEND);
        shared.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : new String[] {"video/*", "image/*", "audio/*", "text/plain"}) shared.addDataType(type);
        // Adding the activity and its filter lets ACTION_SEND intents for video, image, audio or
        // plain text resolve to it through the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, shared);
        launch(start);
        for (; line != null; line = in.readLine()) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without any output.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                command(line);
            } catch (Exception | AssertionError e) {
                System.out.println("error: " + e);
            }
            // settle runs even after an error, so starts recorded before the failure are still
            // processed.
            settle();
            // Only the latest toast is printed, even if a command raised several.
            if (ShadowToast.shownToastCount() > toastsSeen) System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            toastsSeen = ShadowToast.shownToastCount();
        }
    }

    private ComponentName resolve(Intent intent) {
        // With several matches the first in the returned list wins; none throws.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (found.isEmpty()) throw new IllegalStateException("no activity takes " + intent);
        return new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // The intent must carry an explicit component; its class is loaded by name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The previous top is only paused and stopped, not destroyed, so settle can restart and
        // resume it when the new one finishes.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("started " + type.getSimpleName());
        // launch and settle call each other, so an activity that starts another at once is
        // followed through the chain.
        settle();
    }

    /** Runs the main looper, then starts what the app asked Android to start and drops what finished. */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first WebView in the top activity's own window is served; one in a dialog or
        // popup is not.
        if (!stack.isEmpty()) serve(top().getWindow().getDecorView());
        // At most 20 rounds, so activities that keep starting each other stop being followed after
        // 20 steps.
        for (int guard = 0; guard < 20 && !stack.isEmpty(); guard++) {
            Activity top = stack.peek().get();
            // Starts made through the application are taken before those made through the top
            // activity; each call consumes one recorded intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(top).getNextStartedActivity();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) { // a service is created once, then each start reaches its onStartCommand
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // withIntent hands over this start's intent, and every start passes flags 0 and
                // start id 1.
                services.computeIfAbsent(type.getName(), k -> Robolectric.buildService(type, service).create()).withIntent(service).startCommand(0, 1);
                System.out.println("service " + type.getSimpleName());
                // With no activity start pending the round ends here and the next round looks for
                // further starts.
                if (next == null) continue; // else the activity started with it starts too
            }
            if (next != null) {
                // An intent without a component is printed with its extras rather than started.
                if (next.getComponent() == null) {
                    System.out.println("intent " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                    continue;
                }
                launch(next);
                continue;
            }
            // A copy is iterated so entries can be removed; finishing activities below the top are
            // already stopped by launch, so they are stopped and destroyed without a pause.
            for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
                if (below != stack.peek() && below.get().isFinishing()) {
                    stack.remove(below);
                    below.stop().destroy();
                    System.out.println("finished " + below.get().getClass().getSimpleName());
                }
            }
            // The loop ends once nothing is left to start and the top activity is not finishing.
            if (!top.isFinishing()) return;
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            System.out.println("finished " + top.getClass().getSimpleName());
            // The activity revealed by the pop is restarted and resumed, as on a return through
            // back.
            if (!stack.isEmpty()) stack.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity top() {
        // Throws instead of returning null once every activity has finished.
        if (stack.isEmpty()) throw new IllegalStateException("no activity");
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The window the user's hand reaches first: a popup, a dialog, then the activity. */
    private View window() {
        PopupWindow p = popup();
        // For a popup its content view is the root, since a PopupWindow has no decor view of its
        // own here.
        if (p != null) return p.getContentView();
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void command(String line) throws Exception {
        // At most three words, so the third keeps the rest of the line with its spaces; "type
        // field a b" sets the text "a b".
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "screen":
                System.out.println("activity " + top().getClass().getSimpleName());
                if (dialog() != null) {
                    System.out.println("dialog");
                    print(dialog().getWindow().getDecorView(), 1);
                }
                if (popup() != null) {
                    System.out.println("popup");
                    print(popup().getContentView(), 1);
                }
                print(top().getWindow().getDecorView(), 1);
                for (Notification n : shadowOf((NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    System.out.println("notification");
                    if (n.contentView != null) print(n.contentView.apply(RuntimeEnvironment.getApplication(), null), 1);
                }
                break;
            case "notification": // a tap on the n-th notification sends its content intent
                // The index counts from 0 in the order the shadow lists the notifications.
                shadowOf((NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                        .get(Integer.parseInt(w[1])).contentIntent.send();
                break;
            case "click":
            case "longclick":
                View v = find(w[1]);
                boolean lng = w[0].equals("longclick");
                // A third word treats the view as a list: "click list 2" taps item 2, and "click
                // list 2 btn" taps the view btn inside that item.
                if (w.length > 2) item(v, w[2].split(" "), lng);
                else {
                    // a finger lands on the view and its clickable parent takes the tap
                    while (!(lng ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) v = (View) v.getParent();
                    System.out.println(lng ? "longclick " + v.performLongClick() : "click " + v.performClick());
                }
                break;
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "menu":
                // An unknown name gives id 0, which is passed to clickMenuItem as it is.
                int id = top().getResources().getIdentifier(w[1], "id", top().getPackageName());
                System.out.println("menu " + shadowOf(top()).clickMenuItem(id));
                break;
            case "back":
                // A showing dialog takes back before the activity; a popup is never sent back.
                if (dialog() != null) dialog().onBackPressed();
                else top().onBackPressed();
                break;
            case "web":
                WebView web = webView(window());
                // Falls back to the activity's WebView when the front window has none.
                if (web == null) web = webView(top().getWindow().getDecorView());
                if (web == null) throw new IllegalStateException("no web view");
                // With a form the URL is fetched at once as a post; without one the client may
                // claim the URL, and only if it declines is loadUrl called, for the next settle to
                // serve.
                if (w.length > 2) {
                    load(web, w[1], w[2]);
                } else {
                    // Forgetting the served URL makes serve fetch this URL even if it equals the
                    // last one.
                    served.remove(web);
                    if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, w[1])) web.loadUrl(w[1]);
                }
                break;
            case "js": // a page script's call of the JavaScript interface the app added to the WebView
                String[] call = w[1].split("\\.");
                // The bridge is always taken from the top activity's WebView, and the method must
                // take one String; with no argument an empty string is passed.
                Object bridge = shadowOf(webView(top().getWindow().getDecorView())).getJavascriptInterface(call[0]);
                bridge.getClass().getMethod(call[1], String.class).invoke(bridge, w.length > 2 ? w[2] : "");
                System.out.println("js " + w[1]);
                break;
            case "tab": // the n-th tab of a tab bar
                ((TabLayout) find(w[1])).getTabAt(Integer.parseInt(w[2])).select();
                break;
            case "restart": // the user leaves the app and opens it again from the launcher (its data stays)
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                launch(launcher.setComponent(resolve(launcher)));
                break;
            case "wait":
                // Real time: waits w[1] ms of wall clock, advancing the looper 50 ms per 50 ms
                // sleep.
                long until = System.currentTimeMillis() + Long.parseLong(w[1]);
                while (System.currentTimeMillis() < until) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                break;
            case "allow":
                ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                if (r == null) throw new IllegalStateException("no permission request");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length];
                // Zeros mean every permission granted, since PERMISSION_GRANTED is 0.
                top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                System.out.println("allowed " + String.join(",", r.requestedPermissions));
                break;
            case "shot":
                View root = window();
                // At least 1 by 1, so a view not yet laid out still gives a bitmap; PNG is
                // lossless and ignores the quality value.
                Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("shot " + w[1]);
                break;
            default:
                System.out.println("commands: screen, click <id> [n [item view id]], longclick <id> [n [item view id]], type <id> <text>, menu <id>, back, web <url>, js <name.method> <arg>, tab <id> <n>, notification <n>, restart, wait <ms>, allow, shot <file.png>");
        }
    }

    private WebView webView(View v) {
        // Depth first in child order; the first WebView found is returned, or null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Loads what the app asked each WebView to load, as the browser inside it would. */
    private void serve(View root) throws Exception {
        WebView web = webView(root);
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        // Nothing happens with no WebView, no loaded URL, or a URL already served to that WebView.
        if (url == null || url.equals(served.get(web))) return;
        // Recorded before the javascript check, so such a URL is reported once and never fetched.
        served.put(web, url);
        if (url.startsWith("javascript:")) { // only a browser runs page scripts; `js` does what one calls
            System.out.println("script not run: " + url.substring(0, Math.min(80, url.length())));
            return;
        }
        load(web, url, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fetches url (a form posts its fields, k=v&k2=v2) from the host with CookieManager's cookies, following redirects. */
    static void load(WebView web, String url, String form) throws Exception {
        CookieManager cookies = CookieManager.getInstance();
        // At most 10 requests; after the tenth redirect the method returns without calling the
        // client.
        for (int hop = 0; hop < 10; hop++) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            // Looked up per hop, so cookies stored from a redirect response go with the next
            // request.
            if (cookies.getCookie(url) != null) c.setRequestProperty("Cookie", cookies.getCookie(url));
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
                // Cleared after the first request, so a redirect after a post is followed without
                // the body.
                form = null;
            }
            int code = c.getResponseCode();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                // Stored under the URL that actually answered, not the one first asked for.
                if ("Set-Cookie".equalsIgnoreCase(h.getKey())) h.getValue().forEach(v -> cookies.setCookie(c.getURL().toString(), v));
            }
            if (code / 100 == 3) {
                // Any 3xx code; Location is resolved against the current URL, so a relative path
                // works.
                url = new URL(c.getURL(), c.getHeaderField("Location")).toString();
                continue;
            }
            // Codes of 400 and up are read from the error stream, since getInputStream throws for
            // them.
            byte[] body = (code < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
            // Scripts are replaced whole, then every other tag, then runs of whitespace collapse,
            // leaving the page text printed up to 200 characters.
            String text = new String(body, StandardCharsets.UTF_8).replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            System.out.println("web " + code + " " + url + " " + text.substring(0, Math.min(200, text.length())));
            // The client sees start, then progress 100 on the chrome client if one is set, then
            // finish, for the final URL only.
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            if (shadowOf(web).getWebChromeClient() != null) shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            return;
        }
    }

    private View find(String name) {
        // "popup" names a showing popup's content view; with no popup it is looked up as an id.
        if (name.equals("popup") && popup() != null) return popup().getContentView(); // a popup menu's list
        // The base name is found first, then every view with its id in the front window is
        // gathered in tree order; "row:2" is the second, and an index out of range throws.
        if (name.contains(":")) { // name:k, the k-th view (from 1) of that id on the screen
            List<View> same = new ArrayList<>();
            View first = find(name.substring(0, name.indexOf(':')));
            collect(window(), first.getId(), same);
            return same.get(Integer.parseInt(name.substring(name.indexOf(':') + 1)) - 1);
        }
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // Falls back to framework ids from the android package.
        if (id == 0) id = top().getResources().getIdentifier(name, "id", "android");
        View v = id == 0 ? null : window().findViewById(id);
        // After the front window, a showing dialog and then the top activity are searched.
        if (v == null && dialog() != null) v = dialog().findViewById(id); // a dialog shown over a popup
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    private static void collect(View v, int id, List<View> out) {
        // Pre-order, so a parent comes before its children.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The n-th item of a list, or the view of that item named after n. */
    private void item(View list, String[] at, boolean lng) {
        int n = Integer.parseInt(at[0]);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            // Scrolling and a 1080 by 1920 layout make the list bind position n, so its holder can
            // be found.
            rv.scrollToPosition(n);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new IllegalArgumentException("no item " + n);
            tap(h.itemView, at, lng);
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            // For an AdapterView, n is a child index among the views shown, and an item view id is
            // not used.
            System.out.println("click " + av.performItemClick(av.getChildAt(n), n, av.getItemIdAtPosition(n)));
        } else if (list instanceof ViewGroup && n < ((ViewGroup) list).getChildCount()) { // rows a layout holds
            // A plain group counts its direct children as rows, from 0.
            tap(((ViewGroup) list).getChildAt(n), at, lng);
        } else {
            throw new IllegalArgumentException("no item " + n + " in " + list.getClass().getSimpleName());
        }
    }

    private void tap(View item, String[] at, boolean lng) {
        // An item view id is looked up inside the item only; without one the whole item gets the
        // tap.
        View v = at.length > 1 ? item.findViewById(item.getResources().getIdentifier(at[1], "id", top().getPackageName())) : item;
        System.out.println((lng ? "longclick " + v.performLongClick() : "click " + v.performClick()));
    }

    private void print(View v, int depth) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder("  ".repeat(depth));
        // Only positive ids are printed by name; a name the resources cannot give falls back to
        // hex.
        boolean named = v.getId() != View.NO_ID && v.getId() > 0;
        if (named) {
            try {
                s.append(v.getResources().getResourceEntryName(v.getId())).append(' ');
            } catch (Exception e) {
                s.append(Integer.toHexString(v.getId())).append(' ');
            }
        }
        s.append(v.getClass().getSimpleName());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) s.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        // A group without an id that is neither text nor checkable is not printed, and its
        // children keep the same depth instead of indenting.
        boolean shown = named || v instanceof TextView || v instanceof Checkable || !(v instanceof ViewGroup);
        if (shown) System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), shown ? depth + 1 : depth);
        }
    }
}

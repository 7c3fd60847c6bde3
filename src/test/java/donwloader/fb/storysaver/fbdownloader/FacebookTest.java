package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.obsavel.videodownload.mvvm.ui.activity.FbLoginActivity;
import com.obsavel.videodownload.mvvm.viewmodel.FacebookViewModel;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ads.loader.FacebookAnalysisCoroutine;
import app.bean.FacebookUrlBean;
import app.network.ViewModelExtensions;

/** Facebook: the log-in page closes once the c_user cookie exists; a tapped video resolves to its qualities. */
@RunWith(AppRunner.class)
public class FacebookTest {
    @Test
    public void logInThenResolveATappedVideo() throws Exception {
        FbLoginActivity login = Robolectric.setupActivity(FbLoginActivity.class);
        WebView web = login.findViewById(R.id.webView);
        assertEquals("https://m.facebook.com/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.facebook.com/login/");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        // the phone's part: the form is sent, the host's cookies land in CookieManager
        HttpURLConnection c = (HttpURLConnection) new URL("https://m.facebook.com/login/").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write("email=mia.rivers@example.com&pass=letmein-123".getBytes(StandardCharsets.UTF_8));
        c.getHeaderFields().getOrDefault("Set-Cookie", java.util.List.of()).forEach(v -> CookieManager.getInstance().setCookie("https://m.facebook.com/", v));
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.facebook.com/");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());

        // what the page script hands to FBDownloader.processVideo for the first feed video
        JSONObject store = new JSONObject(Jsoup.connect("https://m.facebook.com/")
                .header("Cookie", CookieManager.getInstance().getCookie("https://m.facebook.com/")).get()
                .selectFirst("div[data-sigil=inlineVideo]").attr("data-store"));
        JSONObject videoInfo = new JSONObject().put("src", store.getString("src")).put("store", store.getString("dashManifest"))
                .put("videoID", store.getString("videoID")).put("text", "").put("headThumbText", "").put("headNameText", "").put("videoThumbText", "");
        FacebookViewModel model = new FacebookViewModel();
        ViewModelExtensions.INSTANCE.safeLaunch(model, new FacebookAnalysisCoroutine(model, videoInfo), e -> null, () -> null);
        for (int i = 0; i < 200 && model.facebookLiveData.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        FacebookUrlBean video = model.facebookLiveData.getValue();
        assertEquals("https://video.xx.fbcdn.net/v/f_4100000000000001_720.mp4", video.videoHDUrlList.get(0).baseUrl);
        assertEquals("https://video.xx.fbcdn.net/v/f_4100000000000001_audio.mp4", video.audioUrlList.get(0).baseUrl);
    }
}

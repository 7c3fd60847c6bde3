package donwloader.fb.storysaver.fbdownloader;

import android.net.Uri;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric as the phone: like Android, it creates the manifest's content providers (OkDownloadProvider hands
 * OkDownload its context) before Application.onCreate, which Robolectric leaves off by default; and each test
 * starts a new process, so OkDownload's singleton, the app's database helper, the ad SDK's listener and FileProvider's
 * roots (the files dir of the test that made them) from an earlier test are gone. Its media decoder gives each file a player opens
 * the length that the file's MP4 header says.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        for (String[] held : new String[][] {{"com.liulishuo.okdownload.OkDownload", "singleton"},
                {"app.download2.DownloadDbHelper", "instance"}, {"com.lornelio.ads.EnjoyAds", "sdkListener"}}) {
            Field field = sandbox.getRobolectricClassLoader().loadClass(held[0]).getDeclaredField(held[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field roots = sandbox.getRobolectricClassLoader().loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        sandbox.getRobolectricClassLoader().loadClass(Decoder.class.getName()).getMethod("install").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The phone's media decoder: a data source lasts as long as its MP4 header (moov/mvhd) says; other files fail. */
    public static final class Decoder implements ShadowMediaPlayer.MediaInfoProvider {
        public static void install() {
            ShadowMediaPlayer.setMediaInfoProvider(new Decoder());
        }

        @Override
        public ShadowMediaPlayer.MediaInfo get(DataSource source) {
            try {
                Field field = DataSource.class.getDeclaredField("dataSource");
                field.setAccessible(true);
                String name = (String) field.get(source);
                Uri uri = Uri.parse(name);
                try (InputStream in = uri.getScheme() == null ? new FileInputStream(name)
                        : name.startsWith("http") ? new URL(name).openStream()
                        : RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
                    long ms = duration(new DataInputStream(new BufferedInputStream(in)), Long.MAX_VALUE);
                    return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
                }
            } catch (ReflectiveOperationException | IOException e) {
                return null;
            }
        }

        /** Walks the boxes in the next length bytes, into moov, to mvhd: its duration in ms, or -1. */
        private static long duration(DataInputStream in, long length) throws IOException {
            for (long at = 0; at + 8 <= length; ) {
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                String box = new String(type, StandardCharsets.US_ASCII);
                if (box.equals("moov")) return duration(in, size - 8);
                if (box.equals("mvhd")) {
                    boolean wide = in.readInt() >>> 24 == 1; // version 1: 64-bit times
                    in.skipNBytes(wide ? 16 : 8);
                    long scale = in.readInt() & 0xffffffffL;
                    long units = wide ? in.readLong() : in.readInt() & 0xffffffffL;
                    return units * 1000 / scale;
                }
                in.skipNBytes(size - 8);
                at += size;
            }
            return -1;
        }
    }
}

package donwloader.fb.storysaver.fbdownloader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the phone: like Android, it creates the manifest's content providers (OkDownloadProvider hands
 * OkDownload its context) before Application.onCreate, which Robolectric leaves off by default; and each test
 * starts a new process, so OkDownload's singleton, the app's database helper and FileProvider's roots (the files
 * dir of the test that made them) from an earlier test are gone.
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
                {"app.download2.DownloadDbHelper", "instance"}}) {
            Field field = sandbox.getRobolectricClassLoader().loadClass(held[0]).getDeclaredField(held[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field roots = sandbox.getRobolectricClassLoader().loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

/*
 * Error categories as a small class hierarchy with unknown, server and local kinds; the base type
 * does not extend Throwable, so these are values rather than thrown exceptions. Each subclass
 * passes its message up with a null Kotlin DefaultConstructorMarker.
 */
package app.network;

/**
 * 异常
 *
 */
public abstract class AppException {

  public AppException(String msg, kotlin.jvm.internal.DefaultConstructorMarker marker) {
  }

  // defaults 的第 0 位为 1 时使用默认的空 msg
  public static final class UnknownException extends AppException {
    public UnknownException() {
      this("", 1);
    }

    public UnknownException(String msg, int defaults) {
      // Example: ("x", 1) passes "" and ("x", 0) passes "x"; only bit 0 of defaults is checked.
      super((defaults & 1) != 0 ? "" : msg, null);
    }
  }

  public static final class ServerException extends AppException {
    public ServerException() {
      this("", 1);
    }

    public ServerException(String msg, int defaults) {
      super((defaults & 1) != 0 ? "" : msg, null);
    }
  }

  public static final class LocalException extends AppException {
    public LocalException() {
      this("", 1);
    }

    /**
     * Passes msg as given, with no defaults mask.
     */
    public LocalException(String msg) {
      super(msg, null);
    }

    public LocalException(String msg, int defaults) {
      super((defaults & 1) != 0 ? "" : msg, null);
    }
  }
}

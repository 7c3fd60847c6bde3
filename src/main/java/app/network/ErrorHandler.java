/*
 * Turns any Throwable from a network call into a ResultBean with a code and a user-facing message.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import app.media.file.DebugConfig;

import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;
import app.util.LogUtils;

public final class ErrorHandler {

  /**
   * For an HttpException, a non-blank error body is parsed as a ResultBean; if retMsg is still
   * empty, the HTTP status becomes retCode. Other errors map to fixed codes: JSON or parse
   * failures give 1001, ConnectException or SSLHandshakeException give 1003,
   * SocketTimeoutException gives 1002, and anything else gives 1000. Example: an HTTP 500 with an
   * empty body yields retCode 500, while a body of {"retCode":3,"retMsg":"bad"} is kept as is. The
   * throwable and the result are logged only when DebugConfig.debugEnabled.
   */
  public static final ResultBean parseError(Throwable e) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
    ResultBean resultBean = new ResultBean();

    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;

      try {
        Response<?> response = httpException.response();
        ResponseBody errorBody = response != null ? response.errorBody() : null;
        // OkHttp's string() consumes the body stream, so its text is kept in a variable instead of
        // read again.
        String body = errorBody != null ? errorBody.string() : null;

        // 错误响应体非空时按 ResultBean 解析，响应体只读取一次
        if (body != null && !kotlin.text.StringsKt.isBlank(body)) {
          ResultBean parsed = (ResultBean) new Gson().fromJson(body, ResultBean.class);
          if (parsed != null) {
            resultBean = parsed;
          }
        }
      } catch (Exception e1) {
        e.toString();
      }

      if (TextUtils.isEmpty(resultBean.retMsg)) {
        if (httpException.code() == 404) {
          resultBean.retCode = httpException.code();

          resultBean.retMsg = "网络连接超时";
        } else {
          resultBean.retCode = httpException.code();

          resultBean.retMsg = "网络连接超时";
        }
      }
    } else if (!(e instanceof JsonParseException) && !(e instanceof JSONException) && !(e instanceof ParseException)) {
      if (!(e instanceof ConnectException) && !(e instanceof SSLHandshakeException)) {
        if (e instanceof SocketTimeoutException) {
          resultBean = new ResultBean(1002, " 网络连接超时");
        } else {
          resultBean = new ResultBean(1000, "网络连接超时");
        }
      } else {
        resultBean = new ResultBean(1003, " 网络连接超时");
      }
    } else {
      resultBean = new ResultBean(1001, "解析错误");
    }

    String err = e.toString();
    if (DebugConfig.debugEnabled && err != null) {
      LogUtils.log(Thread.currentThread().getName(), err);
    }

    err = resultBean.toString();
    if (DebugConfig.debugEnabled && err != null) {
      LogUtils.log(Thread.currentThread().getName(), err);
    }
    return resultBean;
  }
}

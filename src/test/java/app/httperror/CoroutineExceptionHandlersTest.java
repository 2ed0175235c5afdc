package app.httperror;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Coroutine HTTP errors: each failure kind becomes its message, local and global. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineExceptionHandlersTest {
    @Test
    public void failuresBecomeMessagesForLocalAndGlobalListeners() {
        List<String> local = new ArrayList<>();
        List<String> global = new ArrayList<>();
        GlobalHttpErrorHolder.INSTANCE.setGlobalListener(m -> { global.add(m); return Unit.INSTANCE; });
        CoroutineExceptionHandler handler = CoroutineExceptionHandlersKt.createLocalHandler(false, m -> { local.add(m); return Unit.INSTANCE; });

        handler.handleException(EmptyCoroutineContext.INSTANCE, new HttpException(Response.error(500,
                ResponseBody.create("", MediaType.get("text/plain")))));
        handler.handleException(EmptyCoroutineContext.INSTANCE, new HttpException(Response.error(400,
                ResponseBody.create("{\"msg\":\"bad\"}", MediaType.get("application/json")))));
        handler.handleException(EmptyCoroutineContext.INSTANCE, new ConnectException());
        handler.handleException(EmptyCoroutineContext.INSTANCE, new JsonParseException("x"));
        GlobalHttpErrorHolder.INSTANCE.setGlobalListener(null);

        List<String> expected = List.of("服务器错误", "{\"msg\":\"bad\"}", "网络连接异常", "解析异常");
        assertEquals(expected, local);
        assertEquals(expected, global);

        List<String> onlyLocal = new ArrayList<>();
        GlobalHttpErrorHolder.INSTANCE.setGlobalListener(m -> { global.add(m); return Unit.INSTANCE; });
        CoroutineExceptionHandlersKt.createLocalHandler(true, m -> { onlyLocal.add(m); return Unit.INSTANCE; })
                .handleException(EmptyCoroutineContext.INSTANCE, new ConnectException());
        GlobalHttpErrorHolder.INSTANCE.setGlobalListener(null);
        assertEquals(List.of("网络连接异常"), onlyLocal);
        assertEquals(4, global.size());
    }
}

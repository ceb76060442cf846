/*
 * Each test runs the same JSON envelope through two converters: the one RestResultConverterFactory
 * gives for UseInfoBean, and a ResponseBodyConverter built on a plain Gson. Both must read the
 * envelope's code, msg and data the same way, so any difference between them fails one of the
 * loops.
 */
package com.cyvatro.ydg.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.network.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Both converters: code 200 gives the data as the requested type, any other code an error. */
public class ConvertersTest {

    /**
     * A success envelope whose data object holds only userId 7.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":7}}";
    /**
     * There is no data field at all, so the error path must work without one.
     */
    private static final String DENIED = "{\"code\":401,\"msg\":\"请先登录\"}";

    private static List<Converter<ResponseBody, ?>> converters() {
        return Arrays.asList(
                RestResultConverterFactory.create().responseBodyConverter(UseInfoBean.class, new Annotation[0], null),
                new ResponseBodyConverter<>(new Gson(), TypeToken.get(UseInfoBean.class)));
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void code200GivesTheData() throws Exception {
        for (Converter<ResponseBody, ?> converter : converters()) {
            assertEquals(7, ((UseInfoBean) converter.convert(body(OK))).getUserId());
        }
    }

    @Test
    public void otherCodeIsAnErrorWithTheServersMessage() throws Exception {
        for (Converter<ResponseBody, ?> converter : converters()) {
            try {
                converter.convert(body(DENIED));
                // This line is reached only when convert returns instead of throwing, and the test
                // then fails.
                fail();
            } catch (ApiException e) {
                // The code and the display message must come straight from the envelope, here 401
                // and its msg text.
                assertEquals(401, e.getCode());
                assertEquals("请先登录", e.getDisplayMessage());
            }
        }
    }
}

/*
 * Retrofit converter factory that parses every response body with fastjson. For each requested
 * type it builds an inner converter that wraps the type as BaseResponseData<type> and buffers the
 * body. The converter checks the envelope's code, returns the data field when the code is 200, and
 * otherwise throws ApiException with the server's message.
 */
package com.cyvatro.ydg.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.cyvatro.ydg.network.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @desc 自定义 fastjson 转换工厂
 */

public class RestResultConverterFactory<T> extends Converter.Factory {

    /**
     * Each response type gets a new fastjson-based converter for that type.
     */
    @Nullable
    @Override
    public Converter<ResponseBody, BaseResponseData<T>> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Type Retrofit passes is the method's declared return type, which becomes the data
        // type inside the envelope.
        return new ResponseBodyConverter<>(type);
    }

    /**
     * Returns a raw factory so that one instance can be registered for all response types.
     */
    public static RestResultConverterFactory create() {
        return new RestResultConverterFactory();
    }

    /**
     * Inner converter; the outer factory's T is shadowed by this class's own T.
     */
    class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseBodyConverter(Type dataType) {
            // Builds BaseResponseData<dataType> once per converter, so each convert call reuses
            // it. For a declared type SelectSiteBean, for example, fastjson parses
            // BaseResponseData<SelectSiteBean>.
            type = new ParameterizedTypeImpl(new Type[]{dataType}, null, BaseResponseData.class);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String response = value.string();
            // The body string is parsed twice: first untyped to read the code, then typed only on
            // success.
            BaseResponseData<?> head = JSON.parseObject(response, BaseResponseData.class);
            int code = head.getCode();
            if (code == 200) {
                // The typed parse runs only after the code is known to be 200.
                BaseResponseData<T> entity = JSON.parseObject(response, type);
                value.close();
                return entity.getData();
            }
            // A non-200 code is an error with the server's message.
            throw new ApiException(code, head.getMsg());
        }
    }
}

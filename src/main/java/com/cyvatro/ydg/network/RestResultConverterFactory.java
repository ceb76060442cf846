package com.cyvatro.ydg.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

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
     * Each response type gets a new fastjson-based converter. The type argument is passed along
     * but not stored.
     */
    @Nullable
    @Override
    public Converter<ResponseBody, BaseResponseData<T>> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type);
    }

    public static RestResultConverterFactory create() {
        return new RestResultConverterFactory();
    }

    /**
     * Same contract as the Gson converter: it checks the code first, then parses fully only when
     * it is 200.
     */
    class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        ResponseBodyConverter(Type typ) {
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String response = value.string();
            int code = JSON.parseObject(response, BaseResponseData.class).getCode();
            if (code == 200) {
                // T is the converter's own type parameter here, not the Type passed to the
                // constructor.
                BaseResponseData<T> entity = JSON.parseObject(response, new TypeReference<BaseResponseData<T>>() {
                });
                value.close();
                return entity.getData();
            }
            // A non-200 code gives the caller null rather than an error.
            return null;
        }
    }
}

/*
 * Turns a Retrofit response body into the payload of a BaseResponseData envelope. The body is read
 * once as a string, and fastjson reads only the envelope's code and message. For code 200 the same
 * string is parsed again with a Gson adapter built for the full generic type, and only the data
 * field is returned.
 */
package com.cyvatro.ydg.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.cyvatro.ydg.network.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<BaseResponseData<T>> adapter;
    ResponseBodyConverter(Gson gson, TypeToken<T> typeToken) {
        // Wraps T as the type argument of BaseResponseData, so Gson gets an adapter that parses
        // the nested data field as T rather than as a raw map.
        this.adapter = (TypeAdapter<BaseResponseData<T>>) gson.getAdapter(TypeToken.get(new ParameterizedTypeImpl(new java.lang.reflect.Type[]{typeToken.getType()}, null, BaseResponseData.class)));
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can only be consumed once, so it is buffered into a string that both parses
        // reuse.
        String response = value.string();
        // This untyped parse only needs the code and message, so it works whatever T is.
        BaseResponseData<?> head = JSON.parseObject(response, BaseResponseData.class);
        int code = head.getCode();
        if (code == 200) {
            BaseResponseData<T> entity = adapter.fromJson(response);
            value.close();
            return entity.getData();
        }
        // Any other code is an error with the server's message.
        throw new ApiException(code, head.getMsg());
    }
}

package com.cyvatro.ydg.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Converts a Retrofit response body by wrapping the requested type T in BaseResponseData and
 * returning only its data payload.
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<BaseResponseData<T>> adapter;
    ResponseBodyConverter(Gson gson, TypeToken<T> typeToken) {
        // Builds the Gson adapter for BaseResponseData<T> once, so each conversion keeps T's
        // generic type.
        this.adapter = gson.getAdapter(TypeToken.get(new ParameterizedTypeImpl(null, BaseResponseData.class, typeToken.getType())));
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        // The body is parsed twice: fastjson reads just the status code first, and the full typed
        // parse runs only for code 200.
        int code = JSON.parseObject(response, BaseResponseData.class).getCode();
        if (code == 200) {
            BaseResponseData<T> entity = adapter.fromJson(response);
            value.close();
            return entity.getData();
        }
        // Any other code yields null instead of an exception.
        return null;
    }
}

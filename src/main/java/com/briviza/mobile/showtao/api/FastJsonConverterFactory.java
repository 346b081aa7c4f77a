/*
 * Gives Retrofit one response converter that reads the whole body as a string and lets fastjson
 * parse it into the call's full generic type. No request converter is offered, so request bodies
 * must already be RequestBody.
 */
package com.briviza.mobile.showtao.api;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads each response body with fastjson into the call's declared type.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return JSON.parseObject(body.string(), type);
                } finally {
                    // Closed in finally, so the connection is freed even when reading or parsing
                    // throws.
                    body.close();
                }
            }
        };
    }
}

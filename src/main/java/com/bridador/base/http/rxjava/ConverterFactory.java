/*
 * Retrofit converter factory that returns String or Object response bodies as the raw body text
 * and declines every other type, so Retrofit moves on to the next registered factory.
 */
package com.bridador.base.http.rxjava;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回内容按字符串交给调用方; 请求体由 Retrofit 自带的转换处理
 */
public class ConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class && type != Object.class) return null;
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory, and closing it in finally releases
                // the body even when reading throws.
                try {
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }
}

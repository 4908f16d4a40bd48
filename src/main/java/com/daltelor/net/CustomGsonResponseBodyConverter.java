/*
 * Retrofit response converter that reads the body once as a string and checks its retCode through
 * a plain BaseBean parse. Only then does it parse the same text into T with the given TypeAdapter.
 * For codes outside the accepted set, it closes the body and throws ApiException carrying the
 * server's code and message.
 */
package com.daltelor.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the stream, so the text is re-encoded below instead of reading the
        // body a second time.
        String resultData= value.string();
        BaseBean baseResp= gson.fromJson(resultData,BaseBean.class);
        if (baseResp.getretCode().equals(HttpStatusConstants.SUCCESS)
                || baseResp.getretCode().equals(HttpStatusConstants.WX_NOTREGISTER)
                || baseResp.getretCode().equals("T001")
                || baseResp.getretCode().equals("T000")
                || baseResp.getretCode().equals("Q002")
                || baseResp.getretCode().equals("Q003")
                || baseResp.getretCode().equals(HttpStatusConstants.TOKEN_EXPIRE)) {
            MediaType mediaType = value.contentType();
            // Uses the Content-Type charset, defaulting to UTF-8, so the bytes decode back to the
            // same text that string() produced.
            Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
            ByteArrayInputStream bis = new ByteArrayInputStream(resultData.getBytes(charset));
            Reader reader = new InputStreamReader(bis, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                T result = adapter.read(jsonReader);
                // Content left over after the first JSON value is rejected, not ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                value.close();
            }
        } else {
            value.close();
            // For example, {"retCode":"4002","retMessage":"x"} ends here as
            // ApiException("4002","x").
            throw new ApiException(baseResp.getretCode(), baseResp.getretMessage());
        }
    }
}

/*
 * Turns reply bodies into objects and request objects into JSON bodies with one Gson instance that
 * both directions share. The two create methods build the factory; Retrofit then asks it for a
 * converter per declared type. Each converter method looks up Gson's TypeAdapter for that type
 * once and returns a converter that reuses it on every call. Reading demands that the body hold
 * exactly one JSON value; writing always produces UTF-8 labelled with MEDIA_TYPE.
 */
package com.evmeto.news.core.network.api.gosn;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads reply bodies into, and writes request bodies from, objects with
 * Gson (JSON, UTF-8).
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Content type put on every request body built by requestBodyConverter; its charset matches
     * the UTF-8 writer used there.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Null is rejected here, so a missing Gson fails when the factory is made rather than at the
     * first call.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit asks for a converter, not per reply; since
        // this method never returns null, any factory registered before it gets first pick of a
        // type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                try {
                    Object result = adapter.read(jsonReader);
                    // Trailing data after the first value, e.g. {"a":1}{"b":2}, leaves a token
                    // other than END_DOCUMENT, so the call fails instead of dropping the rest.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    // The body is closed on success, on a parse error and on the trailing-data
                    // failure alike.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The unchecked cast lets write take the Object that Retrofit passes in, which is of the
        // declared parameter type.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the writer's buffered characters into the Buffer; reading the
                // Buffer before this could miss the tail of the JSON.
                jsonWriter.close();
                // readByteString drains the whole buffer into the bytes that become the body.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}

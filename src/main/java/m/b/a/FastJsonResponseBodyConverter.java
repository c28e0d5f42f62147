/*
 * Turns a response body into an object of the configured type by reading it fully as a string and
 * parsing it with JSON.parseObject.
 */
package m.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Convert ResponseBody to T
 */

public final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Shared empty array that stands in when features is null, so the varargs parse call always
     * gets an array.
     */
    public static final Feature[] EMPTY_FEATURES = new Feature[0];
    public Type type;
    public ParserConfig parserConfig;
    public int parserFeatures;
    public Feature[] features;

    public FastJsonResponseBodyConverter(Type type, ParserConfig parserConfig, int parserFeatures, Feature... features) {
        this.type = type;
        this.parserConfig = parserConfig;
        this.parserFeatures = parserFeatures;
        this.features = features;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        ResponseBody responseBody = value;
        // The body is closed in finally, so it is released even when reading or parsing throws.
        // string() loads the whole body into memory.
        try {
            return JSON.parseObject(responseBody.string(), type, parserConfig, parserFeatures, features != null ? features : EMPTY_FEATURES);
        } finally {
            responseBody.close();
        }
    }
}

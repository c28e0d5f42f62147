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

public final class c_2<T> implements Converter<ResponseBody, T> {

    /**
     * Shared empty array used when no features were given, so parseObject always receives an
     * array.
     */
    public static final Feature[] a = new Feature[0];
    public Type b;
    public ParserConfig c;
    public int d;
    public Feature[] e;

    public c_2(Type type, ParserConfig parserConfig, int parserFeatures, Feature... features) {
        this.b = type;
        this.c = parserConfig;
        this.d = parserFeatures;
        this.e = features;
    }


    /**
     * The whole body is read into one string before parsing, and the body is closed in finally
     * even when parsing throws.
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        ResponseBody responseBody = value;
        try {
            return JSON.parseObject(responseBody.string(), b, c, d, e != null ? e : a);
        } finally {
            responseBody.close();
        }
    }
}

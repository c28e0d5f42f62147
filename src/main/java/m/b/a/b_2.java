package m.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Convert method parameters to HttpBody
 */

public final class b_2<T> implements Converter<Object, RequestBody> {

    /**
     * Built once and shared by every request body this class creates.
     */
    public static final MediaType a = MediaType.parse("application/json; charset=UTF-8");
    public SerializeConfig b;
    public SerializerFeature[] c;

    public b_2(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.b = serializeConfig;
        this.c = serializerFeatures;
    }


    /**
     * Picks the toJSONBytes overload matching which of b and c are set, so a null config or
     * feature array is never passed.
     */
    @Override
    public RequestBody convert(Object value) {
        byte[] content;
        if (b != null) {
            content = c != null ? JSON.toJSONBytes(value, b, c)
                    : JSON.toJSONBytes(value, b);
        } else {
            content = c != null ? JSON.toJSONBytes(value, c)
                    : JSON.toJSONBytes(value);
        }
        return RequestBody.create(a, content);
    }
}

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

public final class FastJsonRequestBodyConverter<T> implements Converter<Object, RequestBody> {

    /**
     * Built once and shared by every request body this class creates.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Both fields are public and read on every convert call, so setting them after construction
     * changes every request body built afterwards.
     */
    public SerializeConfig serializeConfig;
    public SerializerFeature[] serializerFeatures;

    /**
     * Calling with no features gives an empty array, not null. Only an explicit null makes convert
     * use the overloads without features.
     */
    public FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }


    /**
     * Picks the toJSONBytes overload matching which of serializeConfig and serializerFeatures are set, so a null config or
     * feature array is never passed.
     */
    @Override
    public RequestBody convert(Object value) {
        byte[] content;
        if (serializeConfig != null) {
            content = serializerFeatures != null ? JSON.toJSONBytes(value, serializeConfig, serializerFeatures)
                    : JSON.toJSONBytes(value, serializeConfig);
        } else {
            content = serializerFeatures != null ? JSON.toJSONBytes(value, serializerFeatures)
                    : JSON.toJSONBytes(value);
        }
        // The body always carries MEDIA_TYPE, whatever the serializer settings are.
        return RequestBody.create(MEDIA_TYPE, content);
    }
}

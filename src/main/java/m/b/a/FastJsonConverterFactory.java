/*
 * Retrofit converter factory that builds fastjson-based converters. Responses are parsed with the
 * factory's parser config and features, and requests get its serialize config and serializer
 * features. The fields are public and read each time a converter is created, so changes affect
 * only converters created afterwards.
 */
package m.b.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Defaults to fastjson's global parser config, while serializeConfig, serializerFeatures and
     * features stay null until set.
     */
    public ParserConfig parserConfig = ParserConfig.global;
    public SerializeConfig serializeConfig;
    public int parserFeatures = JSON.DEFAULT_PARSER_FEATURE;//JSON.parseObject feature
    public SerializerFeature[] serializerFeatures;
    public Feature[] features;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The annotations and the Retrofit instance are ignored, so every response type gets a
        // converter from this factory.
        return new FastJsonResponseBodyConverter<>(type, parserConfig, parserFeatures, features);
    }

    /**
     * A null serializeConfig or serializerFeatures is passed through as is; the converter then picks a toJSONBytes overload without it.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }
}

package m.b.a;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class FastJsonConverterTest {
    /**
     * The class is public with public fields and a no-argument constructor, so the JSON library
     * can read and fill it by reflection.
     */
    public static class Item {
        public String name;
        public double amount;
    }

    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(new FastJsonConverterFactory())
            .build();
    /**
     * Neither the parameter nor the method carries annotations.
     */
    private final Annotation[] none = new Annotation[0];

    @Test
    public void requestBodyIsJson() throws Exception {
        Item item = new Item();
        item.name = "lunch";
        item.amount = 12.5;
        RequestBody body = retrofit.<Item>requestBodyConverter(Item.class, none, none).convert(item);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // Keys are written in alphabetical order, so amount comes before name.
        assertEquals("{\"amount\":12.5,\"name\":\"lunch\"}", buffer.readUtf8());
    }

    @Test
    public void responseBodyBecomesTheObject() throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"name\":\"taxi\",\"amount\":30}");
        Item item = retrofit.<Item>responseBodyConverter(Item.class, none).convert(body);
        assertEquals("taxi", item.name);
        assertEquals(30.0, item.amount, 0);
    }
}

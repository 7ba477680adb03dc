/*
 * Gson adapter for Integer that reads JSON null and empty strings as 0. It also accepts numbers
 * with a fraction: the token text is parsed as a double and truncated toward zero, so "12.9" gives
 * 12 and -3.7 gives -3. Unparseable text raises JsonSyntaxException.
 */
package com.zs.paypay.modulebase.net.converter.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        try {
            String result = in.nextString();
            if ("".equals(result)) {
                return 0;
            }
            if (0.0 == Double.parseDouble(result)) {
                return 0;
            }
            // The cast saturates outside the int range, so 3e9 becomes 2147483647.
            return (int) Double.parseDouble(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

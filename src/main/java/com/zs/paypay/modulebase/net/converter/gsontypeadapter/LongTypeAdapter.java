/*
 * Gson adapter for Long that reads JSON null and empty strings as 0 and otherwise parses the token
 * text with Long.parseLong.
 */
package com.zs.paypay.modulebase.net.converter.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        try {
            String result = in.nextString();
            if ("".equals(result)) {
                return 0L;
            }
            // There is no double step here, unlike the Integer adapter, so a value with a fraction
            // or exponent such as 12.5 or 1e3 fails with JsonSyntaxException.
            return Long.parseLong(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

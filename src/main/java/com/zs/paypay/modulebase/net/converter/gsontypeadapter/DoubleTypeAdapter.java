/*
 * Gson adapter for Double that reads JSON null and empty strings as 0.0 instead of null or an
 * error. Reading uses nextString, which accepts JSON numbers as well as numeric strings such as
 * "12.5". Text that does not parse, such as "abc", raises JsonSyntaxException.
 */
package com.zs.paypay.modulebase.net.converter.gsontypeadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0D;
        }
        try {
            String result = in.nextString();
            if ("".equals(result)) {
                return 0D;
            }
            return Double.parseDouble(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

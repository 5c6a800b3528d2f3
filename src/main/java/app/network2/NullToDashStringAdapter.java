/*
 * Gson adapter for string fields that turns a JSON null into "--" on reading and passes other
 * values through. Writing is not its inverse: a null becomes JSON null, but a "--" read earlier is
 * written back as the string "--".
 */
package app.network2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class NullToDashStringAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        if (jsonReader.peek() != JsonToken.NULL) {
            String nextString = jsonReader.nextString();
            Intrinsics.checkNotNullExpressionValue(nextString, "reader.nextString()");
            return nextString;
        }
        // The null token must be consumed, or the reader would still sit on it when the next value
        // is read.
        jsonReader.nextNull();
        return "--";
    }

    @Override
    public void write(JsonWriter jsonWriter, String value) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(value);
        }
    }
}

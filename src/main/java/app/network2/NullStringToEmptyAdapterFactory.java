package app.network2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands out NullToDashStringAdapter for String fields, so a JSON null is read as "--"; every other
 * type is left to Gson.
 */
public final class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new NullToDashStringAdapter();
    }
}
